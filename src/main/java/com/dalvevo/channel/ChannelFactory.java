/*
 * Reads the channel_config.json asset into three maps and builds channel components from it by
 * reflection. loadComponentInfo fills the sdk parameters (name to value), the component classes
 * (type key to class name) and the plugin entries (type to class, appKey and appSecret). The
 * getters reload the asset whenever their map is empty. initComponent looks a type up, loads its
 * class and calls its constructor. ChannelProxy and the Channel* wrappers reach it through the
 * shared getInstance object.
 */
package com.dalvevo.channel;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dalvevo.channel.bean.SDKConfigData;
import com.dalvevo.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * sdk factory
 */
public class ChannelFactory {

    /**
     * Maps a type key, one of the ChannelProxy TYPE_ constants, to the fully qualified class name
     * taken from sdk-classes.
     */
    private Map<String, String> supportedComponents;
    private Map<String, String> componentParams;
    private Map<String, Map<String, String>> pluginParams; //plugin params

    private static ChannelFactory instance;

    private ChannelFactory() {
        supportedComponents = new HashMap<>();
        componentParams = new HashMap<>();
        pluginParams = new HashMap<>();
    }

    /**
     * Created lazily on the first call with no locking; every caller then shares the same three
     * maps.
     */
    public static ChannelFactory getInstance() {
        if (instance == null) {
            instance = new ChannelFactory();
        }
        return instance;
    }

    /**
     * Parsing runs again whenever any one of the three maps is empty, for example when the config
     * has no plugins array. Keys already present are overwritten with the same values, not
     * duplicated.
     */
    public void init(Context context) {
        if (supportedComponents.size() == 0 ||
                componentParams.size() == 0 ||
                pluginParams.size() == 0) {
            loadComponentInfo(context);
        }
    }

    private boolean isSupportComponent(String type) {
        return supportedComponents.containsKey(type);
    }

    private String getComponentName(String type) {
        if (supportedComponents.containsKey(type)) {
            return supportedComponents.get(type);
        }
        return null;
    }

    public SDKConfigData getSDKConfigData(Context context) {
        if (componentParams.size() == 0) {
            loadComponentInfo(context);
        }
        LogUtil.i("ChannelFactory", "Channel SDK config data : " + componentParams);
        return new SDKConfigData(componentParams);
    }

    public String getPluginName(Context context, String tag) {
        if (pluginParams.size() == 0) {
            loadComponentInfo(context);
        }
        Map<String, String> params = pluginParams.get(tag);
        if (params != null) {
            return params.get("class");
        }
        return null;
    }

    public Map<String, String> getPluginData(Context context, String tag) {
        if (pluginParams.size() == 0) {
            loadComponentInfo(context);
        }
        return pluginParams.get(tag);
    }

    /**
     * Returns a new component instance or null. Type "0" (ChannelProxy.TYPE_APP) is built with a
     * no-argument constructor. Other types need a constructor taking an Activity and receive
     * ChannelProxy's current context. A missing class, a missing constructor or a throwing
     * constructor is printed and logged, and null is returned, which the wrappers treat as no
     * component.
     */
    public Object initComponent(String type) {
        if (isSupportComponent(type)) { //component do support

            Class<?> componentClass;
            Constructor<?> appConstructor;
            try {
                componentClass = Class.forName(getComponentName(type));

            } catch (ClassNotFoundException e) {
                LogUtil.e("ChannelFactory", "Current channel SDK package name wrong : " + getComponentName(type));
                e.printStackTrace();
                return null;
            }

            try {
                if (type.equals(ChannelProxy.TYPE_APP)) {
                    appConstructor = componentClass.getDeclaredConstructor();
                    return appConstructor.newInstance();

                } else {
                    Context context = ChannelProxy.getInstance().getContext();
                    appConstructor = componentClass.getDeclaredConstructor(Activity.class);
                    return appConstructor.newInstance(context);
                }
            } catch (InvocationTargetException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();

            }
            LogUtil.e("ChannelFactory", "Current chnanel SDK constructor wrong : " + getComponentName(type));
            return null;
        }
        LogUtil.e("ChannelFactory", "Current channel SDK does not support plugin : " + type);
        return null;
    }

    /**
     * All sections are parsed in order inside one try, so a failure in sdk-classes leaves
     * sdk-params loaded and the later maps untouched; the exception is only logged. Entries with a
     * repeated name or type replace earlier ones.
     */
    private void loadComponentInfo(Context context) {
        String content = getAssetConfig(context, "channel_config.json");

        try {
            JSONObject obj = new JSONObject(content);
            JSONObject childObject;
            JSONArray arr = obj.getJSONArray("sdk-params");
            for (int i = 0; i < arr.length(); i++) {
                childObject = (JSONObject) arr.get(i);
                componentParams.put(childObject.getString("name"),childObject.getString("value"));
            }

            arr = obj.getJSONArray("sdk-classes");
            for (int i = 0; i < arr.length(); i++) {
                childObject = (JSONObject) arr.get(i);
                supportedComponents.put(childObject.getString("type"), childObject.getString("name"));
            }

            JSONArray plugins = obj.getJSONArray("plugins");
            JSONObject pObj;
            for (int i = 0; i < plugins.length(); i++) {
                pObj = plugins.getJSONObject(i);
                String tag = pObj.getString("type");
                String pluginClass = pObj.getString("class");
                String appKey = pObj.getString("appKey");
                String appSecret = pObj.getString("appSecret");
                Map<String, String> params = new HashMap<>();
                params.put("class", pluginClass);
                params.put("appKey", appKey);
                params.put("appSecret", appSecret);
                pluginParams.put(tag, params);
            }
        } catch (Exception e) {
            LogUtil.e("parse channel config json fail : " + e.toString());
        }
        LogUtil.i("ChannelFactory", "Channel SDK plugins : " + supportedComponents);
    }

    /**
     * Reads the whole asset as text, joining lines with no separator. ChannelProxy's context (its
     * Activity once set, otherwise the application context from initInAppCreate) is preferred over
     * the argument. During ChannelApplication.attachBaseContext both are null, so the application
     * passed in is used. Any read failure is printed and an empty string is returned, which makes
     * the JSON parse in loadComponentInfo fail and be logged.
     */
    private String getAssetConfig(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        try {
            Context c = ChannelProxy.getInstance().getContext();
            if (c == null) {
                c = context;
            }
            AssetManager assetManager = c.getAssets();
            InputStreamReader inputReader = new InputStreamReader(assetManager.open(fileName));
            try (BufferedReader bufReader = new BufferedReader(inputReader)) {
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = bufReader.readLine()) != null) {
                    result.append(line);
                }
                return result.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
