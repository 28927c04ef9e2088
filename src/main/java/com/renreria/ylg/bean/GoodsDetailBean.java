/*
 * Wraps the goods fields in a data object, so callers read getData() first and must handle a null
 * there before reaching any field. The inner DataBean keeps the name, prices, stock, content and a
 * list of image strings, all without logic.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * A goods item's detail (goods/seller/detail).
 */
public class GoodsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * price, market_price and stock_num are text. Showing them needs no conversion, but
         * comparing or calculating needs parsing, for example '12.50' to a decimal.
         */
        private String price;
        private String market_price;
        private String stock_num;
        private String content;
        /**
         * getImages returns this same list, not a copy. It is null when no images were set.
         */
        private List<String> images;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getStock_num() {
            return stock_num;
        }

        public void setStock_num(String stock_num) {
            this.stock_num = stock_num;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
