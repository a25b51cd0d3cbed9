/* Stand-in for AdvancedLuban's Luban (RxJava 2 flavour), written from the app's callers (stubs/, not the real library). */
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import io.reactivex.Observable;

/**
 * Compresses one image to a JPEG in the cache folder: it halves the picture's size until its
 * longer side is at most 1280 px, then lowers the JPEG quality until the file fits the size limit
 * (or quality 10 is reached). A file that does not decode as an image is handed back as it is.
 */
public class Luban {

    /**
     * The gear that keeps to the limit given by setMaxSize; it is the only gear offered.
     */
    public static final int CUSTOM_GEAR = 4;
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final File file;
    private int maxSizeKb = Integer.MAX_VALUE;

    private Luban(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /**
     * The size limit of the result, in KB.
     */
    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    /**
     * Only CUSTOM_GEAR exists, so the gear changes nothing.
     */
    public Luban putGear(int gear) {
        return this;
    }

    /**
     * Compresses when subscribed, on the subscribing thread, and emits the result file.
     */
    public Observable<File> asObservable() {
        return Observable.fromCallable(this::compressFile);
    }

    private Bitmap decode(BitmapFactory.Options options) throws Exception {
        try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }

    private File compressFile() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(options);
        if (bitmap == null) return file;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        while (stream.size() > maxSizeKb * 1024L && quality > 10) {
            quality -= 10;
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        bitmap.recycle();
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream output = new FileOutputStream(out)) {
            stream.writeTo(output);
        }
        return out;
    }
}
