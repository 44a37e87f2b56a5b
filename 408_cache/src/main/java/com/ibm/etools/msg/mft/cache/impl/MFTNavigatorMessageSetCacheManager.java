/*
 * Gives the navigator the message set cache for a folder by asking the shared
 * MessageSetCacheManager and wrapping the result.
 */
package com.ibm.etools.msg.mft.cache.impl;

import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCache;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;

import org.eclipse.core.resources.IFolder;

/**
 * Class to provide MFT domain access to the cache
 */
public class MFTNavigatorMessageSetCacheManager implements INavigatorMessageSetCacheManager {

	public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/*
	 * getMessageSetCache (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCacheManager#getMessageSetCache(org.eclipse.core.resources.IFolder)
	 */
	public INavigatorMessageSetCache getMessageSetCache(IFolder messageSetFolder) {
		// A new wrapper is built on every call, so two calls for the same folder return different
		// objects even when the underlying cache is the same; compare contents, not identity.
		return new MFTNavigatorMessageSetCache(MessageSetCacheManager.getInstance().getMessageSetCache(messageSetFolder));
	}

}
