/*
 * Carries the same scope name, scope and cet name and value fields as DataToJS. Here, though, the
 * nested ScopeBean holds single Strings instead of lists. With no toString of its own, printing an
 * instance gives Object's default class name and hash, not the field values.
 */
package com.renreria.ylg.bean.nwbean;

public class JSONtern {

    private String scopeName;
    private ScopeBean scope;
    private String cetName;
    private String cet;

    public String getScopeName() {
        return scopeName;
    }

    public void setScopeName(String scopeName) {
        this.scopeName = scopeName;
    }

    public String getCetName() {
        return cetName;
    }

    public void setCetName(String cetName) {
        this.cetName = cetName;
    }

    public String getCet() {
        return cet;
    }

    public void setCet(String cet) {
        this.cet = cet;
    }

    public ScopeBean getScope() {
        return scope;
    }

    public void setScope(ScopeBean scope) {
        this.scope = scope;
    }

    /**
     * colleague and framework_id are single Strings, null until set. A value shaped as a list
     * would have to be joined into one string before it is stored here.
     */
    public static class ScopeBean {
        private String colleague;
        private String framework_id;

        public String getColleague() {
            return colleague;
        }

        public void setColleague(String colleague) {
            this.colleague = colleague;
        }

        public String getFramework_id() {
            return framework_id;
        }

        public void setFramework_id(String framework_id) {
            this.framework_id = framework_id;
        }
    }
}
