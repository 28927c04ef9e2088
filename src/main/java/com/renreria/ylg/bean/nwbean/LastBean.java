/*
 * Holds the last-used defaults as a data node with two parts: a copy-to part with a title and two
 * lists of ids, and a reply part with one id and name. Every class overrides toString, so printing
 * the root walks the whole tree.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * The copy-to targets and approver used last time, offered again as the default.
 */
public class LastBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LastBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Either part may be null if its key is missing, and toString then prints cope=null or
     * reply=null instead of failing.
     */
    public static class DataBean {
        private CopeBean cope;
        private ReplyBean reply;

        public CopeBean getCope() {
            return cope;
        }

        public void setCope(CopeBean cope) {
            this.cope = cope;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "cope=" + cope +
                    ", reply=" + reply +
                    '}';
        }

        public static class CopeBean {
            private String title;
            /**
             * Colleague and department ids are kept as separate lists with no link between
             * positions; both may be null or empty.
             */
            private List<String> colleague_id;
            private List<String> department_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getColleague_id() {
                return colleague_id;
            }

            public void setColleague_id(List<String> colleague_id) {
                this.colleague_id = colleague_id;
            }

            public List<String> getDepartment_id() {
                return department_id;
            }

            public void setDepartment_id(List<String> department_id) {
                this.department_id = department_id;
            }

            /**
             * Prints lists in List.toString form; a title x with colleague ids "3" and "5" and no
             * department ids gives CopeBean{title='x', colleague_id=[3, 5], department_id=null}.
             */
            @Override
            public String toString() {
                return "CopeBean{" +
                        "title='" + title + '\'' +
                        ", colleague_id=" + colleague_id +
                        ", department_id=" + department_id +
                        '}';
            }
        }

        public static class ReplyBean {
            /**
             * Holds one approver only, as an id and a display name; the id is text, not a number.
             */
            private String reply_id;
            private String reply_name;

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getReply_name() {
                return reply_name;
            }

            public void setReply_name(String reply_name) {
                this.reply_name = reply_name;
            }

            /**
             * Quotes both strings, so a missing id prints as reply_id='null'.
             */
            @Override
            public String toString() {
                return "ReplyBean{" +
                        "reply_id='" + reply_id + '\'' +
                        ", reply_name='" + reply_name + '\'' +
                        '}';
            }
        }
    }
}
