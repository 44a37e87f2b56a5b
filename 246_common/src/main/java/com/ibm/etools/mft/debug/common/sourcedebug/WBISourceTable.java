package com.ibm.etools.mft.debug.common.sourcedebug;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * WBISourceTable
 *
 * This object stores source info about various deployable 
 * artifacts (flows, maps, etc), keyed by a dotted string.
 */
public class WBISourceTable {
    
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n5724-I66\n(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
    
    /**
     * Created lazily by getDefault; the public constructor can still create further, separate
     * tables that do not share entries with this one.
     */
    private static WBISourceTable fInstance;
    
    /*
     * The keys contain 5 pieces of information.
     * The key is formed:
     * 
     * EngineID.PluginID.TypeID.ObjectID.SourceType
     * 
     * See getters for pulling those ID's out of a key.
     * 
     *  The stored object is a WBISourceInfo.
     */
    
    private Hashtable fSourceTable = null;
	/**
	 * Return the singleton instance of the WBISourceTable object.
	 * 
	 * @return the default WBISourceTable
	 */
    public static WBISourceTable getDefault() {
        // The check and the assignment are not synchronized, so two threads calling this for the
        // first time at once can each see null and end up holding different tables.
        if (fInstance == null) {
            fInstance = new WBISourceTable();
        }
        return fInstance;
    }

    /**
     * Create a WBISourceTable.
     */
    public WBISourceTable() {
        // Hashtable synchronizes each single call, but the loops that scan keys in this class are
        // not atomic as a whole.
        fSourceTable = new Hashtable();   
    }
    
    /**
     * Return the WBISourceInfo for the specified keys. If any key part is null
     * or no entry exists, return null.
     * 
     * @param hostID 
     * @param deployedName
     * @param projectName
     * @param artifactName
     * @param sourceType the source type
     * @return WBISourceInfo identified by the parameters
     */
    public IWBISourceInfo getSourceInfo(String hostID,
                                           String deployedName,
                                           String projectName,
                                           String artifactName,
                                           String sourceType) {
        if (hostID == null 
                || deployedName == null
                || projectName == null
                || artifactName == null
                || sourceType == null) {
            return null;
        }
        
        // The parts are joined with dots and nothing is escaped, so a dot inside any part shifts
        // the boundaries that the getXXXX(key) methods later find.
        String key = formKey(hostID, deployedName, projectName, artifactName, sourceType);
        return (IWBISourceInfo) fSourceTable.get(key);
    }
    
    /**
     * Given the specified key, return the SourceInfo.
     * 
     * @param key Used to identify the stored SourceInfo. 
     * @return WBISourceInfo that corresponds to the specified key.
     */
    public IWBISourceInfo getSourceInfo(String key) {
        return (IWBISourceInfo) fSourceTable.get(key);
    }

	/**
	 * Return a key to a source info table that corresponds to the specified fields.
	 * Null is returned if there is no key to stored SourceInfo table.
	 * @param projectName The project name that this source info points to.
	 * @param pluginPath The absolute path to the plugin. 
	 * @param language The language of the source.
	 * @param sourceAbsolutePath The absolute path to the source.
	 */
    public String getInfoWithSourceInfo(String projectName, String pluginPath, int language, 
    		                            String sourceAbsolutePath) {
    	WBISourceInfo info = new WBISourceInfo(projectName, pluginPath, language, sourceAbsolutePath);
    	// The list is created and discarded; nothing uses it.
    	new ArrayList();
    	// This is a linear scan over every entry; if several keys hold equal info, whichever key
    	// the enumeration reaches first is returned.
    	Enumeration keys = fSourceTable.keys();
    	while (keys.hasMoreElements()) {
    		String key = (String)keys.nextElement();
    		// The cast assumes that every stored value is a WBISourceInfo, which both
    		// addSourceInfo overloads ensure.
    		WBISourceInfo prevInfo = (WBISourceInfo)fSourceTable.get(key);
    		
    		if (prevInfo.equals(info)) {
    			// Found it!
    			return key;
    		}

    	}
    	return null;
    }
    /**
     * Add a WBISourceInfo built from the specified fields to the table
     * under the specified key.
     */
    public void addSourceInfo(String key,
                            String projectName,
                            String pluginPath,
                            int language,
                            String sourceAbsolutePath) {
        addSourceInfo(key, new WBISourceInfo(projectName, pluginPath, language, sourceAbsolutePath));
    }
    /**
     * Add the SourceInfo to this WBISourceTable for the specified key. 
     * 
     * @param key Unique identifier for the source info.
     * @param info Information about the source.
     */
    public void addSourceInfo(String key, WBISourceInfo info) {
        // A second put under the same key replaces the earlier info. Hashtable throws
        // NullPointerException for a null key or a null info.
        fSourceTable.put(key, info);   
    }

    /**
     * Remove the SourceInfo from this WBISourceTable identified by the specified key. 
     * 
     * @param key Unique identifier for the source info.
     */
    public void removeSourceInfo(String key) {
        fSourceTable.remove(key);  
    }

    /**
     * Remove the SourceInfo identified by the specified key parts.
     * @param hostID
     * @param deployedName
     * @param projectName
     * @param artifactName
     * @param sourceType
     */
    public void removeSourceInfo(String hostID,
            String deployedName,
            String projectName,
            String artifactName,
            String sourceType) {
        
        // Unlike getSourceInfo, null parts are not rejected here; they are appended as the text
        // "null" and so form a key that is usually absent.
        String key = formKey(hostID, deployedName, projectName, artifactName, sourceType);      
        fSourceTable.remove(key);
    }
    
    /**
     * Removes all source information.
     *
     */
    public void removeAllSourceInfo() {
        fSourceTable.clear();
    }
    
	/**
	 * removeAllSourceInfoForEngineID remove all the sourceInfo whose key starts with
	 * the engineHostID parameter. 
	 *
	 * @param engineHostID The host ID of an engine.  
	 * 							Any deployment information from this host is removed 
	 */
	public void removeAllSourceInfoForEngineID(String engineHostID) {
		// The removal is a plain prefix test, so host "h1" also removes the entries of host "h10".
		// Hashtable's key enumeration does not fail fast, so removing entries while enumerating
		// does not throw.
		Enumeration keyToRemove = fSourceTable.keys();
		while (keyToRemove.hasMoreElements()) {
			String key = (String) keyToRemove.nextElement();
			if (key.startsWith(engineHostID)){
				fSourceTable.remove(key);
			}
		}
	}
    
    /**
     * Return whether the specified fields match the source info for a given key.
     * 
     * @param key Unique identifier of the SourceInfo
     * @param projectNameToMatch The project name of the source info
     * @param pluginPathToMatch The absolute path to the plugin
     * @param languageToMatch The language to match
     * @param sourceAbsolutePathToMatch The absolute path of the source to match
     * @return boolean Whether the SourceInfo for the specified key matches the required fields
     */
    public boolean contains(String key, 
    		                String projectNameToMatch,
    		                String pluginPathToMatch,                             
                            int languageToMatch,
                             String sourceAbsolutePathToMatch) {
    	
    	WBISourceInfo infoToMatch = new WBISourceInfo(projectNameToMatch, pluginPathToMatch, languageToMatch,
    			                                     sourceAbsolutePathToMatch);
    	return contains(key, infoToMatch);
    }
    
    /**
     * Return whether the specified source info matches the source info for a given key.
     * 
     * @param key Unique identifier of the SourceInfo
     * @param infoToMatch The information to match
     * @return boolean Whether the SourceInfo for the specified key matches the required fields
     */
    public boolean contains(String key, WBISourceInfo infoToMatch) {
        
        // Returns false when the key is absent, provided WBISourceInfo.equals treats null as
        // unequal. A null infoToMatch throws NullPointerException.
        WBISourceInfo info = (WBISourceInfo) fSourceTable.get(key);        
        if (infoToMatch.equals(info)) {
            return true;        
        } 
        return false;
    }
    
	/**
	 * this key is used to index the available deployment table
	 * It is formed by hostID.deployName.projectName.artifactName.type
	 * @param hostID
	 * @param deployedName
	 * @param projectName
	 * @param artifactName
	 */
    public static String formKey(String hostID, String deployedName, String projectName, String artifactName, String sourceDebugString) {
    	
    	// Example: ("h", "d", "p", "a", "t") gives "h.d.p.a.t".
    	StringBuffer sb = new StringBuffer();
    	sb.append(hostID);
    	sb.append(".");
    	sb.append(deployedName);
    	sb.append(".");
    	sb.append(projectName);
    	sb.append(".");
    	sb.append(artifactName);
    	sb.append(".");
    	sb.append(sourceDebugString);
    	
    	return sb.toString();
    }
    
    /**
     * Get the Engine host name from the key, i.e. the part before the first dot.
     * If there is no such part, the key itself is returned.
     * 
     * The following method, getXXXX(key) pulls strings
     * out of the key.
     * 
     * @param key
     * @return
     */
    public static String getEngineID(String key){
    	try {
	    	// A leading dot (index 0) makes the whole key be returned, not an empty string.
	    	int index = key.indexOf(".");
	    	if (index > 0)
	    		return key.substring(0, index);
	    	else
	    		return key;
    	
    	}
    	catch (IndexOutOfBoundsException e) {
    		return key;
    	}
    }
    /**
     * Get the PluginID from the source key.
     * 
     * The following method, getXXXX(key) pulls strings
     * out of the key.
     * 
     * @param key
     * @return
     */
    public static String getPluginID(String key){
    	try {
	    	// 1st dot location
	    	int first = key.indexOf(".");
	    	// The first clause can never be true while the second also tests -1, so the condition
	    	// reduces to first == -1.
	    	if ((first == -1 && first >= key.length()-1  ) || first == -1 ){
	    		return ""; // no match
	    	}
	    	// Skip past deployedName
	    	String afterDeployedName = key.substring(first+1, key.length());
	
	    	
	    	// 2nd dot location
	    	int index = afterDeployedName.indexOf(".");
	    	// Zero also counts as no match, so an empty second part, as in "h..x", yields "".
	    	if (index <= 0) {
	    		return ""; // no match
	    	}
	    	else {
	    		// For "h.d.p.a.t" this returns "d", the deployed name, despite the method's name.
	    		return afterDeployedName.substring(0, index);
	    	}
    	}
    	catch (IndexOutOfBoundsException e) {
    		return "";
    	}
    }
    /**
     * Get the TypeID from the source key.
     * The following method, getXXXX(key) pulls strings
     * out of the key.
     * 
     * @param key
     * @return
     */
    public static String getTypeID(String key){
    	try {
	    	// 1st dot location
	    	int first = key.indexOf(".");
	    	// As in getPluginID, this condition reduces to first == -1.
	    	if ((first == -1 && first >= key.length()-1  )
	    			|| first == -1 ){
	    		return ""; // no match
	    	}
	
	    	// Skip past deployedName
	    	String afterDeployedName = key.substring(first+1, key.length());
	    	
	    	// 2nd dot location
	    	int second = afterDeployedName.indexOf(".");
	    	if ((second == -1 && second >= key.length()-1  )
	    			|| second == -1 ){
	    		return ""; // no match
	    	}
	    	// Skip past projectName
	    	String afterProjectName = afterDeployedName.substring(second+1, afterDeployedName.length());
	    	
	    	// 3rd dot location
	    	int index = afterProjectName.indexOf(".");
	    	if (index <= 0) {
	    		return ""; // no match
	    	}
	    	else {
	    		// For "h.d.p.a.t" this returns "p".
	    		return afterProjectName.substring(0, index);
	    	}
    	}
    	catch (IndexOutOfBoundsException e) {
    		return "";
    	}	
    }
    /**
     * Returns the fourth dotted part ("a" for "h.d.p.a.t"), or "" when there are fewer than five
     * parts or that part is empty.
     */
    public static String getObjectID(String key){
    	try {
	    	// 1st dot location
	    	int first = key.indexOf(".");
	    	if ((first == -1 && first >= key.length()-1 )
	    			|| first == -1 ){
	    		return ""; // no match
	    	}
	    	
	    	// Skip past deployedName
	    	String afterDeployedName = key.substring(first+1, key.length());
	
	    	
	    	// 2nd dot location
	    	int second = afterDeployedName.indexOf(".");
	    	if ((second == -1 && second >= key.length()-1 )
	    			|| second == -1 ){
	    		return ""; // no match
	    	}
	    	
	    	// Skip past projectName
	    	String afterProjectName = afterDeployedName.substring(second+1, afterDeployedName.length());
	
	    	
	    	// 3rd dot location
	    	int third = afterProjectName.indexOf(".");
	    	if ((third == -1 && third >= key.length()-1 )
	    			|| third == -1 ){
	    		return ""; // no match
	    	}
	    	
	    	// Skip past typeID
	    	String afterProjectTypeID = afterProjectName.substring(third+1, afterProjectName.length());
	    	
	    	// 4th dot location
	    	int index = afterProjectTypeID.indexOf(".");
	    	if (index <= 0 ) {
	    		return ""; // no match
	    	}
	    	else {  	
	    		return afterProjectTypeID.substring(0, index);
	    	}
    	}
    	catch (IndexOutOfBoundsException e) {
    		return "";
    	}
    }
    /**
     * Returns the text after the last dot. With no dot, lastIndexOf gives -1 and the whole key is
     * returned; the check below is never true.
     */
    public static String getSourceType(String key){
    	try {
	    	// last . delimiter
	    	int last = key.lastIndexOf(".");
	    	if (last == -1 && last >= key.length()-1  ){
	    		return ""; // no match
	    	}
	    	return key.substring(last + 1, key.length());
    	}
    	catch (IndexOutOfBoundsException e) {
    		return "";
    	}
    }
}
