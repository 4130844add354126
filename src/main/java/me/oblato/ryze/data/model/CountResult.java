/*
 * Gson target holding one count read from the JSON key num.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用于计数的模型类
 */
public class CountResult {

    @SerializedName("num")
    private int num;

    public int getNum() {
        return num;
    }
}
