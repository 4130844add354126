package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.ApiRequester;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.ResponseCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEvent;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.EventRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records usage events in the local store (a count event per action, a page-view event with its
 * duration per timed visit) and uploads them to POST /event in batches: at start and whenever
 * twenty are waiting.
 */
public class EventTracker {

    private static final int BATCH = 20;
    private static final Map<String, Long> timers = new HashMap<>();

    public enum EventName {
        clickShopTab, clickTabAt, closeKeyboard, downloadPreloadPackage, initializeKeyboardFail,
        initializeKeyboardSuccess, openKeyboard, visitTimeOnKeyboard,
        clickBackButtonOnShopPage, clickBackOnMyEmojisPage, clickBackOnPackageDetailPage,
        clickBigEmojiOnKeyboard, clickPackageItemOnShopPage, clickPopupEmoji, clickSettingButtonOnShopPage,
        clickShopBanner, clickSmallEmojiOnKeyboard, clickSortOnMyEmojisPage, clickUnicodeEmojionKeyboard,
        downloadPackageOnPackageDetailPage, downloadPackageOnShopPage, downloadRecommendPackage,
        loadPackageDetailPageFail, loadPackageDetailPageSuccess, loadShopPageFail, loadShopPageSuccess,
        longPressBigEmojiOnKeyboard, longPressEmojiOnPackageDetailPage, longPressSmallEmojiOnKeyboard,
        longPressUnicodeEmojionKeyboard, showEmojiPopup, visitTimeOnPackageDetailPage, visitTimeOnShopPage,
        clickBackOnEmojiPreviewPage, clickPackageItemOnEmojiPreviewPage, downloadPackageOnEmojiPreviewPage,
        loadEmojiPreviewPageSuccess, loadPackageEmojiPreviewPageFail, visitTimeOnEmojiPreviewPage
    }

    /** Uploads what earlier sessions left in the store. */
    public static void init() {
        upload();
    }

    public static void trackEvent(String name, BQMMEventParam param) {
        save(name, BQMMConstant.EVENT_COUNT_TYPE, param);
    }

    public static void trackEvent(String name) {
        trackEvent(name, null);
    }

    public static void trackEventWithParam(String name, BQMMEventParam param) {
        trackEvent(name, param);
    }

    public static void track(String name, BQMMEventParam param) {
        trackEvent(name, param);
    }

    public static void logEvent(String name, BQMMEventParam param) {
        trackEvent(name, param);
    }

    public static void logEvent(String name) {
        trackEvent(name, null);
    }

    public static void logEventWithParam(String name, BQMMEventParam param) {
        trackEvent(name, param);
    }

    public static void logSimpleEvent(String name) {
        trackEvent(name, null);
    }

    public static void beginTimedEvent(String name) {
        synchronized (timers) {
            timers.put(name, System.currentTimeMillis());
        }
    }

    public static void beginEvent(String name) {
        beginTimedEvent(name);
    }

    public static void startTimer(String name) {
        beginTimedEvent(name);
    }

    /** Records the time since beginTimedEvent of the same name; without a start nothing is recorded. */
    public static void endTimedEvent(String name) {
        Long start;
        synchronized (timers) {
            start = timers.remove(name);
        }
        if (start != null) {
            BQMMEventParam param = new BQMMEventParam();
            param.setDuration(String.valueOf(System.currentTimeMillis() - start));
            save(name, BQMMConstant.EVENT_PAGEVIEW_TYPE, param);
        }
    }

    public static void endEvent(String name) {
        endTimedEvent(name);
    }

    public static void stopTimer(String name) {
        endTimedEvent(name);
    }

    private static void save(String name, String type, BQMMEventParam param) {
        if (BQMM.getInstance().getApplicationContext() == null) {
            return;
        }
        BQMMEvent event = new BQMMEvent();
        event.setEvent_title(name);
        event.setEvent_type(type);
        event.setTimestamp(String.valueOf(System.currentTimeMillis()));
        event.setEvent_param(toJson(param));
        event.setUpload_flag("0");
        PackageStore.getInstance().saveEvent(event);
        if (PackageStore.getInstance().countEvents() >= BATCH) {
            upload();
        }
    }

    static String toJson(BQMMEventParam param) {
        if (param == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt("category_id", param.getCategoryId());
            json.putOpt("duration", param.getDuration());
            json.putOpt("emoji_code", param.getEmojiCode());
            json.putOpt("emoji_id", param.getEmojiId());
            json.putOpt("is_new", param.getIsNew());
            json.putOpt("keyword", param.getKeyword());
            json.putOpt("package_id", param.getPackageId());
            json.putOpt("unicode_string", param.getUnicodeString());
            if (param.getIndex() >= 0) {
                json.put("index", param.getIndex());
            }
            if (param.getPromotion() >= 0) {
                json.put("promotion", param.getPromotion());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static void upload() {
        if (BQMM.getInstance().getApplicationContext() == null) {
            return;
        }
        final List<BQMMEvent> events = PackageStore.getInstance().takeEvents(BATCH);
        if (events == null || events.isEmpty()) {
            return;
        }
        EventRequest request = new EventRequest();
        request.setEvents(events);
        request.setSdk_mode(BQMMConstant.BQMM_EDITTYPE);
        new Uploader().send(request, new ResponseCallback() {
            @Override
            public void onResponse(ErrorResponse response) {
            }

            @Override
            public void onError(Throwable error) {
                for (BQMMEvent event : events) {
                    PackageStore.getInstance().saveEvent(event);
                }
            }
        });
    }

    private static class Uploader extends ApiRequester {
        void send(EventRequest request, ResponseCallback callback) {
            requestWithObject("/event", request, callback);
        }
    }
}
