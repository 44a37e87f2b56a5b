package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.config.GLAConfig;
import com.ibm.etools.logging.parsers.config.IGLAConfigListener;
import com.ibm.etools.logging.parsers.datetime.ui.DateTimeFormatSelector;
import com.ibm.etools.logging.parsers.datetime.ui.EclipseDateTimeFormatSelector;
import com.ibm.etools.logging.parsers.datetime.ui.IDateTimeFormatSelectorUI;
import com.ibm.etools.logging.parsers.utilities.LogParserExceptionHandler;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * This plugin class does the initialization required for
 * resources used within the plugin in addition to the initialization done in 
 * AbstractUIPlugin.
 */

public class LoggingParsersPlugin extends AbstractUIPlugin {

	/**
	 * Set by the constructor, so getPlugin returns whichever instance was created last.
	 */
	private static LoggingParsersPlugin instance = null;
    private static ResourceBundle resourceBundle = null;

	
	public LoggingParsersPlugin() {
		super();
		instance = this;
	}
	
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		
		//Initialize LogParserExceptionHandler with max error limit.
		int maxExLimit = GLAConfig.getInstance().getMaxExceptionLimit();
		LogParserExceptionHandler.setMaxExceptionLimit(maxExLimit);
		// Keeps the exception handler limit in step with later config changes, not just the value
		// read at start.
		GLAConfig.getInstance().addGLAConfigListener(new IGLAConfigListener() {
			public void maxExceptionLimitChanged(int maxExLimit) {
				LogParserExceptionHandler.setMaxExceptionLimit(maxExLimit);
			}
		});
		
		//Initialize the date/time format selector with Eclipse's UI.
		IDateTimeFormatSelectorUI selectorUI = new EclipseDateTimeFormatSelector();
		// Registered here and removed in stop so the date format chooser only uses the Eclipse UI
		// while the bundle runs.
		DateTimeFormatSelector.getInstance().registerSelectorUI(selectorUI);
	}
	
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		
		//Remove the date/time format selector UI.
		DateTimeFormatSelector.getInstance().deregisterSelectorUI();
	}
	
	public static LoggingParsersPlugin getPlugin() {
		// Outside Eclipse startup this creates an instance so callers never get null.
		if(instance == null) {
			/*
			 * The plugin has not been started by Eclipse's start method yet.
			 */		
			new LoggingParsersPlugin();
		}
		return instance;
	}

	public static ResourceBundle getResourceBundle() {
		// A null result is not cached, so a missing bundle is looked up again on each call.
		if(resourceBundle == null) {
	        try {
	            resourceBundle =Platform.getResourceBundle(getPlugin().getBundle() );
	        } catch (MissingResourceException x) {
	            resourceBundle = null;
	        }
		}
		return resourceBundle;
	}

	/**
	 * Falls back to the key itself when there is no bundle or the key is missing, so callers
	 * always get a usable string.
	 */
	public static String getResourceString(String key) {
		String s = key;
		try{
			ResourceBundle bundle = getResourceBundle();
			if(bundle == null) {
				return s;
			}
			else {
				s = bundle.getString(key);
				return s;
			}
		}
		catch(MissingResourceException e){
			//Key not found in the resource bundle.
			return s;
		}
	}

}
