package com.ixrotro.smell.util;

/**
 * 描述：显示数据转换工具
 */
public class ShowTextUtil {
    /**
     * 将金额格式化
     * @param price
     * @return
     */
    public static String showPrice(double price) {
        return AppUtil.formatPrice(price);
    }

    /**
     * 显示距离
     * @param meterNum 米
     * @return
     */
    public static String showDistance(long meterNum) {
        String value = null;
        // Under 50 m shows "附近", 50 to 99 shows whole metres, and 100 or more shows kilometres.
        if (meterNum < 50) {
            value = "附近";
        } else if (meterNum < 100) {
            value = meterNum + "m";
        } else {
            float value1 = ((float) meterNum * 1) / 1000f;
            // One decimal place, so 1234 m shows "1.2km"; the decimal mark follows the default
            // locale.
            value = String.format("%.1f", value1) + "km";
        }
        return value;
    }

    /**
     * 显示浏览量
     * @param browseVolume 次
     * @return 例如100 ，1000 转为 1.0k
     */
    public static String showBrowseVolume(long browseVolume) {
        return showPeople(browseVolume);
    }

    /**
     * 显示关注
     * @param followSum 人数
     * @return 例如100 ，1000 转为 1.0k
     */
    public static String showFollow(long followSum) {
        return showPeople(followSum);
    }

    /**
     * 显示分享数
     * @param shareSum 人数
     * @return 例如100 ，1000 转为 1.0k
     */
    public static String showShare(long shareSum) {
        return showPeople(shareSum);
    }

    /**
     * 显示点赞
     * @param upSum 人数
     * @return 例如100 ，1000 转为 1.0k
     */
    public static String showThumnsUp(long upSum) {
        return showPeople(upSum);
    }

    /**
     * 显示评论
     * @param CommentSum 人数
     * @return 例如100 ，1000 转为 1.0k
     */
    public static String showComment(long CommentSum) {
        return showPeople(CommentSum);
    }

    /**
     * 显示对于当前多久时间差，以分钟显示
     * @param distanceLongTime 单位毫秒
     * @return
     */
    public static String showDistanceTime(long distanceLongTime) {
        // Integer division truncates, so 119999 ms shows "1分钟前".
        return distanceLongTime / 1000 / 60 + "分钟前";
    }

    /**
     * 显示收藏总数
     * @param collectionSum 次数
     * @return 例如100 ，1000 转为 1.0k
     */
    public static String showCollectionSum(long collectionSum) {
        return showPeople(collectionSum);
    }

    /**
     * 显示热门次数
     * @param hotSum
     * @return
     */
    public static String showHotSum(long hotSum) {
        return showPeople(hotSum);
    }

    /**
     * 显示分类收藏总数
     * @param classifyCollectionSum
     * @return
     */
    public static String showCollectionClassifySum(long classifyCollectionSum) {
        return showPeople(classifyCollectionSum);
    }

    /**
     * 显示粉丝个数
     * @param fansSum
     * @return
     */
    public static String showFans(long fansSum) {
        return showPeople(fansSum);
    }

    /**
     * 显示关注者数
     * @param gressSum
     * @return
     */
    public static String showAllGress(long gressSum) {
        return showPeople(gressSum);
    }

    /**
     * 显示草稿总数
     * @param draftSum
     * @return
     */
    public static String showDraftSum(long draftSum) {
        return showPeople(draftSum);
    }

    public static String showPeople(long peopleNum) {
        String value = null;
        // Examples: 999 gives "999", 1500 gives "1.5k", 12345 gives "1.2w", and 9999 rounds to
        // "10.0k". Negative counts fall into this first branch.
        if (peopleNum < 1000) {
            value = peopleNum + "";
        } else if (peopleNum < 10000) {
            float value1 = ((float) peopleNum * 1) / 1000f;
            value = String.format("%.1f", value1) + "k";
        } else {
            float value1 = ((float) peopleNum * 1) / 10000f;
            value = String.format("%.1f", value1) + "w";
        }
        return value;
    }
}
