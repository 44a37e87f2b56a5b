package com.ibm.etools.webedit.common.internal.commands.utils;

import com.ibm.etools.webedit.common.ResourceHandler;

/**
 * Command labels are resolved once, when the interface is first initialized.
 */
public interface CommonCommandLabel {
	/**
	 * Insert A Custom Tag command label.
	 */
	String LABEL_INSERT_A_CUSTOM_TAG = ResourceHandler.getString("_UI_CCL_0"); //$NON-NLS-1$

	/**
	 * Insert Head Tag command label.
	 */
	String LABEL_INSERT_HEAD_TAG = ResourceHandler.getString("_UI_CCL_1"); //$NON-NLS-1$

	/**
	 * Remove Tag of the Head Tag command label.
	 */
	String LABEL_REMOVE_TAG_OF_HEAD_TAG = ResourceHandler.getString("_UI_CCL_2"); //$NON-NLS-1$
}
