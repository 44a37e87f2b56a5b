package com.ibm.etools.mft.builder.xsi.ui;

import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCache;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCacheManager;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFolder;

/**
 * Hands out one message set cache per folder and reuses it on later requests.
 */
public class MessageSetNavigatorContentProvider implements INavigatorMessageSetCacheManager {

	/** Copyright */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Unsynchronized HashMap, so concurrent callers may each create an adapter for the same
	 * folder. Entries are never removed.
	 */
	final Map folder_to_cache = new HashMap();
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCacheManager#getMessageSetCache(org.eclipse.core.resources.IFolder)
	 * 
	 * Finds the folder which contains contentFolder, and if it finds the containing msetfolder, then try to
	 * get a cache object for it. If no msetfolder can be found, return null.
	 */
	public INavigatorMessageSetCache getMessageSetCache(IFolder contentFolder) {
		IFolder msetFolder = getMsetFolder(contentFolder);
		// Null when no message set folder is found; with the current getMsetFolder this happens
		// only for a null argument.
		if(msetFolder == null) return null;
		INavigatorMessageSetCache result = (INavigatorMessageSetCache)folder_to_cache.get(msetFolder);
		if(result == null) {
			result = new MessageSetCacheXSIAdapter(msetFolder);
			folder_to_cache.put(msetFolder, result);
		}
        
		return result;
	}

	private IFolder getMsetFolder(IFolder contentFolder) {
		// The given folder itself is treated as the message set folder.
		return contentFolder;
	}

}
