/*
 * Gathers the app's shared keys, request codes, limits, validation patterns, sample media lists
 * and server endpoint URLs in one class with no methods, so other classes read them as AppStr
 * fields. The endpoint strings are built once, at class initialization, by joining a base address
 * onto a path, most through MODE_URL and a few directly on HTTP_URL. The regex patterns check
 * 11-digit mobile numbers (a three-digit prefix from a fixed table, then eight digits),
 * 8-to-16-character passwords, six-digit codes, and 18-character ID numbers laid out as 6 region,
 * 4 year, 2 month, 2 day, 3 sequence and 1 check character.
 */
package com.ixrotro.smell.app;

import com.ixrotro.smell.R;

/**
 * Holds app-wide constants. Every static final primitive or String here is a compile-time constant
 * (except HTTP_URL, read from the system property smell.http.url, and the URLs built on it)
 * that Java copies into each class using it, so changing a value needs those classes recompiled
 * too. The non-final path and id strings below are mutable and stay empty unless something assigns
 * them.
 */
public class AppStr {

    //app调试模式
    public static final boolean DEBUG = true;

    /**
     * Read once, when AppStr is initialized, so setting smell.http.url after the class has loaded
     * changes nothing; the property must be set before the first access. Reading a compile-time
     * constant such as DEBUG does not initialize the class, but reading HTTP_URL or any URL built
     * on it does.
     */
    public static final String HTTP_URL = System.getProperty("smell.http.url", "https://user.app.example/");

    /**
     * Appends one more slash to the base. The default base already ends in a slash, so with it
     * MODE_URL ends in two, and every endpoint built on MODE_URL has two slashes before its path,
     * while the few built straight on HTTP_URL have one.
     */
    public static final String MODE_URL = HTTP_URL + "/";

    /**保存登陆成功后用户user_token字段的key */
    public static final String USER_TOKEN_KEY = "Authorization";
    /**保存登陆成功后用户user_token字段的key */
    public static final String USER_TOKEN_SAVE_VALUE = "USER_TOKEN_SAVE_VALUE";

    /**
     * Like most string keys here, the value is the field's own name, so keys stay unique only as
     * long as the names do; PUSH_COLLECTION and the GRAPHIC_DESCRIPTION pair are the exceptions.
     */
    public static final String USER_IS_SHOW = "USER_IS_SHOW";

    /**分页每页条数 */
    public static final int PAGE_COUNT = 20;
    /**
     * A second page size, 50, kept apart from PAGE_COUNT's 20, so changing one leaves the other
     * alone.
     */
    public static final int PIO_SEARCH_PAGE_COUNT = 50;

    /**
     * Shares the value 20 with PAGE_COUNT, SEARCH_HEIGHT_MAX and USER_NAME_MAX_LENGTH, but each is
     * its own constant and can change independently.
     */
    public static final int COLLECTION_GROUP_MAX_LENGTH = 20;

    public static final float PANNEL_OFFSET = 1.0F;

    public static final int TUI_KIT_APP_ID = 0;


    public static final String APP_RECEIVER_TAG = "APP_RECEIVER_TAG";

    public static final String APP_RECEIVER_CLEAN_IM_ALL_UNREAD = "APP_RECEIVER_CLEAN_IM_ALL_UNREAD";

    public static final String APP_UPDATE_STORE_INFO = "APP_UPDATE_STORE_INFO";

    public static final String LAST_SAVE_VERSION_NAME = "LAST_SAVE_VERSION_NAME";


    /**
     * Public and non-final, so any class may overwrite it and every reader sees the field's
     * current value rather than an inlined copy; it has no volatile or locking, so a write on one
     * thread is only guaranteed visible on another through some other synchronization.
     */
    public static String APP_NOTIFICATION_ID = "";

    /**
     * The directory fields start empty, so a path joined from one of them before it is assigned is
     * just the bare file name, for example "" plus "style.data" gives the relative "style.data".
     */
    public static String appFilePath = "";
    public static String sdFilePath = "";
    /**
     * Unlike the directory fields, sdFileName and the three map file names start with fixed
     * non-empty names.
     */
    public static String sdFileName = "smell";
    public static String mapFileName = "style.data";
    public static String mapFileName1 = "style_extra.data";
    public static String mapNightFileName = "style_night.data";
    public static String mapFilePath = "";
    public static String speechFilePath = "";
    public static String txcacheFilePath = "";
    public static String clipImageFilePath = "";

    /**
     * Copies the generated view id of the main activity's fragment container, so this class
     * depends on the app's R class and on that id being declared in its resources.
     */
    public static final int SHOW_FRAGMENT_ID = R.id.activity_main_show_fragment;

    /**所屏幕当前是否是日间模式 */
    public static final String APP_DAY_MODE = "APP_DAY_MODE";
    /**所屏幕当前是否是夜间模式 */
    public static final String APP_NIGHT_MODE = "APP_NIGHT_MODE";

    /**二维码扫描界面回响二维码扫码的结果 */
    public static final String CAPTURE_ACTIVITY_QR_CODE_RESULT = "CAPTURE_ACTIVITY_QR_CODE_RESULT";
    /**二维码扫码界面异常的数据结果 */
    public static final String CAPTURE_ACTIVITY_TOAST = "CAPTURE_ACTIVITY_TOAST";

    public static final String APP_CAPTURE_QR_CODE = "APP_CAPTURE_QR_CODE";

    public static final String LEFT_MENU_FRAGMENT_BACK = "LEFT_MENU_FRAGMENT_BACK";

    public static final String PHOTO_ACTIVITY_SELECT_BACK_STR = "PHOTO_ACTIVITY_SELECT_BACK_STR";
    /**
     * A separate key from the length error below. The length bounds that follow span 5000 to 30000
     * ms, that is 5 s to 30 s, so a 4.9 s clip (4900 ms) falls under the minimum and a 31 s clip
     * (31000 ms) over the maximum.
     */
    public static final String VIDEO_SELECT_ACTIVITY_VIDEO_ERROR = "VIDEO_SELECT_ACTIVITY_VIDEO_ERROR";
    /** 用于选择的视频长度不符合上传标准**/
    public static final String VIDEO_SELECT_ACTIVITY_VIDEO_LENGTH_ERROR = "VIDEO_SELECT_ACTIVITY_VIDEO_LENGTH_ERROR";

    /**视频最大时长(毫秒) */
    public static final long MAX_VIDEO_LENGTH = 30000L;
    /**视频最小时长(毫秒) */
    public static final long MIN_VIDEO_LENGTH = 5000L;

    /**保存mainFragment 添加的实时标记 */
    public static final String MAIN_FRAGMENT_ADD_FLAG = "MAIN_FRAGMENT_ADD_FLAG";

    /**
     * Its value is "COLLECTION", not the field name, so any code matching on the raw string must
     * use that exact text.
     */
    public static final String PUSH_COLLECTION = "COLLECTION";

    //isSelectPreview 是否需要跳转预览界面
    //selectMaxSum 最大选择照片数量
    public static final String PHOTO_ACTIVITY_SELECT_MAX_SUM = "PHOTO_ACTIVITY_SELECT_MAX_SUM";
    public static final String PHOTO_ACTIVITY_SELECT_IS_PREVIEW = "PHOTO_ACTIVITY_SELECT_IS_PREVIEW";
    public static final String PHOTO_ACTIVITY_TO_PREVIEW_LIST = "PHOTO_ACTIVITY_TO_PREVIEW_LIST";
    /**更新基础图集界面 */
    public static final String PHOTO_ACTIVITY_UPDATE_IMAGE_LIST = "PHOTO_ACTIVITY_UPDATE_IMAGE_LIST";
    /**更新相册界面 */
    public static final String PHOTO_ALBUM_ACTIVITY_UPDATE_IMAGE_LIST = "PHOTO_ALBUM_ACTIVITY_UPDATE_IMAGE_LIST";
    public static final String PHOTO_ALBUM_ACTIVITY_SLEECT_BACK = "PHOTO_ALBUM_ACTIVITY_SLEECT_BACK";

    public static final String LOGIN_ACTIVITY_UPDATE_VERIFCATION_CODE = "LOGIN_ACTIVITY_UPDATE_VERIFCATION_CODE";

    /**验证输入框内是否是手机号码 */
    public static final String PHOEN_PATTERN = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[0-9]))\\d{8}$";
    /**验证输入框内是否是密码*/
    public static final String PASSWORD_PATTERN = "^[0-9,a-z,A-Z]{8,16}";
    /**
     * The only validation pattern here with no ^ or $ anchor. With String.matches it still needs
     * the whole input to be exactly six digits, so "123456" passes and "1234567" fails, but with
     * Matcher.find any run of six digits inside a longer string would match.
     */
    public static final String VERIFICATION_CODE_PATTERN = "\\d{6}";
    /**验证输入框内是否是身份证*/
    public static final String IC_CARD_PATTERN = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";

    /**
     * Post-type codes as longs, text 1 and video 2. The int pairs SEX_WOMAN/SEX_MAN, REPLY_* and
     * PRICE_* reuse the values 1 and 2, so a bare number only means text or video in this pair's
     * context.
     */
    public static final long WTB_TYPE_TEXT = 1;
    public static final long WTB_TYPE_VIDEO = 2;

    /**
     * Nine remote sample video addresses. The array reference is final but its elements are not,
     * so any code can replace an entry, and every other reader then sees the change.
     */
    public static final String[] testVideo = new String[]{
            "https://s3.bytecdn.cn/aweme/resource/web/static/image/index/tvc-v2_30097df.mp4",
            "http://tb-video.bdstatic.com/tieba-smallvideo-transcode/8_4871b1e9218ec13f03131176197ef53d_1.mp4",
            "http://tb-video.bdstatic.com/tieba-smallvideo/15_e4de4678c9265477057dc168d4ec0f91.mp4",
            "http://tb-video.bdstatic.com/tieba-smallvideo-transcode/7_521ae2bdf070dbdfc2329beca35faa0f_1.mp4",
            "http://tb-video.bdstatic.com/tieba-smallvideo/10_966a7382193edc1b85f439c10dddb782.mp4",
            "http://tb-video.bdstatic.com/tieba-smallvideo-transcode/2148489_1c9d8082c70caa732fc0648a21be383c_1.mp4",
            "http://tb-video.bdstatic.com/tieba-smallvideo-transcode/10_13316622364f2f151e9632720c159087_1.mp4",
            "http://tb-video.bdstatic.com/tieba-smallvideo-transcode/3516124_7c1eb724ef256b8d4e4eb30d34e16f4c_1.mp4",
            "http://tb-video.bdstatic.com/tieba-smallvideo-transcode/9_d65a91a0f6e4ce9ba462585acb197344_1.mp4"
    };

    public static final String[] testImage = new String[]{
            "file:///android_asset/daily_push_good_image.png",
            "file:///android_asset/daily_push_good_image_02.png",
            "file:///android_asset/daily_push_shop_item_image_01.png",
            "file:///android_asset/daily_push_shop_item_image_02.png",
            "file:///android_asset/daily_push_shop_item_image_03.png",
            "file:///android_asset/fish_push_01.png",
            "file:///android_asset/fish_push_02.png",
            "file:///android_asset/fish_push_03.png",
            "file:///android_asset/fish_push_user_image.jpg",
            "file:///android_asset/search_collection_good_image_icon.png",
            "file:///android_asset/shop_info_frag_top_image.png",
            "file:///android_asset/show_image_1.jpg",
            "file:///android_asset/show_image_2.jpg",
            "file:///android_asset/show_image_3.jpg",
            "file:///android_asset/show_image_4.jpg",
            "file:///android_asset/show_image_5.jpg",
            "file:///android_asset/show_image_6.jpg",
            "file:///android_asset/show_image_7.jpg",
            "file:///android_asset/show_image_8.jpg",
            "file:///android_asset/show_image_9.jpg",
            "file:///android_asset/show_image_10.jpg",
            "file:///android_asset/show_image_11.jpg",
            "file:///android_asset/show_image_12.jpg",
            "file:///android_asset/show_image_13.jpg",
            "file:///android_asset/show_image_14.jpg",
            "file:///android_asset/show_image_15.jpg",
            "file:///android_asset/show_image_16.jpg",
            "file:///android_asset/show_image_17.png",
            "file:///android_asset/show_image_19.png",
    };

    /**
     * QQ 登录
     */
    public static final String USER_LOGIN_FOR_QQ = MODE_URL + "merchants/user/loginForQQ";
    /**
     * 微信 登录
     */
    public static final String USER_LOGIN_FOR_WECHAT = MODE_URL + "merchants/user/loginForWechat";
    /**
     * 发送短信
     */
    public static final String USER_SMS_SEND = MODE_URL + "merchants/user/smsSend";
    /**
     * 获取用户信息
     */
    public static final String USER_GET_USER_INFO = MODE_URL + "merchants/user/getUserInfo";

    public static final String MERCHANTS_UPDATE_USER_INFO = MODE_URL + "merchants/user/updateUserInfo";

    public static final String USER_BINDING_PHONE = MODE_URL + "merchants/user/bindingPhone";
    /**
     * 调用登陆
     */
    public static final String USER_VERIFICATION_CODE_LOGIN = MODE_URL + "merchants/user/register";
    public static final String USER_BOUND_BY_PHONE = MODE_URL + "merchants/user/boundByPhone";
    public static final String USER_REGISTER_BY_PASSWORD = MODE_URL + "merchants/user/registerByPassword";

    public static final String USER_PHONE_NUMBER_IN_TIE = MODE_URL + "merchants/user/phoneNumberInTie";

    public static final String USER_GET_PHONE = MODE_URL + "merchants/user/getPhone";

    public static final String REVISE_CITY_SEARCH_HISTORY_SHARE = "REVISE_CITY_SEARCH_HISTORY_SHARE";
    public static final String SEARCH_HISTORY_SHARE = "SEARCH_HISTORY_SHARE";
    public static final String COLLECTION_SEARCH_HISTORY_SHARE = "COLLECTION_SEARCH_HISTORY_SHARE";
    public static final String WANT_TO_BUY_SEARCH_HISTORY_SHARE = "WANT_TO_BUY_SEARCH_HISTORY_SHARE";
    /**
     * Fifteen category names joined by '|' into one string. A new category needs its own
     * separator, and splitting this with String.split needs the bar escaped, because '|' is a
     * regex metacharacter and an unescaped "|" splits between every character.
     */
    public static final String PIO_SEARCH_KEY = "购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";

    public static final int SEARCH_HEIGHT_MAX = 20;
    public static final String SEARCH_OVER_FRAGMENT_LAYOUT_WIDTH = "SEARCH_OVER_FRAGMENT_LAYOUT_WIDTH";


    /**账号安全 */
    public static final String USER_ACCOUNT_SECURITY = MODE_URL + "merchants/user/accountsecurity";
    public static final String USER_CHANGE_PASSWORD = MODE_URL + "merchants/user/changePassword";
    public static final String USER_CHANGE_ORIGINAL_PASSWORD = MODE_URL + "merchants/user/changeOriginalPassword";

    public static final String USER_SET_PASSWORD = MODE_URL + "merchants/user/setPassword";


    public static final String CUSTOM_SERVICE_SCROLL_BOTTOM = "CUSTOM_SERVICE_SCROLL_BOTTOM";

    /**标识刷新一次消息列表*/
    public static final String UPDATE_IM_MESSAGE_LIST = "UPDATE_IM_MESSAGE_LIST";
    /**标识刷新IM未读数 */
    public static final String UPDATE_IM_UNREAD = "UPDATE_IM_UNREAD";

    public static final String MAIN_SHOP_ACTIVITY_NEED_UPDATE_IM_ALL = "MAIN_SHOP_ACTIVITY_NEED_UPDATE_IM_ALL";
    public static final String MAIN_SHOP_ACTIVITY_CLEAN_UNREAD = "MAIN_SHOP_ACTIVITY_CLEAN_UNREAD";

    /**获取腾讯云IM的UserSig */
    public static final String USER_GET_USER_SIG = MODE_URL + "tencentuser/getSig";
    /**获取腾讯云的收藏数据集合 */
    public static final String TENCENTUSER_COLLECTION = MODE_URL + "tencentuser/collection";
    /**获取腾讯云的粉丝数据集合 */
    public static final String TENCENTUSER_THENEW_FAN = MODE_URL + "tencentuser/thenewfan";
    /**获取腾讯云的点赞数据集合 */
    public static final String TENCENTUSER_PRAISE = MODE_URL + "tencentuser/praise";
    /**获取腾讯云的评论数据集合 */
    public static final String TENCENTUSER_COMMENTS = MODE_URL + "tencentuser/comments";
    /**获取腾讯云的转发数据集合 */
    public static final String TENCENTUSER_FORWARD = MODE_URL + "tencentuser/forward";


    /**获取商品分享参数 */
    public static final String GOOD_SHARE_IFNO = HTTP_URL + "share/getShareProductInfo";
    /**获取店铺分享参数 */
    public static final String SHOP_SHARE_IFNO = HTTP_URL + "share/getShareStoreeInfo";

    public static final String GET_STORE_CLASSIFY_LIST = MODE_URL + "dailyPush/getZyStoreClassificationOneList";

    /**获取商品列表 */
    public static final String GET_PRODUCT_VO_LIST = MODE_URL + "dailyPush/getProductVOList";
    /**获取周边的店铺 */
    public static final String GET_NEARBY_STORE_LIST = MODE_URL + "dailyPush/getNearbyStore";

    public static final String DAILY_PUSH_UPDATE_TRAFFIC = MODE_URL + "dailyPush/updateTraffic";


    public static final String GET_OFFICIAL_EVENTS_LIST = MODE_URL + "dailyPush/getOfficialEventsList";
    public static final String ADD_OFFICIAL_EVENTS_BROWSE_VOLUME = MODE_URL + "dailyPush/addOfficialEventsBrowseVolume";


    public static final String UPDATE_USER_LIKE_STATUS = MODE_URL + "dailyPush/updateUserLikeStatus";
    public static final String SELECT_LIKE_GOODS_NAME = MODE_URL + "dailyPush/selectLikeGoodsName";
    /**
     * Together with the other int codes in this class (257 to 265, 272 to 277, 313 and 320 to
     * 322), each value is used once, so a handler comparing against several of them cannot confuse
     * two; a new code should avoid these numbers.
     */
    public static final int PHOTO_ACTIVITY_START_OVER_BACK_TWO = 259;
    public static final int CUSTOM_SERVICE_ACT_CAMERA_BACK = 260;
    public static final int PHOTO_ACTIVITY_START_BACK = 257;
    public static final int PHOTO_ACTIVITY_SELECT_BACK = 258;
    public static final String CUSTOM_SERVICE_ACT_TARGET_NAME = "CUSTOM_SERVICE_ACT_TARGET_NAME";
    public static final String CUSTOM_SERVICE_ACT_TARGET_ID = "CUSTOM_SERVICE_ACT_TARGET_ID";
    public static final String USER_INFO_SAVE_VALUE = "USER_INFO_SAVE_VALUE";
    public static final String USER_INFO_TOP_DATA_UPDATE = "USER_INFO_TOP_DATA_UPDATE";
    public static final String DISTANCE_NAME = "DISTANCE_NAME";
    public static final String DISTANCE_INFO = "DISTANCE_INFO";
    public static final String LABEL_NAME = "LABEL_NAME";

    // ************************************************************************************************************************商店************************************************************************************************************************/
    public static final String GET_STORE_DETAILS_LIST = MODE_URL + "dailyPush/getStoreDetailsList";
    public static final String GET_STORE_DETAILS_WEEK = MODE_URL + "dailyPush/getStoreDetailsWeek";
    public static final String GET_GOODS_DATELIS = MODE_URL + "dailyPush/getGoodsDatelis";
    public static final String GET_STORE_NAME_AND_HEAD_IMG = MODE_URL + "dailyPush/getStoreNameAndHeadImg";
    public static final String GET_STORE_GRASS = MODE_URL + "fishPlus/getStoreGrass";


    public static final String GET_ZY_CLASSIFICATION = MODE_URL + "classification/getZyClassification";
    public static final String GET_CLASSIFICATION_GOODS = MODE_URL + "classification/getClassificationGoods";


    /**
     * The values are the lowercase words "text" and "image", not the field names, so comparisons
     * must use these exact strings.
     */
    public static final String GRAPHIC_DESCRIPTION_TEXT = "text";
    public static final String GRAPHIC_DESCRIPTION_IMAGE = "image";
    public static final String PERSONALCENTER_BACK_FENS = MODE_URL + "personalcenter/backFens";


    public static final String GET_GRASS_COMMENTS_LIST = MODE_URL + "fishPlus/getGrassCommentsList";
    public static final String UPDATE_GRASS_PRAISE = MODE_URL + "fishPlus/updateGrassPraise";
    public static final String ADD_GRASS_COMMENT = MODE_URL + "fishPlus/addGrassComment";


    /**选择店家坐标点击的位置 */
    public static final String SELECT_SHOP_MARKER_POSITION = "SELECT_SHOP_MARKER_POSITION";

    public static final int SELECT_LOCATION_ACTIVITY_SELECT_LOCATION_BACK = 320;
    public static final int SELECT_LOCATION_ACTIVITY_SELECT_LOCATION_SUCCESS = 313;
    public static final String SELECT_LOCATION_ACTIVITY_SELECT_SUCCESS_VALUE = "SELECT_LOCATION_ACTIVITY_SELECT_SUCCESS_VALUE";

    /***************************************************************************************************************************用户信息****************************************************************************************************************/
    /**获取用户信息 */
    public static final String PERSONALCENTER_QUERY_PERSONA = MODE_URL + "personalcenter/queryPersona";
    public static final String PERSONALCENTER_SEARCH_MY_LIKE = MODE_URL + "personalcenter/searchMyLike";
    public static final String PERSONALCENTER_SEARCH_LIKE_BY_TITLE = MODE_URL + "personalcenter/searchLikeByTitle";
    public static final String PERSONALCENTER_SEARCH_OTHER_LIKE = MODE_URL + "personalcenter/searchOtherLike";
    public static final String PERSONALCENTER_ADD_GROUPING = MODE_URL + "personalcenter/addGrouping";
    public static final String PERSONALCENTER_FIND_FOCUS_OR_FENS = MODE_URL + "personalcenter/findFocusOrFens";
    public static final String PERSONALCENTER_CANCEL_FOCUS = MODE_URL + "personalcenter/cancelFocus";
    public static final String PERSONALCENTER_DELETE_GROUPING = MODE_URL + "personalcenter/deleteGrouping";
    /**
     * The field name says update, but the path is personalcenter/selfVisibility, so trace the
     * server call by the path and not by the name.
     */
    public static final String PERSONALCENTER_UPDATE_GROUPING = MODE_URL + "personalcenter/selfVisibility";
    /**
     * Maps to personalcenter/deleteBatch, a batch delete, despite the field name.
     */
    public static final String DELETE_GROUP_GRESS_LIST = MODE_URL + "personalcenter/deleteBatch";


    public static final String PERSONALCENTER_VIEW_OTHERS_INFO = MODE_URL + "personalcenter/viewOthersInfo";
    public static final String PERSONALCENTER_FIND_FOCUS_OR_FENS_OF_OTHER = MODE_URL + "personalcenter/findFocusOrFensOfOther";

    /***************************************************************************************************************************fishPlus****************************************************************************************************************/
    public static final String FISH_PLUS_SELECT_USER_BY_USER_NAME = MODE_URL + "fishPlus/selectUserByUserName";
    public static final String FISH_PLUS_LECT_GRASS_BY_LIKE_TITLE = MODE_URL + "fishPlus/selectGrassByLikeTitle";
    public static final String GET_FISH_PLUS_GRASS = MODE_URL + "fishPlus/getFishPlusGrass";
    public static final String GET_GRASS_DETAILS_VO = MODE_URL + "fishPlus/getGrassDetailsVO";

    /**
     * The path segment fileUplod is part of the route string, so its spelling must match whatever
     * the server answers to and cannot be changed here alone.
     */
    public static final String FISH_PLUS_FILE_UPLOD = MODE_URL + "fishPlus/fileUplod";
    public static final String FISH_PLUS_REPORT = MODE_URL + "fishPlus/report";

    public static final String GET_MY_LIKE_GROUPING = MODE_URL + "fishPlus/getMyLikeGrouping";
    public static final String LIKE_GROUPING_ADD_GROUPING = MODE_URL + "fishPlus/addGrouping";

    public static final String LIKE_GROUPING_ADD_GROUPING_SUBCLASS = MODE_URL + "fishPlus/addGroupingSubclass";
    public static final String LIKE_GROUPING_DELETE_GROUPING_SUBCLASS = MODE_URL + "fishPlus/deleteGroupingSubclass";




    public static final String DRAFT_BOX_QUERY_LIST = MODE_URL + "draftBox/queryList";
    public static final String DRAFT_BOX_FIND_GRASS_DETAIL = MODE_URL + "draftBox/findGrassDetail";
    public static final String DRAFT_BOX_DELETE_GRASS = MODE_URL + "draftBox/deleteGrass";
    /**
     * SAVE_LABLE and GET_LABEL_LIST both use the draftBox "Lable" spelling in their paths, even
     * though the second field name is spelled Label.
     */
    public static final String SAVE_LABLE = MODE_URL + "draftBox/saveLable";
    public static final String GET_LABEL_LIST = MODE_URL + "draftBox/searchLable";
    public static final String SEARCH_PRODUCT = MODE_URL + "draftBox/searchProduct";
    /**
     * Releases a draft through draftBox/releaseGrass, while SEND_GRESS further down posts through
     * fishPlus/addGrass, so the two send constants reach different server paths.
     */
    public static final String SEND_GRESS_ID = MODE_URL + "draftBox/releaseGrass";
    public static final String UPDATE_GRASS_ID = MODE_URL + "draftBox/updateGrass";









    public static final String USER_DRAFT_FRAG_DELETE_ITEM = "USER_DRAFT_FRAG_DELETE_ITEM";


    public static final String USER_COLLECTION_GET_CREATRY = MODE_URL + "userCollection/getCreatry";
    public static final String USER_COLLECTION_BATCH_DELETE = MODE_URL + "userCollection/batchDelete";
    public static final String USER_COLLECTION_QUERY_LIST = MODE_URL + "userCollection/queryList";

    public static final String USER_COLLECTION_FRAGMENT_DELETE_ITEM = "USER_COLLECTION_FRAGMENT_DELETE_ITEM";
    public static final String USER_COLLECTION_FRAGMENT_UPDATE_ITEM = "USER_COLLECTION_FRAGMENT_UPDATE_ITEM";


    public static final String SEARCH_ALGORITHM_SEARCH = MODE_URL + "searchAlgorithm/search";


    /**
     * 传入需要裁剪图片的路径进行裁剪返回
     */
    public static final String CLIP_IMAGE_ACT_SAVE_PATH = "CLIP_IMAGE_ACT_SAVE_PATH";
    /**
     * 裁剪完成后的返回码
     */
    public static final int CLIP_IMAGE_ACT_SAVE_SUCCESS_BACK = 321;
    public static final int CLIP_IMAGE_ACT_CLIP_IMAGE = 322;

    public static final String REPLACE_PHONE_NUMBER_ACTIVITY_IS_BIND_NEW = "REPLACE_PHONE_NUMBER_ACTIVITY_IS_BIND_NEW";

    public static final String VERIF_PHONE_ACTIVITY_IS_SET_NEW_PASSWORD = "VERIF_PHONE_ACTIVITY_IS_SET_NEW_PASSWORD";

    public static final String OLD_PASSWORD_SET_NEW_PASSWORD_ACTIVITY_RESET_PASSWORD = "OLD_PASSWORD_SET_NEW_PASSWORD_ACTIVITY_RESET_PASSWORD";

    public static final String VERIF_PHONE_ACTIVITY_IS_BIND_PHONE_NUMBER = "VERIF_PHONE_ACTIVITY_IS_BIND_PHONE_NUMBER";

    public static final String ACCOUNT_SECUITY_ACTIVITY_IS_SET_PASSWORD = "ACCOUNT_SECUITY_ACTIVITY_IS_SET_PASSWORD";

    public static final String ACCOUNT_SECUITY_ACTIVITY_IS_BIND_PHONE_NUMBER = "ACCOUNT_SECUITY_ACTIVITY_IS_BIND_PHONE_NUMBER";

    public static final String VERIFY_PHONE_ACTIVITY_UPDATE_VERIFCATION_CODE = "VERIFY_PHONE_ACTIVITY_UPDATE_VERIFCATION_CODE";

    public static final String REPLACR_PHONE_NUMBER_ACTIVITY_UPDATE_VERIFCATION_CODE = "REPLACR_PHONE_NUMBER_ACTIVITY_UPDATE_VERIFCATION_CODE";

    public static final String VERIFY_PHONE_NUM_NEXT_OPERATION_VERIFICATION_CODE = "VERIFY_PHONE_NUM_NEXT_OPERATION_VERIFICATION_CODE";
    public static final String REPLACE_PHONE_NUM_NEXT_OPERATION_VERIFICATION_CODE = "REPLACE_PHONE_NUM_NEXT_OPERATION_VERIFICATION_CODE";

    public static final String VERIFY_PHONE_ACTIVITY_SUCCESS = "VERIFY_PHONE_ACTIVITY_SUCCESS";

    public static final String SET_NEW_PHONE_NUMBER_ACTIVITY_SUCCESS = "SET_NEW_PHONE_NUMBER_ACTIVITY_SUCCESS";

    public static final String REPLACR_PHONE_NUMBER_ACTIVITY_SHOW_PHONE = "REPLACR_PHONE_NUMBER_ACTIVITY_SHOW_PHONE";

    public static final float DAILY_PUSH_BANNER_ITEM_MAX_WIDTH = 0.7f;

    //自动关闭弹窗
    public static final String CUSTOM_SERVICE_AUTO_CLOSE_DIALOG = "CUSTOM_SERVICE_AUTO_CLOSE_DIALOG";
    public static final int CUSTOM_SERVICE_ACTIVITY_SELECT_IMAGE_BACK = 265;
    public static final int REPORT_ACTIVITY_SELECT_IMAGE_BACK = 264;
    public static final int CAPTURE_ACTIVITY_SELECT_IMAGE_BACK = 263;
    public static final int EDIT_USER_INFO_ACTIVITY_SELECT_IMAGE_BACK = 262;

    /**
     * Identity verification uses 276 and 277 and phone replacement uses 274 and 275, so within
     * each screen the wait-close and success codes differ by one.
     */
    public static final int IDENTITY_VERIFICATION_ACTIVITY_WAIT_CLOSE = 276;
    public static final int REPLACE_PHONE_NUMBER_ACTIVITY_WAIT_CLOSE = 274;
    public static final int REPLACE_PHONE_NUMBER_ACTIVITY_SUCCESS = 275;

    public static final int IDENTITY_VERIFICATION_ACTIVITY_SUCCESS = 277;

    /**
     * Man is 2 and woman is 1, not the reverse, so a stored value of 1 means woman.
     */
    public static final int SEX_MAN = 2;
    public static final int SEX_WOMAN = 1;
    public static final int USER_NAME_MAX_LENGTH = 20;
    public static final int QUESTION_MAX_LENGTH = 60;

    public static final int CAPTURE_ACTIVITY_QR_CODE_BACK = 261;

    public static final int USER_INFO_FRAG_SELECT_IMAGE_BACK = 273;
    public static final int SEND_WANT_TO_BUY_ACTIVITY_SELECT_IMAGE_BACK = 272;


    public static final String SEND_WANT_TO_BUY_ADD_DISTANCE = "SEND_WANT_TO_BUY_ADD_DISTANCE";
    public static final String SEND_WANT_TO_BUY_ADD_COLLECTION_GOOD = "SEND_WANT_TO_BUY_ADD_COLLECTION_GOOD";
    public static final String SEND_WANT_TO_BUY_ADD_LABEL = "SEND_WANT_TO_BUY_ADD_LABEL";

    /**
     * QQ and WeChat each have their own bind path, but both share the single unbundling path on
     * the next line.
     */
    public static final String USER_BIND_QQ = MODE_URL + "merchants/user/bindingQQ";
    public static final String USER_UNBIND_WX_CATE_QQ = MODE_URL + "merchants/user/unbundling";
    public static final String USER_BIND_WX_CATE = MODE_URL + "merchants/user/bindingWechat";

    /**
     * Posts under fishPlus/addGrass, apart from the draftBox release and update paths above.
     */
    public static final String SEND_GRESS = MODE_URL + "fishPlus/addGrass";

    public static final String APP_PUSH_OPEN_FRAGMENT_TAG = "APP_PUSH_OPEN_FRAGMENT_TAG";

    /**
     * The shield endpoints, like the share endpoints, join their paths straight onto HTTP_URL and
     * skip MODE_URL's extra slash; SHIELD among them is a plain key, not a URL.
     */
    public static final String CANCEL_SHIELD = HTTP_URL + "personalcenter/reshielding";
    public static final String SHIELD = "SHIELD";
    public static final String SHIELD_USER = HTTP_URL + "personalcenter/shielding";
    public static final String SHIELD_BY_PAGE = HTTP_URL + "personalcenter/getMyShielding";

    public static final String LEFT_MENU_FRAGMENT_CANCLE_BACK = "LEFT_MENU_FRAGMENT_CANCLE_BACK";
    public static final String LEFT_MENU_FRAGMETN_UPDATE_INFORMATION = "LEFT_MENU_FRAGMETN_UPDATE_INFORMATION";

    public static final int REPLY_OLD_COMMENT = 1;
    public static final int REPLY_OTHER_REPLY_COMMENT = 2;

    public static final int PRICE_TOP = 1;
    public static final int PRICE_BOTTOM = 2;
}
