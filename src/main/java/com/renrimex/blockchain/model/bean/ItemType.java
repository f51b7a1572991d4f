package com.renrimex.blockchain.model.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * All adapter types
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemType {
    /**
     * Every field here is implicitly public static final and a compile-time constant, so code that
     * uses it has the number copied in when it is compiled. Changing a value means every user must
     * be recompiled. The SOURCE retention drops the annotation from class files, so nothing checks
     * at run time which ints are passed. Values must stay distinct, apart from the alias of 64
     * further down. 0 is also the default of an int field that is never set, so such a field reads
     * as TYPE_EMPTY.
     */
    int TYPE_EMPTY = 0;

    int TYPE_COMMENT_TOP = 1;

    int TYPE_COMMENT = 2;

    // 广告
    /**
     * 视频的详情页广告
     */
    int TYPE_AD_BIG_IMG = 3;
    int TYPE_AD_SMALL_IMG = 4;
    int TYPE_VIDEO_DETAIL_TOP = 5;
    int TYPE_VIDEO_DETAIL_ITEM_TWO_LINES_TEXT = 6;
    int TYPE_VIDEO_DETAIL_ITEM_THREE_LINES_TEXT = 7;
    int TYPE_DETAIL_RELATIVE_TOP = 8;
    int TYPE_NEWS_DETAIL_ITEM_TWO_LINES_TEXT = 9;
    int TYPE_NEWS_DETAIL_ITEM_THREE_LINES_TEXT = 10;
    int TYPE_NEWS_DETAIL_ITEM_THREE_IMAGES = 11;
    //广告SDK
    int TYPE_AD_SDK_VENDOR = 12;
    int TYPE_DOWN_BANNER = 13;
    int TYPE_COMMENT_ROOT = 14;
    int TYPE_COMMENT_CHILD = 15;
    int TYPE_COMMENT_MORE = 16;
    int TYPE_COMMENT_DETAIL_HEADER = 17;
    /**
     * 三图广告
     */
    int TYPE_AD_THREE_IMGS = 18;
    /**
     * 定时抢红包普通红包
     */
    int TYPE_SHAKE_TO_SHAKE_NORMAL_RED_ENVELOPE = 19;
    /**
     * 定时抢红包直接分享红包或者普通红包结束分享
     */
    int TYPE_SHAKE_TO_SHAKE_SHARE_RED_ENVELOPE = 20;
    /**
     * 定时抢红包大普通红包
     */
    int TYPE_SHAKE_TO_SHAKE_BIG_NORMAL_RED_ENVELOPE = 21;
    /**
     * 短视频详情
     */
    int TYPE_SHORT_VIDEO_DETAIL = 22;
    /**
     * 定时抢红包分享等级红包
     */
    int TYPE_SHAKE_TO_SHAKE_SHARE_LEVEL_RED_ENVELOPE = 23;

    /**
     * bbs 文章标签
     */
    int TYPE_BBS_TOPIC_LABEL = 24;

    /**
     * BBS for location city item type
     */
    int TYPE_BBS_LOCATION_LIST = 25;
    int TYPE_BBS_DETAIL_CONTENT_USER_INFO = 26;
    int TYPE_BBS_DETAIL_CONTENT_LINKS_INFO = 27;
    int TYPE_BBS_OPERATION_LIST_ITEM_INFO = 28;
    /**
     * BBS 定位列表的没有定位功能
     */
    int TYPE_BBS_LOCATION_NONE = 29;
    /**
     * BBS 定位列表的loading 状态
     */
    int TYPE_BBS_LOCATION_LOADING = 30;
    /**
     * BBS 粉丝列表
     */
    int TYPE_BBS_FAN_LIST = 31;

    //====================== BBS PART start =====================

    /**
     * 用户关注的话题列表
     */
    int TYPE_BBS_ATTENTION_LIST = 32;
    /**
     * 文章结尾的类型
     */
    int TYPE_BBS_DETAIL_CONTENT_END = 33;
    /**
     * 举报列表
     */
    int TYPE_BBS_REPORT_LIST = 34;

    /**
     * 文章点赞和踩
     */
    int TYPE_PRAISE_TREAD = 35;

    //****** publish PART start ******

    /**
     * 发布文章 图片
     */
    int TYPE_BBS_PUBLISH_PIC = 36;
    /**
     * 发布页面右边的添加按钮
     */
    int TYPE_BBS_PUBLISH_PIC_ADD = 37;
    //****** publish PART end ********

    /**
     * 文章列表 事件
     */
    int TYPE_BBS_LIST_LINK = 38;

    /**
     * 文章列表 图片
     */
    int TYPE_BBS_LIST_IMAGE = 39;

    /**
     * 文章列表里面的banner
     */
    int TYPE_BBS_BANNER = 40;

    /**
     * 打赏列表 item
     */
    int TYPE_REWARD_LIST_ITEM = 41;

    int TYPE_BBS_LIST_NO_DATA_HINT = 42;

    /**
     * 文章列表 最后一行，上次阅读到xxx
     */
    int TYPE_BBS_LAST_READ_HINT = 43;

    //****** notify message PART start *****

    /**
     * 回复了我
     */
    int TYPE_MESSAGE_NOTIFY_FROM_COMMENT = 44;
    /**
     * 点赞了我
     */
    int TYPE_MESSAGE_NOTIFY_FROM_PRAISE = 45;
    /**
     * 发布了新的文章
     */
    int TYPE_MESSAGE_NOTIFY_FROM_PUBLISH = 46;
    /**
     * 打赏了我
     */
    int TYPE_MESSAGE_NOTIFY_FROM_REWARD = 47;

    /**
     * 消息类型
     */
    int TYPE_MESSAGE_NOTIFY_TYPE = 48;
    //****** notify message PART end *********

    /**
     * 打赏输入框 中的item
     */
    int TYPE_BBS_REWARD_COIN_ITEM = 49;

    /**
     * 话题item
     */
    int TYPE_BBS_TOPIC_ITEM = 50;

    /**
     * 用户 关注列表 item
     */
    int TYPE_BBS_USER_ITEM = 51;

    /**
     * 顶部区域 item
     */
    int TYPE_USER_CENTER_TOP_ICON = 97;

    /**
     * 我的页面 功能列表
     */
    int TYPE_ITEM_USER_CENTER_FUNCTION_LIST = 125;

    /**
     * 通用推荐 item
     */
    int TYPE_BBS_COMMON_RECOM_ITEM = 52;

    /**
     * 搜索 推荐话题
     */
    int TYPE_BBS_SEARCH_TOPIC_RECOM = 53;
    /**
     * 搜索 话题搜索历史
     */
    int TYPE_BBS_SEARCH_TOPIC_HISTORY = 54;

    /**
     * 文章标签 历史列表
     */
    int TYPE_BBS_TOPIC_LABEL_HISTORY_LIST = 102;

    /**
     * 文章标签 历史列表 item
     */
    int TYPE_BBS_TOPIC_LABEL_HISTORY_ITEM = 103;

    //******* bbs list item  part begin

    /**
     * 推荐话题
     */
    int TYPE_BBS_LIST_ATTENTION_RECOMMEND_TOPIC = 100;
    /**
     * 调整关注item type , 列表提示
     */
    int TYPE_BBS_LIST_MESSAGE_NOTIFY = 55;

    /**
     * 关注item type我的关注话题
     */
    int TYPE_BBS_LIST_ATTENTION_MY_TOPIC = 57;

    /**
     * 关注item type我的关注话题
     */
    int TYPE_BBS_LIST_ATTENTION_MY_SUB_TOPICS = 58;

    /**
     * 关注item type关注话题的话题item
     */
    int TYPE_BBS_LIST_ITEM_TOPIC = 59;

    /**
     * 关注item type关注分类话题
     */
    int TYPE_BBS_LIST_ATTENTION_ALL_SUB_TOPICS = 60;

    /**
     * 关注item type关注分类话题的分隔条
     */
    int TYPE_BBS_LIST_ITEM_DIVIDER = 61;

    /**
     * 关注item type关注推荐用户
     */
    int TYPE_BBS_LIST_ATTENTION_MY_USER_RECOMMAND = 62;

    /**
     * 关注item type关注推荐用户的item user
     */
    int TYPE_BBS_LIST_ITEM_USER = 63;

    /**
     * 拍卖话题列表项
     */
    int TYPE_BBS_TOPIC_AUTION_OFFER_LIST_ITEM = 64;

    /**
     * This alias has the same value as TYPE_BBS_TOPIC_AUTION_OFFER_LIST_ITEM, 64, so the two names
     * cannot tell items apart. A switch that lists both as case labels will not compile because
     * the value is duplicated.
     */
    int TYPE_BBS_TOPIC_AUTION_LIST_ITEM = TYPE_BBS_TOPIC_AUTION_OFFER_LIST_ITEM;

    /**
     * The numbers do not follow declaration order. 65 is declared after 66 to 68, 56 sits among
     * the feed ads, and 97, 100 to 103 and 125 appear earlier in the file. Every number from 0 to
     * 125 is taken, so a new type should start at 126. A gap seen in one section is not a free
     * number.
     */
    int TYPE_BBS_LIST_VIDEO = 66;                //文章视频
    int TYPE_BBS_LIST_GIF = 67;                  //GIF图
    int TYPE_BBS_LIST_ITEM_USER_ATTENDED = 68;  //文章列表用户

    //****** NOTIFY PART begin ********
    int TYPE_MESSAGE_NOTIFY_FROM_TOPIC_AUCTION = 65;
    //****** NOTIFY PART end **********


    //****** topic select part begin ********
    int TYPE_SINGLE_STRING = 69;                  //单个字符串 字体粗体展示

    int TYPE_TOPIC_SELECT = 70;                   //话题选择

    //****** topic select part end ********

    //****** audio material begin ********

    int TYPE_BBS_AUDIO_MATERIAL_CATEGORY = 71;              //语音素材库类别

    int TYPE_BBS_AUDIO_MATERIAL_ITEM = 72;                  //语音素材库item

    int TYPE_BBS_AUDIO_MATERIAL_ENTRY = 73;                 //语音素材库入口

    int TYPE_BBS_AUDIO_MATERIAL_CATEGORY_ITEM = 74;         //语音素材库分类展开时的标题

    int TYPE_BBS_LIST_AUDIO = 75;

    int TYPE_ITEM_PRESET_AUDIO_LIST = 101;                  //预置语音列表
    //-------Audio material end-----

    //****** NEWS VIDEO FLOW PART tags begin ********

    /**
     * 不可见item，用于请求后台广告
     */
    int TYPE_FEEDS_LIST_INVISIBLE = 76;

    /**
     * 仅文字item
     */
    int TYPE_FEEDS_LIST_ONLY_TEXT = 77;

    /**
     * 单张小图item
     */
    int TYPE_FEEDS_LIST_ONE_SMALL_IMAGE = 78;

    /**
     * 三张图item
     */
    int TYPE_FEEDS_LIST_THREE_IMAGES = 79;

    /**
     * 大图item
     */
    int TYPE_FEEDS_LIST_BIG_IMAGE = 80;

    /**
     * 大视频item
     */
    int TYPE_FEEDS_LIST_BIG_VIDEO = 81;

    /**
     * 阅读推荐位
     */
    int TYPE_FEEDS_LIST_RECOMMEND_POSITION = 82;

    /**
     * 单图广告item
     */
    int TYPE_FEEDS_LIST_ONE_SMALL_IMAGE_AD = 83;

    /**
     * 大图广告item
     */
    int TYPE_FEEDS_LIST_BIG_IMAGE_AD = 84;

    /**
     * 单图带小标题item
     */
    int TYPE_FEEDS_LIST_ONE_SMALL_IMAGE_THREE_LINE = 85;

    /**
     * 单图视频带进度条item
     */
    int TYPE_FEEDS_LIST_ONE_SMALL_VIDEO = 86;

    /**
     * 单图视频带进度条和小标题
     */
    int TYPE_FEEDS_LIST_ONE_SMALL_VIDEO_THREE_LINE = 87;

    /**
     * 大视频广告item
     */
    int TYPE_FEEDS_LIST_BIG_VIDEO_AD = 88;

    /**
     * 三张图广告item
     */
    int TYPE_FEEDS_LIST_THREE_IMAGES_AD = 89;

    /**
     * 顶部banner对应的item
     */
    int TYPE_FEEDS_LIST_BANNER = 90;

    /**
     * 广告SDK中性的广告视图item
     */
    int TYPE_FEEDS_LIST_AD_SDK_VENDOR_VIEW = 91;

    /**
     * 广告SDK中头条广告视图 item
     */
    int TYPE_FEEDS_LIST_BIG_IMAGE_AD_TOUTIAO = 92;

    /**
     * 广告SDK中头条广告视图 item
     */
    int TYPE_FEEDS_LIST_BIG_VIDEO_AD_TOUTIAO = 93;
    /**
     * 广告SDK中头条广告视图 item
     */
    int TYPE_FEEDS_LIST_THREE_IMAGES_AD_TOUTIAO = 94;
    /**
     * 广告SDK中头条广告视图 item
     */
    int TYPE_FEEDS_LIST_ONE_SMALL_IMAGE_AD_TOUTIAO = 95;

    //广告SDK中头条广告视图item
    int TYPE_AD_VIEW_TOUTIAO = 56;

    /**
     * 横向滑动列表item
     */
    int TYPE_FEEDS_LIST_HORIZONTAL_SCROLL = 98;

    /**
     * 横向滑动小说列表item
     */
    int TYPE_FEEDS_LIST_HORIZONTAL_SCROLL_NOVEL = 104;

    /**
     * 横向滑动游戏列表item
     */
    int TYPE_FEEDS_LIST_HORIZONTAL_SCROLL_GAME = 105;


    //******** GAME AREA tags begin ***********
    /**
     * 游戏item
     */
    int TYPE_FEEDS_LIST_GAME = 96;
    //******** GAME AREA tags end ***********

    /**
     * 视频流的视频item
     */
    int TYPE_FEEDS_VIDEO_LIST_VIDEO = 99;

    //******* lock screen part begin
    /**
     * 锁屏interloker入口
     */
    int TYPE_ITEM_LOCKSCREEN_NEWS = 106;

    /**
     * 锁屏入口（api)
     */
    int TYPE_ITEM_LOCKSCREEN_AD_API = 107;

    /**
     * 锁屏入口（SDK 广告）
     */
    int TYPE_ITEM_LOCKSCREEN_AD_SDK = 108;
    /**
     * 锁屏入口（广告sdk 工具生成）
     */
    int TYPE_ITEM_LOCKSCREEN_AD_SDK_TOOLS = 109;
    //******* lock screen part end


    //******* file clean tool part begin

    /**
     * 最近app 使用图标
     */
    int TYPE_ITEM_LOCKSCREEN_RECENT_APP = 110;

    /**
     * 文件清理 分类展示
     */
    int TYPE_ITEM_FILE_CLEAN_CATEGORY = 111;

    //******* file clean tool part end

    //******* lock screen part begin

    /**
     * 锁屏红包入口
     */
    int TYPE_ITEM_RED_PACK = 112;

    /**
     * 锁屏小banner
     */
    int TYPE_ITEM_LOCKSCREEN_BANNER = 113;

    /**
     * 任务reminder
     */
    int TYPE_ITEM_GAME_CPL = 114;
    /**
     * 游戏消息界面h5
     */
    int TYPE_ITEM_GAME_MSG_H5 = 115;
    /**
     * 安全风险扫描
     */
    int TYPE_ITEM_SCAN_SECURITY_RISK = 116;
    /**
     * 锁屏红包入口--短信扫描权限
     */
    int TYPE_ITEM_CHECK_SMS_PERMISSION = 117;

    /**
     * 锁屏红包入口--横向滑动式清理提示
     */
    int TYPE_ITEM_CLEAN_HORIZONTAL_STYLE = 118;

    /**
     * 锁屏红包入口--纵向清理提示
     */
    int TYPE_ITEM_CLEAN_VERTICAL_STYLE = 119;

    /**
     * 锁屏小大animation
     */
    int TYPE_ITEM_LOCKSCREEN_BANNER_BIG = 120;

    /**
     * 拲周挖金矿 权限获取
     */
    int TYPE_ITEM_ACCESS_PERMISSION = 121;

    /**
     *  拲周挖金矿 趣闻界面头部
     */
    int TYPE_ITEM_LETO_GAME_TASK_TOP = 122;
    /**
     *  拲周挖金矿 趣闻界面任务列表
     */
    int TYPE_ITEM_LETO_GAME_TASK = 123;

    /**
     * 趣闻
     */
    int TYPE_ITEM_LETO_GAME_TASK_WEB = 124;



}
