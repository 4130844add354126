/*
 * Describes a category of emoticon packages (name, code field, guid, active flag, its
 * EmoticonPackage list and a region) as a BaseModel subclass with getters and setters. Equality
 * rests on the guid only, like the banner record in the same package.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos;

import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.KeepField;
import com.ixdetec.bqmmplugin.rc.sop.api.models.BaseModel;

import java.util.List;

public class PackageCategory extends BaseModel {

	private static final long serialVersionUID = -6435672676001621257L;
	
	private String categoryName;
	private String codeField;
	private List<EmoticonPackage> emoticonPackages;
	private String guid;
	private Boolean isActive;
	
	/**
	 * region is the only field marked with KeepField.
	 */
	@KeepField
	private String region;
	
	
	/**
	 * A null or non-PackageCategory argument returns false; otherwise the argument's guid, which
	 * must be non-null, is compared with this one's.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PackageCategory)) {
			return false;
		}

		return ((PackageCategory)obj).getGuid().equals(this.getGuid());
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getCodeField() {
		return codeField;
	}
	public List<EmoticonPackage> getEmoticonPackages() {
		return emoticonPackages;
	}
	public String getGuid() {
		return guid;
	}
	public Boolean getIsActive() {
		return isActive;
	}
	public String getRegion() {
		return region;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCodeField(String codeField) {
		this.codeField = codeField;
	}
	public void setEmoticonPackages(List<EmoticonPackage> emoticonPackages) {
		this.emoticonPackages = emoticonPackages;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	
	

}
