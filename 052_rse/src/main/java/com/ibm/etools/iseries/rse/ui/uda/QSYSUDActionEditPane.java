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
import org.eclipse.rse.internal.useractions.ui.SystemCommandViewerConfiguration;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDAEditPaneHoster;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDTreeView;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionEditPane;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionElement;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.MassagerFoldCaseOutsideQuotes;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;

/**
 * Edit pane for QSYS user actions. It adds a job environment combo, a Browse button and a Prompt
 * button, and routes their selection events through handleEvent.
 */
public class QSYSUDActionEditPane
       extends SystemUDActionEditPane
       implements Listener               
{
	public static final String copyright = "(c) Copyright Example Software 2002, 2008.";
	private Button browseButton, promptButton;
    private Combo jobenvCombo;
	private IHost connection;
    private IBMiCompileUtilities util = IBMiCompileUtilities.getDefault();
    private String commandName;

	/**
	 * These indexes must match the order in which createCommandLabelLineControls adds items to
	 * jobenvCombo. processExtraOptionsChanges and resetExtraOptions map them to and from the
	 * RUNENV_* strings.
	 */
	private static final int JOBENV_NORMAL 		= 0;
	private static final int JOBENV_BATCH 		= 1;
	private static final int JOBENV_INTERACTIVE = 2;

    /**
	 * Constructor
	 * @param udaActionSubsys QSYSUDActionSubSystem
	 * @param parent UDAEditPaneHoster
	 * @param tv ISystemUDTreeView
	 */
	public QSYSUDActionEditPane(QSYSUDActionSubsystem udaActionSubsys, ISystemUDAEditPaneHoster parent, ISystemUDTreeView tv)
	{
		super(udaActionSubsys, parent, tv);
		// With no subsystem, connection stays null: Browse then runs without a connection, and
		// Prompt does nothing.
		connection = (udaActionSubsys == null) ? null : udaActionSubsys.getSubsystem().getHost();
		commandName = null;
		setCommandValidator(new ValidatorQSYSCommandString(false, false));
		setCommandMassager(new MassagerFoldCaseOutsideQuotes());
	}

	/*******************************************************************************
	 * SystemUDActionEditPane methods that can/should be overridden:
	 */    
	
	/**
	 * Code override to tailor text control for unquoted commands
	 */
	protected SystemCommandViewerConfiguration getCommandTextViewerConfiguration()
	{
		return new IBMiSourceViewerConfiguration();
	}
	
	/**
	 * Return the key to find the radio button label
	 */
	protected String getInvokeOnceRBKey()
	{
		return IBMiUIResources.RESID_UDA_OPTION_COLLECT_ROOT_LABEL;
	}
	
	/**
	 * Enable the prompt button only while the command text has no error
	 */
	protected void processCommandTextChange(String newText, boolean hasError)
	{
		promptButton.setEnabled(!hasError);
	}
	
	/**
	 * Handle selection events for local added controls.
	 */
	public void handleEvent(Event e)
	{
		Widget source = e.widget;
		if (source == browseButton) 
		{
			processBrowseButtonPressed();
		}
		else if (source == promptButton)
		{
			processPromptButtonPressed();
		}
		else super.handleEvent(e);
	}
	
    /**
     * Run when Browse button is pressed. Launches a list dialog but this is only a filter list on pre-defined CL Commands
     */
    private void processBrowseButtonPressed()
    {
    	QSYSSelectCommandAction listAction = new QSYSSelectCommandAction(browseButton.getShell());
    	if (connection != null) listAction.setSystemConnection(connection);
    	listAction.run();
    	commandName = listAction.getSelectedCommandName();
    	// When no name comes back, the command text is left as it was.
    	if (commandName != null)
    	{
    		// For IBM-supplied commands the full command string replaces the text; any other name
    		// is inserted as is.
    		if (util.isIBMSuppliedCommand(commandName))
    			super.setCommandText(util.getIBMSuppliedCmdStringFromCompileName(commandName));
    		else
    			super.setCommandText(commandName);
    	}
    }

    /**
     * Run when Prompt button is pressed.
     */
    private void processPromptButtonPressed()
    {
    	String currentText = super.getCommandText();
    	currentText = util.fillWithRequiredParams(currentText);
		IHost conn = connection;
		// Without a connection the prompt is skipped and the command text is not changed.
		if (conn == null)
			return;
		IBMiConnection ibmiConn = IBMiConnection.getConnection(conn);
		String newText = ibmiConn.getCommandSubSystem().promptCommand(currentText, false, false);
		// A null or blank prompt result keeps the existing text.
		if (newText != null && !newText.trim().equals(""))
			super.setCommandText(newText);
    }

	/**
	 * Create the Job Environment combo in the command line area
	 */
	public boolean createCommandLabelLineControls(Composite parent, int numColumns)
	{
		jobenvCombo = SystemWidgetHelpers.createReadonlyCombo(parent, this, IBMiUIResources.RESID_UDA_JOBENV_COMBO_ROOT_TOOLTIP);
		((GridData)jobenvCombo.getLayoutData()).horizontalSpan = numColumns;
		jobenvCombo.add( IBMiUIResources.RESID_UDA_JOBENV_NORMAL );  
		jobenvCombo.add( IBMiUIResources.RESID_UDA_JOBENV_BATCH );  
		jobenvCombo.add( IBMiUIResources.RESID_UDA_JOBENV_INTERACTIVE ); 
		jobenvCombo.select(JOBENV_NORMAL);
		parentDialog.setHelp(jobenvCombo, "com.ibm.etools.iseries.rse.ui.wwua0001");
		return true;
	}
	
	/**
	 * Create custom buttons
	 */
	public boolean createExtraButtons(Composite parent, int numColumns)
	{
			
		browseButton = SystemWidgetHelpers.createPushButton(parent, this, IBMiUIResources.RESID_UDA_BUTTON_BROWSE_ROOT_LABEL, IBMiUIResources.RESID_UDA_BUTTON_BROWSE_ROOT_TOOLTIP);
		promptButton = SystemWidgetHelpers.createPushButton(parent, this, IBMiUIResources.RESID_UDA_BUTTON_PROMPT_ROOT_LABEL, IBMiUIResources.RESID_UDA_BUTTON_PROMPT_ROOT_TOOLTIP);
		// The button stays disabled until processCommandTextChange or enableExtraButtons enables
		// it for valid, non-empty text.
		promptButton.setEnabled(false);	
		return true;
	}

	/**
	 * Extra option checkboxes 
	 */
	protected Control[] createExtraOptionCheckBoxes(Composite parent)
	{
		// jobenvCombo is created in createCommandLabelLineControls. That call must run before this
		// one, or the array holds null.
		return new Control[] {jobenvCombo};
	}

	/**
	 * Override this to enable/disable additional actions buttons.
	 * The prompt button is only enabled when there is command text.
	 */
	public void enableExtraButtons(boolean enable)
	{
		// With empty command text the button stays disabled even when enable is true.
		promptButton.setEnabled(enable && (getCommandText().length()>0));
	}
	
	
	/**
	 * Override this to capture state of any extra options.
	 * @param currentAction the action we are updated with the extra state to be saved
	 */
	protected void processExtraOptionsChanges(SystemUDActionElement currentAction)
	{
  	  // Any index other than batch or interactive, including -1 for no selection, is stored as
  	  // normal.
  	  String runEnvAttrValue = QSYSUDActionSubsystem.RUNENV_NORMAL;
	  if (jobenvCombo.getSelectionIndex() == JOBENV_BATCH)
		  runEnvAttrValue = QSYSUDActionSubsystem.RUNENV_BATCH;
	  else if (jobenvCombo.getSelectionIndex() == JOBENV_INTERACTIVE)
	      runEnvAttrValue = QSYSUDActionSubsystem.RUNENV_INTERACTIVE;
	  currentAction.setAttribute(QSYSUDActionSubsystem.ATTR_RUNENV, runEnvAttrValue);		
	}
	
	
	/**
	 * Override this to reset state of any extra options.
	 * @param originalAction the action we are to set the extra state from
	 */
	protected void resetExtraOptions(SystemUDActionElement originalAction)
	{
		// A missing attribute defaults to normal, and any unrecognised value also selects normal.
		String runEnvAttrValue = originalAction.getAttribute(QSYSUDActionSubsystem.ATTR_RUNENV, QSYSUDActionSubsystem.RUNENV_NORMAL);
		if (runEnvAttrValue.equals(QSYSUDActionSubsystem.RUNENV_BATCH))
			jobenvCombo.select(JOBENV_BATCH);
		else if (runEnvAttrValue.equals(QSYSUDActionSubsystem.RUNENV_INTERACTIVE))
		    jobenvCombo.select(JOBENV_INTERACTIVE);
    	else 
    		jobenvCombo.select(JOBENV_NORMAL);
	}

	/**
	 * Override if there are non-standard extra components to create or initialize
	 * Resets the environment selection combo to normal
	 */
	protected void resetExtraOptionsForNewMode()
	{
		jobenvCombo.select(JOBENV_NORMAL);
	}
	
    /**
     * Override this if you have additional schemes or relations you need to edit.
     * Called when user presses OK button but before the editing is performed.
     * You should return a non-empty error message if the content of any of your
     *  added or overridden controls are invalid.
     * @return null (the default) if all controls are ok, else a message if something is wrong.
     */
    protected SystemMessage doAdditionalValidation(boolean onCollect)
    {
  	  // Upper-casing makes the SBMJOB and substitution-variable checks case-insensitive;
  	  // isInteractiveCommand still receives the original text.
  	  String c = getCommandText().toUpperCase();
  	  
  	  // An interactive command is rejected unless the interactive environment is selected. Focus
  	  // moves to the command so it can be edited.
  	  if (jobenvCombo.getSelectionIndex()!=JOBENV_INTERACTIVE && QSYSCommandSubSystem.isInteractiveCommand(getCommandText())) 
      {
         getCommandWidget().setFocus();
         return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1080", IStatus.ERROR, IBMiUIResources.MSG_COMMAND_INTERACTIVE, IBMiUIResources.MSG_COMMAND_INTERACTIVE_DETAILS);         
      }
      else if (jobenvCombo.getSelectionIndex()==JOBENV_BATCH && c.startsWith("SBMJOB"))
      {
        getCommandWidget().setFocus();
        return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1081", IStatus.ERROR, IBMiUIResources.MSG_COMMAND_SBMJOB, IBMiUIResources.MSG_COMMAND_SBMJOB_DETAILS);         
      }
      else
      {
    	  // We can't assume if there is any substitution variable, we must be collecting.
    	  // The test actions themselves use the substitution variables to invoke the dialogs without
    	  // the Collect checkbutton being checked.
    	  String svar = null;
    	  // Actions whose name starts with "IBM TEST ACTION", in any case, skip both
    	  // substitution-variable checks.
    	  boolean ibmTestAction = textName.getText().trim().toUpperCase().startsWith("IBM TEST ACTION");
    	  // Only the first variable found, in the order &MM, &MF, &ML, is named in the error.
    	  if (!ibmTestAction && c.indexOf("&MM")!=-1)
    		  svar = "&MM";
    	  else if (!ibmTestAction && c.indexOf("&MF")!=-1)
			  svar = "&MF";
    	  else if (!ibmTestAction && c.indexOf("&ML")!=-1)
			  svar = "&ML";
    		  
    	  // The temp member variables and the Collect checkbox must agree. For example, "DSPPFM
    	  // QRSETEMP/QRSESELECT(&MM)" with Collect unchecked gives EVFN1012 naming &MM, and
    	  // Collect checked with none of the three variables gives EVFN1013.
    	  if (svar!=null && !collectCB.getSelection())
    	  {
              return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1012", IStatus.ERROR, NLS.bind(IBMiUIResources.MSG_NFS_INVALID_SUBSVAR, svar), IBMiUIResources.MSG_NFS_INVALID_SUBSVAR_DETAILS);
    	  }
    	  else if (!ibmTestAction && svar==null && collectCB.getSelection())
    	  {
              return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1013", IStatus.ERROR, IBMiUIResources.MSG_NFS_MISSING_SUBSVAR, IBMiUIResources.MSG_NFS_MISSING_SUBSVAR_DETAILS);
    	  }
      }
      
      return null;
    }
}
