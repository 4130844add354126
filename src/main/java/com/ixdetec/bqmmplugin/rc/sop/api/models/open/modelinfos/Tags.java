/*
 * Pairs a guid with a label in a BaseModel subclass; both are plain strings set and read through
 * getters and setters.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos;

import com.ixdetec.bqmmplugin.rc.sop.api.models.BaseModel;

public class Tags extends BaseModel{

	private static final long serialVersionUID = 259467681319984812L;
	
	private String guid;
	private String label;
	public String getGuid() {
		return guid;
	}
	public String getLabel() {
		return label;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	

	
}
