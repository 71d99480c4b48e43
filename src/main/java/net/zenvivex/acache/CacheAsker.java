/*
 * Serves values from a local map of timestamped entries and asks an actor only when an entry is
 * missing or expired. A missing key makes the caller wait on the actor's reply. An expired entry
 * is returned at once while a background ask replaces it. Every reply passes through the modifier,
 * which sets the entry's expiry, before it is stored. The get, syncGet and getSize forms all go
 * through ask and only reshape its result.
 */
package net.zenvivex.acache;

import akka.actor.ActorRef;
import akka.dispatch.ExecutionContexts;
import akka.dispatch.Futures;
import akka.pattern.Patterns;
import scala.concurrent.Await;
import scala.concurrent.Future;
import scala.concurrent.duration.Duration;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * 支持本地缓存的请求客户端
 */
public class CacheAsker<K,V> implements ICacheAsker<K,V> {
    private final ConcurrentHashMap<K, TimedData<V>> cache = new ConcurrentHashMap<>();
    private final ActorRef service;
    private final Function<K, ICacheRequest<K,V>> requestOf;
    private final IDataModifier<V> modifier;
    private final IHitStat<K> hitStat;
    /**
     * Default ask timeout in milliseconds; a fetch with no reply within it fails its future.
     */
    private final long timeout;

    public CacheAsker(ActorRef service, Function<K, ICacheRequest<K,V>> requestOf, IDataModifier<V> modifier, IHitStat<K> hitStat, long timeout) {
        this.service = service;
        this.requestOf = requestOf;
        this.modifier = modifier;
        this.hitStat = hitStat;
        this.timeout = timeout;
    }

    public Future<V> get(K key) {
        return get(requestOf.apply(key));
    }

    public Future<V> get(ICacheRequest<K,V> request) {
        return get(request, timeout);
    }

    public Future<V> get(ICacheRequest<K,V> request, long timeout) {
        return ask(request, timeout).map(result -> result.data, ExecutionContexts.global());
    }

    public Future<DataResult<K,V>> ask(K key) {
        return ask(requestOf.apply(key));
    }

    public Future<DataResult<K,V>> ask(ICacheRequest<K,V> request) {
        return ask(request, timeout);
    }

    public Future<DataResult<K,V>> ask(ICacheRequest<K,V> request, long timeout) {
        K key = request.getKey();
        hitStat.onRequest(key);
        TimedData<V> cached = cache.get(key);
        if (cached == null || cached.isExpired()) {
            if (cached == null) hitStat.onMiss(key); else hitStat.onExpired(key);
            Future<DataResult<K,V>> fetched = Patterns.ask(service, request, timeout).map(reply -> {
                // The modifier decides expiry, so an expireTime of 0 stores an entry that is
                // already stale on the next ask.
                TimedData<V> data = modifier.apply((V) reply);
                cache.put(key, data);
                return new DataResult<>(key, data.data);
            }, ExecutionContexts.global());
            if (cached == null) return fetched;
        }
        // Reached on a fresh entry and also on an expired one, whose stale value returns now while
        // the fetch above only refreshes the map, so hitStat sees onExpired then onHit.
        hitStat.onHit(key);
        return Futures.successful(new DataResult<>(key, cached.data));
    }

    public V syncGet(K key) throws CacheAskException {
        try {
            // The wait has no limit of its own; on a miss the ask timeout fails the future, and
            // the catch below wraps that failure.
            return Await.result(get(key), Duration.Inf());
        } catch (Exception e) {
            throw new CacheAskException(e);
        }
    }

    public Future<Integer> getSize(K key) {
        // Values that are not collections, null included, count as 1.
        return get(key).map(data -> data instanceof Collection ? ((Collection<?>) data).size() : 1, ExecutionContexts.global());
    }
}
