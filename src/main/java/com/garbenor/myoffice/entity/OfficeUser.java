/*
 * Holds the current user's id, role and place, meaning the city and office building, as a mutable
 * bean. Each field has a plain getter and setter that check nothing, and nothing here validates
 * how the fields combine.
 */
package com.garbenor.myoffice.entity;

/**
 * 通用办公模块看到的当前用户。由宿主应用(OfficeClient.OnConstCallback.getOfficeUser)根据登录用户填写。
 */
public class OfficeUser {
    /** 用户id */
    private String userId;
    /** 用户类型 1 入驻用户(含访客) 2 管家 */
    private int userType = 1;
    /** 是否是企业负责人 */
    private boolean companyPerson;
    /** 是否是访客 */
    private boolean visitor;
    /** 城市 */
    private String city;
    /** 办公楼名称 */
    private String project;
    /** 办公楼id */
    private String project_id;

    /**
     * Leaves userType at 1 and every other field at its Java default: null for the strings and
     * false for the flags.
     */
    public OfficeUser() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Accepts any int; only 1 and 2 carry a meaning, as the field comment gives them.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isCompanyPerson() {
        return companyPerson;
    }

    public void setCompanyPerson(boolean companyPerson) {
        this.companyPerson = companyPerson;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }
}
