package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiJobName;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiJobNumber;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiJobUser;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiUserId;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.rse.ui.wizards.ISystemWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * The edit pane for job filter strings.
 */
public class QSYSFilterStringEditPaneJobs extends QSYSFilterStringBaseEditPane
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$

	// ----------------------
	// FIELDS  
	// ----------------------
	protected SystemHistoryCombo entryName;
	protected SystemHistoryCombo entryUser;
	protected SystemHistoryCombo entryNumber;

	protected SystemHistoryCombo entryCurrUser;
	protected SystemHistoryCombo entrySubSys;
	protected Button chkActive;
	protected Button chkJobq;
	protected Button chkOutq;
	
	// Char limits
	protected int maxNameLength = 10;
	protected int maxUserLength = 10;
	protected int maxNumberLength = 6;
	protected int maxCurrUserLength = 128; 
	protected int maxSbsLength = 10; 
	
	// Validators
	protected ISystemValidator nameValidator = new ValidatorIBMiJobName();
	protected ISystemValidator userValidator = new ValidatorIBMiJobUser();
	protected ISystemValidator numberValidator = new ValidatorIBMiJobNumber();
	protected ISystemValidator idValidator = new ValidatorIBMiUserId();
	protected ISystemValidator objValidator = new ValidatorIBMiObject();
	
	protected boolean dontStealFocus;
	protected boolean updateNeeded;
	
	private static final String[] initJobNames = new String[] { "*" };
	private static final String[] initJobUser = new String[] { "*CURRENT", "*" };
	private static final String[] initJobNumber = new String[] { "*" };
	
	private static final String[] initJobCurrUserid = new String[] { "", "*CURRENT"};
	private static final String[] initSbs = new String[] { "", "QINTER", "QBATCH", "QSYSWRK", "QEJBADV4", "QEJBSBS", "QHTTPSVR", "QSERVER", "TOMCAT" };

	/**
	 * Constructor for QSYSFilterStringEditPaneJobs
	 * @param shell the SWT shell
	 */
	public QSYSFilterStringEditPaneJobs(Shell shell)
	{
		super(shell);
	}

	/**
	 * Constructor for QSYSFilterStringEditPaneJobs
	 * @param shell the SWT shell
	 * @param wizardPage the wizard page which is calling this
	 */
	public QSYSFilterStringEditPaneJobs(Shell shell, ISystemWizard wizardPage)
	{
		super(shell,wizardPage);
	}

	/**
	 * Constructor for QSYSFilterStringEditPaneJobs
	 * @param shell the SWT shell
	 * @param dlg the dialog which is calling this
	 */
	public QSYSFilterStringEditPaneJobs(Shell shell, SystemPromptDialog dlg)
	{
		super(shell,dlg);
	}


	/**
	 * Creates the widgets for this edit pane.
	 * @return Composite with the prompts and the status group box
	 */
	@Override
	public Control createISeriesContents(Composite parent) 
	{
		int nbrColumns = 2;

		// composite holding the prompts
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout)composite_prompts.getLayout()).marginWidth = 0;

		// Job name field
		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_JOBFILTER_NAME_ROOT_LABEL);
		entryName = new SystemHistoryCombo(composite_prompts, SWT.NONE, "com.ibm.etools.iseries.rse.ui.generic.job.name", false); //$NON-NLS-1$
		initCombo(entryName, IBMiUIResources.RESID_JOBFILTER_NAME_ROOT_TOOLTIP, initJobNames, maxNameLength);
		
		// Job user field
		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_JOBFILTER_USER_ROOT_LABEL);
		entryUser = new SystemHistoryCombo(composite_prompts, SWT.NONE, "com.ibm.etools.iseries.rse.ui.generic.job.user", false); //$NON-NLS-1$
		initCombo(entryUser, IBMiUIResources.RESID_JOBFILTER_USER_ROOT_TOOLTIP, initJobUser, maxUserLength);
		
		// Job number field
		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_JOBFILTER_NUMBER_ROOT_LABEL);
		entryNumber = new SystemHistoryCombo(composite_prompts, SWT.NONE, "com.ibm.etools.iseries.rse.ui.generic.job.number", false); //$NON-NLS-1$
		initCombo(entryNumber, IBMiUIResources.RESID_JOBFILTER_NUMBER_ROOT_TOOLTIP, initJobNumber, maxNumberLength);
		
		// add the filler line
		addFillerLine(composite_prompts, nbrColumns);
				
		// status field
		Composite checkboxes = SystemWidgetHelpers.createGroupComposite(composite_prompts, 1, IBMiUIResources.RESID_JOBFILTER_STATUS_ROOT_LABEL);
		
		((GridData)(checkboxes.getLayoutData())).horizontalSpan = nbrColumns;
		checkboxes.setToolTipText(IBMiUIResources.RESID_JOBFILTER_STATUS_ROOT_TOOLTIP);

		chkActive = SystemWidgetHelpers.createCheckBox(checkboxes, null, IBMiUIResources.RESID_JOBFILTER_STATUS_ACTIVE_ROOT_LABEL, IBMiUIResources.RESID_JOBFILTER_STATUS_ACTIVE_ROOT_TOOLTIP);
		
		// Three columns: an indent label, a prompt label and a combo for each sub-field, so the
		// sub-fields sit indented under Active.
		Composite comp2 = SystemWidgetHelpers.createTightComposite(checkboxes, 3);
		((GridLayout)comp2.getLayout()).marginWidth = 0;
	
		// current user sub-field
		Label fill1 = new Label(comp2, SWT.LEFT);
		fill1.setText("  ");
		SystemWidgetHelpers.createLabel(comp2, IBMiUIResources.RESID_JOBFILTER_CURRUSER_ROOT_LABEL + " ");
		entryCurrUser = new SystemHistoryCombo(comp2, SWT.NONE, "com.ibm.etools.iseries.rse.ui.generic.job.curr_userid", false); //$NON-NLS-1$
		initCombo(entryCurrUser, IBMiUIResources.RESID_JOBFILTER_CURRUSER_ROOT_TOOLTIP, initJobCurrUserid, maxCurrUserLength);
			
		// subsystem sub-field
		Label fill2 = new Label(comp2, SWT.LEFT);
		fill2.setText("  ");		
		SystemWidgetHelpers.createLabel(comp2, IBMiUIResources.RESID_JOBFILTER_SUBSYSTEM_ROOT_LABEL);
		entrySubSys = new SystemHistoryCombo(comp2, SWT.NONE, "com.ibm.etools.iseries.rse.ui.generic.job.subsystem", false); //$NON-NLS-1$
		initCombo(entrySubSys, IBMiUIResources.RESID_JOBFILTER_SUBSYSTEM_ROOT_TOOLTIP, initSbs, maxSbsLength);
		
		// The sub-fields start disabled and become enabled only by following Active in
		// doInitializeISeriesFields, widgetSelected or doResetISeriesFields.
		entryCurrUser.setEnabled(false);	
		entrySubSys.setEnabled(false);
		
		chkJobq = SystemWidgetHelpers.createCheckBox(checkboxes, null, IBMiUIResources.RESID_JOBFILTER_STATUS_JOBQ_ROOT_LABEL, IBMiUIResources.RESID_JOBFILTER_STATUS_JOBQ_ROOT_TOOLTIP);		
		chkOutq = SystemWidgetHelpers.createCheckBox(checkboxes, null, IBMiUIResources.RESID_JOBFILTER_STATUS_OUTQ_ROOT_LABEL, IBMiUIResources.RESID_JOBFILTER_STATUS_OUTQ_ROOT_TOOLTIP);		

		// add the modify listeners
		entryName.addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e)
			{
				// Only update status if in error.
				boolean wasError = (errorMessage != null);
				validateNameInput();
				// Set around verifyWithUpdate so verifyISeries leaves focus in the field being
				// typed in. It is reset right after, so later verifications may move focus again.
				dontStealFocus = true;
				if ((errorMessage == null) && wasError)
					verifyWithUpdate(false);
				dontStealFocus = false;			}
		});

		entryUser.addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e)
			{
				// Only update status if in error.
				boolean wasError = (errorMessage != null);
				validateUserInput();
				dontStealFocus = true;
				if ((errorMessage == null) && wasError)
					verifyWithUpdate(false);
				dontStealFocus = false;			}
		});		

		entryNumber.addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e)
			{
				// Only update status if in error.
				boolean wasError = (errorMessage != null);
				validateNumberInput();
				dontStealFocus = true;
				if ((errorMessage == null) && wasError)
					verifyWithUpdate(false);
				dontStealFocus = false;			}
		});		
		
		entryCurrUser.addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e)
			{
				// Only update status if in error.
				boolean wasError = (errorMessage != null);
				validateCurrUserInput();
				dontStealFocus = true;
				if ((errorMessage == null) && wasError)
					verifyWithUpdate(false);
				dontStealFocus = false;			}
		});		
		
		entrySubSys.addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e)
			{
				// Only update status if in error.
				boolean wasError = (errorMessage != null);
				validateSubSysInput();
				dontStealFocus = true;
				if ((errorMessage == null) && wasError)
					verifyWithUpdate(false);
				dontStealFocus = false;			}
		});		
		
		// Called after the modify listeners are added, so loading the input string fires them.
		// Checkbox listeners are added after it, so loading does not trigger
		// verifyWithUpdate(true).
		doInitializeFields();
		
		// listener for checkbox button
		chkActive.addSelectionListener(this);
		chkOutq.addSelectionListener(this);
		chkJobq.addSelectionListener(this);
		
		return composite_prompts;
	}

	/**
	 * Helper method to add the default history values to the proper history
	 * combo boxes and to set the size of the fields.
	 */
	private void initCombo(SystemHistoryCombo combo, String tooltip, String[] items, int textLimit)
	{
		combo.setToolTipText(tooltip);
		combo.setDefaultHistory(items);
		// Shows the first default history entry in the field. For the sub-fields that entry is "",
		// so they start blank.
		combo.select(0);
		combo.clearTextSelection();
		// Limits follow the field sizes below: 10 for name, user and subsystem, 6 for number, and
		// 128 for current user.
		combo.setTextLimit(textLimit);
	}

	/**
	 * Set Initial Focus on first control
	 */
	public Control getInitialFocusControl()
	{
		return entryName.getCombo();
	}

	// --------------------------------
	// INITIALIZATION BETWEEN CALLS... 
	// --------------------------------

	/**
	 * Initialize the job fields from the input filter string.
	 */
	@Override
	protected void doInitializeISeriesFields() 
	{	      
		// Widgets are built in createISeriesContents, so calls made before the pane is shown do
		// nothing.
		if (entryName == null) // not created yet!
		  return;
		if (inputFilterString != null)
		{
			ISeriesJobFilterString defaultFilterString = 
				new ISeriesJobFilterString(inputFilterString);
	    	entryName.setText(defaultFilterString.getName());				
	    	entryUser.setText(defaultFilterString.getUser());				
	    	entryNumber.setText(defaultFilterString.getNumber());								
			// set the check boxes.
			if (defaultFilterString.getAnyStatus())
			{
				// do nothing
			}
			else
			{
				// Checkboxes are only cleared here, never set, so any status not named in the
				// string keeps its current selection. When the string allows any status, all three
				// boxes are left as they are.
				if (!defaultFilterString.getJobqStatus())
				{
					chkJobq.setSelection(false);
				}
				if (!defaultFilterString.getActiveStatus())
				{
					chkActive.setSelection(false);
				}
				if (!defaultFilterString.getOutqStatus())
				{
					chkOutq.setSelection(false);
				}					
			}
			// Current user and subsystem are read from the string only while Active is selected.
			// They narrow active jobs only, and getFilterString writes them under the same
			// condition.
			if (chkActive.getSelection())
			{
				String s = defaultFilterString.getCurrUser();
				if (s != null)
					entryCurrUser.setText(s);
				s = defaultFilterString.getSubSys();
				if (s != null)
					entrySubSys.setText(s);
			}
			entryCurrUser.setEnabled(chkActive.getSelection());	
			entrySubSys.setEnabled(chkActive.getSelection());	
		}
	}

	/**
	 * This resets all of the job fields to their defaults
	 */
	@Override
	protected void doResetISeriesFields()
	{
    	entryName.setText("*"); //$NON-NLS-1$
    	entryUser.setText("*CURRENT"); //$NON-NLS-1$
    	entryNumber.setText("*"); //$NON-NLS-1$
		chkActive.setSelection(true);
		chkJobq.setSelection(true);
		chkOutq.setSelection(true);
		
		// After a reset the sub-fields hold "*", not blank. Blank would leave them out of the
		// filter string.
		entryCurrUser.setText("*"); //$NON-NLS-1$
		entrySubSys.setText("*"); //$NON-NLS-1$
		
		entryCurrUser.setEnabled(true);	
		entrySubSys.setEnabled(true);
	}
		
	/**
	 * This method checks that the name, user, and number fields are entered.
	 * @return true if all fields are filled otherwise false
	 */
	@Override
	protected boolean areISeriesFieldsComplete()
	{
		// Before the widgets exist, the pane reports itself as not complete.
		if (entryName == null)
			return false;
		if ((entryName.getText().trim().length() > 0) &&
			(entryUser.getText().trim().length() > 0) &&
			(entryNumber.getText().trim().length() > 0))
			return true;
		return false;
	}
	
	/**
	 * Stores the flag in the field read by verifyISeries, because verify() takes no arguments. The
	 * value stays set until the next call.
	 */
	private void verifyWithUpdate(boolean updateNeeded)
	{
		this.updateNeeded = updateNeeded;
		verify();
	}

	/**
	 * This method returns the control in error if any subcomponent 
	 * has determined there is an error. 
	 */
	@Override
	protected Control verifyISeries() 
	{
		Control controlInError = null;
		// validate the name and user inputs
		errorMessage = validateNameInput();
		if (errorMessage != null)
			controlInError = entryName.getCombo();
		else
		{
			errorMessage = validateUserInput();
			if (errorMessage != null)
				controlInError = entryUser.getCombo();
		}
		// validate the number input
		if (errorMessage == null)
		{
			errorMessage = validateNumberInput();
			if (errorMessage != null)
				controlInError = entryNumber.getCombo();
		}
		// Must do checkboxes now.
		if ((errorMessage == null) && !chkActive.getSelection() && !chkJobq.getSelection() && !chkOutq.getSelection())
		{
			errorMessage = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFJ5004", IStatus.ERROR, IBMiUIResources.MSG_JOB_STATUS_NOT_CHECKED, IBMiUIResources.MSG_JOB_STATUS_NOT_CHECKED_DETAILS); //$NON-NLS-1$ //$NON-NLS-2$
			controlInError = chkActive;
		}	
		// These fields are checked last and only when everything before them passed, so one error
		// at a time is shown, in top-to-bottom order.
		if (errorMessage == null)
		{		  
			errorMessage = validateCurrUserInput();
			if (errorMessage != null)
				controlInError = entryCurrUser.getCombo();
		}
		// validate the subsystem input
		if (errorMessage == null)
		{
			errorMessage = validateSubSysInput();
			if (errorMessage != null)
				controlInError = entrySubSys.getCombo();
		}
		
		// A keystroke in a field must not move the cursor to another control, so while a modify
		// listener drives verification the control in error is dropped and the error is only
		// reported.
		if (dontStealFocus)
			controlInError = null;				
		// History is written only for a clean pane and only when the caller asked for it. Checkbox
		// clicks ask for it; keystroke revalidation passes false, so partial typing is never saved
		// as history.
		if ((errorMessage == null) && updateNeeded)
		{
			entryName.updateHistory(true);
			entryUser.updateHistory(true);
			entryNumber.updateHistory(true);
			entryCurrUser.updateHistory(true);
			entrySubSys.updateHistory(true);
		}
		return controlInError;	
	}

	/**
	 * This returns the current job filter string built from the values in this pane.  
	 */
	@Override
	public String getFilterString()
	{
		// controls not created yet
		if (entryName == null)
			return inputFilterString;	
			
		String userInput = entryUser.getText().trim();
		String nameInput = entryName.getText().trim();
		String numberInput = entryNumber.getText().trim();
		ISeriesJobFilterString fs = new ISeriesJobFilterString();
		fs.setName(nameInput);
		fs.setUser(userInput);
		fs.setNumber(numberInput);
		// All three statuses selected is stored as "any status" rather than as three separate
		// flags. doInitializeISeriesFields treats that form as leaving every box unchanged.
		if (chkActive.getSelection() && chkJobq.getSelection() && chkOutq.getSelection())
			fs.setAnyStatus();
		else
		{
			if (chkActive.getSelection())
				fs.setActiveStatus();
			if (chkJobq.getSelection())
				fs.setJobqStatus();
			if (chkOutq.getSelection())
				fs.setOutqStatus();
		}
		// Uses the same condition as the enablement in widgetSelected. Disabled sub-fields
		// therefore never reach the filter string, even if they still hold text.
		if (chkActive.getSelection())
		{
			String currUserInput = entryCurrUser.getText();
			if (currUserInput != null)
			{
				currUserInput = currUserInput.trim();
				// An empty or blank sub-field is left unset rather than stored as an empty value.
				// This matches the blank first entry in initJobCurrUserid and initSbs.
				if (currUserInput.length() > 0)
					fs.setCurrUser(currUserInput);
			}
			String sbs = entrySubSys.getText();
			if (sbs != null)
			{
				sbs = sbs.trim();
				if (sbs.length() > 0)
					fs.setSubSys(sbs);
			}
		}		
		return fs.toString();
	}
	
	/**
	 * Verify the name of the job is valid.
	 */
	protected SystemMessage validateNameInput()
	{
		// blank dialog messages
		if (ignoreChanges)
			return errorMessage;		

		errorMessage = null;	
		String nameInput = entryName.getText().trim();
		if (nameValidator != null)
			errorMessage = nameValidator.validate(nameInput);
		else
		{
			if (nameInput.length() == 0)
				errorMessage = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFJ1002", IStatus.ERROR, IBMiUIResources.MSG_JOB_NAME_EMPTY, IBMiUIResources.MSG_JOB_NAME_EMPTY_DETAILS); //$NON-NLS-1$ //$NON-NLS-2$
		}
		fireChangeEvent(errorMessage);
		return errorMessage;
	}

	/**
	 * Verify the user of the job is valid.
	 *
	 */
	protected SystemMessage validateUserInput()
	{
		// blank dialog messages
		if (ignoreChanges)
			return errorMessage;		
		
		errorMessage = null;
		String usrInput = entryUser.getText().trim();
		if (userValidator != null)
			errorMessage = userValidator.validate(usrInput);
		else {
			if (usrInput.length() == 0)
				errorMessage = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFJ1000", IStatus.ERROR, IBMiUIResources.MSG_JOB_USER_EMPTY, IBMiUIResources.MSG_JOB_USER_EMPTY_DETAILS); //$NON-NLS-1$ //$NON-NLS-2$
		}
		fireChangeEvent(errorMessage);
		return errorMessage;
	}

	/**
	 * Verify the number of the job is valid.
	 *
	 */
	protected SystemMessage validateNumberInput()
	{
		// blank dialog messages
		if (ignoreChanges)
			return errorMessage;		

		errorMessage = null;
		String nbrInput = entryNumber.getText().trim();
		if (numberValidator != null)
		{
			// "*" is accepted as a job number without asking the validator. For example, "*"
			// passes, while "12345a" still goes to numberValidator.
			if (!nbrInput.equals("*"))
				errorMessage = numberValidator.validate(nbrInput);
		}
		else {
			// This empty check runs only when numberValidator has been set to null. Otherwise an
			// empty number goes to the validator as "".
			if (nbrInput.length() == 0)
				errorMessage = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFJ1004", IStatus.ERROR, IBMiUIResources.MSG_JOB_NUMBER_EMPTY, IBMiUIResources.MSG_JOB_NUMBER_EMPTY_DETAILS); //$NON-NLS-1$ //$NON-NLS-2$
		}
		fireChangeEvent(errorMessage);
		return errorMessage;
	}

	/**
	 * Verify the current user input is valid.
	 *
	 */
	protected SystemMessage validateCurrUserInput()
	{
		// blank dialog messages
		if (ignoreChanges)
			return errorMessage;		

		errorMessage = null;
		String input = entryCurrUser.getText().trim();
		// A blank current user is valid and means no current-user filter. Only non-blank text is
		// checked with idValidator.
		if (input.length() != 0)
		{
			errorMessage = idValidator.validate(input);
		}
		fireChangeEvent(errorMessage);
		return errorMessage;
	}

	/**
	 * Verify the subsystem input is valid.
	 *
	 */
	protected SystemMessage validateSubSysInput()
	{
		// blank dialog messages
		if (ignoreChanges)
			return errorMessage;		

		errorMessage = null;
		String input = entrySubSys.getText().trim();
		// A blank subsystem is valid and means no subsystem filter. Only non-blank text is checked
		// with objValidator.
		if (input.length() != 0)
		{
			errorMessage = objValidator.validate(input);
		}
		fireChangeEvent(errorMessage);
		return errorMessage;
	}

	/**
	 * Handle a button selection event for the checkboxes.
	 */
	@Override
	public void widgetSelected(SelectionEvent event)
	{
		Object src = event.getSource();
		if (src == chkActive)
		{
			// Current user and subsystem apply only to active jobs, so their enablement follows
			// the Active checkbox.
			entryCurrUser.setEnabled(chkActive.getSelection());
			entrySubSys.setEnabled(chkActive.getSelection());
		}
		// Runs before the base handler and asks for history to be saved if the pane is clean.
		verifyWithUpdate(true);
		super.widgetSelected(event);
	}
	
	/**
	 * Return default filter name.
	 */
	public String getDefaultFilterName()
	{
		String defaultFilterName = ""; //$NON-NLS-1$
		if (entryName != null) // if even created
		{
			String jobName = entryName.getText().trim();
			if (jobName.length() > 0)
				defaultFilterName = jobName;
			String userName = entryUser.getText().trim();
			if (userName.length() > 0)
				defaultFilterName += '/' + userName;
			String jobNumber = entryNumber.getText().trim();
			if (jobNumber.length() > 0)
				defaultFilterName += '/' + jobNumber;
		}
		return defaultFilterName;	
	}


}
