/*
 * Holds Glide cache limits: memory cache a quarter of the heap ceiling, disk cache 50 MB.
 */
package com.velrafen.shop.utils.Glide;

public class ConfigConstants {
    public static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    public static final int MAX_CACHE_MEMORY_SIZE = MAX_HEAP_SIZE / 4;
    public static final int MAX_CACHE_DISK_SIZE = 1024 * 1024 * 50;
}
