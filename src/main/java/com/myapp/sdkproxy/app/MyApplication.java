/*
 * At attachBaseContext, installs MultiDex by reflection if the support or AndroidX MultiDex class
 * is present, then scans the class loader's dex files for an ISdkClient implementation. MultiDex
 * goes first so that classes in secondary dex files are visible to the scan. The client found, or
 * a no-op anonymous one, receives attachBaseContext right away. It receives onCreate later, after
 * SdkBootstrap and SdkFacade have been initialized with the application context.
 */
package com.myapp.sdkproxy.app;

import android.app.Application;
import android.content.Context;

import com.myapp.sdkproxy.ISdkClient;
import com.myapp.sdkproxy.env.SdkFacade;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Finds the first class under the "com.cylaza.sdk." prefix that implements ISdkClient and forwards
 * lifecycle calls to it.
 */
public class MyApplication extends Application {
    /**
     * Set in attachBaseContext before onCreate runs; loadSdkClient returns an instance on every
     * path, either a real client or the no-op one.
     */
    private ISdkClient sdkClient;

    /**
     * Reads the private pathList field through reflection on the superclass of the context class
     * loader's class. It then reads pathList's dexElements array and each element's dexFile, to
     * list every class name packaged in the app.
     */
    private ISdkClient loadSdkClient() {
        List<DexFile> dexFiles = new ArrayList<>();
        List<String> classList = new ArrayList<>();
        try{
            BaseDexClassLoader pathClassLoader = (BaseDexClassLoader)Thread.currentThread().getContextClassLoader();
            Field pathListField = pathClassLoader.getClass().getSuperclass().getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object pathList = pathListField.get(pathClassLoader);
            Field dexElementsField = pathList.getClass().getDeclaredField("dexElements");
            dexElementsField.setAccessible(true);
            Object dexElements = dexElementsField.get(pathList);
            int arrayLength = Array.getLength(dexElements);
            Field dexFileField = null;
            for(int i=0;i<arrayLength;i++){
                Object dexElement = Array.get(dexElements, i);
                // The dexFile Field is looked up once from the first element and reused for later
                // elements.
                if(dexFileField == null) {
                    dexFileField = dexElement.getClass().getDeclaredField("dexFile");
                    dexFileField.setAccessible(true);
                }
                DexFile dexFile = (DexFile)dexFileField.get(dexElement);
                // Elements whose dexFile is null are skipped.
                if(dexFile != null) {
                    dexFiles.add(dexFile);
                }
            }

            for (DexFile dexFile : dexFiles) {
                Enumeration<String> dexEntries = dexFile.entries();
                while (dexEntries.hasMoreElements()) {
                    String className = dexEntries.nextElement();
                    try{
                        // Only names under the fixed prefix are loaded; Class.forName initializes
                        // each such class while testing it against ISdkClient.
                        if(className.startsWith("com.cylaza.sdk.")) {
                            if(ISdkClient.class.isAssignableFrom(Class.forName(className))){
                                try {
                                    // Needs an accessible no-arg constructor; a failure here is
                                    // logged and the scan moves on to the next name.
                                    return (ISdkClient)Class.forName(className).newInstance();
                                }catch(Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Fallback used when nothing matched or the reflection failed: an empty anonymous
        // implementation, which compiles only because ISdkClient declares no abstract methods.
        return new ISdkClient(){};
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 反射调用multidex
        try {
            // Tries the support library MultiDex first, then AndroidX; if neither exists or
            // install fails, the error is swallowed and startup continues.
            Class multiDex = null;
            try {
                multiDex = Class.forName("android.support.multidex.MultiDex");
            }catch(Exception e) {
                multiDex = Class.forName("androidx.multidex.MultiDex");
            }
            Method method = multiDex.getDeclaredMethod("install", Context.class);
            method.setAccessible(true);
            method.invoke(null, this);
        }catch(Exception e) {
        }

        // 加载SdkClient
        sdkClient = loadSdkClient();
        if(sdkClient != null) {
            sdkClient.attachBaseContext(this, base);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Bootstrap and facade are initialized with the context before the client's onCreate, and
        // the facade receives the client last.
        SdkBootstrap.getInstance().init(getApplicationContext());
        SdkFacade.init(getApplicationContext());

        if(sdkClient != null) {
            sdkClient.onCreate(this);
            SdkFacade.init(sdkClient);
        }
    }

}
