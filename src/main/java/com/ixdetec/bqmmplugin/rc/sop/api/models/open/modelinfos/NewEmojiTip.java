/*
 * Carries a count of new emoji together with a timestamp string for that count, as a plain bean
 * with only getters and setters.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos;

public class NewEmojiTip {
	
	private int newEmojiCount;
	private String newEmojiCountTimestamp;
	
	public int getNewEmojiCount() {
		return newEmojiCount;
	}
	public String getNewEmojiCountTimestamp() {
		return newEmojiCountTimestamp;
	}
	public void setNewEmojiCount(int newEmojiCount) {
		this.newEmojiCount = newEmojiCount;
	}
	public void setNewEmojiCountTimestamp(String newEmojiCountTimestamp) {
		this.newEmojiCountTimestamp = newEmojiCountTimestamp;
	}
	
	

}
