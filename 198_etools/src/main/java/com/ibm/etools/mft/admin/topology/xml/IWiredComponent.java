/*
 * Lets callers find a saved connection record by uuid without knowing which component type holds
 * it.
 */
package com.ibm.etools.mft.admin.topology.xml;

public interface IWiredComponent {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public WireComponent getWireComponent(String uuid);
}
