package com.ibm.etools.systems.core.ui.actions;

/**
 * The ISystemWizardAction is a mark-for-use interface.
 * It is used to inform that the dialog that is launched by the action is a wizard.
 *
 */
public interface ISystemWizardAction extends ISystemDialogAction {

	/**
	 * This adds no methods; implementing it only marks the action's dialog as a wizard.
	 */
	public static final String copyright =
"(c) Copyright Example Vendor 2002.";
}
