/*
 * Shows a prompt where the user types an IBM i command, or picks one from the subsystem's command
 * history, and chooses a job environment: RSE server, batch or interactive. Each edit is run
 * through validateCmdInput, which enables or disables both OK and the Prompt button. The Prompt
 * button hands the text to the subsystem's command prompter. On OK, processOK stores the command
 * as the output object, with "*BATCH " or "*INTER " added in front when needed. When such a
 * prefixed entry is picked from the history, handleCmdComboSelection removes the prefix and
 * selects the matching radio button.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSCommandName;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Prompt for a remote iSeries command.
 */
public class QSYSRunRemoteCommandOnSubsystemDialog 
       extends SystemPromptDialog
       implements IIBMiConstants     
{

	public static final String copyright = "(c) Copyright Example Corporation 2002, 2003."; //$NON-NLS-1$

	protected Label labelCmd;
	protected Combo entryCmd;
	protected Button promptButton;
	
	protected Button rseServerButton;
	protected Button batchButton;
	protected Button interactiveButton;
	
	/**
	 * Used only as the combo's text limit in doInitializeFields, so a new value must be set before
	 * createInner runs.
	 */
	protected int maxCmdLength = 1000;
	protected ValidatorQSYSCommandName COMMANDVALIDATOR = new ValidatorQSYSCommandName();
	/**
	 * Setting this to null makes validateCmdInput fall back to rejecting only empty input.
	 */
	protected ISystemValidator cmdValidator = COMMANDVALIDATOR;

	private QSYSCommandSubSystem subsystem;

	public QSYSRunRemoteCommandOnSubsystemDialog(Shell shell, QSYSCommandSubSystem subsystem)
	{
		super(shell, IBMiUIResources.RESID_CMDFILTER_CMD, false);
		this.subsystem = subsystem;
	}

	protected Control getInitialFocusControl()
	{
		return entryCmd;
	}

	protected Control createInner(Composite parent)
	{
		int nbrColumns = 3;

		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout) composite_prompts.getLayout()).marginWidth = 0;

		labelCmd = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_CMDFILTER_CMD + ":");
		entryCmd = SystemWidgetHelpers.createCombo(composite_prompts, this);
		((GridData) entryCmd.getLayoutData()).widthHint = 250;
		promptButton =
			SystemWidgetHelpers.createPushButton(
				composite_prompts,
				this,
				IBMiUIResources.RESID_CMDFILTER_PROMPTBUTTON_LABEL,
				IBMiUIResources.RESID_CMDFILTER_PROMPTBUTTON_TOOLTIP);
		((GridData) promptButton.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData) promptButton.getLayoutData()).horizontalAlignment = GridData.FILL;
		// Stays disabled until validateCmdInput accepts the entry.
		promptButton.setEnabled(false);

		// BUTTON GROUP
		Group grp = SystemWidgetHelpers.createGroupComposite(composite_prompts, nbrColumns, IBMiUIResources.RESID_CMDFILTER_JOBENV_LABEL);
		((GridData) grp.getLayoutData()).horizontalSpan = nbrColumns;

		// the three job environment radio buttons
		rseServerButton = SystemWidgetHelpers.createRadioButton(grp, null, IBMiUIResources.RESID_CMDFILTER_JOBENV_RSESERVERBUTTON_LABEL, IBMiUIResources.RESID_CMDFILTER_JOBENV_RSESERVERBUTTON_TOOLTIP);
		batchButton = SystemWidgetHelpers.createRadioButton(grp, null, IBMiUIResources.RESID_CMDFILTER_JOBENV_BATCHBUTTON_LABEL, IBMiUIResources.RESID_CMDFILTER_JOBENV_BATCHBUTTON_TOOLTIP);
		interactiveButton = SystemWidgetHelpers.createRadioButton(grp, null, IBMiUIResources.RESID_CMDFILTER_JOBENV_INTERACTIVEBUTTON_LABEL, IBMiUIResources.RESID_CMDFILTER_JOBENV_INTERACTIVEBUTTON_TOOLTIP);

		// Must run after the radio buttons exist, because it selects rseServerButton, and before
		// the listeners below are added.
		doInitializeFields(); // initialize fields and command history

		// ADD LISTENERS TO WIDGETS...
		entryCmd.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent e) { validateCmdInput(); }
			}
		);
		entryCmd.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) { handleCmdComboSelection(); }
			}
		);

		promptButton.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) { processPrompt(); }
			}
		);

		setHelp("com.ibm.etools.iseries.rse.ui.iseriescommandsruncommandonsubsystem0000"); //$NON-NLS-1$

		// OK starts disabled, and only validateCmdInput turns it on.
		setPageComplete(false);
		return parent;
	}
    
	protected void doInitializeFields()
	{    		
		rseServerButton.setSelection(true);
		entryCmd.setTextLimit(maxCmdLength);

        // History entries can carry the "*BATCH " or "*INTER " prefixes that processOK adds, which
        // is why selecting one goes through handleCmdComboSelection.
        String[] straCmds = subsystem.getExecutedCommands();        
		if (straCmds != null) {
			entryCmd.setItems(straCmds);
		}
	}

	private void handleCmdComboSelection() {
    	String cmd = entryCmd.getText();
    	// The prefix includes its trailing space. For example, "*BATCH DSPLIB QGPL" becomes
    	// "DSPLIB QGPL" with Batch selected, while plain "*BATCH" falls through to the final
    	// branch and is kept as typed.
    	if (cmd.startsWith("*BATCH ")) {
    		entryCmd.setText(cmd.substring("*BATCH ".length()));
			rseServerButton.setSelection(false);
			batchButton.setSelection(true);
			interactiveButton.setSelection(false);
    	} else if (cmd.startsWith("*INTER ")) {
    		entryCmd.setText(cmd.substring("*INTER ".length()));
			rseServerButton.setSelection(false);
			batchButton.setSelection(false);
			interactiveButton.setSelection(true);
    	} else {
    		// An entry with no prefix keeps its text, and the environment resets to the RSE server
    		// job.
    		entryCmd.setText(cmd);
			rseServerButton.setSelection(true);
			batchButton.setSelection(false);
			interactiveButton.setSelection(false);
    	}
    }
    
    private void processPrompt() {
    	try {
        	// A null or empty result from the prompter leaves the text as it was. Any exception is
        	// swallowed, so the dialog stays open with its current text, and the focus call may be
        	// skipped.
        	String newCmd = subsystem.promptCommand(entryCmd.getText());
        	if (newCmd != null && newCmd.length() > 0) {
        		entryCmd.setText(newCmd);
        	}
        	entryCmd.setFocus();
    	} catch (Exception e) {
    		// prompting failures are ignored
    	}
    }
    
	protected SystemMessage validateCmdInput()
	{
		SystemMessage errorMessage = null;
		// The text is trimmed, so whitespace-only input counts as empty.
		String cmdInput = entryCmd.getText().trim();

		if (cmdValidator != null)
		{
			errorMessage = cmdValidator.validate(cmdInput);
		}
		else
		{
			if (cmdInput.length() == 0)
			{
				String messageEmpty = IBMiUIResources.MSG_CMDNAME_EMPTY;
				errorMessage =
					new SimpleSystemMessage("EVFM1000", 4, messageEmpty, "");
			}
		}

		// Page completion and the Prompt button always follow the same result, and a null message
		// means the input was accepted.
		if (errorMessage != null)
		{			
			setPageComplete(false);			
			promptButton.setEnabled(false);
		}
		else
		{			
			setPageComplete(true);			
			promptButton.setEnabled(true);
		}

		setErrorMessage(errorMessage);
		return errorMessage;
	}

	protected boolean processOK()
	{
		String cmdInput = entryCmd.getText().trim();
		// Interactive-only commands get "*INTER " whichever radio button is selected. Otherwise,
		// Batch gives "*BATCH X", Interactive gives "*INTER X", and the RSE server choice leaves
		// "X" with no prefix.
		if (QSYSCommandSubSystem.isInteractiveCommand(cmdInput)) {
			cmdInput = "*INTER " + cmdInput;
		} else if (batchButton.getSelection()) {
			cmdInput = "*BATCH " + cmdInput;
		}  else if (interactiveButton.getSelection()) {
			cmdInput = "*INTER " + cmdInput;
		}
		setOutputObject(cmdInput);
		return true;
	}
}
