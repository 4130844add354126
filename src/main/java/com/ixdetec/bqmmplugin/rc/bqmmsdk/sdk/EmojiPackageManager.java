/*
 * Keeps the app's emoji package lists in memory, saves their order, and notifies observers when
 * those lists change. On creation it rebuilds the installed list from the stored guid order and
 * the package store, then listens for local add, remove, reload and preset broadcasts. A
 * recommend-category request runs on a worker thread. That thread fetches details for preload
 * packages and stages the merged result in pendingPackages and updatedPackages. The staged lists
 * take effect only when commitPendingPackages is called. Every change to the installed order is
 * written back as a guid list, which the next startup reads first.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ixdetec.bqmmplugin.rc.BQMMExtensionModule;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.EmojiDiskCache;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiBeanConverter;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage.PackageDetailRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.request.impl.category.RecommendCategoryRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.EmoticonPackage;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.PackageCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;

public class EmojiPackageManager extends Observable {

    /**
     * Intent action the receiver is registered for; the other keys below name extras carried by
     * that intent.
     */
    private static final String PACKAGE_CHANGE_ACTION = "notification_package";
    /**
     * Extra whose value must be "1" before the receiver acts on any sub-action.
     */
    private static final String NOTIFICATION_PACKAGE = "notification_package";
    private static final String PACKAGE_CHANGE_ACTION_KEY = "packagechange_action";
    private static final String PACKAGE_CHANGE_ACTION_ADD = "packagechange_action_add";
    private static final String PACKAGE_CHANGE_ACTION_REMOVE = "packagechange_action_remove";
    private static final String PACKAGE_CHANGE_ACTION_RECOMMEND_AND_PRELOAD = "packagechange_action_queryrecommendandpreload";
    private static final String PACKAGE_CHANGE_ACTION_ADD_PRESET_PACKAGE = "packagechange_action_add_presetemojipackage";
    private static final String PACKAGE_CHANGE_PACKAGE = "packagechange_package";
    private static final String PACKAGE_CHANGE_CONTENT = "packagechange_content";

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one manager.
     */
    private static EmojiPackageManager instance;

    private PackageChangeReceiver packageChangeReceiver;
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Packages currently shown as installed, in display order; the receiver mutates this list in
     * place.
     */
    private List<EmojiPackage> installedPackages;
    /**
     * Recommend list from the last category load, waiting for commitPendingPackages to move it
     * into preloadPackages.
     */
    private List<EmojiPackage> pendingPackages;
    /**
     * Staged installed order from the last merge; while non-null, receivers and
     * setInstalledPackages keep it in step and save it instead of installedPackages.
     */
    private List<EmojiPackage> updatedPackages;
    /**
     * Recommend list with each entry's downstate set to "1" if installed and "0" otherwise;
     * getAvailablePreloads filters it.
     */
    private List<EmojiPackage> preloadPackages;

    /**
     * Guards loadRecommendCategories against a second request while one is in flight; both request
     * callbacks clear it.
     */
    private Boolean loadingCategories = false;

    /**
     * Local packages are loaded before the receiver is registered, so a broadcast handled
     * afterwards finds installedPackages already built.
     */
    private EmojiPackageManager() {
        loadLocalPackages();
        registerPackageReceiver();
    }

    public synchronized static EmojiPackageManager getInstance() {
        if (instance == null) {
            instance = new EmojiPackageManager();
        }
        return instance;
    }

    /**
     * Requests details for a "$"-joined guid string; only a response with code 0 reaches the
     * callback, so on any error or failure the callback is never called.
     */
    private void loadPackageDetail(String guids, final Context context, final PackageLoadCallback callback) {
        PackageDetailRequest packageDetailRequest = new PackageDetailRequest();
        packageDetailRequest.loadEmoticonPackages(guids, new TypedCallback<EmoticonPackage>() {
            @Override
            public void onResponse(ApiResponse<EmoticonPackage> apr) {
                if (apr.getCode() == 0) {
                    final List<EmoticonPackage> packageList = apr.getList();
                    List<EmojiPackage> packages =
                            EmojiBeanConverter.toEmojiPackages(context, packageList, false);
                    // The converted packages are saved to the store on a separate thread, while
                    // the callback gets the same list at once.
                    new SavePackagesThread(packages).start();
                    callback.onPackagesLoaded(packages);
                } else {
                    KJLoger.debug("errorcode=" + apr.getCode() + " when getPackageDetail");
                }
            }

            @Override
            public void onError(Throwable t) {
                KJLoger.debug("onError when getPackageDetail");
            }
        });
    }

    /**
     * Stages the result of a category load without touching installedPackages. Non-deleted,
     * not-yet-installed preloads go in front of the installed packages, and that list is saved as
     * the new order. Each recommend package's downstate is marked against it.
     */
    private void mergePackages(List<EmojiPackage> recommendPackages, List<EmojiPackage> preloads) {
        List<EmojiPackage> recommends = recommendPackages != null ? recommendPackages : new ArrayList<EmojiPackage>();
        if (preloads != null && preloads.size() > 0) {
            List<EmojiPackage> packages = new ArrayList<>();
            packages.addAll(installedPackages);

            List<String> removedPackages = DownloadStatusStore.getInstance().getDeletedEmojiPackageIds();
            // Walking backwards and inserting at index 0 keeps preload order: preloads [A,B,C]
            // with installed [X] give [C,X], then [B,C,X], then [A,B,C,X].
            for (int i = preloads.size() - 1; i >= 0; i--) {
                Boolean isValid = true;
                EmojiPackage onePackage = preloads.get(i);
                // A preload the user deleted earlier is never reinstated by a merge.
                if (removedPackages != null) {
                    for (String guid : removedPackages) {
                        if (guid.equals(onePackage.getGuid())) {
                            isValid = false;
                            break;
                        }
                    }
                }
                if (isValid) {
                    for (EmojiPackage installed : installedPackages) {
                        if (installed.getGuid().equals(onePackage.getGuid())) {
                            isValid = false;
                            break;
                        }
                    }
                }
                if (isValid) {
                    packages.add(0, onePackage);
                }
            }
            // Staged only; installedPackages changes when commitPendingPackages runs, though the
            // new guid order is saved right away.
            updatedPackages = packages;
            saveInstalledPackages(packages);

            // Downstate is reset to "0" first so entries that are no longer installed lose an old
            // "1".
            for (EmojiPackage onePackage : recommends) {
                onePackage.setDownstate("0");
                for (EmojiPackage aPackage : packages) {
                    if (onePackage.getGuid().equals(aPackage.getGuid())) {
                        onePackage.setDownstate("1");
                        break;
                    }
                }
            }
        } else {
            for (EmojiPackage onePackage : recommends) {
                onePackage.setDownstate("0");
                for (EmojiPackage aPackage : installedPackages) {
                    if (onePackage.getGuid().equals(aPackage.getGuid())) {
                        onePackage.setDownstate("1");
                        break;
                    }
                }
            }
        }
        // May be null when no recommend category came back; commitPendingPackages then leaves
        // preloadPackages unchanged.
        pendingPackages = recommendPackages;
    }

    /**
     * Stores only guids in list order; loadLocalPackages rebuilds the packages from the store by
     * matching these guids.
     */
    private void saveInstalledPackages(List<EmojiPackage> packages) {
        List<String> storedGuids = new ArrayList<>(packages.size());
        for (EmojiPackage onePackage : packages) {
            storedGuids.add(onePackage.getGuid());
        }
        DownloadStatusStore.getInstance().setShowingEmojiPackageIds(storedGuids);
    }

    /**
     * Returns null rather than an empty list for null or empty input, so callers check with
     * isNotEmpty before iterating.
     */
    private List<EmojiPackage> getNotDownloaded(List<EmojiPackage> packages) {
        if (isNotEmpty(packages)) {
            List<EmojiPackage> notDownloaded = new ArrayList<>();
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).getDownstate().equals("0")) {
                    notDownloaded.add(packages.get(i));
                }
            }
            return notDownloaded;
        }
        return null;
    }

    private <T> boolean isNotEmpty(List<T> list) {
        return (list != null && list.size() > 0);
    }

    /**
     * Stores packages from last to first, each followed by its emojis, and flushes the disk cache
     * once after all writes.
     */
    private void saveEmojis(List<EmojiPackage> packages) {
        PackageStore store = PackageStore.getInstance();
        for (int p = packages.size() - 1; p >= 0; p--) {
            EmojiPackage onePackage = packages.get(p);
            store.saveEmojiPackage(onePackage);
            for (int e = 0; e < onePackage.getEmojis().size(); e++) {
                store.saveEmoji((Emoji) onePackage.getEmojis().get(e));
            }
        }
        EmojiDiskCache.getInstance().flush();
    }

    /**
     * Builds installedPackages from the store. The saved guid order is used first; without it, the
     * preset key-order JSON is used; without that, the store's list reversed. Then the preset
     * package is ensured and the saved recommend list is marked against the result.
     */
    private void loadLocalPackages() {
        List<String> recommendedGuids = DownloadStatusStore.getInstance().getShowingEmojiPackageIds();
        PackageStore store = PackageStore.getInstance();
        List<EmojiPackage> allPackages = store.findAllEmojiPackages();
        if (allPackages == null) {
            allPackages = new ArrayList<EmojiPackage>();
        }
        // Guids with no matching stored package are skipped, and stored packages not named in the
        // guid list are left out.
        if (recommendedGuids != null) {
            List<EmojiPackage> packages = new ArrayList<EmojiPackage>();
            for (int i = 0; i < recommendedGuids.size(); i++) {
                String guid = recommendedGuids.get(i);
                for (int j = 0; j < allPackages.size(); j++) {
                    EmojiPackage eachPackage = allPackages.get(j);
                    if (guid.equals(eachPackage.getGuid())) {
                        // Emojis are attached here, and ensurePresetPackage loads them again for
                        // every installed package.
                        eachPackage.setEmojis(store.findEmojisByPackageId(eachPackage.getGuid()));
                        packages.add(eachPackage);
                        break;
                    }
                }
            }
            installedPackages = packages;
        } else {
            // Read only when no guid order has been saved yet.
            String presetPackagesJson = DownloadStatusStore.getInstance().getKeyOrder();
            if (!TextUtils.isEmpty(presetPackagesJson)) {
                // If the JSON cannot be parsed, allPackages stays the full store list in store
                // order, without being reversed.
                try {
                    JSONArray array = new JSONArray(presetPackagesJson);
                    List<String> guidList = new ArrayList<String>();
                    for (int j = 0; j < array.length(); j++) {
                        guidList.add(array.getString(j));
                    }

                    List<EmojiPackage> reverted = new ArrayList<EmojiPackage>();
                    for (int j = 0; j < guidList.size(); j++) {
                        for (int k = 0; k < allPackages.size(); k++) {
                            if (guidList.get(j).equals(allPackages.get(k).getGuid())) {
                                reverted.add(allPackages.get(k));
                                // Removing the match means each stored package is taken at most
                                // once, even if a guid repeats in the JSON.
                                allPackages.remove(k);
                                break;
                            }
                        }
                    }
                    // Stored packages not named in the JSON array are dropped from the installed
                    // list.
                    allPackages = reverted;
                } catch (JSONException e) {
                }
            } else {
                // With no saved order at all, the store's list is used reversed.
                Collections.reverse(allPackages);
            }

            installedPackages = allPackages;
        }

        // Runs before the recommend list is marked, so a preset added here counts as installed.
        ensurePresetPackage();

        // The saved recommend list is marked against the final installed list and becomes
        // preloadPackages directly, without staging.
        List<EmojiPackage> recommendedPackages = DownloadStatusStore.getInstance().getRecommendPackages();
        if (recommendedPackages != null) {
            for (EmojiPackage eachPackage : recommendedPackages) {
                eachPackage.setDownstate("0");
                for (EmojiPackage aPackage : installedPackages) {
                    if (aPackage.getGuid().equals(eachPackage.getGuid())) {
                        eachPackage.setDownstate("1");
                        break;
                    }
                }
            }
        }
        preloadPackages = recommendedPackages;
    }

    /**
     * Adds the language-specific preset package to the end of installedPackages unless it is
     * already installed or the user deleted it, then saves the order. The receiver also calls it,
     * and it notifies no observers.
     */
    private void ensurePresetPackage() {
        PackageStore store = PackageStore.getInstance();
        EmojiPackage presetPackage = null;
        if ("English".equals(BQMMConfig.getLanguage())) {
            presetPackage = PresetPackages.getEnglishPackage();
        } else {
            presetPackage = PresetPackages.getDefaultPackage();
        }
        Boolean presetPackageInstalled = false;
        for (EmojiPackage eachPackage : installedPackages) {
            // Reloads each installed package's emojis from the store as a side effect of the scan.
            eachPackage.setEmojis(store.findEmojisByPackageId(eachPackage.getGuid()));
            if (TextUtils.equals(eachPackage.getGuid(), presetPackage.getGuid())) {
                presetPackageInstalled = true;
            }
        }

        Boolean presetPackageRecommended = false;
        // Despite the variable name, these are deleted package ids; a preset found here is never
        // re-added.
        List<String> recommendedGuids = DownloadStatusStore.getInstance().getDeletedEmojiPackageIds();
        if (recommendedGuids != null && recommendedGuids.size() > 0) {
            for (int i = 0; i < recommendedGuids.size(); i++) {
                if (recommendedGuids.get(i).equals(presetPackage.getGuid())) {
                    presetPackageRecommended = true;
                }
            }
        }

        if (!presetPackageInstalled && !presetPackageRecommended) {
            installedPackages.add(presetPackage);
        }

        // Saved even when nothing was added, so the stored guid order always matches
        // installedPackages after this call.
        saveInstalledPackages(installedPackages);
    }

    /**
     * @param packages 已安装的表情包列表
     */
    public void setInstalledPackages(List<EmojiPackage> packages) {
        // With a staged order, staged packages absent from the new list keep their place in front.
        // For example, updated [A,B,C] and packages [C,X] give [A,B] plus [C,X], which is
        // [A,B,C,X], and that becomes the saved and staged order.
        if (updatedPackages != null) {
            List<EmojiPackage> validPackages = new ArrayList<EmojiPackage>();
            for (int i = 0; i < updatedPackages.size(); i++) {
                EmojiPackage validPackage = updatedPackages.get(i);
                Boolean isValid = false;
                for (EmojiPackage replacable : packages) {
                    if (validPackage.getGuid().equals(replacable.getGuid())) {
                        isValid = true;
                        break;
                    }
                }
                if (!isValid) {
                    validPackages.add(validPackage);
                }
            }
            validPackages.addAll(packages);
            updatedPackages = validPackages;
            saveInstalledPackages(validPackages);
        } else {
            saveInstalledPackages(packages);
        }

        // installedPackages takes the caller's list as given, not the merged list, so the merged
        // order only becomes current on commitPendingPackages.
        installedPackages = packages;
        setChanged();
        notifyObservers();

        // Observers are notified before the extension module rebuilds all face tabs.
        BQMMExtensionModule.getInstance().refreshAllFaceTab();
    }

    /**
     * Sends a category request only when the stored expiry time has passed; otherwise, and while a
     * request is pending, it returns without doing anything.
     */
    public void loadRecommendCategories() {
        if (loadingCategories) {
            return;
        }

        Long recommendExpire = DownloadStatusStore.getInstance().getRecommendCategoryExpire();
        if (recommendExpire < System.currentTimeMillis()) {
            loadingCategories = true;
            BQMM.getInstance().getApplicationContext();
            RecommendCategoryRequest request = new RecommendCategoryRequest();
            request.queryCategories(new TypedCallback<PackageCategory>() {
                @Override
                public void onResponse(ApiResponse<PackageCategory> apr) {
                    if (apr.getCode() == 0) {
                        List<PackageCategory> categories = apr.getList();
                        if (categories != null && categories.size() > 0) {
                            // Processing goes to a worker thread, and only when at least one
                            // category came back.
                            new RecommendLoadThread(apr).start();
                        }
                    } else {
                        KJLoger.debug("errorcode =" + apr.getCode() + " when queryRecommendAndrPreloadCategoryDetail");
                    }
                    // Cleared as soon as the response arrives, before the worker thread has
                    // finished merging.
                    loadingCategories = false;
                }

                @Override
                public void onError(Throwable t) {
                    KJLoger.debug("onError when queryRecommendAndrPreloadCategoryDetail");
                    loadingCategories = false;
                }
            });
        }
    }

    /**
     * Moves the staged recommend list and installed order into use and clears both, then notifies
     * observers once if either was present.
     */
    public void commitPendingPackages() {
        Boolean isChanged = false;
        if (pendingPackages != null) {
            preloadPackages = pendingPackages;
            pendingPackages = null;
            isChanged = true;
        }
        if (updatedPackages != null) {
            installedPackages = updatedPackages;
            updatedPackages = null;
            isChanged = true;
        }

        if (isChanged) {
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Returns a copy of the list, so callers can reorder or add to it without changing
     * installedPackages; the package objects are shared.
     */
    public List<EmojiPackage> getInstalledPackages() {
        return new ArrayList<EmojiPackage>(installedPackages);
    }

    /**
     * Entries of preloadPackages whose downstate is "0"; null when there are none.
     */
    public List<EmojiPackage> getAvailablePreloads() {
        return getNotDownloaded(preloadPackages);
    }

    /**
     * Called from the constructor; each call creates a fresh receiver and filter and overwrites
     * the fields that unregisterPackageReceiver uses.
     */
    public void registerPackageReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(PACKAGE_CHANGE_ACTION);
        packageChangeReceiver = new PackageChangeReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(BQMM.getInstance().getApplicationContext());
        localBroadcastManager.registerReceiver(packageChangeReceiver, intentFilter);
    }

    /**
     * Invoked by loadPackageDetail only after a response with code 0.
     */
    interface PackageLoadCallback {
        void onPackagesLoaded(List<EmojiPackage> packages);
    }

    /**
     * Sorts a category response into the "recommend" and "preloads" lists. It fetches preload
     * details for mergePackages, then saves the recommend list and the response timestamp as the
     * next expiry.
     */
    class RecommendLoadThread extends Thread {

        private ApiResponse<PackageCategory> categoryResponse;

        public RecommendLoadThread(ApiResponse<PackageCategory> response) {
            categoryResponse = response;
        }

        @Override
        public void run() {
            List<EmojiPackage> preloads = null;
            List<EmojiPackage> recommendPackages = null;
            Long validTimestamp = categoryResponse.getTimestamp();
            List<PackageCategory> categories = categoryResponse.getList();
            // If a code appears more than once, the last matching category wins.
            for (PackageCategory category : categories) {
                if ("recommend".equals(category.getCodeField())) {
                    List<EmoticonPackage> data = category.getEmoticonPackages();
                    recommendPackages =
                            EmojiBeanConverter.toEmojiPackages(BQMM.getInstance().getApplicationContext(), data);
                } else if ("preloads".equals(category.getCodeField())) {
                    List<EmoticonPackage> data = category.getEmoticonPackages();
                    preloads =
                            EmojiBeanConverter.toEmojiPackages(BQMM.getInstance().getApplicationContext(), data);
                }
            }

            // Details are fetched only for a non-empty preloads category; without one,
            // mergePackages never runs and nothing is staged.
            if (preloads != null && preloads.size() > 0) {
                List<String> guidList = new ArrayList<String>(preloads.size());
                String package_guids = "";
                for (EmojiPackage onePackage : preloads) {
                    guidList.add(onePackage.getGuid());
                }
                // guids joined with "$" for the detail request
                for (int i = 0; i < guidList.size(); i++) {
                    String connc = "$";
                    // The separator is left off the last guid, so guids a, b, c become "a$b$c".
                    if (i == guidList.size() - 1) {
                        connc = "";
                    }
                    package_guids += guidList.get(i) + connc;
                }
                final List<EmojiPackage> finalPackages = recommendPackages;
                loadPackageDetail(package_guids, BQMM.getInstance().getApplicationContext(), new PackageLoadCallback() {
                    @Override
                    public void onPackagesLoaded(List<EmojiPackage> packages) {
                        mergePackages(finalPackages, packages);
                    }
                });
            }
            // The recommend list and expiry are saved after the detail request is made, whether or
            // not it succeeds.
            if (recommendPackages != null) {
                DownloadStatusStore.getInstance().saveRecommendPackages(recommendPackages);
            }
            if (validTimestamp != null) {
                DownloadStatusStore.getInstance().setRecommendCategoryExpire(validTimestamp);
            }
        }
    }

    /**
     * Saves the given packages and their emojis through saveEmojis, off the thread that received
     * the detail response.
     */
    class SavePackagesThread extends Thread {

        private List<EmojiPackage> packages;

        public SavePackagesThread(List<EmojiPackage> packages) {
            this.packages = packages;
        }

        @Override
        public void run() {
            super.run();
            saveEmojis(packages);
        }
    }

    /**
     * Skips the call when no receiver was ever registered.
     */
    public void unregisterPackageReceiver() {
        if (localBroadcastManager != null && packageChangeReceiver != null) {
            localBroadcastManager.unregisterReceiver(packageChangeReceiver);
        }
    }

    /**
     * Unregisters the receiver when the manager is finalized; the singleton field keeps the
     * instance reachable.
     */
    @Override
    protected void finalize() throws Throwable {
        unregisterPackageReceiver();
        super.finalize();
    }

    /**
     * Handles the package-change broadcasts, keeping installedPackages, the staged order, preload
     * downstates and the extension's tabs in step.
     */
    private class PackageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PACKAGE_CHANGE_ACTION)) {
                String notification = intent.getStringExtra(NOTIFICATION_PACKAGE);
                String action = intent.getStringExtra(PACKAGE_CHANGE_ACTION_KEY);

                BQMMExtensionModule extension = BQMMExtensionModule.getInstance();
                // Add: the package becomes installed at the front, and its face tab goes after the
                // recommend tab if that tab stays visible.
                if (notification.equals("1") && action.equals(PACKAGE_CHANGE_ACTION_ADD)) {
                    EmojiPackage onePackage = (EmojiPackage) intent.getSerializableExtra(PACKAGE_CHANGE_PACKAGE);
                    // A serialized package takes precedence; the content extra supplies the guid
                    // only when no package object was sent.
                    String guid = intent.getStringExtra(PACKAGE_CHANGE_CONTENT);
                    if (onePackage != null) {
                        guid = onePackage.getGuid();
                    }
                    if (guid != null) {
                        Boolean updateInstalled = false;
                        Boolean updatePending = false;
                        Boolean addPackage = false;

                        // Despite its name, addPackage becomes true when the guid is already
                        // installed, and that blocks a second insert below.
                        for (EmojiPackage emojiPackage : installedPackages) {
                            if (emojiPackage.getGuid().equals(guid)) {
                                addPackage = true;
                                break;
                            }
                        }
                        // Marking the preload "1" removes it from later getNotDownloaded results,
                        // so the tab decision below already excludes it.
                        if (isNotEmpty(preloadPackages)) {
                            List<EmojiPackage> notDownloads = getNotDownloaded(preloadPackages);
                            for (EmojiPackage emojiPackage : notDownloads) {
                                if (emojiPackage.getGuid().equals(guid)) {
                                    emojiPackage.setDownstate("1");
                                    updatePending = true;
                                    break;
                                }
                            }
                        }

                        // When the recommend tab is hidden or nothing is left to download, it is
                        // removed and the new face tab takes index 0; otherwise it is refreshed
                        // and the face tab goes at index 1.
                        if (extension.isHideRecommendTab() ||
                                !isNotEmpty(getNotDownloaded(preloadPackages))) {
                            extension.removeRecommendTab();
                            extension.addFaceTab(0, onePackage);
                        } else {
                            extension.refreshRecommendTab(getNotDownloaded(preloadPackages));
                            extension.addFaceTab(1, onePackage);
                        }

                        // A staged order gets the package moved to its front, and the staged list
                        // is saved instead of the installed one.
                        if (!addPackage) {
                            installedPackages.add(0, onePackage);
                            updateInstalled = true;
                            if (updatedPackages != null) {
                                for (int i = 0; i < updatedPackages.size(); i++) {
                                    if (updatedPackages.get(i).getGuid().equals(guid)) {
                                        updatedPackages.remove(i);
                                        break;
                                    }
                                }
                                updatedPackages.add(0, onePackage);
                                saveInstalledPackages(updatedPackages);
                            } else {
                                saveInstalledPackages(installedPackages);
                            }
                        }
                        if (updateInstalled || updatePending) {
                            setChanged();
                            notifyObservers();
                        }
                    }
                } else if (notification.equals("1") && action.equals(PACKAGE_CHANGE_ACTION_REMOVE)) {
                    EmojiPackage onePackage = (EmojiPackage) intent.getSerializableExtra(PACKAGE_CHANGE_PACKAGE);
                    String guid = intent.getStringExtra(PACKAGE_CHANGE_CONTENT);
                    if (onePackage != null) {
                        guid = onePackage.getGuid();
                    }
                    if (guid != null) {
                        Boolean updateInstalled = false;

                        // Only the first installed package with this guid is removed.
                        for (int i = 0; i < installedPackages.size(); i++) {
                            if (installedPackages.get(i).getGuid().equals(guid)) {
                                installedPackages.remove(i);
                                updateInstalled = true;
                                break;
                            }
                        }

                        // A removed package becomes downloadable again, so its preload entry goes
                        // back to "0".
                        if (isNotEmpty(preloadPackages)) {
                            for (EmojiPackage emojiPackage : preloadPackages) {
                                if (emojiPackage.getGuid().equals(guid)) {
                                    emojiPackage.setDownstate("0");
                                    updateInstalled = true;
                                    break;
                                }
                            }
                        }

                        // A single remaining preload means the recommend tab is added rather than
                        // refreshed, matching the add branch, which removes the tab once no
                        // preloads remain.
                        if (isNotEmpty(getNotDownloaded(preloadPackages))) {
                            if (getNotDownloaded(preloadPackages).size() == 1) {
                                extension.addRecommendTab();
                            } else {
                                extension.refreshRecommendTab(getNotDownloaded(preloadPackages));
                            }
                        } else {
                            extension.removeRecommendTab();
                        }

                        if (updateInstalled) {
                            setChanged();
                            notifyObservers();
                        }

                        // Observers are notified before the staged or installed order is saved.
                        if (updatedPackages != null) {
                            for (int i = 0; i < updatedPackages.size(); i++) {
                                if (updatedPackages.get(i).getGuid().equals(guid)) {
                                    updatedPackages.remove(i);
                                    break;
                                }
                            }
                            saveInstalledPackages(updatedPackages);
                        } else {
                            saveInstalledPackages(installedPackages);
                        }

                        // The face tab is removed even when the guid was not installed.
                        extension.removeFaceTab(guid);
                    }
                } else if (notification.equals("1") && action.equals(PACKAGE_CHANGE_ACTION_RECOMMEND_AND_PRELOAD)) {
                    // The list is cleared in place. The reload below still waits for the expiry
                    // check, so until a load is committed no preloads are offered.
                    if (preloadPackages != null) {
                        preloadPackages.clear();
                    }
                    loadRecommendCategories();
                } else if (notification.equals("1") && action.equals(PACKAGE_CHANGE_ACTION_ADD_PRESET_PACKAGE)) {
                    // Adds the preset package if needed, with no observer notification and no tab
                    // change.
                    ensurePresetPackage();
                }
            }
        }
    }
}
