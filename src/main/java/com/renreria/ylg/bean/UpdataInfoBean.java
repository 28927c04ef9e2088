/*
 * Holds the update check reply: data carries the offered version, its release notes, the download
 * url and the compulsory flag, all as text. The class only stores values; nothing here checks or
 * parses them.
 */
package com.renreria.ylg.bean;

/**
 * The app update check reply.
 */
public class UpdataInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String version;
        private String content;
        /** "1" when the update is forced. */
        private String compel_update;
        private String url;

        /**
         * The version is kept as text, so comparing it with the installed version is left to the
         * caller. A null means the reply had none.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCompel_update() {
            return compel_update;
        }

        public void setCompel_update(String compel_update) {
            this.compel_update = compel_update;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
