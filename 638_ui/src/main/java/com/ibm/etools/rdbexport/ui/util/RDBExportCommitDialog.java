package com.ibm.etools.rdbexport.ui.util;

import com.ibm.etools.rdbexport.RDBExportLog;
import com.ibm.etools.rdbexport.ui.RDBExportUIPlugin;
import com.ibm.etools.rsc.core.ui.util.GridUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBook;

public class RDBExportCommitDialog extends Dialog {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; //$NON-NLS-1$
	
	private RDBExportResultTableViewer resultTableViewer;
	
	private PageBook pageBook;
	
	private Label msgLabel;
	
	protected List resultList;
	
	private RDBExportLog log;
	
	
	protected Composite mainUIComponent;	// widget containing the main UI of the dialog

	public RDBExportCommitDialog(Shell parentShell, RDBExportLog log) {
		super(parentShell);
		this.log = log;
		// Resizing is added to the default dialog style so the message table can grow.
		this.setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(RDBExportUIPlugin.getString("RDBExportCommitDialog.title_UI_")); //$NON-NLS-1$
	}

	/*
	 * Returns the composite holding the table of messages.
	 */
	public Control getControl() {
 			return mainUIComponent;
	}
	
	/*
	 * @see Dialog#createButtonsForButtonBar(Composite)
	 */
	public void createButtonsForButtonBar(Composite parent) {
		// create Commit and Rollback buttons
		Button commitButton = createButton(parent, IDialogConstants.OK_ID, RDBExportUIPlugin.getString("RDBExportCommitDialog.commitButton_UI_"), true);  //$NON-NLS-1$
		// Each button gets its own context help id, so F1 shows help for commit or for rollback.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(commitButton, "com.ibm.etools.rsc.srvx0003"); //$NON-NLS-1$
		Button rollbackButton = createButton(parent, IDialogConstants.CANCEL_ID, RDBExportUIPlugin.getString("RDBExportCommitDialog.rollbackButton_UI_"), false); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(rollbackButton, "com.ibm.etools.rsc.srvx0004"); //$NON-NLS-1$
	}
	
	
	/*
	 * Creates the table of messages (which is a TableViewer) and shows it
	 * on a PageBook.
	 */

	public Control createDialogArea(Composite parent) {

		// Kept in a field so getControl can return it; it stays null until the dialog area has
		// been created.
		mainUIComponent = new Composite(parent, SWT.NONE);
		
		// set up gridded layout for our composite
		GridLayout layout = new GridLayout();
		// All margins and spacing are zero so the page book fills the dialog area edge to edge.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.numColumns = 1;
		mainUIComponent.setLayout(layout);
		mainUIComponent.setLayoutData(GridUtil.createFill());

		// Create the PageBook and force it to fill the layout in both
		// directions
		pageBook = new PageBook(mainUIComponent, SWT.NONE);
		pageBook.setLayoutData(GridUtil.createFill());

		// Create the tableViewer and show it on the PageBook
		resultTableViewer = new RDBExportResultTableViewer(pageBook, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION, log);
		
		// By default display the table of records
		Control objectPage = resultTableViewer.getControl();
		// The table page must be shown explicitly; a page book shows no page until one is chosen.
		pageBook.showPage(objectPage);

		// Associate the log with the table viewer.
		resultTableViewer.setInput(log);
		return mainUIComponent;	
	}

	/**
	 * @see Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int id) {
		// OK means commit and CANCEL means rollback; callers tell which one was chosen from the
		// return code of open().
		if (id == IDialogConstants.OK_ID){  // commit
			setReturnCode(Dialog.OK);
			close();
			return;
		}else if (id == IDialogConstants.CANCEL_ID ) {  // rollback
			setReturnCode(Dialog.CANCEL);
		}
		// Any other button id closes the dialog and keeps the return code it already had.
		close();
	}

	public void setInput(Object object) {
		// Before createDialogArea runs, both fields are null and this does nothing. The argument
		// is ignored; it only brings the table page back to the front.
		if (pageBook != null) {
			if(resultTableViewer != null)
				pageBook.showPage(resultTableViewer.getControl());
		}
	}
}
