/*
 * Models the home page response as a tree of plain beans with getter and setter pairs and no
 * logic. The wrapper holds data. Data holds a message summary with a list of items, a block of
 * four work counts, a block of order, hospital and sales counts, and several flags kept as text.
 * Reading a deep value means walking the levels in order, for example
 * getData().getCount().getOrder(). Each level must be checked for null first, because any level
 * missing from the response stays null.
 */
package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper: code and message sit beside the payload in data. code is a String, so checks
 * compare text. The nested classes are Serializable as well, so Java serialization covers the
 * data payload too.
 */
public class HomePageBanner implements Serializable{
    /**
     * Kept as text, so checking for a success value means comparing strings, and a null code has
     * to be handled before calling equals on it.
     */
    private String code;
    private String message;
    /**
     * Null when the response carries no data, so every read of a nested value must check this
     * first.
     */
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Its message field is a MessageBean, unlike the wrapper's message, which is a String. The two
     * share a name but not a type.
     */
    public static class DataBeanX implements Serializable {
        private MessageBean message;
        private WorkCountBean work_count;
        /**
         * Kept as a String. Code that wants a number must parse it, and Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String pending;
        private CountBean count;
        /**
         * A flag kept as text. Its value is compared as a string, not as a boolean.
         */
        private String isNews;

        /**
         * scanSwitch, incomeSwitch, work_log_remind and is_department_briefing_icon are all String
         * flags. Each stays null when the response leaves it out, so comparisons should call
         * equals on the constant rather than on the field.
         */
        private String scanSwitch;
        private String incomeSwitch;
        private String work_log_remind;
        private String is_department_briefing_icon;

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public WorkCountBean getWork_count() {
            return work_count;
        }

        public void setWork_count(WorkCountBean work_count) {
            this.work_count = work_count;
        }

        public String getPending() {
            return pending;
        }

        public void setPending(String pending) {
            this.pending = pending;
        }

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public String getIsNews() {
            return isNews;
        }

        public void setIsNews(String isNews) {
            this.isNews = isNews;
        }

        public String getScanSwitch() {
            return scanSwitch;
        }

        public void setScanSwitch(String scanSwitch) {
            this.scanSwitch = scanSwitch;
        }

        public String getIncomeSwitch() {
            return incomeSwitch;
        }

        public void setIncomeSwitch(String incomeSwitch) {
            this.incomeSwitch = incomeSwitch;
        }

        public String getWork_log_remind() {
            return work_log_remind;
        }

        public void setWork_log_remind(String work_log_remind) {
            this.work_log_remind = work_log_remind;
        }

        public String getIs_department_briefing_icon() {
            return is_department_briefing_icon;
        }

        public void setIs_department_briefing_icon(String is_department_briefing_icon) {
            this.is_department_briefing_icon = is_department_briefing_icon;
        }

        /**
         * Holds a total kept as text alongside a list of items. Nothing ties the total to the
         * list's size, so the two can differ.
         */
        public static class MessageBean implements Serializable {
            private String total;
            private List<DataBean> data;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }
            /**
             * One message item. time and strtotime are separate Strings, and neither is parsed or
             * checked against the other here.
             */
            public static class DataBean implements Serializable {
                private String content;
                private String type;
                private String time;
                private String strtotime;
                /**
                 * Kept as text, so it needs parsing before it can be used as a number.
                 */
                private String count;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getStrtotime() {
                    return strtotime;
                }

                public void setStrtotime(String strtotime) {
                    this.strtotime = strtotime;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }
            }
        }

        /**
         * Holds four counts as Strings. Each must be parsed before arithmetic, and each is null
         * when absent, which Integer.parseInt rejects with NumberFormatException.
         */
        public static class WorkCountBean implements Serializable {
            private String meSendOutAlreadyCount;
            private String waitMeReplyCount;
            private String alreadyCount;
            private String meSendOutWaitCount;

            public String getMeSendOutAlreadyCount() {
                return meSendOutAlreadyCount;
            }

            public void setMeSendOutAlreadyCount(String meSendOutAlreadyCount) {
                this.meSendOutAlreadyCount = meSendOutAlreadyCount;
            }

            public String getWaitMeReplyCount() {
                return waitMeReplyCount;
            }

            public void setWaitMeReplyCount(String waitMeReplyCount) {
                this.waitMeReplyCount = waitMeReplyCount;
            }

            public String getAlreadyCount() {
                return alreadyCount;
            }

            public void setAlreadyCount(String alreadyCount) {
                this.alreadyCount = alreadyCount;
            }

            public String getMeSendOutWaitCount() {
                return meSendOutWaitCount;
            }

            public void setMeSendOutWaitCount(String meSendOutWaitCount) {
                this.meSendOutWaitCount = meSendOutWaitCount;
            }
        }

        /**
         * Each int count reads 0 when the response leaves it out, so a missing count looks the
         * same as a real zero. The three _text fields sit beside the order_new, hospital_new and
         * sales_new counts.
         */
        public static class CountBean implements Serializable {
            private int order_new;
            private int order;
            private int hospital_new;
            private int hospital;
            private int sales_new;
            private int sales;
            /**
             * The text companions stay null when absent, while their int counterparts fall back to
             * 0. A display can therefore show a count with no text.
             */
            private String order_new_text;
            private String hospital_new_text;
            private String sales_new_text;

            public String getOrder_new_text() {
                return order_new_text;
            }

            public void setOrder_new_text(String order_new_text) {
                this.order_new_text = order_new_text;
            }

            public String getHospital_new_text() {
                return hospital_new_text;
            }

            public void setHospital_new_text(String hospital_new_text) {
                this.hospital_new_text = hospital_new_text;
            }

            public String getSales_new_text() {
                return sales_new_text;
            }

            public void setSales_new_text(String sales_new_text) {
                this.sales_new_text = sales_new_text;
            }

            public int getOrder_new() {
                return order_new;
            }

            public void setOrder_new(int order_new) {
                this.order_new = order_new;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public int getHospital_new() {
                return hospital_new;
            }

            public void setHospital_new(int hospital_new) {
                this.hospital_new = hospital_new;
            }

            public int getHospital() {
                return hospital;
            }

            public void setHospital(int hospital) {
                this.hospital = hospital;
            }

            public int getSales_new() {
                return sales_new;
            }

            public void setSales_new(int sales_new) {
                this.sales_new = sales_new;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }
        }
    }
}
