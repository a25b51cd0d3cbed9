/*
 * Records microphone audio while the button is held and reports each stage to an OnSpeechListener.
 * A press starts a MediaRecorder on a new file, plus two timers: a one-second tick that counts
 * elapsed seconds and a 100 ms tick that asks for loudness samples. Both timers post to the
 * handler, so callbacks run on its looper thread. On release, a hold under one second discards the
 * file, a release inside the button keeps it through stopSpeech, and a release outside deletes it
 * through cancleSpeech. Reaching 60 ticks ends the recording on its own.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SpeechButtom extends AppCompatButton {

    private final int minLength = 1;//最小录音时间
    /**
     * Limit counted in one-second timer ticks; when speechTime reaches it the recording is stopped
     * and recordingOverLength fires.
     */
    private final int maxLength = 60;//最大录音时间
    /**
     * Seconds before the limit at which recordingOutTime starts firing, once per tick, counting
     * down from 10 to 1.
     */
    private final int outLength = 10;//即将超时根据秒数提示
    private final int speechSpace = 100;
    private MediaRecorder mediaRecorder = null;//录音类
    private boolean isTouch = false;//判断触摸消失到或移出方法
    /**
     * Set before prepare so stopSpeech tears the recorder down even after a failed start;
     * stopSpeech clears it first, so teardown and the success report run once per recording.
     */
    private boolean isSpeech = false;//是否正在录音
    private File speechFile = null;//录音文件
    private OnSpeechListener onSpeechListener = null;
    private Timer speechTimer = null;
    private Timer decibelTimer = null;
    /**
     * speechLength is -1 while recording; it is filled on release, or by the timer at the limit,
     * and stays -1 after errors so no success is reported.
     */
    private long startTime = 0, speechLength = 0;
    private int speechTime = 0, outTime = 0;
    private final int SPEECH_OVER_LENGTH = 0x10001;
    private final int SPEECH_DECIBEL = 0x10002;
    private final int SPEECH_OUT_TIME = 0x10003;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SPEECH_DECIBEL:
                    if (SpeechButtom.this.mediaRecorder != null) {
                        // getMaxAmplitude returns the peak since the previous call, so each 100 ms
                        // sample covers that interval; a peak of 1000 gives 20 * log10(1000) = 60,
                        // while 0 or 1 leave db at 0.
                        double ratio = (double) SpeechButtom.this.mediaRecorder.getMaxAmplitude() / 1;
                        double db = 0;// 分贝 声音大小
                        if (ratio > 1)
                            db = 20 * Math.log10(ratio);
                        if (SpeechButtom.this.onSpeechListener != null)
                            SpeechButtom.this.onSpeechListener.inRecording(db);
                    }
                    break;
                case SPEECH_OVER_LENGTH:
                    // The timer already stored speechLength, so stopSpeech can report success with
                    // the full length; unTouch is sent here since the recording ends while the
                    // finger can still be down.
                    SpeechButtom.this.stopSpeech();
                    if (SpeechButtom.this.onSpeechListener != null) {
                        SpeechButtom.this.onSpeechListener.unTouch();
                        SpeechButtom.this.onSpeechListener.recordingOverLength();
                    }
                    break;
                case SPEECH_OUT_TIME:
                    if (onSpeechListener != null && outTime > 0 && outTime <= outLength)
                        SpeechButtom.this.onSpeechListener.recordingOutTime(outTime);
                    break;
            }
        }

    };

    public void setOnSpeechListener(OnSpeechListener onSpeechListener) {
        this.onSpeechListener = onSpeechListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                startSpeech();
                if (onSpeechListener != null)
                    onSpeechListener.touch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouch && onSpeechListener != null) {
                    if (AppUtil.isTouchPointInView(SpeechButtom.this, (int) ev.getRawX(), (int) ev.getRawY()))
                        onSpeechListener.moveIn();
                    else
                        onSpeechListener.moveOut();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTouch = false;
                if (onSpeechListener != null)
                    onSpeechListener.unTouch();
                // Measured from the moment start returned; if the start failed, startTime is -1
                // and the length is huge, so the short-hold branch is skipped.
                speechLength = System.currentTimeMillis() - startTime;
                if (speechLength < 1000) {
                    stopTimer();
                    if (mediaRecorder != null) {
                        resetMediaRecorder();
                        try {
                            mediaRecorder.stop();
                            mediaRecorder.reset();
                            mediaRecorder.release();
                        } catch (RuntimeException stopException) {
                            mediaRecorder.release();
                        } catch (Exception e) {
                            stopTimer();
                            Clog.e(e);
                        } finally {
                            mediaRecorder = null;
                        }
                    }
                    if (speechFile != null && speechFile.exists())
                        speechFile.delete();
                    speechFile = null;
                    isSpeech = false;
                    if (onSpeechListener != null) {
                        onSpeechListener.recordingTooShort();
                    }
                } else {
                    // Raw screen coordinates decide the outcome: lifting the finger over the
                    // button keeps the file, anywhere else cancels and deletes it.
                    if (AppUtil.isTouchPointInView(SpeechButtom.this, (int) ev.getRawX(), (int) ev.getRawY())) {
                        stopSpeech();
                    } else {
                        cancleSpeech();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void resetMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
        }
    }

    /**
     * Reports recordingSuccess only when a file is still set and at least one whole second was
     * measured; it clears the file reference and cancels both timers even when nothing was
     * recording.
     */
    protected void stopSpeech() {
        if (isSpeech) {
            isSpeech = false;
            if (mediaRecorder != null) {
                resetMediaRecorder();
                try {
                    mediaRecorder.stop();
                    mediaRecorder.reset();
                    mediaRecorder.release();
                } catch (Exception e) {
                    Clog.e(e);
                } finally {
                    mediaRecorder = null;
                }
                // speechLength / 1000 is integer division before rounding, so the value is whole
                // seconds truncated: 2500 ms gives 2, while 999 ms or the -1 marker give 0 and
                // suppress the report.
                int timeMs = Math.round(speechLength / 1000);
                if (onSpeechListener != null) {
                    if (speechFile != null && timeMs > 0) {
                        onSpeechListener.recordingSuccess(speechFile, timeMs);
                    }
                }
            }
        }
        speechFile = null;
        stopTimer();
    }

    /**
     * Any failure here, including a recorder that could not be created, goes through errorSpeech,
     * which notifies the listener and stops everything.
     */
    private void startSpeech() {
        if (mediaRecorder == null)
            createSpeech();
        try {
            String speechFilePath = AppStr.speechFilePath;
            speechFile = new File(speechFilePath, System.currentTimeMillis() + ".m4a");
            if (!speechFile.getParentFile().exists())
                speechFile.getParentFile().mkdirs();//如果指定文件夹不存在的话 需要先创建文件夹然后 在创建文件
            // A name clash within the same millisecond is avoided by appending a number from
            // AppUtil.nextInt(1, 100) to a second timestamp.
            if (speechFile.exists()) {
                speechFile = new File(speechFilePath, System.currentTimeMillis()
                        + AppUtil.nextInt(1, 100) + ".m4a");
            }
            isSpeech = true;
            mediaRecorder.setOutputFile(speechFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            startTimer();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            errorSpeech();
            Clog.e(e);
        }
        speechLength = -1;
        speechTime = 0;
        outTime = 0;
    }

    /**
     * Clears speechFile before calling stopSpeech so the recording is torn down without a
     * recordingSuccess callback for the deleted file.
     */
    protected void cancleSpeech() {
        if (speechFile != null && speechFile.exists())
            speechFile.delete();
        speechFile = null;
        if (onSpeechListener != null)
            onSpeechListener.cancleRecording();
        stopSpeech();
    }

    /**
     * Configures the recorder in the order MediaRecorder requires: audio source, then output
     * format, then encoder; on failure the field is left null and errorSpeech reports it.
     */
    private void createSpeech() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {

                }
            });
        } catch (Exception e) {
            mediaRecorder = null;
            errorSpeech();
            Clog.e(e);
        }
    }

    /**
     * Marks both times as -1 so the stopSpeech call reports no success, after telling the listener
     * and deleting any partial file.
     */
    private void errorSpeech() {
        if (onSpeechListener != null)
            onSpeechListener.recordingError();
        if (speechFile != null && speechFile.exists())
            speechFile.delete();
        startTime = -1;
        speechLength = -1;
        stopSpeech();
    }

    private void startTimer() {
        if (speechTimer == null) {
            speechTimer = new Timer();
        }
        speechTimer.schedule(new TimerTask() {
                                 @Override
                                 public void run() {
                                     speechTime++;
                                     // With maxLength 60 and outLength 10, ticks 50 to 59 post
                                     // warnings for 10 down to 1 seconds left; tick 60 leaves 0
                                     // and falls to the limit check instead.
                                     if (maxLength - speechTime > 0 && maxLength - speechTime <= outLength) {
                                         outTime = maxLength - speechTime;
                                         handler.sendEmptyMessage(SPEECH_OUT_TIME);
                                     }
                                     if (speechTime >= maxLength) {
                                         // Length is stored before posting so stopSpeech on the
                                         // handler thread can compute the reported seconds; the
                                         // timer then cancels itself from its own task.
                                         speechLength = System.currentTimeMillis() - startTime;
                                         handler.sendEmptyMessage(SPEECH_OVER_LENGTH);
                                         stopTimer();
                                     }
                                 }
                             },
                1000, 1000);
        if (decibelTimer == null) {
            decibelTimer = new Timer();
        }
        decibelTimer.schedule(new TimerTask() {
                                  @Override
                                  public void run() {
                                      if (mediaRecorder != null)
                                          handler.sendEmptyMessage(SPEECH_DECIBEL);
                                  }
                              },
                100, 100);
    }

    private void stopTimer() {
        if (speechTimer != null) {
            speechTimer.cancel();
            speechTimer = null;
        }
        if (decibelTimer != null) {
            decibelTimer.cancel();
            decibelTimer = null;
        }
    }

    /**
     * Leaving the window stops any running recording; since speechLength is still -1
     * mid-recording, no success is reported and the file is not deleted.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpeech();
    }

    public interface OnSpeechListener {

        public void touch();

        public void unTouch();

        public void recordingError();

        public void moveIn();

        public void moveOut();

        public void inRecording(double decibel);

        public void recordingTooShort();

        public void recordingOverLength();

        public void recordingSuccess(File speechFile, int second);

        public void cancleRecording();

        public void recordingOutTime(int maxLengthTime);

    }

    public SpeechButtom(Context context) {
        super(context);
    }

    public SpeechButtom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeechButtom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
