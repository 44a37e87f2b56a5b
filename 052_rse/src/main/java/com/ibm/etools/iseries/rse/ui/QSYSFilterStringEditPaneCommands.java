package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectCommandAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSCommandString;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSLibraryPromptListener;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandResources;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.MassagerFoldCaseOutsideQuotes;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.rse.ui.wizards.ISystemWizard;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * When user creates or updates a QSYSFilterStringCommands, we need a filter string edit pane.
 * <p>
 * The filter string is a command, optionally prefixed by the job environment and the prompt marker.
 */
public class QSYSFilterStringEditPaneCommands
       extends QSYSFilterStringBaseEditPane 
       implements IIBMiMessageIDs, IIBMiConstants,
                  IQSYSLibraryPromptListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

	// GUI widget ivars...
    protected Label     labelCmd;
	protected SystemHistoryCombo entryCmd;
	protected Button    promptButton;
	protected Button    browseButton;
	protected Button    promptCmdButton;
	protected Button    rseServerButton;
	protected Button    batchButton;
	protected Button    interactiveButton;
	
	// validator
	protected ISystemValidator cmdValidator;
	
	// temp ivars
	protected MassagerFoldCaseOutsideQuotes massager = new MassagerFoldCaseOutsideQuotes();
	
	/**
	 * When used in a dialog
	 */
	public QSYSFilterStringEditPaneCommands(Shell shell)
	{
		super(shell);
		// Every constructor installs the same command validator, so validateCmdInput never reaches
		// its own empty-input fallback unless a subclass clears cmdValidator.
		cmdValidator = new ValidatorQSYSCommandString(false, false); 
	}

	/**
	 * When used in a wizard
	 */
	public QSYSFilterStringEditPaneCommands(Shell shell, ISystemWizard wizard)
	{
		super(shell, wizard);
		cmdValidator = new ValidatorQSYSCommandString(false, false); 
	}
	
	/**
	 * When used in a dialog
	 */
	public QSYSFilterStringEditPaneCommands(Shell shell, SystemPromptDialog dialog)
	{
		super(shell, dialog);
		cmdValidator = new ValidatorQSYSCommandString(false, false); 
	}
	
	/**
	 * Configure the heading label, depending on whether a new filter string is being created.
	 */
    public void configureHeadingLabel(Label label)
    {
    	// Both tooltip branches are kept as they stand; in new mode the tooltip uses the label
    	// text.
    	if (!newMode) {
    		label.setText(IBMiUIResources.RESID_CMDFILTER_FILTERSTRING_LABEL);        	
    		label.setToolTipText(IBMiUIResources.RESID_CMDFILTER_FILTERSTRING_TOOLTIP);    
    	} else {
    		label.setText(IBMiUIResources.RESID_CMDFILTER_NEWFILTERSTRING_LABEL);        	
    		label.setToolTipText(IBMiUIResources.RESID_CMDFILTER_NEWFILTERSTRING_LABEL);    
    	}
    }
	
	/**
	 * Create the contents of this edit pane. 
	 * Override for command filter type
	 */
	public Control createISeriesContents(Composite parent) 
	{
		int nbrColumns = 2;
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout)composite_prompts.getLayout()).marginWidth = 0;
		
 	    labelCmd = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_CMDFILTER_CMD_LABEL);
  	    ((GridData)labelCmd.getLayoutData()).horizontalSpan = nbrColumns;
        
	    entryCmd = SystemWidgetHelpers.createHistoryCombo(composite_prompts, null, "com.ibm.etools.iseries.rse.ui.cmd", false, null);
  	    ((GridData)entryCmd.getLayoutData()).horizontalSpan = nbrColumns;
		// The command text is capped at 1000 characters.
		entryCmd.setTextLimit(1000);

	    browseButton = SystemWidgetHelpers.createPushButton(composite_prompts, null, IBMiUIResources.RESID_CMDFILTER_BROWSEBUTTON_LABEL, IBMiUIResources.RESID_CMDFILTER_BROWSEBUTTON_TOOLTIP);
	    promptButton = SystemWidgetHelpers.createPushButton(composite_prompts, null, IBMiUIResources.RESID_CMDFILTER_PROMPTBUTTON_LABEL, IBMiUIResources.RESID_CMDFILTER_PROMPTBUTTON_TOOLTIP);
	    // Prompt stays disabled until a command is loaded or passes validation.
	    promptButton.setEnabled(false);
	    promptCmdButton = SystemWidgetHelpers.createCheckBox(composite_prompts, nbrColumns, null, IBMiUIResources.RESID_CMDFILTER_PROMPTCMDBUTTON_LABEL, IBMiUIResources.RESID_CMDFILTER_PROMPTCMDBUTTON_TOOLTIP);
	    
    	Group jobGroup = SystemWidgetHelpers.createGroupComposite(composite_prompts, 3, IBMiUIResources.RESID_CMDFILTER_JOBENV_LABEL);
	    ((GridData)jobGroup.getLayoutData()).horizontalSpan = nbrColumns;
	    
	    rseServerButton = SystemWidgetHelpers.createRadioButton(jobGroup, null, IBMiUIResources.RESID_CMDFILTER_JOBENV_RSESERVERBUTTON_LABEL, IBMiUIResources.RESID_CMDFILTER_JOBENV_RSESERVERBUTTON_TOOLTIP);
	    batchButton = SystemWidgetHelpers.createRadioButton(jobGroup, null, IBMiUIResources.RESID_CMDFILTER_JOBENV_BATCHBUTTON_LABEL, IBMiUIResources.RESID_CMDFILTER_JOBENV_BATCHBUTTON_TOOLTIP);
	    interactiveButton = SystemWidgetHelpers.createRadioButton(jobGroup, null, IBMiUIResources.RESID_CMDFILTER_JOBENV_INTERACTIVEBUTTON_LABEL, IBMiUIResources.RESID_CMDFILTER_JOBENV_INTERACTIVEBUTTON_TOOLTIP);

		// Fields are filled before the listeners are attached, so loading a saved filter string
		// does not fire validation or selection events.
		doInitializeFields();
		
		// listeners
		entryCmd.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateCmdInput();
			}
		});
		
		browseButton.addSelectionListener(this);
		promptButton.addSelectionListener(this);
		promptCmdButton.addSelectionListener(this);
		rseServerButton.addSelectionListener(this);
		batchButton.addSelectionListener(this);
		interactiveButton.addSelectionListener(this);

		SystemWidgetHelpers.setHelp(composite_prompts, "com.ibm.etools.iseries.rse.ui.cmdf0000");
		return composite_prompts;
	}
    
    /**
     * Called when we need to optionally ignore modify events on controls.
     */
    protected void setIgnoreChanges(boolean ignoreChanges)
    {
      super.setIgnoreChanges(ignoreChanges);
    }    
    
    /**
     *  Set initial focus on the first input field 
     */
    public Control getInitialFocusControl()
    {
    	return entryCmd.getCombo();
    }	
    
    // -----------------------------------------------
    // UTILITY METHODS SPECIFIC TO THIS DIALOG TYPE...
    // -----------------------------------------------      
	/**
	 * Set initial input fields.
	 * This method implements this specific filter type by restoring the previous filter. 
	 */
	protected void doInitializeISeriesFields() 
	{
		// -------------------------
		// set initial value for cmd
		// -------------------------
		if (entryCmd == null) return;
				
		if (inputFilterString != null) 
		{					
			// Filter string format: an optional seven-character "*BATCH " or "*INTER " prefix,
			// then an optional '?' prompt marker, then the command. For example "*BATCH ?CALL PGM"
			// selects Batch, ticks prompt, and shows "CALL PGM".
			rseServerButton.setSelection(false);
			String filterString = inputFilterString;
			if (filterString.indexOf("*BATCH ") == 0) {
				batchButton.setSelection(true);
				filterString = filterString.substring(7);
			} else if (filterString.indexOf("*INTER ") == 0) {
				interactiveButton.setSelection(true);
				filterString = filterString.substring(7);
			} else {
				rseServerButton.setSelection(true);
			}
			
			// An empty filter string, or one that is just a prefix, makes charAt(0) throw here.
			if (filterString.charAt(0) == '?') {
				promptCmdButton.setSelection(true);
				filterString = filterString.substring(1);
			}
			
			entryCmd.setText(filterString);	
			promptButton.setEnabled(true);
		}	
	}
	
	/**
	 * Reset input fields to their defaults.
	 */
	protected void doResetISeriesFields()
	{
		entryCmd.setText("");
		rseServerButton.setSelection(true);
		interactiveButton.setSelection(false);
		batchButton.setSelection(false);
		promptCmdButton.setSelection(false);
		promptButton.setEnabled(false);
	}
	
    /**
     * Set the fields if this panel to complete or incomplete.
     * This method implements this specific filter type based on the CMD field
     */
    protected boolean areISeriesFieldsComplete()
    {
        if (entryCmd == null) return false;
        if (entryCmd.getText().length() > 0) 
          return true;
        else        
          return false;
    }
    
    /**
     * Verify inputs are ok...
     * @return Control whose contents are wrong. If all contents are ok, returns null.
     */
    protected Control verifyISeries()
    {
    	Control controlInError = null;
        errorMessage = validateCmdInput();
        
        if (errorMessage != null) {
        	controlInError = entryCmd.getCombo();
        }
        return controlInError;
    }
	/**
	 * Return the filter string to save, based on current user inputs.
	 * We build the filter string from the CMD field
	 */
	public String getFilterString()
	{
        if (entryCmd != null) 
        {
           String cmd = massager.massage(entryCmd.getText().trim());
           String cmdMassaged = cmd;
           // The '?' goes inside the job prefix, matching the parse order in
           // doInitializeISeriesFields. An empty command makes charAt(0) throw.
           if (promptCmdButton.getSelection() && cmd.charAt(0) != '?') {
        	   cmd = '?' + cmd;
           }
           if (interactiveButton.getSelection()) {
        	   cmd = "*INTER " + cmd;
           } else if (batchButton.getSelection()) {
        	   cmd = "*BATCH " + cmd;
           }
           // The field is rewritten with the case-folded command, without the prefix or marker.
           // Change handling is suppressed during that write so it does not trigger validation,
           // and then put back to its earlier state.
           boolean oldIgnoreChanges = ignoreChanges;
           setIgnoreChanges(true);
           entryCmd.setText(cmdMassaged);
           setIgnoreChanges(oldIgnoreChanges);
           return cmd;
        } 
        else
          return inputFilterString;
	}
	
	/**
	 * Verify the CMD name
	 */
	protected SystemMessage validateCmdInput()
	{
		// While changes are ignored the last message is returned unchanged, so programmatic text
		// updates keep the current error.
		if (ignoreChanges)
		  return errorMessage;
		
		errorMessage = null;

		String cmdInput = entryCmd.getText().trim();

		if (cmdValidator != null) {
			errorMessage = cmdValidator.validate(cmdInput);
		} 
		else if (cmdInput.length() == 0) 
		{
			String messageEmpty = IBMiUIResources.MSG_CMDNAME_EMPTY; 
			errorMessage = new SimpleSystemMessage("EVFM1000", IStatus.ERROR, messageEmpty, "");
		}
		
		// During verify the Prompt button state is left alone.
		if (!calledFromVerify && (promptButton != null))
		  promptButton.setEnabled(errorMessage == null);
		
		// Interactive-only commands require the Interactive environment, and SBMJOB is rejected
		// under Batch. Both checks run only after basic validation passes, and the interactive
		// check takes priority.
		if (errorMessage == null && !interactiveButton.getSelection() && QSYSCommandSubSystem.isInteractiveCommand(cmdInput)) {
			String messageInteractive = IBMiUIResources.MSG_COMMAND_INTERACTIVE; 
			String messageInteractiveDetails = IBMiUIResources.MSG_COMMAND_INTERACTIVE_DETAILS;
			errorMessage = new SimpleSystemMessage("EVFM1000", IStatus.ERROR, messageInteractive, messageInteractiveDetails);
		} else if (errorMessage == null && batchButton.getSelection() && cmdInput.toUpperCase().startsWith("SBMJOB")) {
			String messageSmbJob = IBMiUIResources.MSG_COMMAND_SBMJOB; 
			String messageSmbJobDetails = IBMiUIResources.MSG_COMMAND_SBMJOB_DETAILS;
			errorMessage = new SimpleSystemMessage("EVFM1000", IStatus.ERROR, messageSmbJob, messageSmbJobDetails);
		}
		
		fireChangeEvent(errorMessage);
		return errorMessage;
	}
	
	/**
	 * Catch SelectionListener events when radio buttons change selection state.
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
	 
		Object src = event.getSource();
		if (src == browseButton)
		  processBrowse(getShell());
		else if (src == promptButton)
		  processPrompt(getShell());
		else if (src == promptCmdButton || src == rseServerButton || src == batchButton || src == interactiveButton)
		  verify();
	    else
		  super.widgetSelected(event);
	}
		
	/**
	 * This is called when the Browse button is pressed. It opens a dialog letting you choose a command,
	 *    and puts the selected command name into the command field.
    */
    public boolean processBrowse(Shell shell) 
    {
	  QSYSSelectCommandAction browseAction = new QSYSSelectCommandAction(shell);
	  if (refProvider != null)
	    browseAction.setSystemConnection(((SubSystem)refProvider).getHost());
      browseAction.run();
      String objName = browseAction.getSelectedCommandName();
      if (objName != null)
    	entryCmd.setText(objName);
      return false;
    }

	/**
	 * This is called when the Prompt button is pressed. It prompts the entered command
	 *    and puts the prompted result into the command field.
     */
     public boolean processPrompt(Shell shell) 
     {
    	String cmdInput = entryCmd.getText().trim();
    	errorMessage = validateCmdInput();

		if (errorMessage != null) {
			entryCmd.setFocus();
	        fireChangeEvent(errorMessage); 
	        return false;        
		}
		else if (refProvider == null) { 
			IHost conn = this.getSystemConnection();
			IBMiConnection iseriesConn = IBMiConnection.getConnection(conn);
		
			String newCmd = iseriesConn.getCommandSubSystem().promptCommand(cmdInput);
		
			if ((newCmd != null) && (!(newCmd.trim().equals(""))))	{
				entryCmd.setText(newCmd);
			}
			entryCmd.setFocus();
			return false;
		}
		
		try {
			IHost host = ((QSYSCommandSubSystem)refProvider).getHost(); 
			IBMiConnection connection = IBMiConnection.getConnection(host);
			
			 // When offline, the user sees the error dialog and the thrown exception is swallowed
			 // below, so the field is left as it was.
			 if (connection.isOffline()) {
		            String msgText = NLS.bind(QSYSCommandResources.MSG_OFFLINE_CANT_CONNECT, host.getName());
		        	SimpleSystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "RSEG1066", IStatus.ERROR, msgText);
		        	SystemMessageDialog smd = new SystemMessageDialog(shell, msg);
		        	smd.open();
		        	throw new SystemMessageException(msg);
			 }
			 
		     String newCmd = ((QSYSCommandSubSystem)refProvider).promptCommand(cmdInput, false, false);
		
		     if ((newCmd != null) && (newCmd.length() > 0)) {
		     	 entryCmd.setText(newCmd);
		     }
		     
		     entryCmd.setFocus();
		} catch (Exception e) {}
	    return false;
	}     	
     
    /**
     * Return the best name to provide as a default, when prompted, for the filter name.
     * <p>
     * We do this based on the command name entered, folded to upper case unless it is quoted.
     * @return  The default filter name, or null if no command is entered
     */
     public String getDefaultFilterName()
     {
       if (entryCmd == null) return null;
       String cmd = entryCmd.getText().trim();
	   if (cmd.length() > 0) 
	   {
         // Only the first word is used, and it is upper-cased unless it begins with a quote. For
         // example "dspjob job(x)" gives "DSPJOB".
         int firstBlank = cmd.indexOf(' ');
         if (firstBlank != -1)
           cmd = cmd.substring(0, firstBlank);
         if (!cmd.startsWith("\""))
           cmd = NlsUtil.toUpperCase(cmd);
         return cmd;
	   }
	   else
	     return null;
     }    
}
