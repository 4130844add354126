/*
 * Gson target for the home screen: three lists read from the JSON keys shance, categroy and
 * saleType.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeConfig {
    @SerializedName("shance")
    public List<ServiceDetail> chanceList;

    @SerializedName("categroy")
    public List<Category> categoryList;

    @SerializedName("saleType")
    public List<ServiceItem> saleTypeList;
}
