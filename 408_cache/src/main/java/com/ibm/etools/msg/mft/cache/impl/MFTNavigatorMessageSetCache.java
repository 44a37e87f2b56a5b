package com.ibm.etools.msg.mft.cache.impl;

import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.core.resources.IFile;

/**
 * Wrapper for providing context to the navigator domain, quite thin
 */
public class MFTNavigatorMessageSetCache implements INavigatorMessageSetCache {

	public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private IMessageSetCache fMessageSetCache;

	/**
	 * Construct the wrapper
	 * 
	 * @param messageSetCache
	 *                            Cache component to be wrapped.
	 */
	public MFTNavigatorMessageSetCache(IMessageSetCache messageSetCache) {
		fMessageSetCache = messageSetCache;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCache#getMXSDCache(org.eclipse.core.resources.IFile)
	 */
	public INavigatorMXSDCache getMXSDCache(IFile mxsdFile) {

		// The cache is keyed by the URI of the resource.
		String uri = MSGResourceHelper.getURIForResource(mxsdFile);

		// A new wrapper is created on every call. A null cache for the URI is wrapped rather than
		// rejected, and only fails when a getter is called.
		return new MFTNavigatorMXSDCache(fMessageSetCache.getMXSDCache(uri));
	}

}
