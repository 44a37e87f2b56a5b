package com.ibm.etools.websphere.tools.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * LastJspSrcDebugLookupTable
 * 
 * This class provides a means to save and load JSP JDT servlet source debug settings
 * for several projects outside of the project itself.  The settings are stored in the
 * WebSphere plug-in state location folder.
 */
public class LastJspSrcDebugLookupTable {

	public final static String copyright = "(c) Copyright IBM Corporation 2001.";	

	private transient Properties lastJspSrcDebugLookupTable = null;	

	private static LastJspSrcDebugLookupTable instance = null;

// Name of the WebSphere JSP SRC debug Lookup Table file.
private static final String LOOKUP_TABLE_FILE_NAME = "lastJspSrcDebug.tbl";
private static final String LOOKUP_TABLE_FILE_HEADER = "# Do not edit. This is the generated file by the server tools.";
/**
 * Class constructor.
 *
 */
private LastJspSrcDebugLookupTable() {

	super();
}
/** 
 * get method.  Returns the JSP servlet source debug setting for a given project name.
 */
public Boolean get(String projName) {
	Boolean bool = null;
	
	if (projName != null) {
		String value = (String) getLookupTable().get(projName);
	
		if (value != null) {
			bool = Boolean.valueOf(value);
		}
	}
	
	return bool;
}
/** 
 * Returns the lookup table singleton.
 */
public static LastJspSrcDebugLookupTable getInstance() {
	if (instance == null) {
		instance = new LastJspSrcDebugLookupTable();
		instance.load();
	}

	return instance;
}
/** 
 * Gets the WebSphere last JSP servlet source debug lookup table.
 */
private Properties getLookupTable() {
	if (lastJspSrcDebugLookupTable == null) {
		lastJspSrcDebugLookupTable = new Properties();
	}
	
	return lastJspSrcDebugLookupTable;
}
/** 
 * Returns a flag of whether this Lookup Table has been initialized or not.
 */
public static boolean isInitialized() {
	if (instance != null) {
		return true;
	}
	
	return false;
}
/** 
 * This method loads the last JSP servlet source debug lookup table from the WebSphere plugin state location.
 */
private void load() {
	String tableFileStr	= null;
	FileInputStream fis = null;	

	try {
		// Get the WebSphere plugin state location to figure out where the last JSP servlet 	
		// source debug lookup table file should be stored.
		tableFileStr = WebSpherePluginDynamicPathFactory.getWebSpherePluginStateLocation().append(LOOKUP_TABLE_FILE_NAME).toString();	
		fis = new FileInputStream(tableFileStr);
		getLookupTable().load(fis);		
	}
	catch (Exception ex) {
		Logger.println(2, this, "load()", "Cannot load the last JSP source debug lookup table: " + tableFileStr);
	}
	finally {
		if (fis != null) {
			try { fis.close(); } catch (IOException ioe) { Logger.println(2, this, "load()", "Cannot close the last JSP source debug lookup table file: " + tableFileStr, ioe); }
		}
	}
}
/** 
 * putItem method.  Puts the JSP servlet source debug setting for a given project name.
 */
public void putItem(String projName, boolean value) {
	if (projName != null) {
		getLookupTable().put(projName, String.valueOf(value));
	}
}
/** 
 * removeItem method.  Removes existing JSP servlet source debug setting for a given project name.
 */
public void removeItem(String projName) {
	if (projName != null) {
		getLookupTable().remove(projName);
	}
}
/** 
 * This method saves the last JSP servlet source debug lookup table to the WebSphere plugin state location.
 */
public void save() {		
	String tableFileStr			= null;
	FileOutputStream fos 	= null;
	
	try {
		// Get the WebSphere plugin state location to see where the last JSP servlet 
		// source debug lookup table file should be stored.
		tableFileStr = WebSpherePluginDynamicPathFactory.getWebSpherePluginStateLocation().append(LOOKUP_TABLE_FILE_NAME).toString();		
		fos = new FileOutputStream(tableFileStr);
		getLookupTable().store(fos, LOOKUP_TABLE_FILE_HEADER);
	}
	catch (Exception ex) {
		Logger.println(2, this, "save()", "Cannot save the last JSP source debug lookup table: " + tableFileStr, ex);
	}
	finally {
		if (fos != null) {
			try { fos.close(); } catch (IOException ioe) { Logger.println(2, this, "save()", "Cannot close the last JSP source debug lookup table file: " + tableFileStr, ioe);	}
		}
	}
}
}
