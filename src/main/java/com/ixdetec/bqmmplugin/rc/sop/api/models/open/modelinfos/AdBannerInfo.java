/*
 * Holds a banner record (name, code field, timestamps, active flag, guid and its EmoticonPackage
 * list) through plain getters and setters, with identity decided by the guid alone.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos;

import java.util.Date;
import java.util.List;

public class AdBannerInfo {
	private String bannerName;
	private String codeField;
	private Date createtime;
	private List<EmoticonPackage> emoticionPackages;
	private String guid;
	private Boolean isActive;
	private Date updatetime;
	
	
	/**
	 * Compares only guids, so instances differing in every other field still match; a null or
	 * foreign argument fails instanceof and returns false, and the argument's guid must be
	 * non-null since equals is called on it.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AdBannerInfo)) {
			return false;
		}
		return ((AdBannerInfo)obj).getGuid().equals(this.getGuid());
	}
	public String getBannerName() {
		return bannerName;
	}
	public String getCodeField() {
		return codeField;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public List<EmoticonPackage> getEmoticionPackages() {
		return emoticionPackages;
	}
	public String getGuid() {
		return guid;
	}
	public Boolean getIsActive() {
		return isActive;
	}
	public Date getUpdatetime() {
		return updatetime;
	}
	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}
	public void setCodeField(String codeField) {
		this.codeField = codeField;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public void setEmoticionPackages(List<EmoticonPackage> emoticionPackages) {
		this.emoticionPackages = emoticionPackages;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}
	
}
