package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All colleagues of the company (workCopeUser/seller/listAll), for the older colleague picker and
 * the phone book search. The phone book saves it with SPUtil.putBean, so every part is
 * Serializable.
 */
public class ColleagueAllBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ColleagueAllBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean implements Serializable {
        private UserBeanX user;

        public UserBeanX getUser() {
            return user;
        }

        public void setUser(UserBeanX user) {
            this.user = user;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "user=" + user +
                    '}';
        }

        /** One department of the company framework (the phone book's department list). */
        public static class FrameworkBean implements Serializable {
        }

        public static class UserBeanX implements Serializable {
            private ArrayList<UserBean> user;

            public ArrayList<UserBean> getUser() {
                return user;
            }

            public void setUser(ArrayList<UserBean> user) {
                this.user = user;
            }

            @Override
            public String toString() {
                return "UserBeanX{" +
                        "user=" + user +
                        '}';
            }

            public static class UserBean implements Serializable {
                private int user_id;
                /** "name-job", e.g. "王小明-护士". */
                private String name;
                private String head_img;
                /** First letter for the index bar; set by the adapters, not sent by the server. */
                private String sortLetters;
                /** Checked in a picker; local state. */
                private boolean selected;

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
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

                public String getSortLetters() {
                    return sortLetters;
                }

                public void setSortLetters(String sortLetters) {
                    this.sortLetters = sortLetters;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                @Override
                public String toString() {
                    return "UserBean{" +
                            "user_id=" + user_id +
                            ", name='" + name + '\'' +
                            ", head_img='" + head_img + '\'' +
                            ", sortLetters='" + sortLetters + '\'' +
                            ", selected=" + selected +
                            '}';
                }
            }
        }
    }
}
