/*
 * Installs MultiDex and initializes the ActiveAndroid database layer as soon as the base context
 * is attached. On creation it runs the initConfig hook, creates a cache-log directory on external
 * storage and sends uncaught exceptions from every thread to a handler given that path. The static
 * getInstance returns the running application after onCreate has set it. On termination the
 * database layer is disposed.
 */
package com.lanlevel.tframework;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import com.lanlevel.external.activeandroid.ActiveAndroid;
import com.lanlevel.tframework.utils.CustomExceptionHandler;

import java.io.File;

public class TFrameworkApp extends Application implements View.OnClickListener { 
    
    private boolean flag = true;
    private WindowManager wManager;
    private ImageView bugImage;
    public static TFrameworkApp getInstance() {
        if(instance == null) {
        	instance = new TFrameworkApp();
        }
        return instance;
    }
    
    private static TFrameworkApp instance;
    
    
    @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex has to be installed in attachBaseContext, before classes from secondary dex
		// files load, and ActiveAndroid initializes after it.
		MultiDex.install(this);
		ActiveAndroid.initialize(this);
	}
 
    @Override  
    public void onCreate() {  
        super.onCreate();
        initConfig();
        // The result is the external storage root followed by /xz/TFramework/cachelog.
        String logPath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator +"xz"+File.separator +"TFramework"+File.separator +"cachelog";
        // mkdirs also creates any missing parent folders; its boolean result is ignored, so an
        // existing directory is fine.
        new File(logPath).mkdirs();
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(logPath,null));
    	instance = this;
    }  
  
    /**
     * This hook is empty here and runs in onCreate before the log setup.
     */
    void initConfig() {
		
	}

	@Override  
    public void onClick(View v) {  
        flag = true;  
    }
    
    @Override
    public void onTerminate() {
    	super.onTerminate();
    	ActiveAndroid.dispose();
    }
}
