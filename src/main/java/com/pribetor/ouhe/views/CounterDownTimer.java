/*
 * Counts a duration down once per second on a background thread and posts the remaining total
 * seconds to the given Handler. setExpire must run before start, because it fills the hour, minute
 * and second fields that computeTime decrements. start creates a thread only when none exists;
 * otherwise it just sets isRun. isRun and thread are volatile because the caller's thread writes
 * them while the timer thread reads them in its loop.
 */
package com.pribetor.ouhe.views;

import android.os.Handler;
import android.os.Message;

public class CounterDownTimer {


    private Handler timeHandler;

    private volatile boolean isRun = false;
    private volatile Thread thread;

    // 持续时间--s
    private long expire;
    // 小时
    private long mHour;
    // 分钟
    private long mMin;
    // 秒
    private long mSecond;


    public CounterDownTimer(Handler timeHandler) {
        this.timeHandler = timeHandler;
    }

    // 启动
    public void start() {
        if (thread != null) {
            isRun = true;
        } else {
            createTimer();
            isRun = true;
            thread.start();
        }
    }

    // 暂停
    public void stop() {
        isRun = false;
    }

    // 销毁
    public void destroy() {
        // Interrupting wakes the thread from its sleep, and clearing thread makes the identity
        // check fail, so the old loop ends even if start later creates a new thread.
        isRun = false;
        if (thread != null) {
            thread.interrupt();
        }
        thread = null;
    }

    private void createTimer() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun && thread == Thread.currentThread()) {
                    try {
                        Thread.sleep(1000);
                        if (thread != Thread.currentThread()) {
                            break;
                        }
                        expire = expire - 1;

                        computeTime();

                        Message message = Message.obtain();
                        // A tick that ran after stop, or the tick where computeTime ran past zero
                        // hours and cleared isRun, is posted with the second what value, and the
                        // loop then ends.
                        if (isRun) {
                            message.what = 20190001;
                        } else {
                            message.what = 20190002;
                        }
                        // Sent as a boxed long. At 0:00:00 the last tick leaves hour -1, minute 59
                        // and second 59, so obj is -3600 + 3540 + 59 = -1.
                        message.obj = mHour * 60 * 60 + mMin * 60 + mSecond;
                        timeHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 设置持续时间
    public void setExpire(long expire) {
        // Takes milliseconds and truncates to whole seconds, so 3725999 becomes 3725, which is 1
        // h, 2 min and 5 s.
        this.expire = expire / 1000;
        secondToHMS(this.expire);
    }

    private void computeTime() {
        // Borrows like a clock, so 1:00:00 becomes 0:59:59.
        mSecond -= 1;
        if (mSecond < 0) {
            mMin -= 1;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour = mHour - 1;
                if (mHour < 0) {
                    isRun = false;
                }
            }
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, so 3725 becomes 1, 2 and 5. Fields that no
     * branch assigns are left at zero.
     */
    private void secondToHMS(long expire) {

        long temp = 0;
        mHour = 0;
        mMin = 0;
        mSecond = 0;
        temp = expire % 3600;
        if (expire >= 3600) {
            mHour = expire / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    mMin = temp / 60;
                    temp = temp % 60;
                    if (temp != 0) {
                        mSecond = temp;
                    }
                } else {
                    mSecond = temp;
                }
            }

        } else {
            mMin = expire / 60;
            temp = expire % 60;
            if (temp != 0) {
                mSecond = temp;
            }
        }
    }

}
