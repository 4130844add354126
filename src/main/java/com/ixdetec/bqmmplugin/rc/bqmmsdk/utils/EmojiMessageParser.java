package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.IMessageParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a message into plain-text strings and Emoji objects. A bracketed token such as [code]
 * becomes the emoji whose emoCode exactly equals its inner text; brackets with no match stay
 * inside the surrounding text.
 */
public class EmojiMessageParser implements IMessageParser {

	@Override
	public List<Object> parse(String msg, List<Emoji> emojis) {
		List<Object> msgList = new ArrayList<Object>();
		Pattern pn = Pattern.compile("\\[([^\\[\\]]+)\\]",
	            Pattern.CASE_INSENSITIVE);

	    Matcher matcher = pn.matcher(msg);
	    // count marks where the last matched token ended. For example, "hi[a]x" with emoCode "a"
	    // yields "hi", the emoji, then "x".
	    int count = 0;
	    while (matcher.find()){
	    	for(int i = 0; i < emojis.size(); i++){
	    		if(matcher.group(1).equals(emojis.get(i).getEmoCode())){
	    			if(!msg.substring(count, matcher.start()).equals("")){
	    				msgList.add(msg.substring(count, matcher.start()));
	    			}
	    			msgList.add(emojis.get(i));
	    			count = matcher.end();
	    			break;
	    		}
	    	}
	    }
	    if(count < msg.length()){
			msgList.add(msg.substring(count));
		}
		return msgList;
	}

}
