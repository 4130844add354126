/*
 * Fetches the category with code "recommend" through CategoryApi.getCategoryByCode.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.client.impl.open.category;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.PackageCategory;
import com.ixdetec.bqmmplugin.rc.sop.api.service.impl.open.category.CategoryApi;

/** The recommended packages shown in the chat's recommend tab. */
public class CategoryDetailRequest extends CategoryApi {

    public void fetch(TypedCallback<PackageCategory> callback) {
        // Resolves to GET /category/recommend, so the result arrives in getData() as one
        // PackageCategory with its packages.
        getCategoryByCode("recommend", callback);
    }
}
