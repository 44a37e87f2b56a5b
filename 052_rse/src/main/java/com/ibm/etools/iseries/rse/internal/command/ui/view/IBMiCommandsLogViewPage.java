package com.ibm.etools.iseries.rse.internal.command.ui.view;

import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.CommonMessages;
import org.eclipse.rse.subsystems.files.core.model.ISystemRemoteCommand;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

/**
 * One tab of the command log view for a single QSYS command subsystem: a read-only log text above
 * a command entry row.
 */
public class IBMiCommandsLogViewPage
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2003, 2011  All Rights Reserved.";

	private Group _tabFolderPage;
	private QSYSCommandSubSystem _subsystem;
	private Text _text;
	private IBMiCommandsLogViewCmdEntry _cmdEntry;
	/**
	 * Count of commands already appended to the log; refresh asks the subsystem only for commands
	 * from this index on.
	 */
	private int _commandIndex = 0;
	

	public IBMiCommandsLogViewPage(ViewPart viewPart, ISubSystem subsystem)
	{
		// Find a QSYS command subsystem
		if (subsystem instanceof QSYSCommandSubSystem) {
			_subsystem = (QSYSCommandSubSystem)subsystem;
		}
	}
	
	/**
	 * Clear the text in the log
	 */
	public void clearLog() {
		// The counter is reset together with the subsystem log so the next refresh starts from the
		// first command again.
		_subsystem.clearCommandLog();
		_commandIndex = 0;
		_text.setText(""); //$NON-NLS-1$
	}
	
	/*
	 * Create a tabbed folder page for this page
	 */
	public Composite createTabFolderPage(TabFolder tabFolder, TabItem tabItem ) {
		_tabFolderPage = new Group(tabFolder, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		_tabFolderPage.setLayout(gridLayout);

		createControl(_tabFolderPage, tabItem);
		return _tabFolderPage;
	}
	
	/**
	 * Get the subsystem for which the command log is being viewed
	 * @return The QSYS command subsystem of this page
	 */
	public ISubSystem getSubsystem()
	{
		return _subsystem;
	}
	
	/*
	 * Method called to refresh the output pane
	 */
	public void refresh() {
		
		// Make sure focus stays in the command line
		setFocusToCommandLine();
		
		// Append any new commands that have been run on
		// this subsystem and that are not currently
		// reflected in the output.
		ISystemRemoteCommand[] _commands = _subsystem.getCommandsFrom(_commandIndex);
		
		// New commands are appended in one call, and the caret moves to the end so the latest
		// output stays in view.
		if (_commands.length > 0) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < _commands.length; i++) {
				ISystemRemoteCommand command = _commands[i];
				String commandString = command.toString();
				buffer.append(commandString);
			}
			_text.append(buffer.toString());
			_commandIndex += _commands.length;
			_text.setSelection(_text.getCharCount());
		}
	}
	
	public void setFocusToCommandLine() {
		_cmdEntry.setFocusToCommandLine();
	}
	
	
	public void setFocus(){}

	/*
	 * Create the actual GUI controls in this page
	 */
	public void createControl(Composite parent, TabItem tabItem) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 3;
		gridLayout.marginWidth = 3;
		gridLayout.verticalSpacing = 3;
		parent.setLayout(gridLayout);

		_text = new Text(parent, //
			SWT.MULTI | //
				SWT.READ_ONLY | //
				SWT.WRAP | //
				SWT.BORDER | //
				SWT.H_SCROLL | //
				SWT.V_SCROLL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		_text.setLayoutData(gridData);
		
		_cmdEntry = new IBMiCommandsLogViewCmdEntry(parent, _subsystem, tabItem);
		
		new Mnemonics().setMnemonics(parent);

		SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.iseriescommandsshowmessagelog0000"); //$NON-NLS-1$

		// go immediately to current end of file	
		refresh();
	}
	
	/**
	 * Called when page being closed
	 */
	public void dispose() {
		_text.dispose();
		_cmdEntry.dispose();
		_tabFolderPage.dispose();
	}
	
	/**
	 * Update the page title from the state of the given command shell.
	 */
	public void updateTitle(IAdaptable object) {
		
		if (!(object instanceof IRemoteCommandShell)) return;

		IRemoteCommandShell command = (IRemoteCommandShell)object;
		String title = command.getType();
		String msg = null;
		if (!command.isActive()) {
			msg = CommonMessages.MSG_OPERATION_FINISHED;
		} else {
			msg = CommonMessages.MSG_OPERATION_RUNNING;
		}
		// msg is always set above, so the bind always runs; the tab title becomes the message with
		// the shell type filled in.
		if (msg != null) {
			msg = NLS.bind(msg, title);
		}
	
		_tabFolderPage.setText(msg);
		
	}
	
	protected void doPaste() {
		if (_cmdEntry != null) {
			_cmdEntry.doPaste();
		}
	}

	protected void doCopy() {
		if (_cmdEntry != null) {
			// A return of 1 means the command line lacked focus, so the copy falls back to the log
			// text.
			if (_cmdEntry.doCopy() == 1) {
				_text.copy();
			}
		}
	}
	
}
