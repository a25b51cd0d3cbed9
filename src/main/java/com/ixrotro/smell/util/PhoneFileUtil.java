/*
 * Reads the device's external MediaStore images and videos through one shared instance that holds
 * the latest Activity given to getInstance. Each query sorts by DATE_ADDED ascending and walks the
 * cursor from last row to first, so every returned list is newest first, and the cover path taken
 * from index 0 is the newest image. Album listing runs one grouped query for the buckets, then a
 * further query per bucket for its count or its photo list. Folder names pass through a small
 * lookup that swaps a few known names for display names, and each cursor is closed before the
 * method returns.
 */
package com.ixrotro.smell.util;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video.Media;

import com.ixrotro.smell.bean.PhotoBean;
import com.ixrotro.smell.bean.PhotoPathBean;
import com.ixrotro.smell.bean.PhotoPathBean.PathType;
import com.ixrotro.smell.bean.VideoBean;
import com.ixrotro.smell.util.map.MapViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that lists MediaStore images and videos through the activity most recently passed
 * to getInstance.
 */
public class PhoneFileUtil {

    /**
     * Every query goes through this activity's ContentResolver; while it is null, the list methods
     * return null and getPathPhotoSum returns 0.
     */
    private Activity activity = null;
    /**
     * Folder-name and display-name pairs read by getShowName.
     */
    private List<ShowNameBean> showNameList = null;
    
    private static volatile PhoneFileUtil mInstance = null;
    
    private PhoneFileUtil(Activity activity) {
        this.activity = activity;
        updateNameList();
    }
    
    /**
     * Once an instance exists, a non-null activity passed in replaces the one it holds. This
     * returns null until a call supplies a non-null activity.
     */
    public static PhoneFileUtil getInstance(Activity activity) {
        if (mInstance == null) {
            // The second null check inside the lock keeps two threads that both saw null from
            // building two instances, and the volatile field publishes the finished instance to
            // other threads.
            synchronized (MapViewUtil.class) {
                if (mInstance == null && activity != null) {
                    mInstance = new PhoneFileUtil(activity);
                }
            }
        } else if (activity != null) {
            synchronized (MapViewUtil.class) {
                mInstance.activity = activity;
            }
        }
        return mInstance;
    }
    
    public PhotoPathBean getAllPhoto() {
        if (activity == null) return null;
        // Returned even when the query finds no rows; it then carries no list, name or type.
        PhotoPathBean allPathBean = new PhotoPathBean();
        String[] projection = new String[] {Images.Media.DATA};  
        Cursor cursor = activity.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, projection , null, null, Images.Media.DATE_ADDED); 
        // Rows arrive oldest first by DATE_ADDED, so starting at the last row and stepping back
        // yields newest first: dates 100, 200, 300 give the list 300, 200, 100.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToLast()) {
            List<PhotoBean> list = new ArrayList<PhotoBean>();
            int columnIndex = cursor.getColumnIndexOrThrow(Images.Media.DATA);
           do {
                PhotoBean photoBean = new PhotoBean(cursor.getString(columnIndex));
                list.add(photoBean);
           } while (cursor.moveToPrevious());
            allPathBean.setPhotoList(list);
            allPathBean.setName(getShowName("相机胶卷"));
            // This list spans all buckets, so -1 is used in place of a single bucket id.
            allPathBean.setId(-1L);
            allPathBean.setPathType(PathType.ALL_PHOTO);
            // The list is never empty here because this branch needs at least one row, and entry 0
            // is the newest image.
            allPathBean.setImagePath(list.get(0).getImagePath());
        }
        if (cursor != null && !cursor.isClosed()) cursor.close();
        return allPathBean;
    }
    
    public PhotoPathBean getNearbyPhoto() {
        if (activity == null) return null;
        PhotoPathBean allPathBean = new PhotoPathBean();
        String[] projection = new String[] {Images.Media.DATA, Images.Media.DATE_ADDED};
        // photos added within the last seven days (seconds)
        long timestamp = System.currentTimeMillis()/1000 - 7 * 24 * 60 * 60;
        // DATE_ADDED is in seconds, and seven days is 604800 seconds, so a run at time T keeps
        // rows added at or after T - 604800.
        Cursor cursor = activity.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, projection , Images.Media.DATE_ADDED + " >= " + timestamp, null, Images.Media.DATE_ADDED); 
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToLast()) {
            List<PhotoBean> list = new ArrayList<PhotoBean>();
            int columnIndex = cursor.getColumnIndexOrThrow(Images.Media.DATA);
           do {
                PhotoBean photoBean = new PhotoBean(cursor.getString(columnIndex));
                list.add(photoBean);
           } while (cursor.moveToPrevious());
            allPathBean.setPhotoList(list);
            allPathBean.setName(getShowName("最近添加"));
            allPathBean.setId(-1L);
            allPathBean.setPathType(PathType.NEARBY_PHOTO);
            allPathBean.setImagePath(list.get(0).getImagePath());
        }
        if (cursor != null && !cursor.isClosed()) cursor.close();
        return allPathBean;
    }
    
    public List<PhotoPathBean> getAllPhotoAlbumPhoto() {
        if (activity == null) return null;
        List<PhotoPathBean> pathList = new ArrayList<PhotoPathBean>();
        String[] projection = new String[] {Images.Media.BUCKET_ID, Images.Media.BUCKET_DISPLAY_NAME, Images.Media.DATA}; 
        // selection closes the WHERE clause early to group rows by album
        Cursor cursor = activity.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, projection , 0 + "=0) group by (" + Images.Media.BUCKET_ID, null, Images.Media.DATE_ADDED); 
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToLast()) {
           int columnIndex_bucketId = cursor.getColumnIndexOrThrow(Images.Media.BUCKET_ID);
           int columnIndex_bucketName = cursor.getColumnIndexOrThrow(Images.Media.BUCKET_DISPLAY_NAME);
           int columnIndex_data = cursor.getColumnIndexOrThrow(Images.Media.DATA);
           do {
               long bucketId = cursor.getLong(columnIndex_bucketId);
               String pathImage = cursor.getString(columnIndex_data);
               String pathName = cursor.getString(columnIndex_bucketName);
               // Each album also calls getPathPhotoSum, a further query on the same bucket id, so
               // n albums cost n + 1 queries.
               pathList.add(new PhotoPathBean(bucketId, getShowName(pathName), pathImage, getPathPhotoSum(bucketId)));
           } while (cursor.moveToPrevious());
        }
        if (cursor != null && !cursor.isClosed()) cursor.close();
        return pathList;
    }

    public List<PhotoPathBean> getAllPathPhoto() {
        if (activity == null) return null;
        List<PhotoPathBean> pathList = new ArrayList<PhotoPathBean>();
        String[] projection = new String[] {Images.Media.BUCKET_ID, Images.Media.BUCKET_DISPLAY_NAME, Images.Media.DATA}; 
        // selection closes the WHERE clause early to group rows by album
        Cursor cursor = activity.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, projection , 0 + "=0) group by (" + Images.Media.BUCKET_ID, null, Images.Media.DATE_ADDED); 
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToLast()) {
           int columnIndex_bucketId = cursor.getColumnIndexOrThrow(Images.Media.BUCKET_ID);
           int columnIndex_bucketName = cursor.getColumnIndexOrThrow(Images.Media.BUCKET_DISPLAY_NAME);
           int columnIndex_data = cursor.getColumnIndexOrThrow(Images.Media.DATA);
           do {
               long bucketId = cursor.getLong(columnIndex_bucketId);
               String pathName = cursor.getString(columnIndex_bucketName);
               String pathImage = cursor.getString(columnIndex_data);
               // getPathPhoto returns null when its bucket query finds no rows, and that null is
               // added to the list as it is.
               pathList.add(getPathPhoto(bucketId, pathImage, pathName));
           } while (cursor.moveToPrevious());
        }
        if (cursor != null && !cursor.isClosed()) cursor.close();
        return pathList;
    }
    
    /**
     * Builds one album's bean with its photos newest first, keeping pathImage as the cover exactly
     * as given; null comes back when the bucket has no rows.
     */
    public PhotoPathBean getPathPhoto(long pathId, String pathImage, String path) {
        if (activity == null) return null;
        String[] projection = new String[] {Images.Media.DATA};  
        Cursor cursor = activity.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, projection , Images.Media.BUCKET_ID + " = " + pathId, null, Images.Media.DATE_ADDED); 
        PhotoPathBean pathBean = null;
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToLast()) {
            pathBean = new PhotoPathBean(pathId, getShowName(path), pathImage);
            List<PhotoBean> list = new ArrayList<PhotoBean>();
            int columnIndex = cursor.getColumnIndexOrThrow(Images.Media.DATA);
           do {
                PhotoBean photoBean = new PhotoBean(cursor.getString(columnIndex));
                list.add(photoBean);
           } while (cursor.moveToPrevious());
            pathBean.setPhotoList(list);
        }
        if (cursor != null && !cursor.isClosed()) cursor.close();
        return pathBean;
    }
    
    /**
     * Counts by running the full bucket query and reading getCount rather than issuing a COUNT
     * query; a null cursor counts as 0.
     */
    public int getPathPhotoSum(long pathId) {
        if (activity == null) return 0;
        String[] projection = new String[] {Images.Media.DATA};  
        Cursor cursor = activity.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, projection , Images.Media.BUCKET_ID + " = " + pathId, null, Images.Media.DATE_ADDED); 
        int sum = 0;
        if (cursor != null) {
            sum = cursor.getCount();
        }
        if (cursor != null && !cursor.isClosed()) cursor.close();
        return sum;
    }
    
    /**
     * Adds entries without clearing the list; it runs from the constructor, and from getShowName
     * only when the list is still null.
     */
    private void updateNameList() {
        if (showNameList == null) showNameList = new ArrayList<ShowNameBean>();
        showNameList.add(new ShowNameBean("Camera", "相机"));
        showNameList.add(new ShowNameBean("Screenshots", "屏幕快照"));
    }
    
    /**
     * Returns the display name of the first pair whose folder name equals str exactly, case
     * included, and otherwise returns str itself. A null str matches nothing and comes back as
     * null.
     */
    private String getShowName(String str) {
        if (showNameList == null) {
            showNameList = new ArrayList<ShowNameBean>();
            updateNameList();
        }
        for (int i = 0; i < showNameList.size(); i++) {
            if (showNameList.get(i).getOldStr().equals(str)) {
                return showNameList.get(i).getNewStr();
            }
        }
        return str;
    }
    
    /**
     * Inner, non-static holder of one folder-name-to-display-name pair.
     */
    private class ShowNameBean {
        private String oldStr = "";
        private String newStr = "";

        public ShowNameBean (String oldStr, String newStr) {
            this.oldStr = oldStr;
            this.newStr = newStr;
        }
        
        public String getOldStr() {
            return oldStr;
        }

        public void setOldStr(String oldStr) {
            this.oldStr = oldStr;
        }

        public String getNewStr() {
            return newStr;
        }

        public void setNewStr(String newStr) {
            this.newStr = newStr;
        }
    }

    /**
     * Lists each video path with its DURATION value, newest first by the same last-to-first cursor
     * walk; an empty list, not null, comes back when no rows match.
     */
    public List<VideoBean> getAllVideo() {
        if (activity == null) return null;
        List<VideoBean> videoList = new ArrayList<VideoBean>();
        String[] projection = new String[] { Media.DATA, Media.DURATION };
        Cursor cursor = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection, null, null, Media.DATE_ADDED); 
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToLast()) {
            int columnIndexData = cursor.getColumnIndexOrThrow(Media.DATA);
            int columnIndexDuration = cursor.getColumnIndexOrThrow(Media.DURATION);
            do {
                videoList.add(new VideoBean(cursor.getString(columnIndexData), cursor.getLong(columnIndexDuration)));
            } while (cursor.moveToPrevious());
        }
        if (cursor != null && !cursor.isClosed()) cursor.close();
        return videoList;
    }

}
