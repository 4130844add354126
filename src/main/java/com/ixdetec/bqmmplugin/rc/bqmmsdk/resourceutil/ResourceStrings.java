/*
 * Keeps the active StringResources in a static field, first set when the class loads.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMConfig;

public class ResourceStrings {
    public static StringResources current;
    static {
        current = createResources();
    }
    /**
     * Also assigns current, so a later call swaps the texts for every reader. Null or any other
     * value falls back to Chinese.
     */
    public static StringResources createResources(){
        String version = BQMMConfig.getResourceVersion();
        if("Chinese".equals(version)){
            current = new ChineseStringResources();
        } else if("English".equals(version)){
            current = new EnglishStringResources();
        } else {
            current = new ChineseStringResources();
        }
        return current;
    }
}
