package com.ibm.etools.mft.debug.common.resource;

import com.ibm.etools.mft.debug.common.WBIDebugException;
import com.ibm.etools.mft.debug.common.WBIDebugPlugin;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * 
 *
 * This class holds the type-resource map.
 * 
 */
public class WBITypeTable {
	public static final String COPYRIGHT = ("\n\nLicensed Materials - Property of IBM\n5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n").intern();  //$NON-NLS-1$
	
	/**
	 * Keys are "engineID+moduleID"; the split methods below cut at the last "+".
	 */
	public static final String KEY_SEPARATOR = "+"; //$NON-NLS-1$
	private static WBITypeTable fInstance = null;
	private Hashtable fTypeResTable = null;
	
    /**
     * Gets the singleton type-resource table.
     * @return The singleton type-resource table.
     */
	public static WBITypeTable getDefault(){
		if (fInstance == null)
			fInstance = new WBITypeTable();
		return fInstance;
	}
	
	/**
	 * Constructor for Type-Resource Table.
	 */
	public WBITypeTable(){
		fTypeResTable = new Hashtable();
	}
	
	/**
	 * getTypeRes.
	 * @param key Key for the table
	 * @return List
	 */
	public List getTypeRes(String key){
		if (key == null)
			return null;
		return (List) fTypeResTable.get(key);
	}

	/**
	 * getTypeRes.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @return List
	 */
	public List getTypeRes(String msgFlowID, String moduleID){
		if (msgFlowID == null)
			return null;
		// A null moduleID is not rejected and becomes the text "null" in the key.
		return (List) fTypeResTable.get(formKey(msgFlowID, moduleID));
	}

	/**
	 * getTypes.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @return List
	 */
	public List getTypes(String msgFlowID, String moduleID){
		// Always returns a list, empty when the key is absent, unlike getTypeRes.
		List typeList = new ArrayList();
		List typeRes = getTypeRes(msgFlowID, moduleID);
		if (typeRes == null)
			return typeList;
		else {
			for (int i = 0; i < typeRes.size(); i++){
				WBITypeRes tRes = (WBITypeRes)typeRes.get(i);
				typeList.add(tRes.getTypeID());
			}
		}
		return typeList;
	}
	
	/**
	 * getResourcePath.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @param typeID Type ID
	 * @return String
	 */
	public String getResourcePath(String msgFlowID, String moduleID, String typeID){
		List typeRes = getTypeRes(msgFlowID, moduleID);
		if (typeRes == null)
			return null;
		for (int i = 0; i < typeRes.size(); i++){
			WBITypeRes tRes = (WBITypeRes)typeRes.get(i);
			// The first entry with the type ID wins; a pair with a null type ID throws here.
			if (tRes.getTypeID().equals(typeID))
				return tRes.getResPath();
		}
		return null;
	}

	/**
	 * getResource.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @param typeID Deployed Type ID
	 * @return IResource
	 */
	public IResource getResource(String msgFlowID, String moduleID, String typeID){
		String resPath = getResourcePath(msgFlowID, moduleID, typeID) ;
		// Empty and null paths both mean no associated resource.
		if (resPath == null || resPath.equals("")){ //$NON-NLS-1$
			return null;
		}
		else {
			Path rPath = new Path(resPath);
			return ResourcesPlugin.getWorkspace().getRoot().getFile(rPath);
		}
	}

	/**
	 * getEnginePluginIDsWithTypeRes.
	 * @param typeID Type ID
	 * @param resPath Resource Path
	 * @return List
	 */
	public List getEnginePluginIDsWithTypeRes(String typeID, String resPath){
		// Keys come out in no set order; each key is listed at most once because of the break.
		WBITypeRes typeRes = new WBITypeRes(typeID, resPath); 
		List pairList = new ArrayList();
		Enumeration keys = fTypeResTable.keys();
		while(keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			List tList = getTypeRes(key);
			Iterator iter = tList.iterator();
			while(iter.hasNext()){
				WBITypeRes tr = (WBITypeRes)iter.next();
				if (tr.equals(typeRes)){
					pairList.add(key);
					break;
				}
			}
		}
		return pairList;
	}
	
	/** 
	 * addType.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @param typeID Type ID
	 * @throws WBIDebugException
	 */
	public void addType(String msgFlowID, String moduleID, String typeID) throws WBIDebugException {
		if (typeID == null)
			throw new WBIDebugException(WBIDebugPlugin.getResourceString("Deployed type object is NULL")); //$NON-NLS-1$
		addTypeRes(msgFlowID, moduleID, new WBITypeRes(typeID, null));
	}

	/**
	 * addTypeAndRes.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @param typeID Type ID
	 * @param resPath Resource Path
	 * @throws WBIDebugException
	 */
	public void addTypeAndRes(String msgFlowID, String moduleID, String typeID, String resPath) throws WBIDebugException {
		if (typeID == null)
			throw new WBIDebugException(WBIDebugPlugin.getResourceString("Deployed type object is NULL")); //$NON-NLS-1$
		addTypeRes(msgFlowID, moduleID, new WBITypeRes(typeID, resPath));
	}
	
	
	/**
	 * addTypeRes.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @param typeRes Type-Res pair
	 * @throws WBIDebugException
	 */
	public void addTypeRes(String msgFlowID, String moduleID, IWBITypeRes typeRes) throws WBIDebugException {
		List tList = getTypeRes(msgFlowID, moduleID);
		if (tList == null){
			// Each key's list holds its pairs in insertion order; a pair is appended only if
			// contains does not find it.
			tList = new ArrayList(5);
			tList.add(typeRes);
			fTypeResTable.put(formKey(msgFlowID, moduleID), tList);
		}
		else if (contains(msgFlowID, moduleID, typeRes) == false){
			tList.add(typeRes);
			// Re-putting the same list is harmless; the list was already changed in place.
			fTypeResTable.put(formKey(msgFlowID, moduleID), tList);
		}
	}
	
	/**
	 * removeTypeRes.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @param typeID Deployed Type ID
	 * @throws WBIDebugException
	 */
	public void removeTypeRes(String msgFlowID, String moduleID, String typeID) throws WBIDebugException {
		if (typeID == null)
			throw new WBIDebugException(WBIDebugPlugin.getResourceString("Deployed type ID is NULL")); //$NON-NLS-1$
		List tList = getTypeRes(msgFlowID, moduleID);
		if (tList != null){
			for (int i = 0; i < tList.size(); i++){
				WBITypeRes tr = (WBITypeRes)tList.get(i);
				if (tr.getTypeID().equals(typeID)){
					// Only the first entry with that type ID is removed; the list stays in the
					// table even if empty.
					tList.remove(tr);
					return;
				}
			}
		}
	}

	/**
	 * removeAllTypeRes.
	 * @param moduleName Module Name. (Consistent with the table key format, right now it is engineID+KEY_SEPARATOR+moduleName)
	 * @throws WBIDebugException
	 */
	public void removeAllTypeRes(String moduleName) throws WBIDebugException {
		if (moduleName == null)
			return;
		// Takes a whole table key, not a bare module name.
		fTypeResTable.remove(moduleName);
	}
	
	/**
	 * removeAllTypeRes.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @throws WBIDebugException
	 */
	public void removeAllTypeRes(String msgFlowID, String moduleID) throws WBIDebugException {
		if (msgFlowID == null || moduleID == null)
			return;
		fTypeResTable.remove(formKey(msgFlowID, moduleID));
	}

	/**
	 * removeTypeResAcrossEngines.
	 * @param moduleID Module ID
	 * @param typeID Deployed Type ID
	 */
	public void removeTypeResAcrossEngines(String moduleID, String typeID) {
		// Iterates a shallow clone so putting into the live table cannot disturb the key walk. The
		// lists are shared, so removals change the live table's lists too.
		Hashtable tHash = (Hashtable)fTypeResTable.clone() ;
		Set keys = tHash.keySet();
		if (keys != null){
			String key, tempKey;
			Object temp;
			ArrayList hashItems;
			Object iterator;
			Iterator iter = keys.iterator();
			for(; iter.hasNext();){
				iterator = iter.next();
				if (iterator instanceof String){
					key = (String)iterator;
				} else continue;	
				// Suffix test on the whole key, so moduleID "B" also matches a key ending in "AB".
				// A null moduleID throws here.
				if (key != null && key.endsWith(moduleID)){
					temp = tHash.get(key);
					if (temp instanceof ArrayList){
						hashItems = (ArrayList)temp;
						// At most one matching pair per key is removed.
						for (int i = 0; i < hashItems.size(); i++){
							if (hashItems.get(i) instanceof WBITypeRes){
								tempKey = ((WBITypeRes)hashItems.get(i)).getTypeID();
								if (tempKey != null && tempKey.equals(typeID)){
									hashItems.remove(i);
									fTypeResTable.put(key, hashItems);
									break;
								}
							}		
						}
					}
				}
			}
		}
	}
	
	/**
	 * contains.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @param typeID Deployed Type ID
	 * @param resPath Resource Path
	 * @return boolean
	 * @throws WBIDebugException
	 */
	public boolean contains(String msgFlowID, String moduleID, String typeID, String resPath) throws WBIDebugException {
		if (typeID == null)
			throw new WBIDebugException(WBIDebugPlugin.getResourceString("Deployed type object is NULL")); //$NON-NLS-1$
		IWBITypeRes typeRes = new WBITypeRes(typeID, resPath);
		return contains(msgFlowID, moduleID, typeRes);
	}

	/**
	 * contains.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @param typeRes Type-Res pair
	 * @return boolean
	 * @throws WBIDebugException
	 */
	public boolean contains(String msgFlowID, String moduleID, IWBITypeRes typeRes) throws WBIDebugException {
		List tList = getTypeRes(formKey(msgFlowID, moduleID));
		if (tList == null)
			return false;
		else {
			for (int i = 0; i < tList.size(); i++){
				// Each stored entry is cast to WBITypeRes, so only that implementation may be
				// stored.
				if (((WBITypeRes)tList.get(i)).equals(typeRes))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * formKey.
	 * @param msgFlowID Engine ID
	 * @param moduleID Module ID
	 * @return String. msgFlowID + KEY_SEPARATOR + moduleID
	 */
	public String formKey(String msgFlowID, String moduleID){
		// Example: "eng1" and "modA" give "eng1+modA". A "+" inside either part makes the split
		// ambiguous.
		return msgFlowID + KEY_SEPARATOR + moduleID;
	}
	
	/**
	 * getEngineID.
	 * @param key Key
	 * @return String
	 */
	public String getEngineID(String key){
		int index = key.lastIndexOf(KEY_SEPARATOR);
		// A key starting with "+" or lacking one gives "", never null.
		if (index > 0)
			return key.substring(0, index);
		else return ""; //$NON-NLS-1$ 
	}

	/**
	 * getPluginID.
	 * @param key Key
	 * @return String
	 */
	public String getPluginID(String key){
		int index = key.lastIndexOf(KEY_SEPARATOR);
		// Example: "eng1+modA" gives "modA"; a trailing "+" or no "+" gives "".
		if (index > -1 && index < key.length()-1)
			return key.substring(index+1);
		else return ""; //$NON-NLS-1$
	}
}
