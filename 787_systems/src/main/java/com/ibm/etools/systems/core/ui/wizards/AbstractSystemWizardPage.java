package com.ibm.etools.systems.core.ui.wizards;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;

/**
 * The base of the framework's wizard pages: a subclass gives the page's contents
 * ({@link #createContents(Composite)}), the control that gets the focus and what finishing does.
 * Below the contents the page keeps a {@link SystemWizardMessageLine} (icon, text and a button for
 * the details of a framework message); the page is itself a message line that writes to it.
 */
public abstract class AbstractSystemWizardPage extends WizardPage implements ISystemWizardPage, ISystemMessageLine
{
	private SystemWizardMessageLine messageLine;

	public AbstractSystemWizardPage(Wizard wizard, String pageName, String title, String description)
	{
		super(pageName);
		setWizard(wizard);
		setTitle(title);
		setDescription(description);
	}

	/** Makes the page's own contents in the parent. */
	public abstract Control createContents(Composite parent);

	/** The control that gets the focus when the page is shown. */
	protected abstract Control getInitialFocusControl();

	public void createControl(Composite parent)
	{
		Composite page = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		page.setLayout(layout);
		Control contents = createContents(page);
		if (contents != null && contents.getLayoutData() == null)
			contents.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite line = new Composite(page, SWT.NONE);
		line.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label icon = new Label(line, SWT.NONE);
		Label text = new Label(line, SWT.NONE);
		messageLine = new SystemWizardMessageLine(null, text, icon, this);
		setControl(page);
		Control focus = getInitialFocusControl();
		if (focus != null)
			focus.setFocus();
	}

	/** The message line below the page's contents; null before the page's controls are made. */
	public ISystemMessageLine getMessageLine()
	{
		return messageLine;
	}

	public void clearErrorMessage()
	{
		super.setErrorMessage(null);
		if (messageLine != null)
			messageLine.clearErrorMessage();
	}

	public void clearMessage()
	{
		super.setMessage(null);
		if (messageLine != null)
			messageLine.clearMessage();
	}

	public void setErrorMessage(String message)
	{
		super.setErrorMessage(message);
		if (messageLine != null)
		{
			if (message == null)
				messageLine.clearErrorMessage();
			else
				messageLine.setErrorMessage(message);
		}
	}

	public void setErrorMessage(SystemMessage message)
	{
		if (message == null)
			clearErrorMessage();
		else
		{
			super.setErrorMessage(message.getLevelOneText());
			if (messageLine != null)
				messageLine.setErrorMessage(message);
		}
	}

	public void setMessage(String message)
	{
		super.setMessage(message);
		if (messageLine != null)
		{
			if (message == null)
				messageLine.clearMessage();
			else
				messageLine.setMessage(message);
		}
	}

	public void setMessage(SystemMessage message)
	{
		if (message == null)
			clearMessage();
		else
		{
			super.setMessage(message.getLevelOneText());
			if (messageLine != null)
				messageLine.setMessage(message);
		}
	}
}
