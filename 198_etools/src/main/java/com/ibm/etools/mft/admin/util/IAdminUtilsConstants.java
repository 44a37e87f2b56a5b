/*
 * Holds shared string constants for the admin utility code: two localized dialog messages and a
 * key recording whether the outline page was opened, on top of everything inherited from
 * IAdminConsoleConstants.
 */
package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;

/**
 * The two dialog messages are looked up through MBDAUtilMessages when this interface is
 * initialized, not on each use, so their values stay fixed afterwards.
 */
public interface IAdminUtilsConstants extends IAdminConsoleConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * DialogMessages
	 */
	public static final String MBDA_CONTAINER_DIALOG_MESSAGE =
		MBDAUtilMessages.getInstance().getString("MBDAContainerSelection.dialog.message"); //$NON-NLS-1$
	/**
	 * DialogMessages
	 */
	public static final String MBDA_EXEC_GROUP_DIALOG_MESSAGE =
		MBDAUtilMessages.getInstance().getString("MBDAExecutionGroupSelection.dialog.message"); //$NON-NLS-1$
	/**
	 * Key recording whether the outline page was previously opened
	 */
	public static final String OUTINE_PREVIOUSLY_OPENED = "outline.previously.opened"; //$NON-NLS-1$
	
}
