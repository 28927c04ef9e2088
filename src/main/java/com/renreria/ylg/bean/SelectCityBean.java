/*
 * Holds a list of cities, each a string id and title, and defines finalCity, a second type with
 * the same two fields.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One province of the city list, and finalCity, the flat list entry built from it.
 */
public class SelectCityBean {
    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Shares no type with CityBean even though its fields match, so turning a CityBean into a
     * finalCity means copying id and title by hand; the two cannot be cast to each other.
     */
    public static class finalCity {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
