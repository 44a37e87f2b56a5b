/*
 * Edit pane for IFS user actions that adds a job environment combo plus browse and prompt buttons
 * to the generic action editor. The combo's selection index drives the pane: entries 0 to 2
 * (normal, batch, interactive) mean a QSYS command and entry 3 means a QShell command. Each change
 * of kind goes through setCommandType, which swaps the viewer configuration, validator, massager,
 * substitution variable list and button visibility together. The base pane calls the create,
 * enable, reset and process hooks, and the controls must exist before setCommandType or
 * enableExtraButtons run. Saving writes the combo choice into the action's RunEnv attribute and
 * command-type flag, and resetting reads them back.
 */
package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectCommandAction;
import com.ibm.etools.iseries.rse.ui.commands.IBMiSourceViewerConfiguration;
import com.ibm.etools.iseries.rse.ui.compile.IBMiCompileUtilities;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSCommandString;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;
import org.eclipse.rse.internal.useractions.ui.SystemCommandViewerConfiguration;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDAEditPaneHoster;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDTreeView;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionEditPane;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionElement;
import org.eclipse.rse.internal.useractions.ui.validators.ValidatorUserActionCommand;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.ISystemMassager;
import org.eclipse.rse.ui.MassagerFoldCaseOutsideQuotes;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;

/**
 * AS/400 implementation of the Edit Pane for entering data for action of type {@link com.ibm.etools.iseries.rse.ui.uda.IFSUDActionSubsystem}
 * which are IFS actions.
 * IFS actions may be QSYS commands, QShell commands, or compiles.
 */	
public class IFSUDActionEditPane extends SystemUDActionEditPane implements Listener 
{
	
	public static final String copyright = "(c) Copyright Example Company 2002, 2008."; //$NON-NLS-1$ 

	// widgets added to description/name/event line....
	private Button browseButton, promptButton;	
	/**
	 * Its selection index holds both the job environment and the command kind: 0 normal, 1 batch
	 * and 2 interactive are QSYS, while 3 is QShell.
	 */
	private Combo jobenvCombo;
	
	// ivars...	
	private IHost connection;
	/**
	 * Shared helper that expands supplied IFS compile names into command strings and fills in
	 * required parameters before prompting.
	 */
	private IBMiCompileUtilities util;
	/**
	 * Last name picked in the browse dialog, or null when the dialog returned no selection.
	 */
	private String commandName;
	/**
	 * Text typed under the other command kind, kept so that switching the combo back and forth
	 * restores it instead of losing it.
	 */
	private String previousQSYSCommand;
	private String previousQShellCommand;
	private IFSUDActionSubsystem ifsActionSubsystem;	
	/**
	 * Mirrors the last value passed to setCommandType, which also pushes it to the subsystem.
	 */
	private boolean qsysCommand;
	/**
	 * Both are created lazily by getCommandTextViewerConfiguration, and setCommandType hands over
	 * the one that matches the current kind.
	 */
	private SystemCommandViewerConfiguration qsysCmdAssistant, qshellCmdAssistant;
	private ISystemValidator qshellCmdValidator, qsysCmdValidator;
	/**
	 * QShell uses a null massager, so its text is left as typed.
	 */
	private ISystemMassager qshellCmdMassager, qsysCmdMassager;

	// indexes of the job environment combo entries
	private static final int JOBENV_NORMAL = 0;
	private static final int JOBENV_BATCH = 1;
	private static final int JOBENV_INTERACTIVE = 2;
	private static final int JOBENV_QSHELL = 3;

	
	/**
	 * Constructor 
	 */
	public IFSUDActionEditPane(IFSUDActionSubsystem udaActionSubsys, ISystemUDAEditPaneHoster parent, ISystemUDTreeView tv) 
	{
		super(udaActionSubsys, parent, tv);
		// Without a subsystem the connection stays null, so browse runs with no connection set and
		// prompt does nothing.
		if (udaActionSubsys != null)
		  connection = udaActionSubsys.getSubsystem().getHost();
		util = IBMiCompileUtilities.getDefault();
		commandName = null;
		// Start in QSYS mode, matching the default combo selection of entry 0.
		qsysCommand = true;
		ifsActionSubsystem = udaActionSubsys;
		ifsActionSubsystem.setCommandType(qsysCommand);
		qsysCmdValidator = new ValidatorQSYSCommandString(false, false);
		qshellCmdValidator = new ValidatorUserActionCommand();
		qsysCmdMassager = new MassagerFoldCaseOutsideQuotes(); 
		qshellCmdMassager = null;
		setCommandValidator(qsysCmdValidator);
		setCommandMassager(qsysCmdMassager);
	}
	
	/**
	 * Set the type of command.
	 */
	protected void setCommandType(boolean qsys)
	{
		// Must be called after createExtraButtons, because the last two lines show or hide the
		// buttons.
		qsysCommand = qsys;
		ifsActionSubsystem.setCommandType(qsys);
		if (qsys)
		{
		  setCommandTextViewerConfiguration(qsysCmdAssistant);		  
		  setCommandValidator(qsysCmdValidator);
		  setCommandMassager(qsysCmdMassager);
		}
		else
		{
		  setCommandTextViewerConfiguration(qshellCmdAssistant);
		  setCommandValidator(qshellCmdValidator);
		  setCommandMassager(qshellCmdMassager);
		}
		// The substitution variable list is fetched again for the current domain on every switch.
		int domain = getDomain();
		SystemCmdSubstVarList varList = ifsActionSubsystem.getActionSubstVarList(domain);
		setSubstitutionVariableList(varList);
		// Browse and prompt apply only to QSYS commands, so they are hidden in QShell mode.
		browseButton.setVisible(qsys);
		promptButton.setVisible(qsys);
	}
	protected SystemCommandViewerConfiguration getCommandTextViewerConfiguration()
	{
		// Both assistants are built on the first call and then reused, and the one returned
		// follows qsysCommand.
		if (qsysCmdAssistant == null)
		  qsysCmdAssistant = new IBMiSourceViewerConfiguration();
		if (qshellCmdAssistant == null)
		  qshellCmdAssistant = new SystemCommandViewerConfiguration();	
        if (qsysCommand)
		  return qsysCmdAssistant;
        else
          return qshellCmdAssistant;
	}
	
	/**
	 * Return the label key of the invoke-once option
	 */
    protected String getInvokeOnceRBKey()
    {
    	return IBMiUIResources.RESID_UDA_OPTION_COLLECT_ROOT_LABEL;
    }	
    
    /**
     * Receives the command text's validation result: browse stays available even while the text is
     * invalid, but prompting is allowed only for text without errors.
     */
    protected void processCommandTextChange(String newText, boolean hasError)
    {
    	browseButton.setEnabled(true);
    	promptButton.setEnabled(!hasError);
    }	

	/**
	 * Handle widget selection events
	 */
	@Override
	public void handleEvent(Event e)
	{
		Widget source = e.widget;
		if (source == browseButton)
		  processBrowseButtonPressed();
	    else if (source == promptButton)
		  processPromptButtonPressed();
		else if (source == jobenvCombo)
		{
		  boolean wasQsys = qsysCommand;
		  // Only a move between entries 0-2 and entry 3 changes the kind, so choosing among
		  // normal, batch and interactive keeps the text as it is.
		  boolean isQsys = (jobenvCombo.getSelectionIndex() != 3);
		  setCommandType(isQsys);
		  if (wasQsys != isQsys)
		  {
			// cmd holds the text typed under the old kind. For example, with QSYS text CRTBNDRPG
			// and no saved QShell text, picking entry 3 empties the field and saves CRTBNDRPG;
			// picking entry 0 again restores it and saves the empty QShell text.
			String cmd = getCommandText();
		    if (isQsys)
		    {
		    	// A null slot means nothing was saved for that kind yet, so the field is cleared.
		    	if (previousQSYSCommand == null)
                  setCommandText("");
                else
		    	  setCommandText(previousQSYSCommand);
		    	previousQShellCommand = cmd;
		    }
		    else
		    {
		    	if (previousQShellCommand == null)
                  setCommandText("");
                else
		    	  setCommandText(previousQShellCommand);
		    	previousQSYSCommand = cmd;
		    }
		  }
		}
		else
		  super.handleEvent(e);
	}
	
	private void processBrowseButtonPressed()
	{
                QSYSSelectCommandAction listAction = new QSYSSelectCommandAction(browseButton.getShell());
                if (connection != null) 
                  listAction.setSystemConnection(connection);
		listAction.run();
		commandName = listAction.getSelectedCommandName();				
		// A null name leaves the command text unchanged.
		if (commandName != null)
        {
          // IBM-supplied IFS commands are replaced by their command string
          if (util.isIBMSuppliedIFSCommand(commandName))
          {
 	        setCommandText(util.getIBMSuppliedIFSCmdStringFromCompileName(commandName));
          }
          else
            setCommandText(commandName);	
		}
	}
	
	private void processPromptButtonPressed()
	{		
        String currentText = getCommandText();
        // The required IFS parameters are filled in before the text is sent to the prompter.
        currentText = util.fillWithRequiredIFSParams(currentText);
        IHost conn = connection;
        // Without a connection there is nothing to prompt against, so the button press is ignored.
        if (conn == null)
            return;
        IBMiConnection ibmiConn = IBMiConnection.getConnection(conn);
        String newText = ibmiConn.getCommandSubSystem().promptCommand(currentText);
        // A null or blank result keeps the old field text, which then also lacks the parameters
        // filled in above.
        if (newText != null && !newText.trim().equals(""))
            super.setCommandText(newText);
	}	
	
	// ------------------------------
	// VIRTUAL METHOD IMPLEMENTATIONS
	// ------------------------------
	/**
	 * Create the combo box on the label line
	 */
	public boolean createCommandLabelLineControls(Composite parent, int availableColumns)
	{
		// Entries are added in index order, 0 normal through 3 QShell, and every index check in
		// this class relies on that order.
		jobenvCombo = SystemWidgetHelpers.createReadonlyCombo(parent, this, IBMiUIResources.RESID_UDA_JOBENV_IFS_COMBO_ROOT_TOOLTIP);
		((GridData)jobenvCombo.getLayoutData()).horizontalSpan = availableColumns;
		jobenvCombo.add(IBMiUIResources.RESID_UDA_JOBENV_IFS_NORMAL);
		jobenvCombo.add(IBMiUIResources.RESID_UDA_JOBENV_IFS_BATCH);
		jobenvCombo.add(IBMiUIResources.RESID_UDA_JOBENV_IFS_INTERACTIVE);
		jobenvCombo.add(IBMiUIResources.RESID_UDA_JOBENV_IFS_QSHELL);
		// Default entry 0 matches the QSYS mode set in the constructor.
		jobenvCombo.select(0);
		parentDialog.setHelp(jobenvCombo, "com.ibm.etools.iseries.rse.ui.wwua0002");	
		return true;
	}
	/**
	 * Create extra buttons... the browse and prompt buttons
	 */
	public boolean createExtraButtons(Composite parent, int availableColumns)
	{
		browseButton = SystemWidgetHelpers.createPushButton(parent, this, IBMiUIResources.RESID_UDA_BUTTON_BROWSE_ROOT_LABEL, IBMiUIResources.RESID_UDA_BUTTON_BROWSE_ROOT_TOOLTIP);
		promptButton = SystemWidgetHelpers.createPushButton(parent, this, IBMiUIResources.RESID_UDA_BUTTON_PROMPT_ROOT_LABEL, IBMiUIResources.RESID_UDA_BUTTON_PROMPT_ROOT_TOOLTIP);
		// Stays disabled until processCommandTextChange or enableExtraButtons enables it for
		// non-empty text.
		promptButton.setEnabled(false);
		return true;
	}
	/**
	 * Return the jobenv combo as the extra option control
	 */
	protected Control[] createExtraOptionCheckBoxes(Composite parent)
	{
		// Returns the combo made in createCommandLabelLineControls, so that method must run first.
		return new Control[] {jobenvCombo};
	}	
	
	/**
	 * Enable or disable the extra controls we created
	 */
	public void enableExtraButtons(boolean b)
	{

		// Browse needs QSYS mode, and prompt also needs non-empty text; the combo follows b alone,
		// so the kind can still be changed.
		browseButton.setEnabled(qsysCommand && b);
		promptButton.setEnabled(qsysCommand && b && (getCommandText().length()>0));
		jobenvCombo.setEnabled(b);		
	}	
	/**
	 * Store the job environment and command type in the action
	 */
	protected void processExtraOptionsChanges(SystemUDActionElement currentAction)
	{				
		// Maps the combo index to RunEnv as 1 batch, 2 interactive and anything else normal. A
		// QShell action at index 3 therefore stores normal, and its kind is kept by the flag
		// below.
		String runEnvAttrValue = "normal"; //$NON-NLS-1$
		if (jobenvCombo.getSelectionIndex() == 1)
		  runEnvAttrValue = "batch"; //$NON-NLS-1$
		else if (jobenvCombo.getSelectionIndex() == 2)
		  runEnvAttrValue = "interactive"; //$NON-NLS-1$
		currentAction.setAttribute("RunEnv", runEnvAttrValue); //$NON-NLS-1$
		ifsActionSubsystem.setIsQSYSCommand(currentAction, (jobenvCombo.getSelectionIndex() != 3));
	}
	/**
	 * Reset the extra options
	 */
	protected void resetExtraOptions(SystemUDActionElement originalAction)
	{
		// The command-type flag wins over RunEnv: a QShell action selects entry 3 whatever RunEnv
		// holds, and for QSYS a missing or unknown RunEnv falls back to entry 0.
		boolean qsys = ifsActionSubsystem.isQSYSCommand(originalAction);
		if (qsys)
		{
		  String runEnvAttrValue = originalAction.getAttribute("RunEnv", "normal"); //$NON-NLS-1$ //$NON-NLS-2$		
		  if (runEnvAttrValue.equals("batch")) //$NON-NLS-1$
			jobenvCombo.select(1);
		  else if (runEnvAttrValue.equals("interactive")) //$NON-NLS-1$
			jobenvCombo.select(2);
		  else
			jobenvCombo.select(0);	
		}
		else
		  jobenvCombo.select(3);	
		// Brings the validator, assistant, variables and buttons in line with the restored
		// selection.
		setCommandType(qsys);
	}
	/**
	 * Reset the extra options
	 */
	protected void resetExtraOptionsForNewMode()
	{		
  	    // New actions start as normal QSYS commands.
  	    jobenvCombo.select(0);
		setCommandType(true);
	}


	protected SystemMessage doAdditionalValidation(boolean doSetFocus)
	{
		// QShell commands skip all the checks below.
		if (jobenvCombo.getSelectionIndex() == 3)
		  return null;
		
		// This upper-cased copy makes the SBMJOB and variable checks ignore case, while the
		// interactive check gets the text as typed.
		String commandText = getCommandText().toUpperCase();
		
		// A command that the subsystem reports as interactive may only run in the interactive
		// environment (entry 2); any other entry returns EVFF1080.
		if ((jobenvCombo.getSelectionIndex() != 2) && QSYSCommandSubSystem.isInteractiveCommand(getCommandText()))
		{
		  getCommandWidget().setFocus();
		  return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1080", IStatus.ERROR, IBMiUIResources.MSG_COMMAND_INTERACTIVE, IBMiUIResources.MSG_COMMAND_INTERACTIVE_DETAILS);		  		  		  
		}
		// In batch (entry 1), a command starting with SBMJOB is rejected with EVFF1081.
		if ((jobenvCombo.getSelectionIndex() == 1) && commandText.startsWith("SBMJOB"))
		{
	   	  getCommandWidget().setFocus();		  
		  return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1081", IStatus.ERROR, IBMiUIResources.MSG_COMMAND_SBMJOB, IBMiUIResources.MSG_COMMAND_SBMJOB_DETAILS);		  		  		  		  
		}
		
		// Action names beginning with IBM TEST ACTION, in any case and ignoring surrounding
		// blanks, skip the substitution variable checks.
		boolean ibmTestAction = textName.getText().trim().toUpperCase().startsWith("IBM TEST ACTION");
		
		// Only the first of &MM, &MF and &ML found, in that order, is reported, and because
		// matching runs on the upper-cased text, &mf counts too.
		String svar = null;
		if (!ibmTestAction && commandText.indexOf("&MM") != -1)  //$NON-NLS-1$
		  svar = "&MM";
		else if (!ibmTestAction && commandText.indexOf("&MF") != -1)  //$NON-NLS-1$
		  svar = "&MF";
		else if (!ibmTestAction && commandText.indexOf("&ML") != -1)  //$NON-NLS-1$
		  svar = "&ML";

		// These variables require the collect option to be checked, and that option requires one
		// of them. For example, CPYFRMSTMF FROMSTMF(&MF) with collect unchecked returns EVFN1012
		// naming &MF, while collect checked with no such variable returns EVFN1013.
		if (!ibmTestAction && (svar != null) && !collectCB.getSelection())
		{
		  String msgText = NLS.bind(IBMiUIResources.MSG_NFS_INVALID_SUBSVAR, svar);
		  return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", 
		                                 "EVFN1012", 
		                                 IStatus.ERROR, 
		                                 msgText, 
		                                 IBMiUIResources.MSG_NFS_INVALID_SUBSVAR_DETAILS);
		}
		else if (!ibmTestAction && (svar == null) && collectCB.getSelection())
		{
		  return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", 
		                                 "EVFN1013", 
		                                 IStatus.ERROR, 
		                                 IBMiUIResources.MSG_NFS_MISSING_SUBSVAR, 
		                                 IBMiUIResources.MSG_NFS_MISSING_SUBSVAR_DETAILS);
		}
		// The text passed every check that applies to its environment.
		return null;
	}	
}
