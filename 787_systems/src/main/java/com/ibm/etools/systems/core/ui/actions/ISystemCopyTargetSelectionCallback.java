package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ui.dialogs.SystemSimpleContentElement;

/**
 * Interface for asking whether a selected element is a valid
 *  target for a Copy/Move operation.
 */
public interface ISystemCopyTargetSelectionCallback 
{

	public static final String copyright =
"(c) Copyright Example Vendor 2002.";

	/**
	 * Return true if newParent may receive the elements being copied or moved.
	 */
	public boolean isValidTargetParent(SystemSimpleContentElement newParent);

}
