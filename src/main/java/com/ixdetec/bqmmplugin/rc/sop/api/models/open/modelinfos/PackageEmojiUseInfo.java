/*
 * Records one use of an emoji from a package, as date, emoji and package strings, in a BaseModel
 * subclass with getters and setters.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos;

import com.ixdetec.bqmmplugin.rc.sop.api.models.BaseModel;

public class PackageEmojiUseInfo extends BaseModel{

	private static final long serialVersionUID = -6435672676001621257L;

	
	private String date;
    private String emoji;
    private String epackage;
    
    
	/**
	 * Static accessor exposing the class's serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getDate() {
		return date;
	}
	public String getEmoji() {
		return emoji;
	}
	public String getEpackage() {
		return epackage;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setEmoji(String emoji) {
		this.emoji = emoji;
	}
	public void setEpackage(String epackage) {
		this.epackage = epackage;
	}

    
    
	
}
