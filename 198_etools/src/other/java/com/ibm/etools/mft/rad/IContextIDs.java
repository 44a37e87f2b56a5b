/*
 * Builds identifiers by putting the plug-in id and a dot in front of a short name, so BROWSE_VIEW,
 * for example, becomes com.ibm.etools.mft.rad.BrowseView. All four ids therefore change together
 * if RAD_PLUGIN_ID changes.
 */
package com.ibm.etools.mft.rad;

public interface IContextIDs {
	// Define the Copyright
	static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor.";

	public static final String PREFIX = RADConstants.RAD_PLUGIN_ID + ".";
	public static final String NEW_ENQUEUE_FILE_WIZARD = PREFIX + "NewEnqueueFileWizard";
	public static final String DEQUEUE_MESSAGE_DIALOG = PREFIX + "DequeueMessageDialog";
	public static final String BROWSE_VIEW = PREFIX + "BrowseView";
	public static final String MQMD_VIEW = PREFIX + "MQMDView";
}
