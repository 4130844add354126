/*
 * Loads package categories and turns the raw JSON answer into an ApiResponse of PackageCategory.
 * getCategoryByCode fetches one category, and subclasses pass categoryCallback to their own list
 * endpoints. The callback copies the code and message, fills data from "data", the list from
 * "data_list", and the timestamp from "expires_in", each only when that key is present and not
 * JSON null. parseCategory builds each category and its packages.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.service.impl.open.category;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.ResponseCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage.PackageDetailRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.PackageCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads package categories: GET /category/{code} answers one category in "data", the list
 * requests answer categories in "data_list", each with its packages under "emoticon_packages".
 */
public class CategoryApi extends PackageDetailRequest {

    public void getCategoryByCode(String code, TypedCallback<PackageCategory> callback) {
        // The code is concatenated into the path unescaped.
        requestWithoutParams("/category/" + code, categoryCallback(callback));
    }

    /**
     * Example: {"data_list":[{...},{...}],"expires_in":3600} gives a list of two categories, a
     * timestamp of 3600 and null data.
     */
    protected ResponseCallback categoryCallback(final TypedCallback<PackageCategory> callback) {
        return new ResponseCallback() {
            @Override
            public void onResponse(ErrorResponse response) {
                try {
                    ApiResponse<PackageCategory> result = new ApiResponse<>();
                    result.setCode(response.getErrorCode());
                    result.setMessage(response.getMessage());
                    JSONObject json = new JSONObject(response.getRawResponse());
                    if (!json.isNull("data")) {
                        result.setData(parseCategory(json.getJSONObject("data")));
                    }
                    if (!json.isNull("data_list")) {
                        JSONArray array = json.getJSONArray("data_list");
                        List<PackageCategory> list = new ArrayList<>();
                        // Any element that is not an object throws, so the caller gets onError
                        // with no partial list.
                        for (int i = 0; i < array.length(); i++) {
                            list.add(parseCategory(array.getJSONObject(i)));
                        }
                        result.setList(list);
                    }
                    if (!json.isNull("expires_in")) {
                        // The value is stored as sent, a lifetime rather than an absolute time;
                        // getLong throws if it is not numeric.
                        result.setTimestamp(json.getLong("expires_in"));
                    }
                    callback.onResponse(result);
                } catch (JSONException e) {
                    // Every parsing failure, including those inside parseCategory, ends here
                    // instead of in onResponse.
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        };
    }

    /**
     * String fields absent from the JSON stay null, and a category with no "is_active" counts as
     * active.
     */
    private PackageCategory parseCategory(JSONObject json) throws JSONException {
        PackageCategory category = new PackageCategory();
        category.setGuid(json.optString("guid", null));
        category.setCategoryName(json.optString("category_name", null));
        category.setCodeField(json.optString("code_field", null));
        category.setIsActive(json.optBoolean("is_active", true));
        category.setRegion(json.optString("region", null));
        // optJSONArray yields null when "emoticon_packages" is missing or is not an array.
        category.setEmoticonPackages(parseEmoticonPackageList(json.optJSONArray("emoticon_packages")));
        return category;
    }
}
