package com.ibm.etools.systems.filters.ui;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.ValidatorFilterString;
import com.ibm.etools.systems.core.ui.actions.SystemTestFilterStringAction;
import com.ibm.etools.systems.core.ui.dialogs.SystemPromptDialog;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.subsystems.SubSystem;

/**
 * The default filter string form: one entry field for the string, checked as it is typed by the
 * validator given (else one made from the existing strings); the host wizard page or prompt
 * dialog is told whether the entry is complete. Test lists the string's objects on the provider's
 * subsystem. Subclasses for a kind of remote object give richer prompts (and browsing).
 */
public class SystemFilterStringForm implements SystemFilterStringFormInterface, Listener
{
	protected ISystemMessageLine msgLine;
	protected Object caller;
	protected IInputValidator validator;
	protected String[] existingStrings;
	protected boolean caseSensitive;
	protected SystemFilterPoolReferenceManagerProvider provider;
	protected Text textString;
	protected String inputFilterString;
	protected String errorMessage;

	public void setMessageLine(ISystemMessageLine msgLine)
	{
		this.msgLine = msgLine;
	}

	public void setCaller(Object caller)
	{
		this.caller = caller;
	}

	public void setFilterStringValidator(IInputValidator validator)
	{
		this.validator = validator;
	}

	public void setExistingStrings(String[] existingStrings, boolean caseSensitive)
	{
		this.existingStrings = existingStrings;
		this.caseSensitive = caseSensitive;
	}

	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider provider)
	{
		this.provider = provider;
	}

	public Control createContents(Composite parent)
	{
		Composite composite = SystemWidgetHelpers.createComposite(parent, 1);
		SystemWidgetHelpers.createLabel(composite, SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.filterstring."); //$NON-NLS-1$
		textString = SystemWidgetHelpers.createTextField(composite, null);
		textString.setTextLimit(ValidatorFilterString.MAX_FILTERSTRING_LENGTH);
		if (inputFilterString != null)
			textString.setText(inputFilterString);
		textString.addListener(SWT.Modify, this);
		setPageComplete(isComplete());
		return composite;
	}

	public Control getInitialFocusControl()
	{
		return textString;
	}

	public void initializeInputFields(String filterString)
	{
		inputFilterString = filterString;
		if (textString != null && filterString != null)
			textString.setText(filterString);
	}

	public String getFilterString()
	{
		return textString != null ? textString.getText().trim() : inputFilterString;
	}

	/** The validator given; else one that refuses an empty string and the existing strings. */
	protected IInputValidator getValidator()
	{
		if (validator == null)
		{
			String[] others = existingStrings;
			if (others != null && inputFilterString != null)
			{
				java.util.List list = new java.util.ArrayList(java.util.Arrays.asList(others));
				list.remove(inputFilterString); // the string being changed may stay as it is
				others = (String[]) list.toArray(new String[list.size()]);
			}
			validator = new ValidatorFilterString(others, caseSensitive);
		}
		return validator;
	}

	protected String validateFilterString()
	{
		String value = getFilterString();
		errorMessage = getValidator().isValid(value == null ? "" : value); //$NON-NLS-1$
		if (msgLine != null)
		{
			if (errorMessage != null)
				msgLine.setErrorMessage(errorMessage);
			else
				msgLine.clearErrorMessage();
		}
		setPageComplete(isComplete());
		return errorMessage;
	}

	protected boolean isComplete()
	{
		String value = getFilterString();
		return errorMessage == null && value != null && value.length() > 0;
	}

	public boolean verify()
	{
		if (validateFilterString() != null)
		{
			if (textString != null)
				textString.setFocus();
			return false;
		}
		return true;
	}

	public void handleEvent(Event event)
	{
		if (event.widget == textString)
			validateFilterString();
	}

	protected void setPageComplete(boolean complete)
	{
		if (caller instanceof WizardPage)
			((WizardPage) caller).setPageComplete(complete);
		else if (caller instanceof SystemPromptDialog)
			((SystemPromptDialog) caller).setPageComplete(complete);
	}

	public boolean processTest(Shell shell)
	{
		if (!(provider instanceof SubSystem))
		{
			if (msgLine != null)
				msgLine.setErrorMessage(SystemPlugin.getPluginMessage("RSEG1042")); //$NON-NLS-1$
			return false;
		}
		if (!verify())
			return false;
		SystemTestFilterStringAction test = new SystemTestFilterStringAction(shell, (SubSystem) provider, getFilterString());
		test.run();
		return true;
	}

	/** The default form has no parts to pick from the remote system (richer forms browse): nothing to cancel. */
	public boolean processBrowse(Shell shell)
	{
		return true;
	}
}
