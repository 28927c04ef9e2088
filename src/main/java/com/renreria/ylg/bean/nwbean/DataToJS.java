/*
 * Carries a scope name, a scope object that holds colleague and framework_id lists, and a cet name
 * and value pair. toString nests ScopeBean's own toString, so the whole tree prints in one string.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

public class DataToJS {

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

    public ScopeBean getScope() {
        return scope;
    }

    public void setScope(ScopeBean scope) {
        this.scope = scope;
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

    @Override
    public String toString() {
        // For example, scopeName "a" with a scope holding colleague ["1"] prints
        // "DataToJS{scopeName='a', scope=ScopeBean{colleague=[1], framework_id=null},
        // cetName='null', cet='null'}".
        return "DataToJS{" +
                "scopeName='" + scopeName + '\'' +
                ", scope=" + scope +
                ", cetName='" + cetName + '\'' +
                ", cet='" + cet + '\'' +
                '}';
    }

    /**
     * Holds lists of Strings, which stay null until set. JSONtern has a ScopeBean of the same
     * shape, but its fields are single Strings, not lists.
     */
    public static class ScopeBean {
        private List<String> colleague;
        private List<String> framework_id;

        public List<String> getColleague() {
            return colleague;
        }

        public void setColleague(List<String> colleague) {
            this.colleague = colleague;
        }

        public List<String> getFramework_id() {
            return framework_id;
        }

        public void setFramework_id(List<String> framework_id) {
            this.framework_id = framework_id;
        }

        @Override
        public String toString() {
            // Prints each list through List's own toString, so entries appear as "[x, y]", and an
            // unset list appears as null.
            return "ScopeBean{" +
                    "colleague=" + colleague +
                    ", framework_id=" + framework_id +
                    '}';
        }
    }
}
