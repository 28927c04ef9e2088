/*
 * Holds a tree two levels deep: a list of cities, each with its own list of districts, with ids
 * and titles as text. Reaching a district goes through its city; for example,
 * items.get(0).getDistrict().get(2) is the third district of the first city.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The cities of a leader with their districts, for the area filter (sales/report/leaderArea).
 */
public class LeaderAreaBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String city_id;
        private String city_title;
        /**
         * A city's district list may be null or empty when none was given, so code walking the
         * tree must check it before indexing.
         */
        private List<DistrictBean> district;

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_title() {
            return city_title;
        }

        public void setCity_title(String city_title) {
            this.city_title = city_title;
        }

        public List<DistrictBean> getDistrict() {
            return district;
        }

        public void setDistrict(List<DistrictBean> district) {
            this.district = district;
        }

        /**
         * Static nested inside ItemsBean, so a district keeps no link to its city, and city_id
         * must be carried separately where needed.
         */
        public static class DistrictBean {
            private String district_id;
            private String district_title;

            public String getDistrict_id() {
                return district_id;
            }

            public void setDistrict_id(String district_id) {
                this.district_id = district_id;
            }

            public String getDistrict_title() {
                return district_title;
            }

            public void setDistrict_title(String district_title) {
                this.district_title = district_title;
            }
        }
    }
}
