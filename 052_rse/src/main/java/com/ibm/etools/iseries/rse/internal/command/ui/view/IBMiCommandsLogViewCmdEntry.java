package com.ibm.etools.iseries.rse.internal.command.ui.view;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClStatement;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.model.Host;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.model.ISystemRemoteCommand;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabItem;

/**
 * Command entry row under a command log page: a job-environment combo, a command combo holding
 * previously executed commands, and Prompt and Run buttons. It registers with the system registry
 * on creation and unregisters when disposed.
 */
public class IBMiCommandsLogViewCmdEntry extends Composite implements ISystemResourceChangeListener, DisposeListener {
	public static final String Copyright =
		"(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	private int currentCmdIndex = 0;

	protected Combo _cmdCombo;

	protected Combo _jobenvCombo;

	protected Button _promptButton;

	protected Button _runButton;

	protected QSYSCommandSubSystem _subsystem;
	
	protected IBMiCommandsLogViewWorkbook _logViewWorkbook;

	private TabItem _tabItem;

	/*
	 * Job that runs the requested command in the background.
	 */
	private class RunCmd extends Job {

		private String cmd;

		private int jobenv;

		public RunCmd(String cmd, int jobenv) {
			super(NLS.bind(IBMiUIResources.MSG_RUN_PROGRESS, cmd));
			this.cmd = cmd;
			this.jobenv = jobenv;
		}

		protected IStatus run(IProgressMonitor monitor) {
			try {
				// Interactive commands are sent with 2, the same value the interactive combo entry
				// maps to, whatever the user chose.
				if (QSYSCommandSubSystem.isInteractiveCommand(cmd)) {
					// interactive commands always run in the interactive job environment
					_subsystem.runCommand(cmd, 2);
				}
				else {
					_subsystem.runCommand(cmd, jobenv);
				}
			}
			catch (Exception e) {
				IBMiRSEPlugin.logInfo("Exception invoking command "+cmd+" on "+_subsystem); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return Status.OK_STATUS;
		}
	}

	/**
	 * Constructor.  Basically instantiates the composite with the given
	 * parent and instantiate the widgets.
	 */
	public IBMiCommandsLogViewCmdEntry(Composite parent, ISubSystem subsystem, TabItem tabItem) {
		super(parent, SWT.NONE);
		
		// Assumes the parent sits two composites below the workbook; any other nesting makes this
		// cast fail.
		_logViewWorkbook = (IBMiCommandsLogViewWorkbook)parent.getParent().getParent();
		if (subsystem instanceof QSYSCommandSubSystem) {
			_subsystem = (QSYSCommandSubSystem) subsystem;
		}
		_tabItem = tabItem;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 5;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		setLayout(gridLayout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		setLayoutData(gridData);

		// create the cmd prompt
		Label cmdText = new Label(this, SWT.LEFT);
		cmdText.setText(IBMiUIResources.RESID_CMDFILTER_CMD);

		_jobenvCombo = SystemWidgetHelpers.createReadonlyCombo(this, null, IBMiUIResources.RESID_PDM_VIEW_CMD_JOBENV_TIP);
		_jobenvCombo.add(IBMiUIResources.RESID_CMDFILTER_JOBENV_RSESERVERBUTTON_LABEL);
		_jobenvCombo.add(IBMiUIResources.RESID_CMDFILTER_JOBENV_BATCHBUTTON_LABEL);
		_jobenvCombo.add(IBMiUIResources.RESID_CMDFILTER_JOBENV_INTERACTIVEBUTTON_LABEL);
		_jobenvCombo.select(0);
		((GridData) (_jobenvCombo.getLayoutData())).widthHint = 75;
		((GridData) (_jobenvCombo.getLayoutData())).grabExcessHorizontalSpace = false;

		_cmdCombo = SystemWidgetHelpers.createCombo(this, new Listener() {
			public void handleEvent(Event e) {
				commandChanged();
			}
		}, IBMiUIResources.RESID_COMMANDSVIEW_CMDCOMBO_TOOLTIP);
		((GridData) (_cmdCombo.getLayoutData())).widthHint = 250;
		((GridData) (_cmdCombo.getLayoutData())).grabExcessHorizontalSpace = true;
		_cmdCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				checkButtonEnablement();
			}
		});

		_cmdCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				handleCmdComboEnter();
			}
			public void widgetSelected(SelectionEvent e) {
				handleCmdComboSelection();
			}
		});
		Composite cmdButtonsForm = new Composite(this, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		cmdButtonsForm.setLayout(gridLayout);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		cmdButtonsForm.setLayoutData(gridData);

		_promptButton = SystemWidgetHelpers.createPushButton(cmdButtonsForm, new Listener() {
			public void handleEvent(Event e) {
				runCommand(true);
			}
		}, IBMiUIResources.RESID_CMDFILTER_PROMPTBUTTON_LABEL, IBMiUIResources.RESID_CMDFILTER_PROMPTBUTTON_TOOLTIP);
		_runButton = SystemWidgetHelpers.createPushButton(cmdButtonsForm, new Listener() {
			public void handleEvent(Event e) {
				runCommand(false);
			}
		}, IBMiUIResources.RESID_COMMANDSVIEW_RUN_LABEL, IBMiUIResources.RESID_COMMANDSVIEW_RUN_TOOLTIP);

		_jobenvCombo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				handleKeyPressed(e);
			}
		});

		_cmdCombo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				handleKeyPressed(e);
			}
		});

		RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(this);

		addDisposeListener(this);

		checkButtonEnablement();
	}

	public void setFocusToCommandLine() {
		if (_cmdCombo != null) {
			_cmdCombo.setFocus();
		}
	}

	/*
	 * Sets the state of the Run and Prompt buttons based
	 * on the content of the command combo box.  If the 
	 * combo box is empty, the buttons are disabled.
	 */
	private void checkButtonEnablement() {
		// If there is text, enable the run button
		if (_cmdCombo.getText().trim().length() > 0) {
			_runButton.setEnabled(true);
			_promptButton.setEnabled(true);
		}
		else {
			_runButton.setEnabled(false);
			_promptButton.setEnabled(false);
		}
	}

	private void commandChanged() {
		checkButtonEnablement();
	}

	/*
	 * DisposeListener methods
	 */
	public void widgetDisposed(DisposeEvent e) {
		RSECorePlugin.getTheSystemRegistry().removeSystemResourceChangeListener(this);
		_tabItem = null;
	}

	/*
	 * When the user selects return in the command combo, run the command
	 */
	private void handleCmdComboEnter() {
		// Enter runs a command only when Run is enabled, that is when the text is not blank; this
		// avoids opening the picker on an empty line.
		if (_runButton.isEnabled()) {
			runCommand(false);
		}
	}

	/*
	 * Handle selection of a previously run command: strip the job environment
	 * prefix and select the matching job environment.
	 */
	private void handleCmdComboSelection() {
		String cmd = _cmdCombo.getText();
		// History entries can carry a seven-character environment prefix including its space, for
		// example "*BATCH DSPLIB" becomes "DSPLIB" with batch selected. Entries without a prefix
		// reset the environment to the first entry.
		if (cmd.startsWith("*BATCH ")) { //$NON-NLS-1$
			_cmdCombo.setText(cmd.substring("*BATCH ".length())); //$NON-NLS-1$
			_jobenvCombo.select(1);
		}
		else if (cmd.startsWith("*INTER ")) { //$NON-NLS-1$
			_cmdCombo.setText(cmd.substring("*INTER ".length())); //$NON-NLS-1$
			_jobenvCombo.select(2);
		}
		else {
			_jobenvCombo.select(0);
		}
	}

	/*
	 * Load the executed commands into the combo box
	 */
	private void populateCommandCombo() {
		_cmdCombo.removeAll();
		if (_subsystem != null) {
			String[] cmds = _subsystem.getExecutedCommands();
			if (cmds != null) {
				_cmdCombo.setItems(cmds);
			}
		}
	}

	/*
	 * Handle the run button being pushed
	 */
	private void runCommand(boolean withPrompting) {

		String cmd = _cmdCombo.getText();
		// A blank command line opens a single-selection command picker limited to this connection;
		// cancelling or selecting nothing runs nothing.
		if (cmd.trim().length() == 0) {

			// First display the select QSYS command dialog
			SelectQSYSDialog cmdSelectDlg = new SelectQSYSDialog(getShell(), 8192, true);

			cmdSelectDlg.setMultipleSelectionMode(false);
			cmdSelectDlg.setSystemConnection(_subsystem.getHost()); // restrict it to the selected connection
			cmdSelectDlg.setDefaultConnection(_subsystem.getHost());
			int result = cmdSelectDlg.open();
			if (result == Window.CANCEL) {
				return;
			}
			Object obj = cmdSelectDlg.getSelectedObject();
			if (obj == null) {
				return;
			}
			
			cmd = obj.toString();
		}
		
		if (cmd.length() > 0) {
			if (withPrompting) {
				// With prompting, a leading "?" is added only when the parser says the statement
				// does not already need prompting. On a parse error it is added only if the text
				// lacks one.
				String trimmedCmd = cmd.trim();
				try {
					// If we support prompting, don't prepend with a ?
					ClStatement statement = new ClStatement(trimmedCmd);
					if (!statement.needsPrompting())
						cmd = "?"+cmd; //$NON-NLS-1$
				}
				catch (ClParseException e) {
					// If we can't parse it properly, only prepend with a ? if there isn't one
					if (!trimmedCmd.startsWith("?")) { //$NON-NLS-1$
						cmd = "?" + cmd; //$NON-NLS-1$
					}
				}
			}

			// Actually submit the command
			if (_subsystem != null) {
				IBMiConnection connection400 = IBMiConnection.getConnection(_subsystem.getHost());
				try {
					// Connecting can throw; any exception here is logged and the command is not
					// scheduled.
					connection400.connect();
					// map the job environment combo selection to the subsystem's job environment
					int jobenv = 3;
					if (_jobenvCombo.getSelectionIndex() == 1) {
						jobenv = 1;
					}
					else if (_jobenvCombo.getSelectionIndex() == 2) {
						jobenv = 2;
					}

					// Refresh the combo as soon as command is selected 
					// instead of waiting till after running.
					populateCommandCombo();

					// The history is reloaded before the job is scheduled, so it refreshes when
					// the command is submitted rather than after it finishes.
					Job job = new RunCmd(new String(cmd), jobenv);
					job.schedule();
				}
				catch (Exception e) {
					IBMiRSEPlugin.logInfo("Exception invoking command "+cmd+" on "+_subsystem); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		// Resetting to 0 makes the next F9 start again from the first executed command.
		currentCmdIndex = 0; // restart command retrieval at most recently executed command

	}


	
	/*
	 * Set the enable state of all widgets
	 */
	public void setEnabled(boolean enabled) {
		_promptButton.setEnabled(enabled);
		_runButton.setEnabled(enabled);
		_cmdCombo.setEnabled(enabled);
		_jobenvCombo.setEnabled(enabled);
	}

	/**
	 * Sets the current subsystem object being viewed
	 */
	public void setSubSystem(ISubSystem subsystem)
	{
		if (subsystem instanceof QSYSCommandSubSystem) {
			_subsystem = (QSYSCommandSubSystem)subsystem;
		}
	}
	
	/*
	 * ISystemResourceChangeListener method
	 */
	public void systemResourceChanged(ISystemResourceChangeEvent event) {
		int type = event.getType();
		Object src = event.getSource();
		switch (type) {
			// Connection rename should result in tab title change
			case 65 :
				if (src instanceof Host) {
					if ((_subsystem != null) && (_subsystem.getHost() == src) && (_tabItem != null)) {
						Runnable r = new Runnable() {
							public void run() {
								_tabItem.setText(_subsystem.getHostAliasName());
							}
						};
						r.run();
					}
				}
				break;

			// A remote command was run on this subsystem.
			// If the combo is empty, then populate it.
			case 110 :
				if (src instanceof ISystemRemoteCommand) {
					if (_subsystem != null) {
						if (_subsystem == ((ISystemRemoteCommand) src).getSubSystem()) {
							Runnable r = new Runnable() {
								public void run() {
									if (_cmdCombo.getText().length() == 0) {
										populateCommandCombo();
									}
									setRunningMessage(""); //$NON-NLS-1$
								}
							};
							Display.getDefault().asyncExec(r);
						}
					}
				}

				break;
				
			// Keep combo in sync with any commands issued
			case 130 :
				Runnable r = new Runnable() {
					public void run() {
						populateCommandCombo();
					}
				};
				Display.getDefault().asyncExec(r);
				break;
			default :
				break;
		}
	}

	/*
	 * Handle F4 (prompt) and F9 (retrieve previous command) on current cmd
	 */
	void handleKeyPressed(KeyEvent event) {
		// Keys are handled only with no modifiers held. F4 prompts and cancels the key's default
		// action.
		if (event.stateMask == 0) {
			switch (event.keyCode){
				case SWT.F4 :
					runCommand(true); // prompt
					event.doit = false;
					break;				
				case SWT.F9 :
					
					// F9 cycles through executed commands in array order. For example, with 3
					// commands, successive presses show indexes 0, 1, 2, 0.
					String[] cmds = _subsystem.getExecutedCommands();
					if (cmds != null) {
						int numExecutedCmds = cmds.length;
						if (numExecutedCmds > 0) {							
							// If the history shrank since the last press, currentCmdIndex can be
							// past the end of the new array.
							_cmdCombo.setText(cmds[currentCmdIndex]);						

							// Populate the current index with the next command, wrapping at end
							if (currentCmdIndex < (numExecutedCmds - 1)) {
								currentCmdIndex++;
							}
							else {
								currentCmdIndex = 0;
							}
						}
					}
					break;
					
				default :
					break;
			}
		}
	}
	
	protected void doPaste() {
		if (_cmdCombo.isFocusControl()) {
			_cmdCombo.paste();
		}
	}

	/**
	 * Returns 0 when the command combo had focus and copied, and 1 otherwise so the caller can
	 * copy from elsewhere.
	 */
	protected int doCopy() {
		if (_cmdCombo.isFocusControl()) {
			_cmdCombo.copy();
		}
		else {
			return 1;
		}
		return 0;
	}
	
	private void setRunningMessage(String str) {
		_logViewWorkbook.getViewPart().getViewSite().getActionBars().getStatusLineManager().setMessage(str);
	}
}
