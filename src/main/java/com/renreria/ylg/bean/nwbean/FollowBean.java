/*
 * Wraps a single integer follow flag inside a data node.
 */
package com.renreria.ylg.bean.nwbean;

/**
 * The reply to follow / unfollow: the new follow state.
 */
public class FollowBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Being a primitive int, it reads 0 when the key is missing, indistinguishable from a sent
         * 0.
         */
        private int is_follow;

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
