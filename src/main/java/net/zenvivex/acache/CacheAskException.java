/*
 * Checked exception that carries the failure of a data request as its cause.
 */
package net.zenvivex.acache;

/**
 * 数据请求失败异常
 */
public class CacheAskException extends Exception {
    public CacheAskException(Throwable cause) {
        super(cause);
    }
}
