package com.ibm.etools.mbstub.v61.internal;

import com.ibm.ws.ast.st.core.internal.util.FileUtil;
import com.ibm.ws.ast.st.core.internal.util.Logger;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class MBV61CorePlugin extends Plugin {
	private static MBV61CorePlugin singleton;
	// nls strings
	private static ResourceBundle resourceStrs = null;

	protected IPath installLocationPath = null;

	// The factory property
	public static final String WAS_V61_IMPL_FACTORY_PROP = "WAS_V61_IMPL_FACTORY_PROP";

	/** The VM ID of the v61 runtime. */
	public static final String WAS_VM_ID = "was.v61.vm";

	public MBV61CorePlugin() {
		super();
		// The framework instantiates the plugin once, so the last constructed instance becomes the
		// one getInstance returns; it stays null until then.
		singleton = this;
	}

	public static IPath getInstallLocation() {
		final MBV61CorePlugin plugin = getInstance();
		// The bundle location is resolved lazily on first call and cached for the life of the
		// plugin.
		if(plugin.installLocationPath==null){
			final String path = FileUtil.getBundleFullLocationPath(getInstance().getBundle());
			plugin.installLocationPath = new Path(path);
		}
		return plugin.installLocationPath;
	}
	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * 
	 * @return the singleton instance.
	 */
	public static MBV61CorePlugin getInstance() {
		return singleton;
	}

	/**
	 * Used to get the Common NLS strings.
	 * 
	 * @return - the NLS string for the key, or the key itself if none is found.
	 */
	public static String getResourceStr(String key) {
		// Falls back to the key itself, so callers always get a displayable string, or null when
		// the key is null.
		String msg = key;
		if (getResourceStrs() != null) {
			if (key != null) {
				try {
					msg = getResourceStrs().getString(key);
				} catch (java.util.MissingResourceException x) {
				}
			}

		}
		return msg;
	}

	public static String getResourceStr(String key1, String key2){
		String msg = key1;
		
		if (msg != null){
			try{
				// Each key is looked up separately, so a missing key2 is inserted as its own text
				// into the pattern from key1.
				msg =  getResourceStr(key1);
				String insert = getResourceStr(key2);
				msg = MessageFormat.format(msg, new Object[] { insert });
			}catch(java.util.MissingResourceException x){
			}
		}
		return msg;
	}

	public static String getResourceStr(String key1, String key2, String key3){
		String msg = key1;
		
		if (msg != null){
			try{
				msg =  getResourceStr(key1);
				String insert2 = getResourceStr(key2);
				String insert3 = getResourceStr(key3);
				// The first argument fills {0} and the second {1} in the pattern found for key1.
				msg = MessageFormat.format(msg, new Object[] {insert2, insert3 });
			}catch(java.util.MissingResourceException x){
			}
		}
		return msg;
	}
	/**
	 * @return Returns the common nls string resources.
	 */
	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}
	/**
	 * @return The ID of the v61 plugin.
	 */
	protected static String getMBStubPluginId() {
		// Needs the plugin to be started; getInstance returns null before the constructor has run.
		return getInstance().getBundle().getSymbolicName();
	}
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		//set string resource file name and get it      
		try {
			// The bundle is loaded only once, even if start runs again.
			if (resourceStrs == null) {
				resourceStrs = Platform.getResourceBundle(getBundle());
			}
		} catch (MissingResourceException x) {
		}

		// A missing bundle is logged but not fatal; getResourceStr then returns keys unchanged.
		if (resourceStrs == null)
			Logger.println(0, this, "start()", "Error: cannot find the plugin resource file.");

	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		
	}

}
