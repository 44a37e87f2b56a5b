package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.widgets.QSYSAUTLPrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSAUTLPromptListener;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.wizards.AbstractSystemWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * This abstract class automatically sets up the advanced page to create a generic iSeries object.
 *
 */
public abstract class AbstractNewQSYSObjectWizardAdvPage
	extends AbstractSystemWizardPage
    implements SelectionListener, QSYSAUTLPromptListener, Listener
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

    protected QSYSAUTLPrompt autCombo;

	protected Label commandSoFar;
	protected Label previousLabel; // label of last entry field inserted on page
	protected Label previousFillerLabel; // filler label of last entry field inserted on page
	protected IHost connection;
	protected SystemMessage errorMessage = null;
	protected String inpAut;
    protected String newAut;

	protected String commandString;
	protected String cmdStringDelta;

	// special value that means use the *CMDDFT setting
	public static final String CMDDFT = "*CMDDFT";
	/**
	 * Values offered in the yes/no combos; CMDDFT leaves the parameter out of the command, so the
	 * command default applies.
	 */
	public static final String[] CMDDFT_ARRAY = {CMDDFT};
	// special value that means use the *YES setting
	public static final String YES = "*YES";
	// special value that means use the *NO setting
	public static final String NO = "*NO";
	public static final String[] YESNO_ARRAY = {CMDDFT,YES,NO};

	public AbstractNewQSYSObjectWizardAdvPage(Wizard wizard, IHost connection, String pageID, String title, String description, String helpID)
	{
		super(wizard, pageID, title, description);
		setHelp("com.ibm.etools.iseries.rse.ui."+helpID); //$NON-NLS-1$
		this.connection = connection;
	}

	protected AbstractNewQSYSObjectWizard getOurWizard()
	{
		return (AbstractNewQSYSObjectWizard)getWizard();
	}

	public void setConnection(IHost connection)
	{
		this.connection = connection;
		if (autCombo!=null)
		{
			autCombo.setHost(connection);
			// The browse button is turned off in createContents when there is no connection;
			// supplying a host here turns it back on.
			autCombo.getBrowseButton().setEnabled(true);
		}
    }

	public void setAuthority(String aut)
	{
		inpAut = aut;
		// inpAut keeps the value so createContents can apply it if the combo has not been built
		// yet.
		if (autCombo != null) autCombo.setText(aut);
	}

	/**
	 * Create the visible GUI prompts
	 */
	public Control createContents(Composite parent)
	{
		int nbrColumns = 2;

		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);

		// create main prompts group: authority prompt followed by the subclass prompts
		((GridLayout)composite_prompts.getLayout()).marginWidth = 0;
		((GridData)composite_prompts.getLayoutData()).grabExcessVerticalSpace = false;
		((GridData)composite_prompts.getLayoutData()).verticalAlignment = GridData.CENTER;
		((GridData)composite_prompts.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)composite_prompts.getLayoutData()).horizontalAlignment = GridData.FILL;

        autCombo = new QSYSAUTLPrompt(composite_prompts,SWT.NONE,true,connection);
        ((GridData)autCombo.getLayoutData()).horizontalSpan = nbrColumns;

		// Subclass prompts go below the authority prompt and above the filler, separator and
		// command line.
		populateControls(composite_prompts, nbrColumns);

		addGrowableFillerLine(composite_prompts, nbrColumns);
		addSeparatorLine(composite_prompts, nbrColumns);

		// command string textbox...
		commandSoFar = SystemWidgetHelpers.createCommandStatusLine(composite_prompts, nbrColumns, 3);
		((GridData)commandSoFar.getLayoutData()).widthHint = 350;


		if (connection == null)
		{
			autCombo.getBrowseButton().setEnabled(false);
		}
		// Applied after the browse button state and before prepareControls, so subclasses see the
		// preset authority.
		if (inpAut!=null)
			autCombo.setText(inpAut);

		prepareControls();

		// The listener is attached only after the initial text is set, so setting the preset value
		// does not fire a change event.
		autCombo.setAUTLChangeListener(this);

		// The first command string is built only after every control exists, because building it
		// reads autCombo and the main page.
		buildCommandString();
		setPageComplete(isPageComplete());

		SystemWidgetHelpers.lineUpPrompts(composite_prompts);

		sizeControls(composite_prompts, nbrColumns);
		return composite_prompts;
	}

	protected Control getInitialFocusControl()
	{
		return autCombo.getCombo();
	}

	/**
	 * Handle events from controls as they occur.
	 * This is part of the Listener interface so as to handle these cases
	 * where we cannot use selection listeners.
	 */
	public void handleEvent(Event e)
	{
		// by default do nothing for these types of events
	}

	/**
	 * Handle selection events from the page's controls.
	 */
	public void widgetSelected(SelectionEvent event)
	{
		Object source = event.getSource();
		buildCommandString();
		setPageComplete(isPageComplete());
	}

	/**
	 * Handle explicit CR press
	 */
	public void widgetDefaultSelected(SelectionEvent event)
	{
		// not used
	}

	/**
	 * Build up command string based on all page prompts
	 */
	protected String buildCommandString()
	{
		// each page is responsible for providing its delta only
		commandString = getOurWizard().getPage1().getCommandStringDelta() + " " + buildOurCommandStringDelta();
		commandSoFar.setText(commandString);
		return commandString;
	}

	/**
	 * Build up the command string based on the parameters in the page.
	 */
	protected String buildOurCommandStringDelta()
	{
		cmdStringDelta = buildCommandStringDelta();

		// the subclass delta may be null
		if (cmdStringDelta == null)
			cmdStringDelta = "";
		else
		   cmdStringDelta+= " ";

	   String s = autCombo.getText();
	   // An empty value or *CMDDFT (in any case) leaves AUT out, so the command default applies.
	   if (!s.equalsIgnoreCase(CMDDFT) && (s.length()>0))
		   cmdStringDelta += "AUT(" + s + ") ";

		return cmdStringDelta;
	}

	//--------------------------------------------------------------------------------
	//  Event handlers called whenever the corresponding prompt changes.
	//  They are also called if an error arises.
	//--------------------------------------------------------------------------------
	public void authorizationNameChanged(SystemMessage errorMessage)
	{
		this.errorMessage = errorMessage;
		buildCommandString();
		// A null message clears the page error, so fixing the prompt removes the message.
		setErrorMessage(errorMessage);
		setPageComplete(isPageComplete());
	}

	public void ccsidChanged(SystemMessage errorMessage)
	{
		this.errorMessage = errorMessage;
		buildCommandString();
		setErrorMessage(errorMessage);
		setPageComplete(isPageComplete());
	}


	// Check if we can close this page.
	public boolean performFinish()
	{
	 errorMessage = null;
	 clearErrorMessage();
	 // The authority is checked only when the subclass prompts pass. Its error is expected to
	 // reach errorMessage through authorizationNameChanged, because only errorMessage decides the
	 // result.
	 Control controlInError = performFinishValidation();
	 if (controlInError==null)
	 {
	  if (autCombo.validateAutlInput() != null)
	   controlInError = autCombo.getCombo();
	 }
	 setPageComplete(errorMessage==null);

	 if (errorMessage==null)
	 {
	  buildCommandString();
	  // update the history each time we close this page with Finish
	  this.newAut = autCombo.getText();
	  autCombo.updateHistory();
	 }
	 else
	 {
	  if (controlInError != null)
	   setFocus(controlInError);
	 }

	 if (errorMessage == null)
	  return true;
	 return false;
	}

	/**
	 * Is the page complete?
	 * This returns true if all mandatory fields are populated.
	 */
	public boolean isPageComplete()
	{
		boolean ok = ((errorMessage == null) && internalIsPageComplete());
		if (ok)
		{
	   		String s1 = autCombo.getText().trim();
	   		// A blank authority keeps the page incomplete even when there is no error message.
	   		if (s1.length()==0)
	   		{
	   		  ok = false;
	   		}
		}
		return ok;
	}

	public void setVisible(boolean visible)
	{
		// Rebuilt on show because the main page's delta may have changed since this page was last
		// shown.
		if (visible) // the main page may have changed the generated command string
		  buildCommandString();

		super.setVisible(visible);
	}

	// For use by the wizard when writing back the new command string
	public String getCommandString()
	{
		return this.commandString;
	}
	public String getAuthority()
	{
		return this.newAut;
	}

	/**
	 * For use by this page when computing command string
	 */
	protected String getCommandStringDelta()
	{
		return this.cmdStringDelta;
	}

	protected Combo createYesNoCombo(Composite composite_prompts, int nbrColumns, String labelText, String tooltip) {
		Combo yesNoCombo = SystemWidgetHelpers.createLabeledReadonlyCombo(composite_prompts,null,labelText,tooltip);
		((GridData)yesNoCombo.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)yesNoCombo.getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData)yesNoCombo.getLayoutData()).widthHint = -1;
		previousLabel = SystemWidgetHelpers.getLastLabel();
		yesNoCombo.setItems(YESNO_ARRAY);
		yesNoCombo.setText(CMDDFT); // default
		// Only needed when the grid is wider than label plus combo; the filler takes up the
		// remaining columns.
		if (nbrColumns > 2) {
			previousFillerLabel = AbstractNewQSYSObjectWizardMainPage.createRigidFillerLabel(composite_prompts,nbrColumns-2);
		}
		yesNoCombo.addSelectionListener(this);
		return yesNoCombo;
	}

	//-------------------------
	// ABSTRACT METHODS...
	//-------------------------

    /**
     * Insert whichever controls are needed by this page.
     */
	protected abstract void populateControls(Composite parent, int nbrColumns);
	/**
	 * Initialize whichever controls are needed by this page.
	 */
	protected abstract void prepareControls();
	/**
	 * Size whichever controls are required by this page.
	 */
	protected abstract void sizeControls(Composite parent, int nbrColumns);

    /**
	 * Build up the command string based on the parameters in the
	 *  <b>rest of the page</b>. Just build up the delta provided
	 *  by this page.
	 */
	protected abstract String buildCommandStringDelta();
	/**
	 * Verify prompt values and return null for good prompt values, or the
	 *  control whose value is in error.
	 */
	protected abstract Control performFinishValidation();
    /**
	 * Return true if this page's entry fields are all good
	 */
	protected abstract boolean internalIsPageComplete();

}
