package com.ixdetec.bqmmplugin.rc.sop.api.auth.request.impl.category;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.PackageCategory;
import com.ixdetec.bqmmplugin.rc.sop.api.service.impl.open.category.CategoryApi;

/** The "recommend" and "preloads" categories and how long they stay valid: GET /category/recommend_preload. */
public class RecommendCategoryRequest extends CategoryApi {

    public void queryCategories(TypedCallback<PackageCategory> callback) {
        requestWithoutParams("/category/recommend_preload", categoryCallback(callback));
    }
}
