/*
 * Shows a full-screen, vertically paging feed of videos built from generated sample data, played
 * through a small pool of reusable TXVodPlayer-backed players. onLoad binds the views, fills the
 * goods, comment and video lists, creates the player pool and then wires the RecyclerView. After
 * the first layout and after every snap, updateVideoPlayer reloads players so the pool covers a
 * window of positions around the centred item, and binds the centred one to its item's video view.
 * Only the player matched to the centred position keeps the play listener, so progress events
 * drive the centred seek bar. Hiding pauses playing players and remembers one slot for onShow to
 * resume; finishing stops all players.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.MainThreadBean;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.ReportActivity;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.bean.CommentBean;
import com.ixrotro.smell.bean.GoodInfoBean;
import com.ixrotro.smell.bean.ReplyCommentBean;
import com.ixrotro.smell.bean.ShareBean;
import com.ixrotro.smell.bean.VideoInfoBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.VideoRecyclerView;
import com.ixrotro.smell.ui.adapter.VideoPlayAdapter;
import com.ixrotro.smell.ui.dialog.AppShareDialog;
import com.ixrotro.smell.ui.dialog.AppShareImageDialog;
import com.ixrotro.smell.ui.dialog.PlayVideoCommentListDialog;
import com.ixrotro.smell.ui.dialog.PlayVideoGoodListDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.AudioManagerUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.TXVideoPlayer;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全面屏播放视频
 */

public class VideoPlayFragment extends ShowFragment {

    //自动重复播放
    private final boolean isRepeatPlay = true;

    //存储结构
    private List<GoodInfoBean> goodsList;
    /**
     * Sample comments; init hands this same list object to every video, so all videos show the
     * same comments.
     */
    private List<CommentBean> allCommentList;
    /**
     * One entry per feed item; adapter positions, player list positions and the indexes used by
     * the click listeners all index into this list.
     */
    private List<VideoInfoBean> videoInfoList;

    //播放
    private AudioManagerUtil audioManagerUtil = null;
    /**
     * Pool of players reused across feed items; each player records the feed position it last
     * loaded through setListPosition, and null slots are refilled with a default player wherever
     * the pool is scanned.
     */
    private List<TXVideoPlayer> playerList = new ArrayList<>();
    /**
     * Size of the pool and so of the preload window: with 3, the centred item and one neighbour on
     * each side are loaded, for example positions 4, 5 and 6 when 5 is centred.
     */
    private final int playerSum = 3;
    /**
     * Shared by all players but attached only to the one matched to the centred position by
     * getPositionPlayer.
     */
    private ITXVodPlayListener itxVodPlayListener = null;
    private VideoPlayAdapter videoPlayAdapter = null;
    /**
     * Pool index, not feed position, of a player that stopAll paused; -1 means nothing is waiting
     * for onShow to resume.
     */
    private int autoStopPos = -1;
    /**
     * 视频所属的种草 id，评论用
     */
    private long grassId = -1L;

    /**
     * Creates empty lists; init also recreates any list it finds null before filling it.
     */
    public VideoPlayFragment() {
        goodsList = new ArrayList<>();
        allCommentList = new ArrayList<>();
        videoInfoList = new ArrayList<>();
    }

    /**
     * 开始加载界面
     */
    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflated without a parent view; the view is handed back to the base fragment as the
        // content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_play_video, null);
        // Views must be bound before init, because init's volume update writes to clickVoice, and
        // before updateVideoList, which configures recyclerView.
        ButterKnife.bind(this, view);
        init();
        updateVideoList();
        return view;
    }

    /**
     * EventBus事件
     */
    @Override
    public void onEventBus(MainThreadBean mainThreadBean) {
        super.onEventBus(mainThreadBean);

    }

    /**
     * 显示界面
     */
    @Override
    public void onShow() {
        super.onShow();

        // Resumes only when stopAll paused a playing player while the fragment was hidden.
        if (autoStopPos >= 0) {
            autoStart();
        }

    }

    /**
     * 隐藏界面
     */
    @Override
    public void onHide() {
        super.onHide();
        // Pausing instead of stopping keeps each loaded video, so onShow can resume it.
        if (playerList != null && playerList.size() > 0) {
            stopAll();
        }
    }

    /**
     * 销毁界面
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // Releases the volume receiver before the players are stopped and the recycler view is
        // torn down.
        if (audioManagerUtil != null) {
            audioManagerUtil.unregisterReceiver();
        }
        destroyPlayer();
    }

    /**
     * 获取样式
     */
    @Override
    public ShowFragmentMode.ShowStyleType getShowStyleType() {
        // Selects the base class's full-screen playback style for this fragment.
        return ShowFragmentMode.ShowStyleType.FULL_SCREEN_PLAY;
    }

    public static VideoPlayFragment newInstance() {
        return new VideoPlayFragment();
    }

    /**
     * Returns this so it can be chained after newInstance; without it grassId stays -1, and that
     * value goes to the comment dialog and the report screen.
     */
    public VideoPlayFragment setGrassId(long grassId) {
        this.grassId = grassId;
        return this;
    }

    /**
     * 初始化界面
     */
    private void init() {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        goodsList.clear();
        // Either 1 or 5 goods, chosen by a random draw; the same goods list is later shared by
        // every video.
        int goodsCount = AppUtil.nextInt(0, 1) == 0 ? 1 : 5;
        for (int index = 0; index < goodsCount; index++) {
            goodsList.add(new GoodInfoBean("file:///android_asset/fish_push_01.png",
                    "家居饰品高仿真花卉装饰腊梅花客厅餐桌茶几花瓶整体花艺防",
                    "家具城", 1234.50, 600));
        }

        if (allCommentList == null) {
            allCommentList = new ArrayList<>();
        }
        allCommentList.clear();
        // These replies are attached only to the first top-level comment.
        List<ReplyCommentBean> list = new ArrayList<>();
        list.add(new ReplyCommentBean("file:///android_asset/fish_push_03.png", "元气满满的一天", "1小时前", "谢谢", 2, "花卉装饰"));
        list.add(new ReplyCommentBean("file:///android_asset/fish_push_01.png", "花卉装饰", "1小时前", "挺好看的!!"));
        list.add(new ReplyCommentBean("file:///android_asset/fish_push_02.png", "花坊工艺", "1小时前",
                "ins北欧客厅餐桌假花康乃馨仿真花ins北欧客厅餐桌假花康乃馨仿真花ins北欧客厅餐桌假花康乃馨仿真花"));
        list.add(new ReplyCommentBean("file:///android_asset/fish_push_03.png", "\u4e01\u78ca", "2小时前",
                "在满园弥漫的沉静光芒中，一个人更容易看到时间，并看见自己的身影。"));
        list.add(new ReplyCommentBean("file:///android_asset/fish_push_01.png", "如此", "5小时前", "强国一代，榜样阅读"));
        list.add(new ReplyCommentBean("file:///android_asset/fish_push_02.png", "客厅", "12小时前"
                , "\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c\u4e00\u822c\u822c"));
        CommentBean commentBean = new CommentBean();
        commentBean.setNickName("元气满满的一天");
        commentBean.setContentText("哦豁哦豁哦豁哦豁哦豁哦豁哦豁~");
        commentBean.setThumbsUpComment(true);
        commentBean.setThumbsUpCommentSum(20);
        commentBean.setUserImage("file:///android_asset/fish_push_user_image.jpg");
        commentBean.setTime("1小时前");
        commentBean.setReplyCommentList(list);

        CommentBean commentBeanReplay = new CommentBean();
        commentBeanReplay.setNickName("元气满满的一天");
        commentBeanReplay.setContentText("哦豁哦豁哦豁哦豁哦豁哦豁哦豁~");
        commentBeanReplay.setThumbsUpComment(false);
        commentBeanReplay.setThumbsUpCommentSum(0);
        commentBeanReplay.setUserImage("file:///android_asset/fish_push_user_image.jpg");
        commentBeanReplay.setTime("2小时前");

        CommentBean commentBeanReplay1 = new CommentBean();
        commentBeanReplay1.setNickName("哦豁");
        commentBeanReplay1.setContentText("\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5\u53ef\u4ee5~");
        commentBeanReplay1.setThumbsUpComment(true);
        commentBeanReplay1.setThumbsUpCommentSum(12);
        commentBeanReplay1.setUserImage("file:///android_asset/fish_push_user_image.jpg");
        commentBeanReplay1.setTime("6小时前");

        CommentBean commentBeanReplay2 = new CommentBean();
        commentBeanReplay2.setNickName("水火");
        commentBeanReplay2.setContentText("哦豁哦豁哦豁哦豁哦豁哦豁哦豁~");
        commentBeanReplay2.setThumbsUpComment(false);
        commentBeanReplay2.setThumbsUpCommentSum(2);
        commentBeanReplay2.setUserImage("file:///android_asset/fish_push_user_image.jpg");
        commentBeanReplay2.setTime("10小时前");

        allCommentList.add(commentBean);
        allCommentList.add(commentBeanReplay);
        allCommentList.add(commentBeanReplay1);
        allCommentList.add(commentBeanReplay2);
        // Adds the same commentBeanReplay2 object 20 more times, so the list has 24 entries and
        // the last 21 are one instance; changing one of them changes all.
        for (int index = 0; index < 20; index++) {
            allCommentList.add(commentBeanReplay2);
        }

        if (videoInfoList == null) {
            videoInfoList = new ArrayList<>();
        }
        videoInfoList.clear();
        // Builds 20 feed items; titles alternate between a short and a long string by even and odd
        // index.
        for (int index = 0; index < 20; index++) {
            VideoInfoBean videoInfoBean = new VideoInfoBean();
            String context = "";
            // The body text is one sentence repeated 20 times, giving a long description.
            for (int indexCount = 0; indexCount < 20; indexCount++) {
                context = context + "德生科技防守反击释放时间对方水电费为深入五二五二，设计费胜多负少的咖啡机微微发生纠纷跨世纪的范及阿达";
            }
            videoInfoBean.setVideoUri(AppUtil.getTestVideo());
            videoInfoBean.setVideoTitle(index % 2 == 0 ? "加大法警队打的视频" : "德生科技防守反击释放时间对方水电费为深入五二五二，设计费胜多负少的咖啡机微微发生纠纷跨世纪的范及阿达");
            videoInfoBean.setUserHeadImage(AppUtil.getTestImage());
            videoInfoBean.setUserName("段大喊大叫去");
            videoInfoBean.setLabel("家居智能推荐");
            videoInfoBean.setContext(context);
            videoInfoBean.setCollectionSum(AppUtil.nextInt(0, 1000));
            videoInfoBean.setThumbsUpSum(AppUtil.nextInt(0, 1000));
            videoInfoBean.setCommentSum(AppUtil.nextInt(0, 100));
            videoInfoBean.setFollow(AppUtil.nextInt(0, 1) == 0);

            //收藏
            if (videoInfoBean.getCollectionSum() > 0) {
                videoInfoBean.setCollection(AppUtil.nextInt(0, 1) == 0);
            } else {
                videoInfoBean.setCollection(false);
            }

            //点赞
            if (videoInfoBean.getThumbsUpSum() > 0) {
                videoInfoBean.setThumbsUp(AppUtil.nextInt(0, 1) == 0);
            } else {
                videoInfoBean.setThumbsUp(false);
            }

            // Every video references the same goods and comment lists; no copies are made here.
            videoInfoBean.setGoodsList(goodsList);
            videoInfoBean.setAllCommentList(allCommentList);
            videoInfoList.add(videoInfoBean);
        }

        if (audioManagerUtil == null) {
            audioManagerUtil = new AudioManagerUtil(getContext());
        }
        // Volume changes reported by AudioManagerUtil switch the mute or voice icon; updateVolume
        // then sets the icon once for the current volume.
        audioManagerUtil.setOnVolumeListener(new AudioManagerUtil.OnVolumeListener() {
            @Override
            public void volume(int volume) {
                updateVolume(volume);
            }
        });
        updateVolume();
        // The pool is created last; players load videos only later, in updateVideoPlayer, once the
        // recycler view has laid out.
        initVideoPlayer();

    }

    /**
     * 初始化播放工具
     */
    private void initVideoPlayer() {
        if (playerList == null) {
            playerList = new ArrayList<>();
        }
        // Rebuilds the pool at exactly playerSum fresh players.
        playerList.clear();
        for (int index = 0; index < playerSum; index++) {
            TXVideoPlayer defVideoPlayer = getDefVideoPlayer();
            playerList.add(defVideoPlayer);
        }

        // Events reach this listener only from the player that getPositionPlayer matched to the
        // centred item, because every other player's listener is cleared there; so the progress
        // case updates the centred item's seek bar.
        itxVodPlayListener = new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                switch (event) {
                    case 2103:
                        //网络重连
                        UiUtil.toast(getContext(), "网络链接异常");
                        break;
                    case 2005:
                        //更新进度
                        int playable = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                        int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                        int duration = bundle.getInt("EVT_PLAY_DURATION_MS");
                        updateDuration(playable, progress, duration);
                        break;
                    case 2006:
                        //播放结束，重新播放
                        player.resume();
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        };

    }

    /**
     * 获取默认样式
     *
     * @return 视频播放载体
     */
    private TXVideoPlayer getDefVideoPlayer() {
        // Used both to fill the pool and to replace any null slot found later, so every player
        // carries the same cache config and render settings.
        TXVideoPlayer txVideoPlayer = new TXVideoPlayer(getActivity());
        txVideoPlayer.setConfig(AppUtil.getTxDefCache());
        txVideoPlayer.setRenderMode(1);    // 设置图像渲染方式
        txVideoPlayer.setRenderRotation(0);     // 设置图像渲染角度
        return txVideoPlayer;
    }

    /**
     * 更新音量
     */
    private void updateVolume() {
        // -1 stands for having no audio manager and, like a volume of 0, shows the mute icon.
        int volume = -1;
        if (audioManagerUtil != null) {
            volume = audioManagerUtil.getMusicVolume();
        }
        updateVolume(volume);
    }

    /**
     * 更新音量
     */
    private void updateVolume(int volume) {
        if (volume <= 0) {
            GlideUtil.show(getContext(), clickVoice, R.drawable.play_video_frag_mute_icon);
        } else {
            GlideUtil.show(getContext(), clickVoice, R.drawable.play_video_frag_voice_icon);
        }
    }

    /**
     * 更新列表
     */
    private void updateVideoList() {
        // Only the first call builds the adapter and wires the listeners; later calls just refresh
        // the existing adapter.
        if (videoInfoList == null) {
            return;
        }
        if (videoPlayAdapter == null) {
            videoPlayAdapter = new VideoPlayAdapter(getContext(), videoInfoList);
            recyclerView.setAdapter(videoPlayAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            //Item对准功能
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(recyclerView);

            //滚动监听
            recyclerView.setOnScrollCalibrationListener(new VideoRecyclerView.OnScrollCalibrationListener() {
                @Override
                public void onCalibration(View centerView, int newPosition) {
                    updateVideoTitle(newPosition);
                    updateVideoPlayer(newPosition);
                }
            });

            //绘制完成监听
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateVideoPlayer(0);
                    updateVideoTitle(0);

                }
            });

            //点击事件
            videoPlayAdapter.setOnClickVideoListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!videoPlayAdapter.canUserPos(position)) {
                        return;
                    }
                    clickItemView();
                }
            });

            //点击商品
            videoPlayAdapter.setOnClickGoodListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!videoPlayAdapter.canUserPos(position)) {
                        return;
                    }
                    VideoInfoBean videoInfoBean = videoInfoList.get(position);
                    if (videoInfoBean == null) {
                        return;
                    }
                    clickItemGood(videoInfoBean);
                }
            });

            //点击评论
            videoPlayAdapter.setOnClickCommentListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!videoPlayAdapter.canUserPos(position)) {
                        return;
                    }
                    VideoInfoBean videoInfoBean = videoInfoList.get(position);
                    if (videoInfoBean == null) {
                        return;
                    }
                    clickItemComment(videoInfoBean);
                }
            });

            //收藏
            videoPlayAdapter.setOnClickCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!videoPlayAdapter.canUserPos(position)) {
                        return;
                    }
                    VideoInfoBean videoInfoBean = videoInfoList.get(position);
                    if (videoInfoBean == null) {
                        return;
                    }
                    // The position is passed on so the matching view holder can be refreshed in
                    // place.
                    clickItemCollection(videoInfoBean, position);
                }
            });

            //点赞
            videoPlayAdapter.setOnClickThumbsUpListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!videoPlayAdapter.canUserPos(position)) {
                        return;
                    }
                    VideoInfoBean videoInfoBean = videoInfoList.get(position);
                    if (videoInfoBean == null) {
                        return;
                    }
                    clickItemThumbsUp(videoInfoBean, position);
                }
            });

        } else {
            videoPlayAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 更新标题
     */
    private void updateVideoTitle(int newPosition) {
        //防止溢位
        if (videoInfoList == null || newPosition < 0 || newPosition >= videoInfoList.size()) {
            return;
        }
        VideoInfoBean videoInfoBean = videoInfoList.get(newPosition);
        if (videoInfoBean == null) {
            return;
        }

        videoTitle.setText(videoInfoBean.getVideoTitle());
    }

    /**
     * 更新视频播放
     */
    private void updateVideoPlayer(int newPosition) {
        //空指针异常
        if (videoPlayAdapter == null) {
            return;
        }

        //防止位置溢位
        if (!videoPlayAdapter.canUserPos(newPosition)) {
            return;
        }
        List<Integer> positionList = getSelectPosition(newPosition);

        //防止抛弃当前位置
        if (positionList == null || positionList.size() <= 0 || positionList.indexOf(newPosition) < 0) {
            return;
        }

        // Positions come from the pool in pool order, so entry i of this list belongs to pool slot
        // i; the loop below relies on that to pick which player to reload.
        List<Integer> positionPlayerPositionList = getVideoPosition();

        //全无
        if (positionPlayerPositionList == null || positionPlayerPositionList.size() <= 0) {
            return;
        }

        //数量不一致
        if (positionList.size() != positionPlayerPositionList.size()) {
            // With fewer videos than players, for example 2 videos and 3 players, the window has 2
            // entries against 3 pool slots, and the method stops here without loading anything.
            return;
        }

        // deletePosition ends up with positions loaded by the pool but outside the window, and
        // newAddPosition with window positions no player holds. Example: pool at 0, 1, 2 and
        // newPosition 3 gives window 2, 3, 4, so 0 and 1 are freed and 3 and 4 are needed.
        List<Integer> deletePosition = new ArrayList<>();
        deletePosition.addAll(positionPlayerPositionList);
        List<Integer> newAddPosition = new ArrayList<>();
        newAddPosition.addAll(positionList);
        deletePosition.removeAll(positionList);
        newAddPosition.removeAll(positionPlayerPositionList);

        // Only as many players are reloaded as there are freed and needed pairs; in the example,
        // the slot holding 0 gets 3 and the slot holding 1 gets 4.
        int maxSize = deletePosition.size() < newAddPosition.size() ? deletePosition.size() : newAddPosition.size();

        for (int index = 0; index < maxSize; index++) {
            int indexDelete = deletePosition.get(index);
            int indexAdd = newAddPosition.get(index);
            int indexOf = positionPlayerPositionList.indexOf(indexDelete);
            // Writing the new position into the slot matters when several slots report the same
            // position, such as -1 from refilled slots: the next indexOf then finds the next such
            // slot instead of this one again.
            positionPlayerPositionList.set(indexOf, indexAdd);

            //释放位置
            TXVideoPlayer freedPlayer = playerList.get(indexOf);
            if (freedPlayer == null) {
                freedPlayer = getDefVideoPlayer();
                playerList.set(indexOf, freedPlayer);
            }

            // The reloaded player is paused with autoplay off, so it loads the new video without
            // playing it until it becomes the centred item.
            if (videoPlayAdapter.canUserPos(indexAdd)) {
                //填充位置
                VideoInfoBean videoInfoBean = videoInfoList.get(indexAdd);
                if (videoInfoBean != null) {
                    freedPlayer.pause();
                    freedPlayer.setListPosition(indexAdd);
                    freedPlayer.setAutoPlay(false);
                    freedPlayer.startPlay(videoInfoBean.getVideoUri());
                }
            }

            int deleteIndex = deletePosition.indexOf(indexDelete);
            deletePosition.set(deleteIndex, indexAdd);
        }

        //控制位置
        TXVideoPlayer positionPlayer = getPositionPlayer(newPosition);
        // If no pool player holds the position, a fresh player is loaded for it and stored in slot
        // 0.
        if (positionPlayer == null && videoPlayAdapter.canUserPos(newPosition)) {
            VideoInfoBean videoInfoBean = videoInfoList.get(newPosition);
            if (videoInfoBean != null) {
                positionPlayer = getDefVideoPlayer();
                positionPlayer.pause();
                positionPlayer.setListPosition(newPosition);
                positionPlayer.setAutoPlay(false);
                positionPlayer.startPlay(videoInfoBean.getVideoUri());
                playerList.set(0, positionPlayer);
            }
        }
        //跟换窗口
        TXCloudVideoView newPositionVideoView = recyclerView.getPositionVideoView(newPosition);
        if (newPositionVideoView != null) {
            positionPlayer.setPlayerView(newPositionVideoView);
            positionPlayer.setAutoPlay(true);
            positionPlayer.resume();
            updatePlayUi(true);
        }
    }

    /**
     * 获取指定位置TXClass
     */
    private TXVideoPlayer getPositionPlayer(int positionSrc) {
        if (videoPlayAdapter.canUserPos(positionSrc)) {
            VideoInfoBean videoInfoBean = videoInfoList.get(positionSrc);
            if (videoInfoBean == null) {
                return null;
            }
            TXVideoPlayer newPlayer = null;
            // Players are matched by list position, not by video URI. Only the first player loaded
            // for this position gets the listener and is returned.
            for (int index = 0; index < playerList.size(); index++) {
                TXVideoPlayer txVideoPlayer = playerList.get(index);
                // A refilled slot cannot match in this pass, because continue skips the fresh
                // player.
                if (txVideoPlayer == null) {
                    playerList.set(index, getDefVideoPlayer());
                    continue;
                }

                //匹配上播放地址
                if (newPlayer == null && txVideoPlayer.getListPosition() == positionSrc) {
                    txVideoPlayer.setVodListener(itxVodPlayListener);
                    newPlayer = txVideoPlayer;
                } else {
                    // Clearing the listener on every non-matching player keeps events from the
                    // other preloaded players away from the seek bar.
                    txVideoPlayer.setVodListener(null);
                }
            }
            return newPlayer;
        }
        return null;
    }

    /**
     * 获取需要展示的序号
     */
    private List<Integer> getSelectPosition(int positionSrc) {
        if (positionSrc < 0 || positionSrc >= videoInfoList.size()) {
            return null;
        }

        List<Integer> positionList = new ArrayList<>();
        int sumPlayer = playerList.size();
        int sumVideo = videoInfoList.size();
        if (sumPlayer <= 0 || sumVideo <= 0) {
            return null;
        }
        // The window never holds more positions than there are videos; with 2 videos and 3 players
        // it is 2 long.
        if (sumPlayer > sumVideo) {
            sumPlayer = sumVideo;
        }

        // The window is centred on positionSrc: start = positionSrc - sumPlayer / 2, so with 3
        // players position 5 gives 4 to 6.
        int positionIndex = positionSrc - (sumPlayer / 2);

        // Clamped at the front: position 0 gives -1, then 0, so the window is 0 to 2.
        if (positionIndex < 0) {
            positionIndex = 0;
        }

        int positionEnd = positionIndex + sumPlayer;

        //越多计算
        if (positionEnd > sumVideo) {
            // Shifted back at the end: with 20 videos, position 19 starts at 18 and would end at
            // 21, so the end becomes 20 and the start 17, giving 17 to 19.
            positionEnd = sumVideo;
            positionIndex = positionEnd - sumPlayer;
        }

        //防止小于逻辑
        if (positionIndex < 0) {
            positionIndex = 0;
        }

        for (int index = positionIndex; index < positionEnd; index++) {
            positionList.add(index);
        }
        return positionList;
    }

    /**
     * 获取视频播放序号
     */
    private List<Integer> getVideoPosition() {
        if (playerList == null || playerList.size() <= 0) {
            return null;
        }
        List<Integer> positionVideoList = new ArrayList<>();
        for (int index = 0; index < playerList.size(); index++) {
            TXVideoPlayer txVideoPlayer = playerList.get(index);
            if (txVideoPlayer != null) {
                positionVideoList.add(txVideoPlayer.getListPosition());
            } else {
                // A null slot is refilled and reported as -1, a position no window contains, so
                // updateVideoPlayer treats that slot as free.
                playerList.set(index, getDefVideoPlayer());
                positionVideoList.add(-1);
            }
        }
        return positionVideoList;
    }

    /**
     * 结束全部
     */
    private void stopAll() {
        if (playerList == null || playerList.size() <= 0) {
            return;
        }
        for (int index = 0; index < playerList.size(); index++) {
            TXVideoPlayer txVodPlayer = playerList.get(index);
            if (txVodPlayer != null) {
                if (txVodPlayer.isPlaying()) {
                    // If several players are playing, the last one found is recorded, and
                    // autoStart resumes only that slot.
                    autoStopPos = index;
                    txVodPlayer.pause();
                }
            } else {
                playerList.set(index, getDefVideoPlayer());
            }
        }
        // The UI of the centred item shows stopped whether or not anything was paused.
        updatePlayUi(false);
    }

    /**
     * 自动开始
     */
    private void autoStart() {
        if (!isRepeatPlay) {
            return;
        }
        if (playerList != null && playerList.size() > 0) {
            // autoStopPos is a pool index recorded by stopAll, not a feed position.
            TXVideoPlayer txVodPlayer = playerList.get(autoStopPos);
            if (txVodPlayer != null) {
                txVodPlayer.resume();
            }
            updatePlayUi(true);
        }
        // Reset, so a later onShow without a pause in between does nothing.
        autoStopPos = -1;
    }

    /**
     * 修改进度条
     */
    private void updateDuration(int playable, int progress, int duration) {
        // Negative values from the player are clamped to 0 before the seek bar sees them.
        playable = playable < 0 ? 0 : playable;
        progress = progress < 0 ? 0 : progress;
        duration = duration < 0 ? 0 : duration;

        // Updates whichever item is centred now, as found by the recycler view at the time of the
        // event.
        VideoPlayAdapter.ViewHolder centerViewHolder = recyclerView.getCenterViewHolder();

        if (centerViewHolder != null) {
            centerViewHolder.updateSeekBar(playable, progress, duration);
        }
    }

    /**
     * 是否播放中
     */
    private boolean isPlaying() {
        // True when any pool player reports playing, preloaded players included.
        if (playerList == null || playerList.size() <= 0) {
            return false;
        }
        for (int index = 0; index < playerList.size(); index++) {
            TXVideoPlayer txVideoPlayer = playerList.get(index);
            if (txVideoPlayer != null && txVideoPlayer.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 单击选中事件
     */
    private void clickItemView() {
        if (playerList == null || playerList.size() <= 0) {
            return;
        }

        // Acts as a toggle: any playing player is paused and counts as was-playing; only when none
        // was playing is the centred player resumed.
        boolean isPlaying = false;
        for (int index = 0; index < playerList.size(); index++) {
            TXVideoPlayer txVideoPlayer = playerList.get(index);
            if (txVideoPlayer != null && txVideoPlayer.isPlaying()) {
                txVideoPlayer.pause();
                isPlaying = true;
            }
        }
        int position = recyclerView.getCenterPosition();
        //非播放
        if (!isPlaying) {
            //防止位置溢位
            if (!videoPlayAdapter.canUserPos(position)) {
                return;
            }
            TXVideoPlayer positionPlayer = getPositionPlayer(position);
            // This is null when no player holds the centred item's position. Then nothing resumes, but
            // the UI still shows playing.
            if (positionPlayer != null) {
                positionPlayer.resume();
            }
        }
        // The UI shows the state after the toggle: paused if something was playing, playing
        // otherwise.
        updatePlayUi(!isPlaying);
    }

    /**
     * 修改播放样式
     */
    private void updatePlayUi() {
        updatePlayUi(isPlaying());
    }

    /**
     * 修改播放样式
     */
    private void updatePlayUi(boolean isPlaying) {
        // Styles only the centred item; other items' holders are left as they are.
        int position = recyclerView.getCenterPosition();
        //防止位置溢位
        if (!videoPlayAdapter.canUserPos(position)) {
            return;
        }
        VideoPlayAdapter.ViewHolder positionViewHolder = recyclerView.getPositionViewHolder(position);
        if (positionViewHolder != null) {
            if (isPlaying) {
                positionViewHolder.updatePlay();
            } else {
                positionViewHolder.updateStop();
            }
        }
    }

    /**
     * 点击商品
     */
    private void clickItemGood(VideoInfoBean videoInfoBean) {
        if (videoInfoBean == null) {
            return;
        }
        new PlayVideoGoodListDialog(getContext())
                .setGoodsList(videoInfoBean.getGoodsList())
                .show();
    }

    /**
     * 点击评论
     */
    private void clickItemComment(VideoInfoBean videoInfoBean) {
        if (videoInfoBean == null) {
            return;
        }
        // The comment dialog also gets grassId and the activity; grassId is -1 unless setGrassId
        // was called.
        new PlayVideoCommentListDialog(getContext())
                .setCommentList(videoInfoBean.getAllCommentList())
                .setGrassId(grassId, getActivity())
                .show();
    }

    /**
     * 点击收藏
     */
    private void clickItemCollection(VideoInfoBean videoInfoBean, int position) {
        if (videoInfoBean == null) {
            return;
        }
        //防止位置溢位
        if (!videoPlayAdapter.canUserPos(position)) {
            return;
        }
        // Toggles the flag and moves the count by one; for example, collected with 5 becomes not
        // collected with 4.
        if (videoInfoBean.isCollection()) {
            videoInfoBean.setCollection(false);
            videoInfoBean.setCollectionSum(videoInfoBean.getCollectionSum() - 1);
        } else {
            videoInfoBean.setCollection(true);
            videoInfoBean.setCollectionSum(videoInfoBean.getCollectionSum() + 1);
        }

        //防止位置溢位
        if (!videoPlayAdapter.canUserPos(position)) {
            return;
        }
        // Refreshes the visible holder directly instead of notifying the adapter.
        VideoPlayAdapter.ViewHolder positionViewHolder = recyclerView.getPositionViewHolder(position);
        if (positionViewHolder != null) {
            positionViewHolder.updateCollection(videoInfoBean);
        }
    }

    /**
     * 点击点赞
     */
    private void clickItemThumbsUp(VideoInfoBean videoInfoBean, int position) {
        if (videoInfoBean == null) {
            return;
        }
        //防止位置溢位
        if (!videoPlayAdapter.canUserPos(position)) {
            return;
        }
        // Same toggle as for collection: liked with 3 becomes unliked with 2, and unliked with 0
        // becomes liked with 1.
        if (videoInfoBean.isThumbsUp()) {
            videoInfoBean.setThumbsUp(false);
            videoInfoBean.setThumbsUpSum(videoInfoBean.getThumbsUpSum() - 1);
        } else {
            videoInfoBean.setThumbsUp(true);
            videoInfoBean.setThumbsUpSum(videoInfoBean.getThumbsUpSum() + 1);
        }

        //防止位置溢位
        if (!videoPlayAdapter.canUserPos(position)) {
            return;
        }
        VideoPlayAdapter.ViewHolder positionViewHolder = recyclerView.getPositionViewHolder(position);
        if (positionViewHolder != null) {
            positionViewHolder.updateThumbsUp(videoInfoBean);
        }
    }

    /**
     * 结束全部播放器
     */
    private void destroyPlayer() {
        // Stops every non-null player; the pool list itself is kept.
        if (playerList != null && playerList.size() > 0) {
            for (int index = 0; index < playerList.size(); index++) {
                TXVideoPlayer txVideoPlayer = playerList.get(index);
                if (txVideoPlayer != null) {
                    txVideoPlayer.stopPlay(true);
                }
            }
        }

        if (recyclerView != null) {
            recyclerView.destroyView();
        }
    }

    /**
     * Custom recycler view that reports snap calibration and provides the centred position and the
     * per-position view holders and video views used throughout.
     */
    @BindView(R.id.video_play_frag_video_view_pager)
    public VideoRecyclerView recyclerView;

    @BindView(R.id.playe_vider_frag_video_title)
    public TextView videoTitle;

    /**
     * Shows the mute or voice icon chosen by updateVolume.
     */
    @BindView(R.id.video_play_frag_click_voice)
    public ImageView clickVoice;

    @OnClick({R.id.frag_back_img_view})
    public void fragBack(View view) {
        back();
    }

    @OnClick({R.id.video_play_frag_click_voice})
    public void clickVoice(View view) {
        // Toggles on the current music volume: any level above 0 mutes, 0 unmutes, and the icon is
        // then refreshed from the new volume.
        if (audioManagerUtil != null) {
            if (audioManagerUtil.getMusicVolume() > 0) {
                audioManagerUtil.MuteOn();
            } else {
                audioManagerUtil.MuteOff();
            }
        }
        updateVolume();
    }

    @OnClick({R.id.frag_show_details_more_img})
    public void clickMore(View view) {
        AppShareDialog shareDialog = new AppShareDialog(getContext());
        shareDialog.setOnClickShareItemListener(new AppShareDialog.OnClickShareItemListener() {
            @Override
            public void clickShare(int position, ShareBean shareBean) {
                if (shareBean == null) {
                    return;
                }
                // Most share choices only show a toast with their label; the report choice opens
                // ReportActivity with a fixed type and grassId, and the picture choice opens the
                // image share dialog.
                switch (shareBean.getShareType()) {
                    case WE_CHAT_FRIENDS:
                        //微信好友
                        UiUtil.toast(getContext(), "微信好友");
                        break;
                    case WE_CHAT_FRIENDS_SHIP:
                        //微信朋友圈
                        UiUtil.toast(getContext(), "微信朋友圈");
                        break;
                    case QQ_FRIENDS:
                        //QQ好友
                        UiUtil.toast(getContext(), "QQ好友");
                        break;
                    case QQ_ZONE:
                        //QQ空间
                        UiUtil.toast(getContext(), "QQ空间");
                        break;
                    case REPORT:
                        //投诉
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        intent.putExtra("REPORT_TYPE", "REPORT_FISH");
                        intent.putExtra("REPORT_ID", grassId);
                        startActivity(intent);
                        break;
                    case REPLICATION_LINK:
                        //复制链接
                        UiUtil.toast(getContext(), "复制链接");
                        break;
                    case SHARE_PICTURES:
                        //分享图片
                        new AppShareImageDialog(getContext()).show();
                        break;
                }
            }
        });
        shareDialog.show();
    }

}
