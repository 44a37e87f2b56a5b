/*
 * Maps an Eclipse workspace folder holding a message set to its IMessageSetCache;
 * MessageSetCacheManagerExtension loads an implementation from the msetCacheManager extension
 * point.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import org.eclipse.core.resources.IFolder;

public interface IMessageSetCacheManagerProvider {

	public static final String copyright =
		"Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	public IMessageSetCache getMessageSetCache(IFolder mrmContainer);
}
