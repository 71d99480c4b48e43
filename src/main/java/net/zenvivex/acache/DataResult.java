/*
 * Pairs a requested key with the value obtained for it.
 */
package net.zenvivex.acache;

/**
 * 数据请求结果
 */
public class DataResult<K,V> {
    public final K key;
    public final V data;

    public DataResult(K key, V data) {
        this.key = key;
        this.data = data;
    }
}
