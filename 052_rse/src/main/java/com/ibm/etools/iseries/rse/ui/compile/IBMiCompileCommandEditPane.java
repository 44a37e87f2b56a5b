package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectCommandAction;
import com.ibm.etools.iseries.rse.ui.commands.IBMiSourceViewerConfiguration;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorCompileCommandLabel;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSCommandString;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.useractions.ui.SystemCommandViewerConfiguration;
import org.eclipse.rse.internal.useractions.ui.compile.ISystemCompileCommandEditPaneHoster;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommandEditPane;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;
import org.eclipse.rse.internal.useractions.ui.compile.SystemDefaultCompileCommand;
import org.eclipse.rse.internal.useractions.ui.validators.ValidatorUserActionCommand;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.ISystemMassager;
import org.eclipse.rse.ui.MassagerFoldCaseOutsideQuotes;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * This is a pane that wraps up the compile command specific controls. The parent frame will choose one
 *  or more of these at runtime.
 *  
 *  This pane is used for iSeries.
 */
public class IBMiCompileCommandEditPane extends SystemCompileCommandEditPane implements Listener
{
	public final static String
	  Copyright =  "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * The Browse, Prompt and combo fields are set only when the host calls the create methods.
	 * Methods using them assume those calls came first.
	 */
	private Button browseButton, promptButton;
	private Combo  jobenvCombo;
	private boolean ifsMode = false;
	private boolean qsysCommand = true;
	private SystemCommandViewerConfiguration qsysCmdAssistant, qshellCmdAssistant;
	private ISystemValidator qshellCmdValidator;
	private ISystemValidator qsysCmdValidator;
	private ISystemMassager qshellCmdMassager, qsysCmdMassager;
	/**
	 * These fields hold the text last typed in each job environment, so switching the combo back
	 * restores it.
	 */
	private String prevQsysCmd, prevQshellCmd;

    /**
     * These are indexes into jobenvCombo and must match the order the items are added in
     * createCommandLabelLineControls.
     */
    private static final int    JOBENV_NORMAL   = 0;
    private static final int    JOBENV_QSHELL   = 1;
    
	
	/**
	 * Constructor when used for the IFS
	 */
	public IBMiCompileCommandEditPane(SystemCompileManager compileManager, Shell shell, ISystemCompileCommandEditPaneHoster owningDialog, boolean caseSensitive, boolean ifsMode)
	{
		this(compileManager, shell, owningDialog, caseSensitive);
		this.ifsMode = true;
	}
	
	/**
	 * Constructor when used for the iSeries
	 */
	public IBMiCompileCommandEditPane(SystemCompileManager compileManager, Shell shell, ISystemCompileCommandEditPaneHoster owningDialog, boolean caseSensitive)
	{
		super(compileManager, shell, owningDialog, caseSensitive);
		qshellCmdValidator = new ValidatorUserActionCommand();
		qsysCmdValidator = new ValidatorQSYSCommandString(false, false);
		qsysCmdMassager = new MassagerFoldCaseOutsideQuotes();
		// No massager is set for Qshell, so Qshell text is not changed by the massaging applied to
		// QSYS text.
		qshellCmdMassager = null;
		// The pane starts in QSYS mode. setCommandType switches to the Qshell validator and
		// massager, but only in IFS mode.
		setCommandValidator(qsysCmdValidator);
		setCommandMassager(qsysCmdMassager);
		setCompileLabelValidator(new ValidatorCompileCommandLabel());
		
	}

	
	/**
	 * Called when text changes in command text control
	 */
	protected void processCommandTextChange(String newText, boolean hasError)
	{		
		// Prompting needs a valid command, so the Prompt button follows the validator's error
		// state.
		promptButton.setEnabled(!hasError);		
	}
	
	/**
	 * Called prior to saving. Lets you massage the command string
	 */
	protected String preSaveMassage(String commandString)
	{
		// Only QSYS commands get their required parameters filled in before saving. Qshell text is
		// stored exactly as entered.
		if (qsysCommand)
			return getCompileManager().getDefaultCompileCommands().fillWithRequiredParams(commandString);
		else
	    	return commandString;
	}
    
	/**
	 * All button or other widget events come here
	 */
	public void handleEvent(Event e)
	{
		Widget source = e.widget;
		
		if (source == browseButton)
			processBrowseButtonPressed();
		else if (source == promptButton)
			processPromptButtonPressed();
		else if (source == jobenvCombo)
		{
			// The current text is captured before setCommandText replaces it. It is then stored as
			// the previous command of the environment being left.
			String newCmd = getCommandText();
			boolean qsys = (jobenvCombo.getSelectionIndex() == JOBENV_NORMAL);
			setCommandType(qsys);
			if (qsys)
			{
			    // An empty saved command leaves the current text in place rather than blanking the
			    // field.
			    if (prevQsysCmd != null && prevQsysCmd.length() != 0)
			        setCommandText(prevQsysCmd);
			    prevQshellCmd = newCmd;
			}
			else
			{
			    if (prevQshellCmd != null && prevQshellCmd.length() != 0)
			        setCommandText(prevQshellCmd);
			    prevQsysCmd = newCmd;
			}
		}
	}
	
	/**
	 * Called when the Browse button is pressed. In other words, they are manually picking
	 * a command from the QSYS program list
	 */
	private void processBrowseButtonPressed()
	{
		QSYSSelectCommandAction listAction = new QSYSSelectCommandAction(browseButton.getShell());
		listAction.setSystemConnection(getSystemConnection());
		listAction.run(); // creates its own dialog and prompts the user
		String commandName = listAction.getSelectedCommandName();
		if (commandName != null)
		{
			// If the chosen command has a supplied default, its full parameter string is inserted.
			// Otherwise only the bare command name is inserted.
			SystemDefaultCompileCommand ibmCmd = getCompileManager().getDefaultSuppliedCommand(commandName);
			if (ibmCmd != null)
				super.setCommandText(ibmCmd.getCommandWithParameters());
			else
				super.setCommandText(commandName);
		}
	}
	
	/**
	 * Called when Prompt button is pressed.
	 */
	private void processPromptButtonPressed()
	{
		String currentText = super.getCommandText();
		
		// Step 1. Fill in the required parameters
		currentText = getCompileManager().getDefaultCompileCommands().fillWithRequiredParams(currentText);

		// Step 2. Prompt command on host
		IHost conn = getSystemConnection();
		// Without a connection there is no host to prompt on, so the text is left unchanged.
		if (conn == null)
			return;
		IBMiConnection iseriesConn = IBMiConnection.getConnection(conn);
		
		// A null or blank prompt result keeps the current text.
		String newText = iseriesConn.getCommandSubSystem().promptCommand(currentText, false, false);
		
		// Step 3. Fill in returned values
		if ((newText != null) && !newText.trim().equals(""))
			super.setCommandText(newText);
	}
	
	/*
	 * Switches command assistance, validation and massaging between QSYS and Qshell commands
	 */
	protected void setCommandType(boolean qsys)
	{
		qsysCommand = qsys;
		// The Qshell setup applies only in IFS mode; outside it every call gets the QSYS setup.
		// The cast below requires the compile manager to be an IFSCompileManager in IFS mode.
		if (!qsys && ifsMode)
		{
			setCommandTextViewerConfiguration(qshellCmdAssistant);
			setCommandValidator(qshellCmdValidator);
			setCommandMassager(qshellCmdMassager);
			setSubstitutionVariableList(((IFSCompileManager)getCompileManager()).getSubstitutionVariableList(qsys));
		}
		else
		{
			setCommandTextViewerConfiguration(qsysCmdAssistant);
			setCommandValidator(qsysCmdValidator);
			setCommandMassager(qsysCmdMassager);
			setSubstitutionVariableList(getCompileManager().getSubstitutionVariableList());
		}
		// Browse and Prompt work on QSYS commands only, so they are hidden for Qshell.
		browseButton.setVisible(qsys);
		promptButton.setVisible(qsys);
	}

	
	/**
	 * Return intellisense for command, if available.
	 */	
	protected SystemCommandViewerConfiguration getCommandTextViewerConfiguration()
	{
		// Both configurations are created on first request. setCommandType passes these fields as
		// they are, so they are set only after this method has run once.
		if (qsysCmdAssistant == null)
			qsysCmdAssistant = new IBMiSourceViewerConfiguration();
		if (qshellCmdAssistant == null)
			qshellCmdAssistant = new SystemCommandViewerConfiguration();
		if (!qsysCommand && ifsMode)
			return qshellCmdAssistant;
		else
			return qsysCmdAssistant;
	}
	
	

	// -----------------------------		
	// PANE/DIALOG OPTION METHODS...
	// -----------------------------		

	/**
	 * Optionally create the last line that is to hold the compile command label and text input.
	 * @param parent - parent composite to put your new widgets in. It is using GridData, and has four columns
	 *  available to put widgets in.
	 */
	public boolean createCommandLabelLineControls(Composite parent, int availableColumns)
	{
		// Outside IFS mode no combo is created and jobenvCombo stays null. Every later use of it
		// is guarded by ifsMode.
		if (!ifsMode)
			return false;
			
		jobenvCombo = SystemWidgetHelpers.createReadonlyCombo(parent,
				this, IBMiUIResources.RESID_COMPILE_JOBENV_IFS_COMBO_ROOT_TOOLTIP);
		GridData data = (GridData)jobenvCombo.getLayoutData();
		// The combo spans the whole row.
		data.horizontalSpan = availableColumns; 
		
		jobenvCombo.add(IBMiUIResources.RESID_COMPILE_JOBENV_IFS_NORMAL);
		jobenvCombo.add(IBMiUIResources.RESID_COMPILE_JOBENV_IFS_QSHELL);
		jobenvCombo.select(JOBENV_NORMAL);
			
		SystemWidgetHelpers.setHelp(jobenvCombo, "com.ibm.etools.iseries.rse.ui.wwcc0002"); //$NON-NLS-1$

		return true;
	}

	/**
	 * Optionally create the extra buttons next to the optional substitute command button.
	 * @param parent - parent composite to put your new widgets in. It is using GridData, and has four
	 *  columns available to put widgets in.
	 */
	public boolean createExtraButtons(Composite parent, int availableColumns)
	{
		browseButton = SystemWidgetHelpers.createPushButton(parent, this,
		  IBMiUIResources.RESID_UDA_BUTTON_BROWSE_ROOT_LABEL,
		  IBMiUIResources.RESID_UDA_BUTTON_BROWSE_ROOT_TOOLTIP);
		promptButton = SystemWidgetHelpers.createPushButton(parent, this,
		  IBMiUIResources.RESID_UDA_BUTTON_PROMPT_ROOT_LABEL,
		  IBMiUIResources.RESID_UDA_BUTTON_PROMPT_ROOT_TOOLTIP);
		// The button starts disabled. enableExtraButtons and processCommandTextChange enable it
		// once there is text without an error.
		promptButton.setEnabled(false);
		return true;
	}
	/**
	 * If you create any extra buttons above (createExtraButtons) then this is where you enable/disable them
	 */
	public void enableExtraButtons()
	{
		promptButton.setEnabled(getCommandText().length()>0);		
	}
	/**
	 * If you create any extra controls (createCommandLabelLineControls) then this is where you reset/flush them
	 */
	protected void resetExtraButtonsForNewMode()
	{
		if (ifsMode)
		{
			jobenvCombo.select(JOBENV_NORMAL);
			setCommandType(true); // qsys
		}
	}
	/**
	 * If you create any extra controls (createCommandLabelLineControls) then this is where you reset/set them
	 *  for the currently selected compile command, in originalCmd
	 */
	protected void resetExtraButtons(SystemCompileCommand originalCmd)
	{
		if (ifsMode)
		{
		    boolean qsys = true;
		    String jobEnv = originalCmd.getJobEnvironment();
		    if (jobEnv != null)
		        qsys = jobEnv.equals("qsys"); //$NON-NLS-1$
		    if (qsys)
		        jobenvCombo.select(JOBENV_NORMAL);
		    else
		        jobenvCombo.select(JOBENV_QSHELL);
		    setCommandType(qsys); // resets the command assistance, validator and massage for command type
		}
	}
	/**
	 * If you create any extra controls (createCommandLabelLineControls) then this is where you process them
	 *  for the currently selected compile command, in currentCmd
	 */	
	protected void processExtraButtonsChanges(SystemCompileCommand currentCmd)
	{
		if (ifsMode)
		{
		    // Only "qsys" or "qshell" is stored. resetExtraButtons treats anything but "qsys" as
		    // Qshell.
		    String jobEnv = "qsys"; //$NON-NLS-1$
		    if (jobenvCombo.getSelectionIndex() == JOBENV_QSHELL)
		        jobEnv = "qshell"; //$NON-NLS-1$
		    currentCmd.setJobEnvironment(jobEnv);
		}
	}

    
	// -----------------------------		
	// VALIDATOR METHODS...
	// -----------------------------		
	
	/**
	 * No additional validation is done; always returns null.
	 */
	protected SystemMessage doAdditionalValidation(boolean doSetFocus)
	{
		// The combo is read only in IFS mode, where it exists.
		if (!ifsMode || (jobenvCombo.getSelectionIndex() != JOBENV_QSHELL))
			return null;
		else
			return null;
	}

}
