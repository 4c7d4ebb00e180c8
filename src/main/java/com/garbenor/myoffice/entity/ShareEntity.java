/*
 * Holds share data (an invitation code, URL, title and description) that can be set only through
 * the nested Builder. The Builder's chained setters write directly into one ShareEntity.
 */
package com.garbenor.myoffice.entity;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    private String invitationCode;
    private String url;
    private String title;
    private String desc;

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getTitle() {
        return title;
    }
    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder{
        private final ShareEntity shareEntity;
        public Builder(){
            shareEntity = new ShareEntity();
        }
        public Builder setInvitationCode(String val){
            shareEntity.invitationCode = val;
            return this;
        }
        public Builder setUrl(String val){
            shareEntity.url = val;
            return this;
        }
        public Builder setTitle(String val){
            shareEntity.title = val;
            return this;
        }
        public Builder setDesc(String val){
            shareEntity.desc = val;
            return this;
        }
        /**
         * Returns the instance the setters wrote to, not a copy. Setters called after build still
         * change it, and any field never set stays null.
         */
        public ShareEntity build(){
            return shareEntity;
        }
    }
}
