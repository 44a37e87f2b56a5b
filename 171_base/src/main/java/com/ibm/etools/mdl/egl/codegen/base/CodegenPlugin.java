/*
 * Eclipse UI plug-in class that stores its instance in a static field when the platform constructs
 * it. It offers localized string lookup and resolution of file paths under the plug-in's install
 * location. getDefault returns null until construction, and every resource method relies on it.
 */
package com.ibm.etools.mdl.egl.codegen.base;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class CodegenPlugin extends AbstractUIPlugin {

	public final static String copyright = "(c) Copyright Example Vendor 2003.";

	//The shared instance.
	private static CodegenPlugin plugin;
	

	
	
	
	// Constructor	
	public CodegenPlugin() {
		super();
		plugin = this;
	}

	// Returns the shared plugin instance
	public static CodegenPlugin getDefault() {
		return plugin;
	}
	
	// Returns the workspace instance
	
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	
	static public String getResourceString(String key) {
	  	try {
			// The "%" prefix asks Platform to translate the key through the bundle's resources; if
			// a MissingResourceException is thrown, the raw key is returned.
			return Platform.getResourceString(CodegenPlugin.getDefault().getBundle(), "%" + key);
	  	} catch (MissingResourceException e) {
			return key;
		}
	  }
	  
	  static public String getResourceString(String key, Object [] p) {
	  	// If the key resolves to "Made {0} files" and p is {3}, the result is "Made 3 files".
	  	return MessageFormat.format(getResourceString(key), p);
	  }
	
	  public String getResourceAbsolutePath(String s){
  		URL pluginURL;
  		URL fileURL;
  		String absolutePath;
		try {
			pluginURL = getDefault().getBundle().getEntry("/");
			fileURL = Platform.asLocalURL(pluginURL);
			absolutePath = fileURL.getFile();  
			// The argument is appended without a separator, so it must supply any leading path
			// separator itself. A URL or IO failure yields null.
			absolutePath = absolutePath + s;
		} catch (MalformedURLException e) {
			absolutePath = null;
		} catch (IOException e) {
			absolutePath = null;
		}
		return absolutePath;
	
	}
}
