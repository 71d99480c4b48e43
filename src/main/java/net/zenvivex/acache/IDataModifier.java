/*
 * Maps a cached value to a replacement wrapped in TimedData.
 */
package net.zenvivex.acache;

/**
 *
 * 缓存数据修改接口
 *
 */
public interface IDataModifier<TData> {
    TimedData<TData> apply(TData data);
}
