/*
 * Requests the full category list. Its "data_list" answer is parsed by the inherited
 * categoryCallback into the list of an ApiResponse.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth.requests.open.category;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.PackageCategory;
import com.ixdetec.bqmmplugin.rc.sop.api.service.impl.open.category.CategoryApi;

/** The store's categories: GET /category/list. */
public class CategoryRequest extends CategoryApi {

    public void getCategoryList(TypedCallback<PackageCategory> callback) {
        // The categories come back in result.getList(); getData() stays null unless the server
        // also sends "data".
        requestWithoutParams("/category/list", categoryCallback(callback));
    }
}
