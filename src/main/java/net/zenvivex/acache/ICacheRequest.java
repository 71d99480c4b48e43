/*
 * Requests expose a key, are serializable, and are hashable for Akka consistent-hashing routing.
 */
package net.zenvivex.acache;

import akka.routing.ConsistentHashingRouter;

import java.io.Serializable;

/**
 *
 * 数据请求接口，请求消息必须继承自此接口，以实现一致性哈希和管道传输
 *
 */
public interface ICacheRequest<TKey, TData> extends ConsistentHashingRouter.ConsistentHashable, Serializable {
    TKey getKey();
}
