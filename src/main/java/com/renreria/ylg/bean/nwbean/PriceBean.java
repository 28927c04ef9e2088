package com.renreria.ylg.bean.nwbean;

/**
 * The price reply's shape as EditPriceActivity names it: only the goods type is used, to declare a
 * list that nothing fills.
 */
public class PriceBean {

    public static class DataBean {

        public static class GoodsBean {
        }
    }
}
