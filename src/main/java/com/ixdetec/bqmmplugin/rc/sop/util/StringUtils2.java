/*
 * Joins a string map into key=value pairs separated by &, either in the map's iteration order or
 * sorted by key, and tests strings for null or zero length.
 */
package com.ixdetec.bqmmplugin.rc.sop.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StringUtils2 {

	public static String toQueryString(Map<String,String> params) {
		return buildQuery(params, false);
	}
	
	
    /**
     * Whitespace-only strings count as non-empty.
     */
    public static boolean isEmpty(String str)
    {
        if (str == null)
        {
            return true;
        }

        if (str.length() < 1)
        {
            return true;
        }

        return false;
    }

	
	
	/**
	 * 
	 * @param params 参数为null时返回空字符串
	 * @param sortKeys 为true时按键名排序
	 * @return
	 */
	public static String buildQuery(Map<String, String> params,
			boolean sortKeys) {
		if (params == null) {
			return "";
		}
		
		StringBuilder query = new StringBuilder();
		
		// Sorted keys make the output stable; for {b=2, a=1} it is a=1&b=2.
		if (sortKeys) {
			List<String> keys = new ArrayList<String>();
			keys.addAll(params.keySet());
			Collections.sort(keys);
			for(String k: keys){
				query.append(k);
				query.append("=");
				query.append(params.get(k));
				query.append("&");
			}
		} else {
			for(String k: params.keySet()){
				query.append(k);
				query.append("=");
				query.append(params.get(k));
				query.append("&");
			}
		}
		// 去掉末尾多余的"&"
		if (query.length() > 0) {
			// Removes the trailing &; an empty map leaves the builder empty and returns an empty
			// string.
			query.delete(query.length() - 1, query.length());
		}
		return query.toString();
	}
	


	
}
