package com.ibm.etools.systems.core.ui.propertypages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;

/**
 * The base of the framework's property pages: the subclass makes the page's controls
 * ({@link #createContentArea(Composite)}) and checks them ({@link #verifyPageContents()}); OK and
 * Apply are refused while the check fails. Messages go to the page's message line (the dialog's).
 */
public abstract class SystemBasePropertyPage extends PropertyPage implements ISystemMessageLine
{
	private String helpId;

	/** Makes the page's own controls; answers the top one. */
	protected abstract Control createContentArea(Composite parent);

	/** Checks the page's values; answers false (after setting an error message) when one is wrong. */
	protected abstract boolean verifyPageContents();

	protected Control createContents(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		Control content = createContentArea(composite);
		if (content != null && content.getLayoutData() == null)
			content.setLayoutData(new GridData(GridData.FILL_BOTH));
		if (helpId != null)
			com.ibm.etools.systems.core.ui.SystemWidgetHelpers.setHelp(composite, helpId);
		return composite;
	}

	/** Sets the page's context help id. */
	public void setHelp(String helpId)
	{
		this.helpId = helpId;
	}

	public boolean performOk()
	{
		return verifyPageContents() && super.performOk();
	}

	public boolean okToLeave()
	{
		return verifyPageContents() && super.okToLeave();
	}

	// ---- message line: the property dialog's

	public void clearErrorMessage()
	{
		setErrorMessage((String)null);
	}

	public void clearMessage()
	{
		setMessage((String)null);
	}

	public void setErrorMessage(SystemMessage message)
	{
		setErrorMessage(message == null ? null : message.getLevelOneText());
	}

	public void setMessage(SystemMessage message)
	{
		setMessage(message == null ? null : message.getLevelOneText());
	}
}
