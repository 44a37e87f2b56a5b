package com.ibm.etools.mft.broker.repository.wizards;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.wizards.steps.Step;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Base for parameter pages: every text modify and selection event on a registered widget re-runs
 * validation, and getSteps rebuilds the step list on each call.
 */
public abstract class BaseParamsWizardPage extends WizardPage implements ModifyListener, SelectionListener
{
	protected List<Step> steps = new ArrayList<Step>();
	
	public BaseParamsWizardPage(String pageName, String title, ImageDescriptor descriptor)
	{
		super(pageName, title, descriptor);
	}
	
	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		
		createContent(composite);
		setControl(composite);
		// Validate once after the controls exist so the page starts with the correct error message
		// and completion state before any user input.
		validate(null);
	}
	
	/**
	 * Create the content for this page
	 * @param composite The parent composite to use
	 */
	protected abstract void createContent(Composite composite);
	
	/**
	 * Validate the data in the wizard fields, and
	 * set error messages if required
	 * @param e The event that triggered this validation
	 */
	protected void validate(Object e)
	{
		// Clearing first means any message left after doValidation came from this pass; completion
		// is derived solely from whether one was set.
		setErrorMessage(null);
		doValidation();
		setPageComplete(getErrorMessage() == null);
	}
	
	/**
	 * Builds the steps for this page
	 */
	protected abstract void buildSteps();
	
	/**
	 * Performs validation. This is called after validate has reset error messages, 
	 * but before page completion is updated.
	 */
	protected abstract void doValidation();
	
	public void modifyText(ModifyEvent e)
	{
		validate(e);
	}
	
	public void widgetDefaultSelected(SelectionEvent e)
	{
		widgetSelected(e);
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		validate(e);
	}
	
	public List<Step> getSteps()
	{
		// Steps are rebuilt from the current field values on every call, so subclasses must clear
		// the list before adding to it.
		buildSteps();
		return steps;
	}
	
	public void validatePort(String port)
	{
		// An empty port is accepted; only non-empty text is parsed and range-checked.
		if (port.length() > 0)
		{
			try
			{
				int egDebugPort = Integer.parseInt(port);
				// Accepted range is 1 to 65535 inclusive, e.g. "0" or "70000" set the out-of-range
				// error.
				if (egDebugPort <= 0 || egDebugPort > 65535)
					setErrorMessage(RepositoryMessages.errorPortOutOfRange);
			}
			catch (Exception e)
			{
				setErrorMessage(NLS.bind(RepositoryMessages.errorNumberFormat, port));
			}
		}
	}
}
