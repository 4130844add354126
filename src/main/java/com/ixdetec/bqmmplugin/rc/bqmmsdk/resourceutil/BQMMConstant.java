/*
 * Shared keys, codes and limits for the sticker SDK, all static so any class reads them without an
 * instance. Most are final, but BQMM_EDITTYPE, FacePagePointSize and the two keyboard page indexes
 * are mutable shared state, and the volatile ones make a write from one thread visible to readers
 * on others. The NOTIFY_ integers are the Message.what values the download tasks post to their
 * Handlers.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.ZipHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.LogUtils;

public class BQMMConstant {
    /**
     * Starts as "bqmm_im" even though BQMM_IM is declared below it. A static final String literal
     * is a compile-time constant and is inlined here, not read during class initialisation.
     */
    public volatile static String BQMM_EDITTYPE = BQMMConstant.BQMM_IM;
    public static final String BQMM_IM = "bqmm_im";
    public static final String BQMM_CM = "bqmm_cm";
    public static final String GIF_SAVE_PATH = "bqmm_gif";

    public static final String APP_URL = "https://api.sticker-service.example:1443/api";
    public static final int IMAGE_DOWNLOAD_FAIL_TIMES = 2;
    /**
     * Evaluates to 20000; the read timeout below evaluates to 10000.
     */
    public static final int CONN_TIMEOUT = 20 * 1000;
    public static final int CONN_READ_TIMEOUT = 10 * 1000;
    public static final String CACHE_PATH = "mmemoji_cache";
    /**
     * 20 * 1024 * 1024 = 20971520, which still fits in int before it is widened to long.
     */
    public static final long DIR_CACHE_LIMIT = 20 * 1024 * 1024;
    /**
     * Not a compile-time constant, so it is set by LogUtils.makeLogTag when this class is
     * initialised; reading only the constant fields does not trigger that.
     */
    public static final String IMAGEDOWNLOADER_LOG = LogUtils.makeLogTag(ZipHelper.class);
    public static final String SDK_VERSION = "1.7.5";

    public static final String APPID = "appId";

    public static final String TOKEN = "token";
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String EXPIRE_TIME = "expiretime";
    /**
     * Status codes: 0 is success, and 1 and 2 are the two error kinds.
     */
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OK = 0;
    public static final int STATUS_OPEN_ERROR = 2;

    public static final int ITEM_PAGE_COUNT = 8;
    public static final int HIDE_LAYOUT = 4;
    /**
     * Not final, so any code may change it at run time, and later readers see the new value.
     */
    public static int FacePagePointSize = 10;// 点的大小

    /**最新code获取相关*/
    public static final String NEW_EMOJI_COUNT_TIMESTAMP = "newEmojiCountTimestamp";
    public static final String NEW_EMOJI_PROMPT = "newEmojiPrompt";

    /**
     * Download states are strings "0", "1" and "2" (STATE_DOWNLOADING is below), so they must be
     * compared with equals, not ==.
     */
    public static final String STATE_NOT_DOWN = "0";//未下载
    public static final String STATE_HAD_DOWN = "1";//已下载
    public static final String DOWN_STATE_LOADING = "downloading";
    public static final String DOWN_STATE_NOMAL = "nomal";
    public static final String PACKAGEDOWNSTATE = "package_downstate";
    public static final String PACKAGECHANGE_ACTION = "packagechange_action";
    public static final String PACKAGECHANGE_PACKAGE="packagechange_package";
    public static final String PACKAGECHANGE_CONTENT="packagechange_content";
    public static final String PACKAGECHANGE_ACTION_REMOVE = "packagechange_action_remove";
    public static final String PACKAGECHANGE_ACTION_ADD = "packagechange_action_add";
    public static final String PACKAGECHANGE_ACTION_ADD_PRESETEMOJIPACKAGE = "packagechange_action_add_presetemojipackage";
    public static final String PACKAGECHANGE_ACTION_QUERYRECOMMENDANDPRELOAD = "packagechange_action_queryrecommendandpreload";
    public static final String PACKAGECHANGE_NOTIFICATION="notification_package";
    public static final String STATE_DOWNLOADING = "2";//下载中

    public static final String BQMMSDKVERSION="BQMMSDKVersion";
    public static final String SDK_PROVIDER="sdk";
    /**
     * Integer SDK version, separate from the SDK_VERSION string above.
     */
    public static final int SDKVERSION=2;
    public static final String DELETED_EMOJI_PACKAGE = "deleted_emoji_package";
    public static final String DELETED_EMOJI_PACKAGE_IDS = "deleted_emoji_package_ids";
    public static final String SHOWING_EMOJI_PACKAGE = "showing_emoji_package";
    public static final String SHOWING_EMOJI_PACKAGE_IDS = "showing_emoji_package_ids";
    /**
     * Tab types and the default-package flags are also string codes; IS_DEFAULT_PACKAGE is "0" and
     * NOT_DEFAULT_PACKAGE is "1".
     */
    public static final String TAB_TYPE_RECOMMEND = "0";
    public static final String TAB_TYPE_PRELOAD = "1";
    public static final String TAB_TYPE_GENERAL = "2";
    public static final String TAB_TYPE_DEFAULT = "3";
    public static final String IS_DEFAULT_PACKAGE = "0";
    public static final String NOT_DEFAULT_PACKAGE = "1";
    public static final int DB_VERSION = 3;


    public static final String FACE_FOLDER_PATH = "face_folder_path";
    public static final String EMOJI_KEYWORD_EXPIRETIME = "emoji_keyword_expiretime";
    public static final String EMOJI_KEYWORD_FILE = "emoji_keyword_file";
    public static final String KEY_SORT = "key_order";
    public static final String KEY_SORT_FILE = "key_order_file";
    /**
     * Keyword-list flags use "1" for updated and "0" for not updated.
     */
    public static final String KEYWORD_LIST_UPDATED = "1";
    public static final String KEYWORD_LIST_NOTUPDATE = "0";

    public static final String BQMM_KEYWORD_EMOJIS = "bqmm_keyword_emojis";
    public static final String BQMM_KEYWORD_LAST_LOAD_TIME = "bqmm_last_load_time";

    /**
     * Current keyboard page positions, shared across threads. volatile makes each write visible,
     * but a read-then-write such as an increment is not atomic.
     */
    public static volatile int keyBoardParentViewpageIndex = 0;
    public static volatile int keyBoardChildViewpageIndex = 0;

    public static final int FACEPAGE_NOTIFY_MSG = 74502;
    public static final int RECOMMEND_NOTIFY_MSG = 74503;
    public static final int NOTIFY_NETERROR = 74504;

    public static final int FACE_MSG = 74599;
    public static final int FACE_MSG_DELETE = 74599;

    public static final String KEYBOARD_INIT="keyboard_init";
    public static final String KEYBOARD_INIT_FAIL ="keyboard_init_fail";

    /**
     * Brackets wrapped around an emoji code in text, giving "[code]".
     */
    public static final String EMOJI_CODE_WRAPPER_LEFT = "[";
    public static final String EMOJI_CODE_WRAPPER_RIGHT = "]";
    //download state
    public static final String DOWNLOAD_TASK_PACKAGE = "task_package";
    public static final String DOWNLOAD_TASK_ZIP = "task_zip";
    public static final String DOWNLOAD_TASK_EMOJIS = "task_emojis";

    /**
     * Action codes 1 to 4 for download requests.
     */
    public static final int KEY_DOWN_ACTION_ADD = 1;
    public static final int KEY_DOWN_ACTION_REMOVE = 2;
    public static final int KEY_DOWN_ACTION_CANCEL = 3;
    public static final int KEY_DOWN_ACTION_ADD_ZIP = 4;

    /**
     * Per-item states: 0 idle, 1 downloading, 2 installing.
     */
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    public static final int MAX_DOWNLOAD_TASKS = 2;

    /**
     * Message.what codes run from 5 to 15, each distinct. FileDownloadTask posts 8 or 9 and
     * UnzipTask posts 15.
     */
    public static final int NOTIFY_DOWNLOADING = 5;
    public static final int NOTIFY_UPDATING = 6;
    public static final int NOTIFY_PAUSED_OR_CANCELLED = 7;
    public static final int NOTIFY_COMPLETED = 8;
    public static final int NOTIFY_FAILED = 9;
    public static final int NOTIFY_ALLPACKAGE_COMPLETED = 10;
    public static final int NOTIFY_EMOJI_DOWNLOAD_SUCCESS = 11;
    public static final int NOTIFY_EMOJI_DOWNLOAD_EMPTY = 12;
    public static final int NOTIFY_EMOJI_DOWNLOAD_FAIL = 13;
    public static final int NOTIFY_ALLPACKAGE_FAILED = 14;
    public static final int NOTIFY_UNZIP_FAILED = 15;
    public static final int NOTIFY_DOWNLOAD_SUCCESS = 1000021;

    public static final String PRELOAD_PACKAGES = "preload_packages";
    public static final String RECOMMEND_PACKAGES = "recommend_packages";

    public static final String RECOMMEND_AND_PRELOAD_CATEGORY_EXPIRETIME = "recommend_and_preload_category_expiretime";
    public static final String RECOMMEND_AND_PRELOAD_CATEGORY_FILE = "recommend_and_preload_category_file";
    public static final String RECOMMEND_PACKAGE = "recommend_package";
    public static final String RECOMMEND_PACKAGE_ISALLDOWN = "recommend_package_isalldown";

    /**
     * Which panel is shown: 0 none, 1 faces, 2 more.
     */
    public static final int LAYOUT_TYPE_HIDE = 0;
    public static final int LAYOUT_TYPE_FACE = 1;
    public static final int LAYOUT_TYPE_MORE = 2;


    public static final String EVENT_PAGEVIEW_TYPE = "pageView";
    public static final String EVENT_COUNT_TYPE = "count";
    /**
     * Load states for a view: 1 network error, 2 loading, 3 no data.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;

}
