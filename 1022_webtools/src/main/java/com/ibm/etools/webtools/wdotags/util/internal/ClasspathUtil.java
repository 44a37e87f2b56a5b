package com.ibm.etools.webtools.wdotags.util.internal;

import com.ibm.etools.webtools.wdotags.WdoTagsPlugin;
import com.ibm.etools.webtools.wdotags.feature.WDOFeatureConstants;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.osgi.framework.Bundle;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * ClasspathUtil
 *
 */
public class ClasspathUtil {
	/**
	 * Read once at class load, so the plugin's install location must be available before this
	 * class is first used.
	 */
	private static IPath install_loaction = WdoTagsPlugin.getInstallLocation();
	
	public static String getResourceURL(String path) {
		IPath imagePath = install_loaction.append(path);
		return "file:///"+imagePath.toString();
	}
	
	public static String getImageURL(String name) {
		return getResourceURL("icons/"+name+".gif");
	}
	
	public static String getInstallLocation(String pluginId)
	{
		Bundle pd = Platform.getBundle(pluginId);
		// Unknown plugin id yields null.
		if(pd==null){
			return null;
		}
		URL loc = pd.getEntry("/");
		String rtnValue = null;
		// Trailing separator is dropped so the resolved local path has no trailing slash.
		IPath iPath = new Path(loc.toExternalForm()).removeTrailingSeparator();

		try {
			
			URL url = new URL(iPath.toString());
			URL newUrl = Platform.asLocalURL(url);
			iPath = new Path(newUrl.getFile());			
			rtnValue = iPath.toOSString();
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Null when the URL could not be built or resolved to a local file.
		return rtnValue;
	}

	/** The JSTL jars (jstl.jar, standard.jar): jars/standard of the taglib feature plug-in (WDOFeatureConstants), or null. */
	public static IPath getJSTLRuntimePath() {
		String loc = getInstallLocation(WDOFeatureConstants.JSTL_PLUGIN_ID);
		return loc == null ? null : existing(new Path(loc).append("jars/standard")); //$NON-NLS-1$
	}

	/** The data object runtime jars (wdo.jar, wdo-interface.jar, wdo.xmlmediator.jar): this plug-in's jars folder, or null. */
	public static IPath getWDORuntimePath() {
		return existing(install_loaction.append("jars")); //$NON-NLS-1$
	}

	/** The EMF jars the data object runtime needs (emf-runtime.jar, emf-event.jar); one folder with the data object jars. */
	public static IPath getWDOEMFRuntimePath() {
		return getWDORuntimePath();
	}

	private static IPath existing(IPath dir) {
		return dir.toFile().isDirectory() ? dir : null;
	}
}
