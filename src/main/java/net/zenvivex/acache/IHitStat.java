package net.zenvivex.acache;

/**
 *
 * 缓存性能分析接口
 *
 */
public interface IHitStat<Key> {
    /**
     * 发生数据请求的事件回调
     * @param key
     */
    default void onRequest(Key key){}

    /**
     * 缓存命中时的事件回调
     * @param key
     */
    default void onHit(Key key){}

    /**
     * 数据过期时的事件回调，
     * 此时已发送请求索要数据，所以又应缓存命中的回调一起输出
     * @param key
     */
    default void onExpired(Key key){}

    /**
     * 缓存未命中时的事件回调
     * @param key
     */
    default void onMiss(Key key){}
}
