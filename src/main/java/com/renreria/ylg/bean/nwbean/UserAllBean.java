/*
 * Wraps the company's colleague list in three nested levels: UserAllBean holds DataBean, which
 * holds UserBean, whose items list has one ItemsBean per colleague. Every level implements
 * Serializable and declares no serialVersionUID, so Java computes one from each class's shape.
 * Adding, removing or retyping a field therefore makes copies written earlier fail to read back.
 * Each level overrides toString to print the next, so printing the top object walks down to every
 * item.
 */
package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The colleagues of the company, for the colleague pickers and the phone book. The phone book
 * saves it with SPUtil.putBean, so every part is Serializable.
 */
public class UserAllBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Nested toString calls build the full text. For example, with data null it gives
        // UserAllBean{data=null}, and with one item the output ends in items=[ItemsBean{...}]}}.
        return "UserAllBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean implements Serializable {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "user=" + user +
                    '}';
        }

        public static class UserBean implements Serializable {
            /**
             * Declared as ArrayList rather than List, so callers get the concrete type. ArrayList
             * is itself Serializable, which keeps the whole chain serializable.
             */
            private ArrayList<ItemsBean> items;

            public ArrayList<ItemsBean> getItems() {
                return items;
            }

            public void setItems(ArrayList<ItemsBean> items) {
                this.items = items;
            }

            @Override
            public String toString() {
                return "UserBean{" +
                        "items=" + items +
                        '}';
            }

            public static class ItemsBean implements Serializable {
                private String user_id;
                private String user_name;
                private String name;
                private String head_img;
                private String framework_name;
                /** First letter for the index bar; set by the adapters, not sent by the server. */
                private String sortLetters;
                /** Checked in a picker; local state. */
                private boolean selected;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }

                public String getFramework_name() {
                    return framework_name;
                }

                public void setFramework_name(String framework_name) {
                    this.framework_name = framework_name;
                }

                public String getSortLetters() {
                    return sortLetters;
                }

                public void setSortLetters(String sortLetters) {
                    this.sortLetters = sortLetters;
                }

                /**
                 * Not transient, so an item restored by Java serialization comes back with the
                 * check it had when written. A newly created item starts false.
                 */
                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                @Override
                public String toString() {
                    // Null Strings print as the text null inside the quotes. For example, user_id
                    // "7" with no name gives user_id='7', name='null'. The local fields
                    // sortLetters and selected are printed too.
                    return "ItemsBean{" +
                            "user_id='" + user_id + '\'' +
                            ", user_name='" + user_name + '\'' +
                            ", name='" + name + '\'' +
                            ", head_img='" + head_img + '\'' +
                            ", framework_name='" + framework_name + '\'' +
                            ", sortLetters='" + sortLetters + '\'' +
                            ", selected=" + selected +
                            '}';
                }
            }
        }
    }
}
