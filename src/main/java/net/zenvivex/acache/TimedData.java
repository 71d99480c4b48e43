/*
 * Holds a cached value with an absolute wall-clock deadline in milliseconds.
 */
package net.zenvivex.acache;

/**
 * 带过期时间的缓存数据
 */
public class TimedData<TData> {
    public final TData data;
    /** 过期时刻，毫秒 */
    public final long expireTime;

    public TimedData(TData data, long expireTime) {
        this.data = data;
        this.expireTime = expireTime;
    }

    public boolean isExpired() {
        // Inclusive, so an expireTime of 0 is always expired.
        return System.currentTimeMillis() >= expireTime;
    }
}
