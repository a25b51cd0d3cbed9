/*
 * Runs the media flows end to end: picking photos from the albums, circle and rectangle crops,
 * picking and trimming a local video, the video feed's goods and comments, the share sheets, and
 * QR scanning from the camera or from a picture. Before each test, phone() installs Media as the
 * MediaStore provider and grants the storage and camera permissions; closeMedia() closes its
 * in-memory database afterwards. Helpers put files on the phone (onPhone, photo, video), build
 * pictures and camera frames (plain, qrPicture, cameraFrame), move between screens (handBack,
 * tapItem, pick) and read back what the fake server stored (fetch, ask, size). A flow that opens a
 * child screen must end with handBack, which delivers the child's result to its parent.
 */
package com.ixrotro.smell;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixrotro.smell.activity.ClipImageActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.ReportActivity;
import com.ixrotro.smell.activity.VideoActivity;
import com.ixrotro.smell.activity.VideoSelectActivity;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.bean.UploadTitleImageBean;
import com.ixrotro.smell.bean.VideoImageBean;
import com.ixrotro.smell.bean.VideoSelectBean;
import com.ixrotro.smell.fragment.VideoPlayFragment;
import com.ixrotro.smell.ui.adapter.ShowSelectImageAdapter;
import com.ixrotro.smell.ui.adapter.VideoActivityVideoImageAdapter;
import com.ixrotro.smell.ui.dialog.PlayVideoCommentInfoDialog;
import com.ixrotro.smell.ui.video.VideoLinearLayoutManager;
import com.ixrotro.smell.ui.zxing.CaptureActivity;
import com.ixrotro.smell.util.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photos, crop, video, QR codes and the share sheet, from where a user reaches them. */
public class MediaTest extends AppTest {

    /**
     * Text of the seeded video post, used to find that post in the fish pond list.
     */
    private static final String VIDEO_POST = "断桥晨跑拍的一段视频";

    /**
     * The phone's media store: image and video rows in SQLite, queried as MediaStore answers
     * (the selection goes in brackets, so the album query's "group by" works as on a phone).
     */
    private static class Media extends ContentProvider {
        /**
         * In-memory database created in onCreate and closed after each test, so rows from one test
         * never reach another.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes SQLite open a database in memory only; one table holds images and
            // videos, told apart by the kind column.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table files (_id integer primary key, kind text, _data text, date_added integer,"
                    + " bucket_id integer, bucket_display_name text, duration integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("files");
            builder.appendWhere("kind = ");
            builder.appendWhereEscapeString(uri.getPathSegments().get(1));
            // Passes no group-by or having clause; any grouping the app asks for arrives inside
            // its selection text.
            return builder.query(db, projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Tags the row with the same path segment that query() filters on, so a row inserted
            // through the video URI is only found through the video URI.
            values.put("kind", uri.getPathSegments().get(1));
            // The returned URI ends in the new row id, or -1 if SQLite rejected the insert.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Media media;

    @Before
    public void phone() {
        // Registers the provider under the MediaStore authority, so the app's own media queries
        // reach this in-memory table.
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void closeMedia() {
        media.db.close();
    }

    /** A file in an album folder (bucket) of the phone, added to the media store days ago. */
    private static File onPhone(Uri table, String bucket, String name, double days, long durationMs) {
        // Files go to DCIM/<bucket>/<name> on external storage, and mkdirs creates the album
        // folder first.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket + "/" + name);
        file.getParentFile().mkdirs();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        // DATE_ADDED is in seconds: days = 3 gives now minus 259200 s; fractional days work too.
        row.put(MediaStore.MediaColumns.DATE_ADDED, (long) (System.currentTimeMillis() / 1000 - days * 86400));
        // The bucket id comes from the folder name, so files in the same folder share one id and
        // are grouped into one album.
        row.put(MediaStore.Images.Media.BUCKET_ID, bucket.hashCode());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        // Images also get a duration column, set to 0 by photo().
        row.put(MediaStore.Video.Media.DURATION, durationMs);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, row);
        return file;
    }

    /** A picture saved in the phone's album. */
    private static File photo(String bucket, String name, double days, Bitmap bitmap) throws Exception {
        File file = onPhone(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bucket, name, days, 0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes real PNG bytes, so an upload of this file can be compared byte for byte with
            // what the server returns.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A video file on the phone whose decoder gives a frame every 125 ms, coloured by its time. */
    private static File video(String name, double days, long durationMs) throws Exception {
        File file = onPhone(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", name, days, durationMs);
        // The file only needs to exist; its 1024 zero bytes are never decoded, because the shadow
        // retriever answers from the metadata and frames registered below by path.
        Files.write(file.toPath(), new byte[1024]);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        // Registers a frame every 125 ms up to and including the end: 12000 ms gives 97 frames.
        // addFrame takes microseconds, hence ms * 1000.
        for (long ms = 0; ms <= durationMs; ms += 125) {
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), ms * 1000, plain(frameColor(ms)));
        }
        return file;
    }

    private static int frameColor(long ms) {
        // Red holds whole seconds and green holds the 125 ms step within the second: 750 ms gives
        // rgb(0, 6, 99), and 11250 ms gives rgb(11, 2, 99). This lets a test tell from a pixel
        // which frame it got.
        return Color.rgb((int) (ms / 1000), (int) (ms % 1000 / 125), 99);
    }

    private static Bitmap plain(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A QR code made by zxing core's encoder. */
    private static BitMatrix qr(String text) throws Exception {
        // Encodes to a 200x200 module matrix; cameraFrame centres this size on its preview.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
    }

    private static Bitmap qrPicture(String text) throws Exception {
        BitMatrix code = qr(text);
        Bitmap bitmap = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Dark modules become black pixels and the rest white, giving a picture that
                // decoders read like a printed code.
                bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * A 640x480 NV21 preview frame of the back camera, which is mounted a quarter turn from the
     * portrait screen, looking at a QR code in the middle of the screen.
     */
    private static byte[] cameraFrame(String text) throws Exception {
        int width = 640, height = 480;
        BitMatrix code = qr(text);
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes,
        // 460800 in all for 640x480; filling with 128 leaves the chroma neutral, so the picture is
        // grey-scale.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Screen row x, column height - 1 - y.
                int cx = height - 1 - y - (height - code.getWidth()) / 2, cy = x - (width - code.getHeight()) / 2;
                boolean dark = cx >= 0 && cx < code.getWidth() && cy >= 0 && cy < code.getHeight() && code.get(cx, cy);
                // Only the luma plane is written, with 16 for dark and 235 for light, the
                // video-range black and white levels.
                frame[x + y * width] = (byte) (dark ? 16 : 235);
            }
        }
        return frame;
    }

    /** Hands what a closed screen set as its result to the screen that started it. */
    private static void handBack(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent stands for the request, and its result code and data go to the
        // parent as onActivityResult would deliver them.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        frames(parent.getWindow().getDecorView());
    }

    /** Taps a list item, or the view with the id inside it. */
    private static void tapItem(RecyclerView list, int position, int id) {
        // Scrolling first makes sure the holder is laid out; findViewHolderForAdapterPosition
        // returns null for a position that is not.
        list.scrollToPosition(position);
        frames(list);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 taps the whole item.
        tap(id == 0 ? item : item.findViewById(id));
    }

    /** Picks the photos at these grid positions on the photo screen and taps done. */
    private static void pick(Activity photos, int... positions) {
        RecyclerView grid = photos.findViewById(R.id.photo_act_show_image_list);
        // Waits for the album query to fill the grid, because positions only mean something once
        // items exist.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0));
        for (int position : positions) {
            // Taps in the order given, which is also the order in which the photo screen numbers
            // the picks.
            tapItem(grid, position, 0);
        }
        tap(photos.findViewById(R.id.photo_act_click_select_over));
    }

    private static String text(Dialog dialog) {
        return screenText(dialog.getWindow().getDecorView());
    }

    /** Reads a URL of the backend replacement as the signed-in user. */
    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Sends the signed-in user's token, as the app does, so the server answers as it would for
        // the app.
        c.setRequestProperty("Authorization", UserUtil.getUserToken());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static JSONObject ask(String url) throws Exception {
        // The server's replies are read as UTF-8 JSON.
        return JSON.parseObject(new String(fetch(url), "UTF-8"));
    }

    private static int[] size(byte[] png) {
        // Decodes the image only to read its pixel width and height.
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        return new int[]{bitmap.getWidth(), bitmap.getHeight()};
    }

    /** From the main screen: the fish pond, then the video post in its list. */
    private static void openVideoPost(MainUserActivity main) {
        tap(main.findViewById(R.id.main_frag_to_fish_frag));
        RecyclerView posts = main.findViewById(R.id.fish_push_frag_recycler_view);
        assertTrue(waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0));
        // Posts made by other tests come first; the seeded video post is the oldest, on a later page.
        int at = 0;
        // getItemCount() is read again on every pass, so pages that load while scrolling extend
        // the search past the first page.
        for (; at < posts.getAdapter().getItemCount(); at++) {
            posts.scrollToPosition(at);
            frames(posts);
            if (screenText(posts.findViewHolderForAdapterPosition(at).itemView).contains(VIDEO_POST)) {
                break;
            }
            // Gives the list time to fetch its next page before the following position is tried.
            settle();
        }
        tapItem(posts, at, 0);
        assertTrue(top(main) instanceof VideoPlayFragment);
    }

    @Test
    public void picksPhotosFromAnAlbumPreviewsThemAndAttachesThemToAPost() throws Exception {
        File a = photo("Camera", "a.png", 3, plain(Color.RED));
        photo("Screenshots", "b.png", 2, plain(Color.GREEN));
        photo("Camera", "c.png", 1, plain(Color.BLUE));
        // d is 30 days old: it falls outside the seven-day album but stays in the camera folder.
        File d = photo("Camera", "d.png", 30, plain(Color.YELLOW));
        MainUserActivity main = login("13713000001", true);
        tap(main.findViewById(R.id.main_frag_to_fish_frag));
        tap(main.findViewById(R.id.fish_frag_to_send_want_to_buy));
        RecyclerView attached = main.findViewById(R.id.send_want_to_buy_frag_show_title_image_list);
        tapItem(attached, 0, R.id.send_want_to_buy_title_image_item_click_to_add_image);
        Activity photos = next(main);
        RecyclerView grid = photos.findViewById(R.id.photo_act_show_image_list);
        // Four photos in all, a, b, c and d.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4));
        // Done with nothing picked asks for a photo and stays.
        tap(photos.findViewById(R.id.photo_act_click_select_over));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(photos.isFinishing());
        // The albums: all photos, the last seven days, then each folder, newest first.
        tap(photos.findViewById(R.id.photo_act_file_name_title));
        Activity albums = next(photos);
        RecyclerView albumList = albums.findViewById(R.id.photo_album_act_show_photo_album_list);
        assertTrue(waitFor(() -> albumList.getAdapter() != null));
        frames(albumList);
        // All photos 4; last seven days 3 (a, b, c); the Screenshots folder 1 (b); the Camera
        // folder 3 (a, c, d).
        assertEquals("相机胶卷\n4\n最近添加\n3\n屏幕快照\n1\n相机\n3\n", screenText(albumList));
        // Position 3 is the Camera folder, whose grid then lists c, a and d, newest first.
        tapItem(albumList, 3, 0);
        handBack(photos, albums);
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 3));
        // Dropping the first of three picks renumbers the other two.
        tapItem(grid, 0, 0);
        tapItem(grid, 1, 0);
        tapItem(grid, 2, 0);
        // The picks were c, a and d; tapping c again drops it, so a becomes 1 and d becomes 2, and
        // the preview button counts 2.
        tapItem(grid, 0, 0);
        assertEquals("返回\n取消\n相机\n完成\n1\n2\n预览(2)\n", screenText(photos.getWindow().getDecorView()));
        tap(photos.findViewById(R.id.photo_act_preview_text));
        Activity preview = next(photos);
        assertEquals("返回\n1/2\n完成\n", screenText(preview.getWindow().getDecorView()));
        tap(preview.findViewById(R.id.photo_preview_act_over));
        handBack(photos, preview);
        // The photo screen returns to the post form, which uploads the picks.
        handBack(main, photos);
        // Both are uploaded, in the order picked, and shown before the add slot.
        assertTrue(waitFor(() -> attached.getAdapter().getItemCount() == 3));
        List<UploadTitleImageBean> images = ((ShowSelectImageAdapter) attached.getAdapter()).getList();
        // images.get(0) must be a's bytes and images.get(1) d's bytes, the order in which they
        // were picked.
        assertArrayEquals(Files.readAllBytes(a.toPath()), fetch(images.get(0).getImageUrl()));
        assertArrayEquals(Files.readAllBytes(d.toPath()), fetch(images.get(1).getImageUrl()));
    }

    @Test
    public void newAvatarIsPickedCroppedInACircleAndSaved() throws Exception {
        File me = photo("Camera", "me.png", 1, plain(Color.CYAN));
        // Two photos, so the grid shows me.png (1 day old) first and old.png (9 days old) second.
        photo("Camera", "old.png", 9, plain(Color.BLACK));
        MainUserActivity main = login("13713000002", true);
        menu(main, R.id.user_menu_frag_user_image);
        tap(main.findViewById(R.id.user_info_layout_user_image));
        tap(dialog().findViewById(R.id.edit_user_head_image_dialog_layout_photo));
        Activity photos = next(main);
        // One photo only: a second pick is refused.
        RecyclerView grid = photos.findViewById(R.id.photo_act_show_image_list);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2));
        tapItem(grid, 0, 0);
        tapItem(grid, 1, 0);
        // The second tap exceeds the limit of one photo and brings up a dialog instead of
        // selecting it.
        assertTrue(text(dialog()).startsWith("最多只能添加1张照片哦~\n"));
        tap(dialog().findViewById(R.id.photo_select_max_dialog_layout_click_know));
        // me.png stayed selected from the first tap, so pick() only taps done.
        pick(photos);
        handBack(main, photos);
        ClipImageActivity clip = (ClipImageActivity) next(main);
        // The crop screen receives the path of the picked file.
        assertEquals(me.getPath(), clip.getIntent().getStringExtra(ClipImageActivity.CLIP_IMAGE_PATH));
        assertTrue(waitFor(() -> clip.clipImageView.getDrawable() != null));
        tap(clip.findViewById(R.id.clip_image_act_over));
        assertTrue(waitFor(clip::isFinishing));
        assertEquals("裁剪图片成功", ShadowToast.getTextOfLatestToast());
        handBack(main, clip);
        // What lies in the circle's 330dp box is uploaded and becomes the head portrait.
        assertTrue(waitFor(() -> UserUtil.getUserImage() != null && UserUtil.getUserImage().startsWith(server.url() + "files/")));
        String head = ask(AppStr.USER_GET_USER_INFO).getJSONObject("data").getString("headPortrait");
        assertEquals(UserUtil.getUserImage(), head);
        // The uploaded head portrait is exactly 330x330 pixels.
        assertArrayEquals(new int[]{330, 330}, size(fetch(head)));
    }

    @Test
    public void rectangleCropHandsBackTheCutPicture() throws Exception {
        File picture = photo("Camera", "wide.png", 1, plain(Color.MAGENTA));
        // No screen asks for the rectangle (UserInfoFragment never makes its request 273): started
        // by its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class)
                .putExtra(ClipImageActivity.CLIP_IMAGE_PATH, picture.getPath())
                .putExtra(ClipImageActivity.CLIP_IMAGE_TYPE, ClipImageActivity.CLIP_TYPE_RECT_CLIP_BOX)
                .putExtra(ClipImageActivity.CLIP_IMAGE_SIZE, 200);
        // setup() runs create, start and resume with this intent, so the crop screen loads the
        // picture given by CLIP_IMAGE_PATH.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> clip.clipImageView.getDrawable() != null));
        tap(clip.findViewById(R.id.clip_image_act_over));
        assertTrue(waitFor(clip::isFinishing));
        // The crop screen finishes with result code 321 and the saved path in its result intent.
        assertEquals(321, shadowOf(clip).getResultCode());
        File cut = new File(shadowOf(clip).getResultIntent().getStringExtra("CLIP_IMAGE_ACT_SAVE_PATH"));
        assertEquals(new File(AppStr.clipImageFilePath).getCanonicalPath(), cut.getParentFile().getCanonicalPath());
        // The size extra of 200 becomes a 200x200 saved picture, written inside the clip folder
        // checked above.
        assertArrayEquals(new int[]{200, 200}, size(Files.readAllBytes(cut.toPath())));
    }

    @Test
    public void picksALocalVideoAndTrimsAPartOfIt() throws Exception {
        File walk = video("walk.mp4", 1, 12000);
        // blink.mp4 is 3 s long, under the 5 s minimum, and a day older than walk.mp4, so it is
        // listed second.
        video("blink.mp4", 2, 3000);
        // No screen opens the video picker: started by its intent.
        Activity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
        RecyclerView grid = videos.findViewById(R.id.video_act_show_image_list);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2));
        frames(grid);
        // Durations shown as mm:ss, newest video first.
        assertEquals("00:12\n00:03\n", screenText(grid));
        tapItem(grid, 1, 0);
        assertEquals("视频长度需大于等于5秒", ShadowToast.getTextOfLatestToast());
        tapItem(grid, 0, 0);
        VideoSelectActivity trim = (VideoSelectActivity) next(videos);
        assertEquals(walk.getPath(), trim.getIntent().getStringExtra("file_path"));
        RecyclerView strip = trim.findViewById(R.id.video_act_recycler_view);
        // The strip of 12 s holds eight covers, one per 1.5 s.
        assertTrue(waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 8));
        frames(strip);
        // Eight covers, each the frame in the middle of its 1.5 s.
        List<VideoImageBean> covers = ((VideoActivityVideoImageAdapter) strip.getAdapter()).getList();
        for (int i = 0; i < 8; i++) {
            // Cover i comes from 750 + 1500 * i ms: i = 0 gives 750 ms and i = 7 gives 11250 ms.
            assertEquals(frameColor(750 + 1500 * i), covers.get(i).getBitmap().getPixel(0, 0));
        }
        // Dragging the right handle a quarter of the way in keeps the first nine seconds.
        View right = trim.findViewById(R.id.video_select_act_child_view_right);
        // Touch points are relative to the handle: x starts at the handle's horizontal centre and
        // y at its half height.
        float x = right.getLeft() + right.getWidth() / 2f, y = right.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves left by a quarter of the strip's width, which cuts 3 of the 12 seconds from the
        // end.
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x - strip.getWidth() / 4f, y, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x - strip.getWidth() / 4f, y, 0));
        frames(strip);
        VideoSelectBean part = ((VideoLinearLayoutManager) strip.getLayoutManager()).getSelectTime();
        assertTrue(part.canUser());
        assertEquals(0, part.getStartTime());
        // The end may be off by up to 100 ms of 9000, to allow for pixel rounding.
        assertEquals(9000, part.getEndTime(), 100);
    }

    @Test
    public void videoFeedPlaysShowsItsGoodsAndTakesACommentOnTheDetail() throws Exception {
        MainUserActivity main = login("13713000003", true);
        openVideoPost(main);
        RecyclerView feed = main.findViewById(R.id.video_play_frag_video_view_pager);
        // ▶ leads the feed text while the video is paused; a tap on the player switches it to ❚❚
        // and a second tap switches it back.
        assertTrue(waitFor(() -> screenText(feed).startsWith("▶ ")));
        View player = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_play_layout_item_video_player_view);
        tap(player);
        assertTrue(screenText(feed).startsWith("❚❚ "));
        tap(player);
        assertTrue(screenText(feed).startsWith("▶ "));
        tapItem(feed, 0, R.id.video_play_layout_item_click_good_list);
        // The goods dialog lists the product title and its price.
        assertTrue(text(dialog()).contains("家居饰品高仿真花卉装饰腊梅花客厅餐桌茶几花瓶整体花艺防\n¥1234.5\n"));
        tap(dialog().findViewById(R.id.play_video_good_list_dialog_layout_click_close));
        tapItem(feed, 0, R.id.video_play_layout_item_click_comment);
        Dialog comments = dialog();
        // The comment dialog's title shows the count of 24 comments.
        assertTrue(text(comments).contains("(24)"));
        RecyclerView list = comments.findViewById(R.id.play_video_comment_list_dialog_layout_show_comment_list);
        tapItem(list, 0, R.id.want_to_buy_comment_list_item_to_comment_info);
        Dialog detail = dialog();
        assertTrue(detail instanceof PlayVideoCommentInfoDialog && detail.isShowing());
        ((EditText) detail.findViewById(R.id.play_video_comment_info_dialog_layout_edit_comment)).setText("求同款跑鞋");
        tap(detail.findViewById(R.id.play_video_comment_info_dialog_layout_send_comment));
        assertTrue(waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        // The comment is stored on the video's post.
        String comments511 = ask(AppStr.HTTP_URL + "fishPlus/getGrassCommentsList?grassId=511&pageNum=1&pageSize=10").toJSONString();
        assertTrue(comments511.contains("求同款跑鞋"));
    }

    @Test
    public void shareSheetFromTheVideoFeedOffersEveryTargetAndReportsWithPhotos() throws Exception {
        photo("Camera", "x.png", 2, plain(Color.GRAY));
        photo("Camera", "y.png", 1, plain(Color.DKGRAY));
        MainUserActivity main = login("13713000004", true);
        openVideoPost(main);
        tap(main.findViewById(R.id.playe_vider_frag_click_more));
        // The video feed's sheet lists eight entries; position 5 is copy link and position 4 is
        // report.
        assertEquals("微信好友\n微信朋友圈\nQQ好友\nQQ空间\n举报\n复制链接\n生成分享图\n取消\n", text(dialog()));
        RecyclerView targets = dialog().findViewById(R.id.app_share_dialog_show_share_list);
        tapItem(targets, 5, 0);
        assertEquals("复制链接", ShadowToast.getTextOfLatestToast());
        // Copying the link closes the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(main.findViewById(R.id.playe_vider_frag_click_more));
        tapItem(dialog().findViewById(R.id.app_share_dialog_show_share_list), 4, 0);
        ReportActivity report = (ReportActivity) next(main);
        assertTrue(screenText(report.getWindow().getDecorView()).startsWith("返回\n举报内容\n"));
        RecyclerView images = report.findViewById(R.id.report_act_image_list);
        tapItem(images, 0, R.id.send_want_to_buy_title_image_item_click_to_add_image);
        Activity photos = next(report);
        // x.png is the older one, so the grid lists y.png at position 0 and x.png at position 1,
        // and both are picked.
        pick(photos, 0, 1);
        handBack(report, photos);
        // Two attached photos plus the add slot.
        assertTrue(waitFor(() -> images.getAdapter().getItemCount() == 3));
    }

    @Test
    public void shopIsSharedToWeChatFriendsAndAsASavedPicture() throws Exception {
        installWeChat();
        MainUserActivity main = login("13713000005", true);
        RecyclerView feed = main.findViewById(R.id.main_frag_recycler_view);
        assertTrue(waitFor(() -> screenText(feed).contains("湖滨小笼节")));
        tap(feed.getChildAt(0));
        assertTrue(waitFor(() -> screenText(top(main).getView()).contains("知味小笼(湖滨店)")));
        settle();
        tap(main.findViewById(R.id.shop_info_frag_share));
        // The shop page's sheet has two targets plus cancel.
        assertEquals("微信好友\n生成分享图\n取消\n", text(dialog()));
        // 微信好友 hands WeChat the shop's mini-program card, which names the sharer by user id.
        tapItem(dialog().findViewById(R.id.app_share_dialog_show_share_list), 0, 0);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WECHAT, sent.getComponent().getPackageName());
        // Rebuilds the share request from the intent's extras, as the receiving app would, to read
        // the mini-program object inside.
        WXMiniProgramObject mini = (WXMiniProgramObject) new SendMessageToWX.Req(sent.getExtras()).message.mediaObject;
        // The card's path carries the sharer's user id, type 1 and store 101.
        assertEquals("/pages/index/index.html?user_id=" + userId("13713000005") + "&type=1&storeId=101", mini.path);
        tap(main.findViewById(R.id.shop_info_frag_share));
        tapItem(dialog().findViewById(R.id.app_share_dialog_show_share_list), 1, 0);
        Dialog picture = dialog();
        assertEquals("微信好友\n微信朋友圈\nQQ好友\nQQ空间\n取消\n", text(picture));
        View card = picture.findViewById(R.id.share_view);
        File saved = new File(AppStr.sdFilePath, "share.jpg");
        // Deleting first makes sure the file read below was written by this tap.
        saved.delete();
        tapItem(picture.findViewById(R.id.app_share_image_dialog_show_share_list), 2, 0);
        assertFalse(picture.isShowing());
        // The saved picture must have the share card's on-screen size.
        assertArrayEquals(new int[]{card.getWidth(), card.getHeight()}, size(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void scansAQrCodeWithTheCamera() throws Exception {
        MainUserActivity main = login("13713000006", true);
        menu(main, R.id.user_menu_frag_scan);
        CaptureActivity capture = (CaptureActivity) next(main);
        SurfaceView preview = capture.findViewById(R.id.capture_act_surface_view);
        // The shadow surface is never created by itself, so each callback is told directly; this
        // lets the capture screen open the camera and start its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = capture.getCameraManager().getCamera();
        assertTrue(shadowOf(camera).isPreviewing());
        // The decoder finds the code and the capture screen finishes, showing the decoded text as
        // a toast.
        shadowOf(camera).invokePreviewCallback(cameraFrame("https://smell.example/shop/101"));
        assertTrue(waitFor(capture::isFinishing));
        assertTrue(waitFor(() -> "https://smell.example/shop/101".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void scansAQrCodeFromAnAlbumPictureAndSaysWhenThereIsNone() throws Exception {
        photo("Camera", "cat.png", 2, plain(Color.LTGRAY));
        // code.png is a day newer than cat.png, so the grid lists the QR picture at position 0 and
        // the cat at position 1.
        photo("Screenshots", "code.png", 1, qrPicture("smell://good/301"));
        MainUserActivity main = login("13713000007", true);
        menu(main, R.id.user_menu_frag_scan);
        CaptureActivity capture = (CaptureActivity) next(main);
        tap(capture.findViewById(R.id.capture_act_select_photo));
        Activity photos = next(capture);
        pick(photos, 1);
        handBack(capture, photos);
        // A picture with no code leaves the capture screen open and shows a message asking for
        // another image.
        assertTrue(waitFor(() -> "解析失败,换个图片试试".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(capture.isFinishing());
        tap(capture.findViewById(R.id.capture_act_select_photo));
        photos = next(capture);
        pick(photos, 0);
        handBack(capture, photos);
        assertTrue(waitFor(() -> "smell://good/301".equals(ShadowToast.getTextOfLatestToast())));
        // The QR picture is decoded, its text is shown as a toast and the capture screen closes.
        assertTrue(capture.isFinishing());
    }
}
