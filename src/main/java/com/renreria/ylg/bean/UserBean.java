/*
 * Holds one user's profile and session values as a plain mutable bean, with a getter and setter
 * per field and a toString that builds a readable summary. It carries no logic and checks nothing,
 * so every value is exactly what the last setter call stored. Java serialization covers every
 * field. It throws NotSerializableException if one of the Object-typed fields holds a value whose
 * class is not Serializable.
 */
package com.renreria.ylg.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    public String getIs_lead() {
        return is_lead;
    }

    public void setIs_lead(String is_lead) {
        this.is_lead = is_lead;
    }

    /**
     * Left out of toString, as are is_lead and is_income_policy, so none of these three ever
     * appears in the summary text.
     */
    private String api_token;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    private String phone;
    /**
     * An int defaults to 0 when never set. A stored 0 therefore looks the same as a missing value.
     * The same holds for sex and client.
     */
    private int framework_id;
    private String name;
    private String nickname;
    private String card_no;
    /**
     * idcard_status, signature, birthday and device are typed Object, so they accept any value and
     * stay null until set. Code that reads them must check the runtime type before casting, or a
     * ClassCastException follows.
     */
    private Object idcard_status;
    private int sex;
    private int client;
    private String head_img;
    private Object signature;
    private Object birthday;
    private Object device;
    private String user_id;
    private String framework;
    private String framework_level;



    public String getIs_income_policy() {
        return is_income_policy;
    }

    public void setIs_income_policy(String is_income_policy) {
        this.is_income_policy = is_income_policy;
    }

    private String is_income_policy;

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    private String department;
    public String getFramework_attribute() {
        return framework_attribute;
    }

    public void setFramework_attribute(String framework_attribute) {
        this.framework_attribute = framework_attribute;
    }

    private String framework_attribute;

    public String getNo_seller_msg() {
        return no_seller_msg;
    }

    public void setNo_seller_msg(String no_seller_msg) {
        this.no_seller_msg = no_seller_msg;
    }

    private String no_seller_msg;

    private String framework_level_type;

    /**
     * Stored and returned as given. No format or length is checked.
     */
    private String rc_token;
    private String is_lead;





    /**
     * Returns the same field as isFramework_level_type, so the two getters always agree.
     */
    public String getFramework_level_type() {
        return framework_level_type;
    }

    public String getRc_token() {
        return rc_token;
    }

    public void setRc_token(String rc_token) {
        this.rc_token = rc_token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getFramework_id() {
        return framework_id;
    }

    public void setFramework_id(int framework_id) {
        this.framework_id = framework_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public Object getIdcard_status() {
        return idcard_status;
    }

    public void setIdcard_status(Object idcard_status) {
        this.idcard_status = idcard_status;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public Object getSignature() {
        return signature;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public Object getDevice() {
        return device;
    }

    public void setDevice(Object device) {
        this.device = device;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFramework() {
        return framework;
    }

    public void setFramework(String framework) {
        this.framework = framework;
    }

    public String getFramework_level() {
        return framework_level;
    }

    public void setFramework_level(String framework_level) {
        this.framework_level = framework_level;
    }

    /**
     * Reads the same field as getFramework_level_type and returns a String, not a boolean,
     * whatever the is prefix suggests.
     */
    public String isFramework_level_type() {
        return framework_level_type;
    }

    public void setFramework_level_type(String framework_level_type) {
        this.framework_level_type = framework_level_type;
    }

    @Override
    public String toString() {
        // Builds the summary in a fixed field order. String fields are wrapped in single quotes,
        // while int and Object fields print bare, and null prints as null. For example, phone
        // "123", sex 1 and nothing else set gives "UserBean{phone='123', framework_id=0,
        // name='null', …, sex=1, …}".
        return "UserBean{" +
                "phone='" + phone + '\'' +
                ", framework_id=" + framework_id +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", card_no='" + card_no + '\'' +
                ", idcard_status=" + idcard_status +
                ", sex=" + sex +
                ", client=" + client +
                ", head_img='" + head_img + '\'' +
                ", signature=" + signature +
                ", birthday=" + birthday +
                ", device=" + device +
                ", user_id='" + user_id + '\'' +
                ", framework='" + framework + '\'' +
                ", framework_level='" + framework_level + '\'' +
                ", framework_level_type='" + framework_level_type + '\'' +
                ", rc_token='" + rc_token + '\'' +
                ", framework_attribute='" + framework_attribute + '\'' +
                ", no_seller_msg='" + no_seller_msg + '\'' +
                ", department='" + department + '\'' +
                '}';
    }
}
