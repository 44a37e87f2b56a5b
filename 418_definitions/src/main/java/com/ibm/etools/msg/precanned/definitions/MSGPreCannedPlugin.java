/*
 * Offers static string lookup through a plugin instance that is fetched by _PLUGIN_ID on first use
 * and then cached.
 */
package com.ibm.etools.msg.precanned.definitions;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;


public class MSGPreCannedPlugin extends
		MSGAbstractPlugin {

	public final static String _PLUGIN_ID = "com.ibm.etools.msg.editor";
	/**
	 * Built by appending ".context" to the plugin ID.
	 */
	public static final String _MESSAGE_EDITORS_CONTEXT = _PLUGIN_ID + ".context";
	
	
	/**
	 * Copyright notice.
	 */
	public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US " +
	"Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Example Corp.";
		  
	// Our singleton
	private static MSGPreCannedPlugin fPlugin;
	
	 /**
	  * Each call goes through getPlugin, so the first string lookup also triggers the instance
	  * lookup.
	  */
	 public static String getMSGString(String key) {
	  return getPlugin().getString(key);
	 }
	 
	 public static MSGPreCannedPlugin getPlugin() {
	  // A null result leaves fPlugin unset, so the next call looks it up again.
	  if (fPlugin == null) {
	   fPlugin = (MSGPreCannedPlugin) getPlugin(_PLUGIN_ID);
	  }
	  return fPlugin;
	 }
	 
	// Constructor.
	public MSGPreCannedPlugin() {
		super();
	 }

}
