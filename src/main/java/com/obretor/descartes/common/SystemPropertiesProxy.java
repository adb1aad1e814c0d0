package com.obretor.descartes.common;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Calls the hidden android.os.SystemProperties class through reflection. Any failure other than
 * IllegalArgumentException returns the default. IllegalArgumentException is rethrown to the
 * caller.
 */
public class SystemPropertiesProxy {

    /**
     * This class cannot be instantiated
     */
    private SystemPropertiesProxy() {
    }

    /**
     * Get the value for the given key.
     * @param context 用于获取ClassLoader的Context
     * @return an empty string if the key isn't found
     */
    public static String get(Context context, String key) throws IllegalArgumentException {

        String ret = "";

        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[1] ;
            typeArgs[0] = String.class;

            //参数
            Object[] paramArgs = new Object[1];
            // A null key throws NullPointerException here, which is caught and yields "".
            paramArgs[0] = new String(key);
            /*
             * 得到get方法实例
             */
            Method get = SystemProperties.getMethod("get", typeArgs);

            // The method is static, so invoke ignores the receiver argument.
            ret = (String)get.invoke(SystemProperties, paramArgs);

        } catch(IllegalArgumentException iAE) {
            throw iAE;
        } catch(Exception e) {
            ret = "";
        }

        return ret;

    }
    /**
     * Get the value for the given key.
     * @param context 用于获取ClassLoader的Context
     * @return if the key isn't found, return def
     */
    public static String get(Context context, String key, String def) throws IllegalArgumentException {

        String ret = def ;

        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            // 参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = String.class;

            //参数
            Object[] paramArgs = new Object[2];
            paramArgs[0] = new String(key);
            paramArgs[1] = new String(def);

            //得到方法实例
            Method get = SystemProperties.getMethod("get", typeArgs);

            //调用get方法
            ret = (String)get.invoke(SystemProperties, paramArgs);

        } catch(IllegalArgumentException iAE) {
            throw iAE;
        } catch(Exception e) {
            ret = def;
        }

        return ret;
    }

    /**
     * Get the value for the given key, and return as an integer.
     * @param context 用于获取ClassLoader的Context
     * @param key the key to lookup
     * @param def a default value to return
     * @return the key parsed as an integer, or def if the key isn't found or
     *         cannot be parsed
     */
    public static Integer getInt(Context context, String key, int def) throws IllegalArgumentException {

        Integer ret = def;

        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            // 参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;

            //参数
            Object[] paramArgs = new Object[2];
            paramArgs[0] = new String(key);
            // The value is boxed so invoke can unbox it into the int parameter of getInt.
            paramArgs[1] = new Integer(def);

            //得到getInt方法实例
            Method getInt = SystemProperties.getMethod("getInt", typeArgs);

            //调用getInt方法
            ret = (Integer)getInt.invoke(SystemProperties, paramArgs);

        } catch(IllegalArgumentException iAE) {
            throw iAE;
        } catch(Exception e) {
            ret = def;
        }

        return ret;
    }

    /**
     * Get the value for the given key, and return as a long.
     * @param context 用于获取ClassLoader的Context
     * @param key the key to lookup
     * @param def a default value to return
     * @return the key parsed as a long, or def if the key isn't found or cannot
     *         be parsed
     */
    public static Long getLong(Context context, String key, long def) throws IllegalArgumentException {

        Long ret = def;

        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = long.class;

            // 参数
            Object[] paramArgs = new Object[2];
            paramArgs[0] = new String( key );
            // The value is boxed so invoke can unbox it into the long parameter of getLong.
            paramArgs[1] = new Long( def );

            // 得到getLong方法实例
            Method getLong = SystemProperties.getMethod("getLong", typeArgs);

            // 调用getLong方法
            ret = (Long)getLong.invoke(SystemProperties, paramArgs);

        } catch(IllegalArgumentException iAE) {
            throw iAE;
        } catch(Exception e) {
            ret = def;
        }

        return ret;
    }

    /**
     * Get the value for the given key, returned as a boolean.
     * Values 'n', 'no', '0', 'false' or 'off' are considered false.
     * Values 'y', 'yes', '1', 'true' or 'on' are considered true.
     * (case insensitive).
     * If the key does not exist, or has any other value, then the default
     * result is returned.
     * @param context 用于获取ClassLoader的Context
     * @param key the key to lookup
     * @param def a default value to return
     * @return the key parsed as a boolean, or def if the key isn't found or is
     *         not able to be parsed as a boolean.
     */
    public static Boolean getBoolean(Context context, String key, boolean def) throws IllegalArgumentException {

        Boolean ret = def;

        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = boolean.class;

            //参数
            Object[] paramArgs = new Object[2];
            paramArgs[0] = new String(key);
            // The value is boxed so invoke can unbox it into the boolean parameter of getBoolean.
            paramArgs[1] = new Boolean(def);

            //得到getBoolean方法实例
            Method getBoolean = SystemProperties.getMethod("getBoolean", typeArgs);

            //调用getBoolean方法
            ret = (Boolean) getBoolean.invoke(SystemProperties, paramArgs);

        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch(Exception e) {
            ret = def;
        }

        return ret;
    }

    /**
     * Set the value for the given key.
     */
    public static void set(Context context, String key, String val) throws IllegalArgumentException {
        try {
           new DexFile(new File("/system/app/Settings.apk")).close();
           context.getClassLoader();
           @SuppressWarnings("rawtypes")
           Class SystemProperties = Class.forName("android.os.SystemProperties");

            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = String.class;

            //参数
            Object[] paramArgs = new Object[2];
            paramArgs[0] = new String(key);
            paramArgs[1] = new String(val);

            //得到set方法实例
            Method set = SystemProperties.getMethod("set", typeArgs);

            //调用set方法
            set.invoke(SystemProperties, paramArgs);

        } catch(IllegalArgumentException iAE) {
            throw iAE;
        } catch(Exception e) {
        }
    }

}
