package net.zenvivex.acache;

import scala.concurrent.Future;

/**
 *
 * 此请求客户端是支持缓存本地保存的，意味着在不被清除前，重复请求不会触发多次远程请求。
 * 本地缓存会在远程服务发生变化时通知，缓存数据会被清除
 *
 */
public interface ICacheAsker<K,V> {

    /**任何时候都可以使用下面接口请求数据，只有当需要主动通知服务处理结果，或是高级定制才需要关心Request的内容 */

    /**
     * 通过key直接获得，请求结果总是成功，不用检查数据合法性
     * @param key 请求参数
     * @return 返回数据
     */
    Future<V> get(K key);
    /**
     * 通过Request请求服务数据
     * @param request 请求参数
     * @return 请求的数据
     */
    Future<V> get(ICacheRequest<K, V> request);
    /**
     * 通过Request请求服务数据
     * @param request 请求参数
     * @param timeout 超时时长，毫秒
     * @return 请求的数据
     */
    Future<V> get(ICacheRequest<K, V> request, long timeout);

    /**
     * Key-only form of ask. Unlike get(K), which its doc says always succeeds, the result comes
     * wrapped in DataResult for the caller to inspect. It takes no timeout argument, unlike
     * ask(request, timeout).
     */
    Future<DataResult<K,V>> ask(K key);

    /**
     * 请求数据
     * @param request 请求参数
     * @return 请求的数据
     */
    Future<DataResult<K,V>> ask(ICacheRequest<K,V> request);
    /**
     * 请求数据
     * @param request 请求参数
     * @param timeout 超时时长，毫秒
     * @return 请求的数据
     */
    Future<DataResult<K,V>> ask(ICacheRequest<K,V> request, long timeout);
    /**
     * 同步请求数据
     * @param key 请求参数
     * @throws CacheAskException 请求失败时，抛出异常
     * @return 请求的数据
     */
    V syncGet(K key) throws CacheAskException;

    /**
     * 请求数据的数量
     * @param key 请求参数
     * @return 数据的数量
     */
    Future<Integer> getSize(K key);
}
