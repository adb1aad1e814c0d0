/*
 * Keeps one shared instance per class for the whole process, created on first request through the
 * class's no-argument constructor.
 */
package com.obretor.descartes.common;

import java.util.HashMap;
import java.util.Map;

public class Singleton {
    private static final Singleton instance_ = new Singleton();
    private Map<Class, Object> mapHolder_ = new HashMap<Class, Object>();

    private Singleton() {}

    /**
     * 保证每个Class只有一个实例
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> cls) throws InstantiationException, IllegalAccessException {
        // Locking on the single holder keeps two threads from creating separate instances of the
        // same class.
        synchronized(instance_) {
            if(!instance_.mapHolder_.containsKey(cls)) {
                // newInstance needs an accessible no-argument constructor. If it throws, nothing
                // is stored and the next call tries again.
                T obj = cls.newInstance();
                instance_.mapHolder_.put(cls, obj);
            }
            return (T) instance_.mapHolder_.get(cls);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
