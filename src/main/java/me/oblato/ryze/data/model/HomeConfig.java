package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeConfig {
    @SerializedName("shance")
    public List<HomeEntry> entries;

    @SerializedName("categroy")
    public List<Category> categories;

    @SerializedName("saleType")
    public List<SaleType> saleTypes;
}
