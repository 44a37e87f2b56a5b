package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.wizards.AbstractSystemWizardPage;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * NewQSYSObjectWizardOptionsPage - A wizard page with an "open in RSE"
 * option. This page is to be inserted into the "New" IBMi object wizards,
 * to allow the user to request whether or not to select the newly created
 * file in RSE.
 */
public class NewQSYSObjectWizardOptionsPage extends AbstractSystemWizardPage  implements IIBMiConstants, SelectionListener, Listener
{

	/**
	 * A page holding one checkbox that asks whether the new object is made active in RSE.
	 */
	public static final java.lang.String copyright = "(c) Copyright Acme Vendor 2002, 2003.";

	protected Button makeRSEActiveCB;
	protected Label newFilterVerbage;

	protected IHost connection;

	protected SystemMessage errorMessage = null;

	/**
	 * Each in/enable value has its own "set" flag, so values requested before createContents are
	 * applied only if they were actually requested.
	 */
	protected boolean inOpenRSE = false;
	protected boolean openRSEset = false;
	/**
	 * Set only by performFinish; it stays false until then.
	 */
	protected boolean outOpenRSE = false;
	protected boolean enableOpenRSE = true;
	protected boolean enableOpenRSEset = false;

	/**
	 * Constructor
	 */
	public NewQSYSObjectWizardOptionsPage(Wizard parentWizard, IHost aConnection, String pageName, String pageTitle)
	{
		super(parentWizard, pageName, pageTitle, IBMiUIResources.RESID_NEWWIZ_OPTIONS_PAGE_DESCRIPTION);
		setHelp("com.ibm.etools.iseries.rse.ui.wnops000");
		connection = aConnection;
	}

	/**
	 * Return handle to our wizard
	 */
	protected AbstractNewQSYSObjectWizard getOurWizard()
	{
		return (AbstractNewQSYSObjectWizard) getWizard();
	}

	/**
	 * Sets the host connection.
	 */
	public void setConnection(IHost aConnection)
	{
		connection = aConnection;
	}

	/**
	 * Request setting of openRSE.
	 *
	 * @param open java.lang.boolean open false to disable in RSE,
	 * true to enable
	 */
	public void setOpenRSE(boolean open)
	{
		inOpenRSE = open;
		openRSEset = true;

		// Null before createContents; in that case the saved value is applied there instead.
		if(makeRSEActiveCB!=null)makeRSEActiveCB.setSelection(open);
	}

	/**
	 * Request enabling of openRSE.
	 *
	 * @param enable java.lang.boolean false to disable changing the openRSE flag in RSE,
	 * true to enable
	 */
	public void setEnableOpenRSE(boolean enable)
	{
		enableOpenRSE = enable;
		enableOpenRSEset = true;

		if(makeRSEActiveCB!=null)makeRSEActiveCB.setEnabled(enable);
	}

	// ==============
	// GUI COMPONENTS
	// ==============

	/**
	 * Creates the composite holding this page's controls and returns it.
	 */
	public Control createContents(Composite parent)
	{
		int nbrColumns = 2;
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout)composite_prompts.getLayout()).marginWidth = 0;
		((GridData)composite_prompts.getLayoutData()).grabExcessVerticalSpace = false;
		((GridData)composite_prompts.getLayoutData()).verticalAlignment = GridData.CENTER;
		((GridData)composite_prompts.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)composite_prompts.getLayoutData()).horizontalAlignment = GridData.FILL;

		makeRSEActiveCB = SystemWidgetHelpers.createCheckBox(composite_prompts, null,IBMiUIResources.RESID_NEWWIZ_OPTIONS_RSE_CHECKBOX_ROOT_LABEL,IBMiUIResources.RESID_NEWWIZ_OPTIONS_RSE_CHECKBOX_ROOT_TOOLTIP);

		// add filler line
		addGrowableFillerLine(composite_prompts, nbrColumns);

		// add separator and status line
		addSeparatorLine(composite_prompts, nbrColumns);
		Label emptyLine =
				SystemWidgetHelpers.createCommandStatusLine(composite_prompts, nbrColumns,3);
		((GridData)emptyLine.getLayoutData()).widthHint = 350;

		// Set default state for arguments passed to page
		if (enableOpenRSEset) makeRSEActiveCB.setEnabled(enableOpenRSE);
		// Without this, a selection requested before the page existed would be lost.
		if (openRSEset) makeRSEActiveCB.setSelection(inOpenRSE);

		// enable Finish button
		setPageComplete(isPageComplete());
		return composite_prompts;
	}

    /**
	 * Return the control that should have focus by default
	 */
	protected Control getInitialFocusControl()
	{
		return null;
	}

	/**
	 * Listener callback; nothing to do.
	 */
	public void handleEvent(Event e)
	{
		;
	}

	/**
	 * Event handling
	 */
	public void widgetSelected(SelectionEvent event)
	{
		// ==========================================
		// listener for actions from the Options page
		// ==========================================
		event.getSource();

		// Nothing here sets errorMessage, so the page always stays complete.
		setPageComplete(isPageComplete());
	}

	public void widgetDefaultSelected(SelectionEvent event)
	{
	}

	/**
 	 * Saves the checkbox state when the wizard finishes.
 	 */
	public boolean performFinish()
	{
		 // Nothing in this method sets errorMessage, so it always saves the checkbox state and
		 // returns true.
		 errorMessage = null;

		// Clear any previous error message
		clearErrorMessage();
		Control controlInError = null;

		setPageComplete(errorMessage == null);
		if (errorMessage == null)
		 {
		    outOpenRSE = makeRSEActiveCB.getSelection();
		 }
		 else if (controlInError != null) controlInError.setFocus();

		if (errorMessage == null) return true;
		else return false;
	}


	/**
	 * For the "finish" button to be enabled, the dialog must be complete. The completion
	 * state of this page is found by calling isPageComplete() which is defined below.
	 */
	public boolean isPageComplete()
	{
		boolean ok = (errorMessage == null);
		return ok;
	}




	/**
	 * Return the open-in-RSE checkbox state saved at finish
	 */
	public boolean openRSE()
	{
		return outOpenRSE;
	}

}
