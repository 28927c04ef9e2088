/*
 * Carries one withdrawal record as public String fields, including money and the two timestamps,
 * all kept as text with no parsing.
 */
package com.renreria.ylg.bean;

import java.io.Serializable;

public class WithdrawInfoBean implements Serializable {
    public String name;
    public String bank_name;
    public String card_no;
    public String money;
    public String status;
    public String verified_at;
    public String created_at;
    public String comment;
}
