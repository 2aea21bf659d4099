/*
 * Holds one server node record as public fields with matching getters and setters, where a record
 * can list child records through childrenNode and name a parent through parentId. Strings start as
 * empty text and ints at 0, except delay, which starts at 10001, while nodeNames and childrenNode
 * start null. No accessor checks or converts anything, so whatever a caller passes, null included,
 * is stored as given. ChildrenNodeBean repeats most of the outer fields with its own names type
 * NodeNamesBeanX, and toString turns a record into one line of text.
 */
package com.sellanor.freeunlimitedvpn.dao;

import java.util.List;

/**
 * Fields are public and the accessors read and write them directly, so a write through either path
 * is seen by the other.
 */
public class Server_data {

    /**
     * Each string field of this class starts as empty text, so code reading a record that was
     * never filled gets empty text rather than null; only an explicit null written through a
     * setter or the field changes that.
     */
    public String id = "";
    public String enNodeName = "";
    public String enSimpleName = "";
    public String nodeIcon = "";
    public String esNodeName = "";
    public String saNodeName = "";
    public String ptNodeName = "";
    public String frNodeName = "";
    /**
     * Kept as an int rather than a boolean, and setIsParent stores any int, so readers must decide
     * for themselves which values count as set.
     */
    public int isParent = 0;
    /**
     * Refers to a parent by its id text only; nothing here checks that a record with that id
     * exists or that it is not this record.
     */
    public String parentId = "";
    public String cnNodeName = "";
    public String nodeIp = "";
    public String link = "";
    public int sort = 0;
    /**
     * Also an int flag with no range check; it starts at 0 like isParent.
     */
    public int isVip = 0;
    public String serverId = "";
    /**
     * Starts null, unlike the string fields, so code that reads a name from nodeNames needs a null
     * check first.
     */
    public NodeNamesBean nodeNames;
    /**
     * Starts null rather than as an empty list, so a loop over it without a null check throws
     * NullPointerException on a record whose children were never set.
     */
    public List<ChildrenNodeBean> childrenNode;
    /**
     * Starts at 10001, not 0, and keeps that value until setDelay or a direct write replaces it;
     * toString prints the current value.
     */
    public int delay = 10001;
    /**
     * Left out of toString, so two records that differ only in selected, agreement or wgLink print
     * the same text.
     */
    public boolean selected = false;
    public int agreement = 0;

    public int getAgreement() {
        return agreement;
    }

    public void setAgreement(int agreement) {
        this.agreement = agreement;
    }

    /**
     * Reads wgLink, which is declared below these accessors; Java field order does not matter
     * here, and its empty-text initializer has already run when any method is called.
     */
    public String getWgLink() {
        return wgLink;
    }

    public void setWgLink(String wgLink) {
        this.wgLink = wgLink;
    }

    public String wgLink = "";

    public int getDelay() {
        return delay;
    }

    /**
     * Stores any int, including negative values or 10001 again; nothing resets selected or other
     * fields when delay changes.
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnNodeName() {
        return enNodeName;
    }

    public void setEnNodeName(String enNodeName) {
        this.enNodeName = enNodeName;
    }

    public String getEnSimpleName() {
        return enSimpleName;
    }

    public void setEnSimpleName(String enSimpleName) {
        this.enSimpleName = enSimpleName;
    }

    public String getNodeIcon() {
        return nodeIcon;
    }

    public void setNodeIcon(String nodeIcon) {
        this.nodeIcon = nodeIcon;
    }

    public String getEsNodeName() {
        return esNodeName;
    }

    public void setEsNodeName(String esNodeName) {
        this.esNodeName = esNodeName;
    }

    public String getSaNodeName() {
        return saNodeName;
    }

    public void setSaNodeName(String saNodeName) {
        this.saNodeName = saNodeName;
    }

    public String getPtNodeName() {
        return ptNodeName;
    }

    public void setPtNodeName(String ptNodeName) {
        this.ptNodeName = ptNodeName;
    }

    public String getFrNodeName() {
        return frNodeName;
    }

    public void setFrNodeName(String frNodeName) {
        this.frNodeName = frNodeName;
    }

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCnNodeName() {
        return cnNodeName;
    }

    public void setCnNodeName(String cnNodeName) {
        this.cnNodeName = cnNodeName;
    }

    public String getNodeIp() {
        return nodeIp;
    }

    public void setNodeIp(String nodeIp) {
        this.nodeIp = nodeIp;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public NodeNamesBean getNodeNames() {
        return nodeNames;
    }

    /**
     * Accepts null, which puts the record back to its starting state for nodeNames.
     */
    public void setNodeNames(NodeNamesBean nodeNames) {
        this.nodeNames = nodeNames;
    }

    /**
     * Returns null for a record whose children were never set; an empty list is returned only if
     * one was passed to setChildrenNode or written directly.
     */
    public List<ChildrenNodeBean> getChildrenNode() {
        return childrenNode;
    }

    /**
     * Keeps the caller's list object itself, so later adds or removes on that list also change
     * what this record holds and prints.
     */
    public void setChildrenNode(List<ChildrenNodeBean> childrenNode) {
        this.childrenNode = childrenNode;
    }

    @Override
    public String toString() {
        // Labels the text PeersInfo rather than Server_data, lists fields in declaration order up
        // to delay, and prints nodeNames and each child in Object's default class-and-hash form
        // because neither nested type overrides toString; a null nodeNames or childrenNode prints
        // as null.
        return "PeersInfo{" +
                "id='" + id + '\'' +
                ", enNodeName='" + enNodeName + '\'' +
                ", enSimpleName='" + enSimpleName + '\'' +
                ", nodeIcon='" + nodeIcon + '\'' +
                ", esNodeName='" + esNodeName + '\'' +
                ", saNodeName='" + saNodeName + '\'' +
                ", ptNodeName='" + ptNodeName + '\'' +
                ", frNodeName='" + frNodeName + '\'' +
                ", isParent=" + isParent +
                ", parentId='" + parentId + '\'' +
                ", cnNodeName='" + cnNodeName + '\'' +
                ", nodeIp='" + nodeIp + '\'' +
                ", link='" + link + '\'' +
                ", sort=" + sort +
                ", isVip=" + isVip +
                ", serverId='" + serverId + '\'' +
                ", nodeNames=" + nodeNames +
                ", childrenNode=" + childrenNode +
                ", delay=" + delay +
                '}';
    }

    /**
     * One string per two-letter key, each starting as empty text; it has the same fields as
     * NodeNamesBeanX but is a separate type, so a value of one cannot be assigned where the other
     * is expected.
     */
    public static class NodeNamesBean {
        /**
         * pt : ""
         * en : ""
         * cn : ""
         * fr : ""
         * es : ""
         * sa : ""
         * in : ""
         * id : ""
         * ir : ""
         */

        public String pt = "";
        public String en = "";
        public String cn = "";
        public String fr = "";
        public String es = "";
        public String sa = "";
        public String in = "";
        /**
         * Independent of the outer record's id; setting one leaves the other unchanged.
         */
        public String id = "";
        public String ir = "";

        public String getPt() {
            return pt;
        }

        public void setPt(String pt) {
            this.pt = pt;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getCn() {
            return cn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public String getFr() {
            return fr;
        }

        public void setFr(String fr) {
            this.fr = fr;
        }

        public String getEs() {
            return es;
        }

        public void setEs(String es) {
            this.es = es;
        }

        public String getSa() {
            return sa;
        }

        public void setSa(String sa) {
            this.sa = sa;
        }

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIr() {
            return ir;
        }

        public void setIr(String ir) {
            this.ir = ir;
        }
    }

    /**
     * Static, so it can be created without a Server_data instance; it repeats the outer record's
     * fields except childrenNode, which means children cannot list children of their own through
     * this type.
     */
    public static class ChildrenNodeBean {

        public String id = "";
        public String enNodeName = "";
        public String enSimpleName = "";
        public String nodeIcon = "";
        public String esNodeName = "";
        public String saNodeName = "";
        public String ptNodeName = "";
        public String frNodeName = "";
        public int isParent = 0;
        public String parentId = "";
        public String cnNodeName = "";
        public String nodeIp = "";
        public String link = "";
        public int sort = 0;
        public int isVip = 0;
        public String serverId = "";
        /**
         * Typed as NodeNamesBeanX, not NodeNamesBean, and starts null, so a names object cannot be
         * shared between a parent and its children without copying the strings over.
         */
        public NodeNamesBeanX nodeNames;
        /**
         * Starts at 10001 like the outer record's delay; the two are separate fields, so setting
         * one does not change the other.
         */
        public int delay = 10001;
        public boolean selected = false;
        public int agreement = 0;

        public int getAgreement() {
            return agreement;
        }

        public void setAgreement(int agreement) {
            this.agreement = agreement;
        }

        public String getWgLink() {
            return wgLink;
        }

        public void setWgLink(String wgLink) {
            this.wgLink = wgLink;
        }

        /**
         * Declared after its accessors like the outer wgLink; it starts as empty text before any
         * accessor can run.
         */
        public String wgLink = "";


        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnNodeName() {
            return enNodeName;
        }

        public void setEnNodeName(String enNodeName) {
            this.enNodeName = enNodeName;
        }

        public String getEnSimpleName() {
            return enSimpleName;
        }

        public void setEnSimpleName(String enSimpleName) {
            this.enSimpleName = enSimpleName;
        }

        public String getNodeIcon() {
            return nodeIcon;
        }

        public void setNodeIcon(String nodeIcon) {
            this.nodeIcon = nodeIcon;
        }

        public String getEsNodeName() {
            return esNodeName;
        }

        public void setEsNodeName(String esNodeName) {
            this.esNodeName = esNodeName;
        }

        public String getSaNodeName() {
            return saNodeName;
        }

        public void setSaNodeName(String saNodeName) {
            this.saNodeName = saNodeName;
        }

        public String getPtNodeName() {
            return ptNodeName;
        }

        public void setPtNodeName(String ptNodeName) {
            this.ptNodeName = ptNodeName;
        }

        public String getFrNodeName() {
            return frNodeName;
        }

        public void setFrNodeName(String frNodeName) {
            this.frNodeName = frNodeName;
        }

        public int getIsParent() {
            return isParent;
        }

        public void setIsParent(int isParent) {
            this.isParent = isParent;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getCnNodeName() {
            return cnNodeName;
        }

        public void setCnNodeName(String cnNodeName) {
            this.cnNodeName = cnNodeName;
        }

        public String getNodeIp() {
            return nodeIp;
        }

        public void setNodeIp(String nodeIp) {
            this.nodeIp = nodeIp;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public NodeNamesBeanX getNodeNames() {
            return nodeNames;
        }

        public void setNodeNames(NodeNamesBeanX nodeNames) {
            this.nodeNames = nodeNames;
        }

        /**
         * Same shape as NodeNamesBean: one empty-text string per two-letter key, no toString
         * override, and no checks in its setters.
         */
        public static class NodeNamesBeanX {
            /**
             * pt : ""
             * en : ""
             * cn : ""
             * fr : ""
             * es : ""
             * sa : ""
             * in : ""
             * id : ""
             * ir : ""
             */

            public String pt = "";
            public String en = "";
            public String cn = "";
            public String fr = "";
            public String es = "";
            public String sa = "";
            public String in = "";
            /**
             * Independent of the child record's own id field.
             */
            public String id = "";
            public String ir = "";

            public String getPt() {
                return pt;
            }

            public void setPt(String pt) {
                this.pt = pt;
            }

            public String getEn() {
                return en;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public String getCn() {
                return cn;
            }

            public void setCn(String cn) {
                this.cn = cn;
            }

            public String getFr() {
                return fr;
            }

            public void setFr(String fr) {
                this.fr = fr;
            }

            public String getEs() {
                return es;
            }

            public void setEs(String es) {
                this.es = es;
            }

            public String getSa() {
                return sa;
            }

            public void setSa(String sa) {
                this.sa = sa;
            }

            public String getIn() {
                return in;
            }

            public void setIn(String in) {
                this.in = in;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIr() {
                return ir;
            }

            public void setIr(String ir) {
                this.ir = ir;
            }
        }
    }
}
