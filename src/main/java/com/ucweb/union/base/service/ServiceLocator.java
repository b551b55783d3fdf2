/*
 * Keeps one instance per class, created on the first get through AdRequest$1.create and returned
 * on every later get. The method is synchronized, so two threads cannot each create an instance.
 */
package com.ucweb.union.base.service;

import com.ucweb.union.ads.AdRequest$1;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T get(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            service = AdRequest$1.create(clazz);
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }
}
