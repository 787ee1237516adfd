/*
 * Plain data carrier for a user, with a field and setter for each value User exposes except
 * realmGuid. It does not implement User, so whoever builds it sets each field. Unset fields stay
 * null, the boxed numbers and isLocked included.
 */
package com.melnelor.dcc.security.api.account;

import java.util.Date;

public class UserDTO {

    /**
     * The numeric id and the guid below are both carried; on the entity side both come from
     * GUIDBaseEntity.
     */
    private Integer id;

    private String guid;

    private Date createDate;

    private String email;

    private String iconUrl;

    private Date lastOnlineDate;

    /**
     * The key UserSvc uses to find a single user.
     */
    private String loginName;

    /**
     * Boxed, so an unset count reads as null rather than 0; arithmetic on it must deal with null
     * first.
     */
    private Integer loginFailCount;

    private String mobilephone;

    private String postcode;

    private String py;

    private String remark;

    private Integer sortNo;

    /**
     * Held as the entity stores it; pageOfRealm filters users by exact equality on this value.
     */
    private Integer state;

    private String telephone;

    private String userName;

    /**
     * A boxed Boolean read through getIsLocked, as on User. It can be null, and unboxing a null
     * throws NullPointerException.
     */
    private Boolean isLocked;

    /**
     * On the entity side pageOfRealm filters by this value; it is boxed, so it can be null.
     */
    private Integer userType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Date getLastOnlineDate() {
        return lastOnlineDate;
    }

    public void setLastOnlineDate(Date lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public Integer getLoginFailCount() {
        return loginFailCount;
    }

    public void setLoginFailCount(Integer loginFailCount) {
        this.loginFailCount = loginFailCount;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
