/*
 * A name and uid pair decoded by Gson and cached by ParentCache.
 */
package me.oblato.parent;

import com.google.gson.annotations.SerializedName;

public class ParentInfo {
    @SerializedName("name")
    String name;
    @SerializedName("uid")
    String uid;
}
