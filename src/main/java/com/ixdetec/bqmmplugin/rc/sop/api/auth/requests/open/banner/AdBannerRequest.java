/*
 * Loads a store banner by code and builds an AdBannerInfo from the "data" object of the raw
 * response. The error code and message are always copied into the ApiResponse, and the banner is
 * filled field by field.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth.requests.open.banner;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.ResponseCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage.PackageDetailRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.AdBannerInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** The store's banner: GET /banner/{code} answers it in "data" with its packages. */
public class AdBannerRequest extends PackageDetailRequest {

    public void getAdBanner(String code, final TypedCallback<AdBannerInfo> callback) {
        // The code goes into the path unescaped.
        requestWithoutParams("/banner/" + code, new ResponseCallback() {
            @Override
            public void onResponse(ErrorResponse response) {
                try {
                    ApiResponse<AdBannerInfo> result = new ApiResponse<>();
                    result.setCode(response.getErrorCode());
                    result.setMessage(response.getMessage());
                    JSONObject json = new JSONObject(response.getRawResponse());
                    // Without "data" the caller still gets onResponse, with the code and message
                    // set but getData() null.
                    if (!json.isNull("data")) {
                        JSONObject data = json.getJSONObject("data");
                        AdBannerInfo banner = new AdBannerInfo();
                        // optString with a null fallback leaves absent keys as null instead of "".
                        banner.setGuid(data.optString("guid", null));
                        banner.setBannerName(data.optString("banner_name", null));
                        banner.setCodeField(data.optString("code_field", null));
                        // A banner with no "is_active" key counts as active.
                        banner.setIsActive(data.optBoolean("is_active", true));
                        // optJSONArray gives null when "emoticon_packages" is missing or is not an
                        // array.
                        banner.setEmoticionPackages(parseEmoticonPackageList(data.optJSONArray("emoticon_packages")));
                        result.setData(banner);
                    }
                    callback.onResponse(result);
                } catch (JSONException e) {
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        });
    }
}
