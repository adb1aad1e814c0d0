/*
 * Fans Activity lifecycle, result and permission callbacks out to a fixed list of feature modules,
 * in the order they were registered. Each module call runs in its own try block, so an exception
 * is logged and the remaining modules still receive the callback. init must run first: it stores
 * the activity, registers the modules, gives each the activity and initializes it, then reports
 * the result to Logcat and to Unity. Until then the list is empty, so forwarding does nothing and
 * the typed getters return null. The getters find a module by its ModuleType and cast it to the
 * concrete class.
 */
package com.obretor.descartes;

import android.app.Activity;
import android.content.Intent;

import com.obretor.descartes.common.ModuleType;
import com.obretor.descartes.common.Singleton;
import com.obretor.descartes.common.Util;
import com.obretor.descartes.module.channelSDKWrappers.ChannelSDK;
import com.obretor.descartes.module.deviceInfo.DeviceInfo;
import com.obretor.descartes.module.permission.Permission;
import com.obretor.descartes.module.specialShapedScreen.SpecialShapedScreen;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class ModuleManager
{
    /**
     * Lookups scan this list and the first module of a type wins, so a second module of the same
     * type is never returned.
     */
    ArrayList<ModuleBase> modules_ = new ArrayList<ModuleBase>();
    /**
     * Assigned by init and null before it.
     */
    Activity activity;

    /**
     * Shared instance from Singleton.getInstance; if that call throws, the error is logged and
     * null is returned instead.
     */
    public static ModuleManager getInstance()
    {
        try
        {
            return Singleton.getInstance( ModuleManager.class );
        }
        catch ( Exception e )
        {
            Util.LogError( e.toString() );
        }
        return null;
    }

    /**
     * Starts false; MarkUnityIsReady stores whatever value it is given, so Unity can also set it
     * back to false.
     */
    boolean unityIsReady = false;

    /**
     * Always returns true after storing the flag.
     */
    public boolean MarkUnityIsReady( boolean ready )
    {
        Util.LogInfo("Unity isReady = %b", ready);
        unityIsReady = ready;
        return true;
    }

    public void onDestroy()
    {
        Util.LogInfo("Descartes.ModuleManager.onDestroy");
        // Modules are called in registration order: ChannelSDK, Permission, DeviceInfo,
        // SpecialShapedScreen. The other forwarding methods below keep the same order and the same
        // per-module error isolation.
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onDestroy();
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }

    public void onPause()
    {
        Util.LogInfo("Descartes.ModuleManager.onPause");
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onPause();
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }

    public void onResume()
    {
        Util.LogInfo("Descartes.ModuleManager.onResume");
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onResume();
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }

    public void onStart()
    {
        Util.LogInfo("Descartes.ModuleManager.onStart");
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onStart();
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }

    public void onRestart()
    {
        Util.LogInfo("Descartes.ModuleManager.onRestart");
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onRestart();
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }

    public void onStop()
    {
        Util.LogInfo("Descartes.ModuleManager.onStop");
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onStop();
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }


    /**
     * No filtering by requestCode happens here, so every module receives every activity result.
     */
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        Util.LogInfo("Descartes.ModuleManager.onActivityResult");
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onActivityResult( requestCode, resultCode, data );
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }

    public void onLowMemory()
    {
        Util.LogInfo("Descartes.ModuleManager.onLowMemory");
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onLowMemory();
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }

    /**
     * The trim level is passed through unchanged to each module.
     */
    public void onTrimMemory( int level )
    {
        Util.LogInfo("Descartes.ModuleManager.onTrimMemory( %d )", level);
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onTrimMemory( level );
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }

    public void onWindowFocusChanged( boolean hasFocus )
    {
        Util.LogInfo("Descartes.ModuleManager.onWindowFocusChanged( hasFocus = %s )", String.valueOf( hasFocus ));
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onWindowFocusChanged( hasFocus );
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }

    /**
     * As with activity results, every module sees every permission result, whatever its
     * requestCode.
     */
    public void onRequestPermissionsResult( int requestCode , String[] permissions , int[] grantResults)
    {
        Util.LogInfo("Descartes.ModuleManager.onRequestPermissionsResult( ... )");
        for ( ModuleBase module : modules_ )
        {
            try
            {
                module.onRequestPermissionsResult( requestCode ,
                    permissions ,
                    grantResults);
            }
            catch ( Exception e )
            {
                Util.LogError( e.toString() );
            }
        }
    }

    /**
     * Name of the Unity GameObject that receives the messages sent through UnitySendMessage.
     */
    public final static String DESCARTES_UNITY_HOST = "Descartes";

    /**
     * Each call appends another four modules, so init is meant to run once per instance.
     */
    public void init( Activity activity )
    {
        Util.LogInfo("Descartes.ModuleManager.init()");

        this.activity = activity;

        // Starts with "init" and gains one "init module: <type>" line per module whose init
        // returned.
        StringBuffer infoMsg = new StringBuffer();
        infoMsg.append( "init\n" );
        // A single try covers registration and the whole loop. An exception in one module's init
        // therefore stops the modules after it from being initialized, unlike the lifecycle
        // methods, which isolate each module.
        try
        {
            registerModules();

            for ( ModuleBase module : modules_ )
            {
                // The module receives the activity as its context before its init is called.
                module.setContext( activity );
                module.init();
                infoMsg.append(
                    String.format(
                        "init module: %s\n",
                        module != null ? module.getModuleType().toString() : "null" ) );
            }
        }
        catch ( Exception e )
        {
            Util.LogError( e.toString() );
        }
        finally
        {
            // Runs even after a failure, so Logcat and Unity get the partial list, which shows how
            // far initialization got.
            String message = infoMsg.toString();

            Util.LogInfo(message); // 打印到Logcat
            // Calls the OnNativeInitialize method on the Unity object named by
            // DESCARTES_UNITY_HOST, passing the same text.
            UnityPlayer.UnitySendMessage(DESCARTES_UNITY_HOST, "OnNativeInitialize", message); // 打印到unity
        }
    }

    /**
     * The order of these adds sets the callback order and decides which module a lookup finds
     * first.
     */
    private void registerModules()
    {
        modules_.add( new ChannelSDK() );
        modules_.add( new Permission() );
        modules_.add( new DeviceInfo() );
        modules_.add( new SpecialShapedScreen() );
    }

    /**
     * Linear scan; returns null when no registered module reports that type, as is the case before
     * init.
     */
    private ModuleBase GetModule( ModuleType moduleType )
    {
        for ( ModuleBase module : modules_ )
        {
            if ( moduleType.equals( module.getModuleType() ) )
            {
                return module;
            }
        }
        return null;
    }

    /**
     * Fully qualified class names, each followed by ';'. For example, with only Permission
     * registered the result is "com.obretor.descartes.module.permission.Permission;". Before init
     * it is the empty string.
     */
    public String GetModuleNames()
    {
        StringBuilder sb = new StringBuilder();
        for ( ModuleBase module : modules_ )
        {
            sb.append( module.getClass().getName() );
            sb.append( ';' );
        }
        return sb.toString();
    }

    /**
     * Each typed getter returns null when no module of that type is registered.
     */
    public SpecialShapedScreen GetSpecialShapedScreen()
    {
        return (SpecialShapedScreen) GetModule( ModuleType.SpecialShapedScreen );
    }

    public DeviceInfo GetDeviceInfo()
    {
        return (DeviceInfo) GetModule( ModuleType.DeviceInfo );
    }

    public ChannelSDK GetChannelSDK()
    {
        return (ChannelSDK) GetModule( ModuleType.ChannelSDK );
    }

    public Permission GetPermission()
    {
        return (Permission) GetModule( ModuleType.Permission );
    }
}
