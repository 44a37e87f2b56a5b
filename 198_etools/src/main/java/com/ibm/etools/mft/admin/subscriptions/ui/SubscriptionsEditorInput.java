package com.ibm.etools.mft.admin.subscriptions.ui;

import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.subscriptions.model.ISubscriptionsConstants;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminConsoleEditorInput;

/**
 * Subscriptions Editor input.
 */
public class SubscriptionsEditorInput extends AdminConsoleEditorInput
{

	/**
	 * Constructor.
	 * @param mbdaElement Resource reference.
	 */
	public SubscriptionsEditorInput(MBDAElement mbdaElement)
	{
		// The element is passed to the superclass unchanged; this class only supplies a fixed
		// name.
		super(mbdaElement);
	}

	/**
	 * Return the name of the editor input.
	 */	
	public String getName()
	{
		// The same constant name is used for every instance, whatever element it wraps.
		return ISubscriptionsConstants.SUBSCRIPTIONS_EDITOR_NAME;
	}
}
