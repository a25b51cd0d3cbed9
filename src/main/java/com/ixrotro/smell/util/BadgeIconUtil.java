package com.ixrotro.smell.util;

import android.app.Activity;
import android.content.Intent;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.service.BadgeIntentService;

public class BadgeIconUtil {

    /**
     * Does nothing unless canUserActivity passes. The extra keys must match what
     * BadgeIntentService reads; the title (the sender's name) is sent as "targetName", the chat's title.
     */
    public static void showBadge(Activity context, String title, String content, int unreadCount, String senderUserId, String accountId) {
        if( !ProductUtil.canUserActivity(context) ) {
            return;
        }
        context.startService(new Intent(context, BadgeIntentService.class)
                //显示的文本
                .putExtra("title", title)
                .putExtra("content", content)
                //需要显示的标记
                .putExtra("badgeCount", unreadCount)
                //标记所属的目标
                .putExtra("targetId", senderUserId)
                .putExtra("targetName", title)
        );
    }

}
