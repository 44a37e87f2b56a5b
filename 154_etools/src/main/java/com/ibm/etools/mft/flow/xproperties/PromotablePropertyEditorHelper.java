package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

/**
 * Helpers of the editors of properties that can be promoted to the enclosing flow.
 */
public final class PromotablePropertyEditorHelper {

	private PromotablePropertyEditorHelper() {
	}

	/** The text an editor shows, disabled, instead of the value of a property promoted to the flow. */
	public static String getPromotedDisplayValue() {
		return MsgFlowToolingPlugin.getString("PromotablePropertyEditorHelper.promotedDisplayValue"); //$NON-NLS-1$
	}
}
