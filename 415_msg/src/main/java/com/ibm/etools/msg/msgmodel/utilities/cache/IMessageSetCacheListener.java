/*
 * Listener for a message set cache, with one callback for changed content and one for a removed
 * resource, each given the cache and a message set data stream string.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

public interface IMessageSetCacheListener {

	public static final String copyright =
		"Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	public void handleContentChanged(IMessageSetCache messageSetCache, String messageSetDataStream);

	public void handleResourceRemoved(IMessageSetCache messageSetCache, String messageSetDataStream);
	
}
