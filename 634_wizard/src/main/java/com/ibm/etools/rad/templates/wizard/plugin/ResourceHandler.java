/*
 * Looks up strings in the wizard plugin's resource bundle, captured once at class load, returning
 * the key itself when lookup fails and filling patterns through MessageFormat.
 */
package com.ibm.etools.rad.templates.wizard.plugin;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class ResourceHandler {
	private static ResourceBundle _globalResourceBundle;
	static{
		// The plugin instance must exist before this class loads; a null bundle only makes each
		// lookup fail, and getString then returns the key.
		_globalResourceBundle = TWPlugin.getInstance().getResourceBundle();
	}
	
	public static ResourceBundle getPluginResourceBundle(){
		return _globalResourceBundle;
	}
	
	public static  String getString(String key){
		try{
			return _globalResourceBundle.getString(key);
		}
		catch (Exception e){
			return key ;
		}
		
	}
	
	public static  String getString(String key,String value){
		// The value is itself looked up: with pattern "Open {0}" and value mapped to "File", the
		// result is "Open File".
		Object[] arguments = {getString(value)};
		return MessageFormat.format(getString(key),arguments);
	}
	
	public static  String getString(String key,Object[] arguments){
		return MessageFormat.format(getString(key),arguments);
	}
}
