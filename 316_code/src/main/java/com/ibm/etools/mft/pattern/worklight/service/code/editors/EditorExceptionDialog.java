/*
 * Shows a Throwable in a modal dialog. The constructor renders the printed stack trace into an
 * array of lines up front. open then builds the controls, fills them from that array and from the
 * exception message, and runs its own event loop until the shell is disposed.
 */
package com.ibm.etools.mft.pattern.worklight.service.code.editors;

import com.ibm.etools.mft.pattern.worklight.service.code.Messages;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Display exceptions in a single modal dialog
 *
 */

public class EditorExceptionDialog extends Dialog
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Returned by open. Only the Close button handler sets it to true, so closing the window from
	 * its title bar returns false.
	 */
	private boolean result;
	private Throwable throwable;
	
	private Shell shlGroup;

	private String heading;
	
	private Composite composite;
	private Label lblBanner;
	private Text txtCodeBannerTitle;

	private Text txtCodeBannerPrompt;
	private Display display;
	private Button btnClose;
	private Label lblExceptionMessage;
	private Text textException;
	private Table tableStackTrace;
	private Label lblStackTrace;
	/**
	 * Holds one entry per line of the printed trace. It is filled once in the constructor and read
	 * by displayException.
	 */
	private String[] stackTrace;

	/**
	 * Create a new exception display dialog
	 * @param shell
	 * @param throwable exception to display
	 */
	public EditorExceptionDialog(Shell shell, Throwable throwable) {
		super(shell);
		String title = Messages.getString("EditorExceptionDialog.txtCodeBannerTitle.text"); //$NON-NLS-1$
		setText(title);
		this.throwable = throwable;
		this.heading = title;
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		// printStackTrace also writes any cause chain, so nested causes appear as lines too.
		throwable.printStackTrace(pw);
		String input = sw.toString();
		//convert line endings to \n
		input = input.replace("\r\n", "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Carriage returns are folded first so the split leaves no stray \r at line ends. For
		// example, "a\r\n\tat b" becomes the two rows "a" and "\tat b". String.split drops
		// trailing empty strings, so a final line break adds no blank row.
		stackTrace = input.split("\n"); //$NON-NLS-1$
	}

	/**
	 * Open the dialog, the parent shell  is active display
	 */
	public boolean open() {
		//Get the 'active display', which is the one on which this dialog opens
		display = getParent().getDisplay();
		
		// Must run before pack, open and displayException, because they use shlGroup and the table
		// that it creates.
		createContents();
		
		shlGroup.pack();
		shlGroup.open();
		shlGroup.setText(Messages.getString("EditorExceptionDialog.shlGroup.text")); //$NON-NLS-1$
		shlGroup.setTabList(new Control[] {composite});

		//Populate the dialog with the exception contents
		displayException();

		// Wait for the user to respond
		while (!shlGroup.isDisposed()) {
			// Blocks the caller by pumping events on the parent's display until the shell is
			// disposed. sleep yields while no event is pending.
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		
		return result;
	}
	
	/**
	 * Build the controls in the dialog
	 */
	private void createContents() {
		// APPLICATION_MODAL blocks input to the application's other windows while this shell is
		// open.
		shlGroup = new Shell(getParent(), SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		shlGroup.setSize(600, 581);

		composite = new Composite(shlGroup, SWT.NONE);
		composite.setBounds(0, 0, 712, 549);
		
		txtCodeBannerPrompt = new Text(composite, SWT.WRAP);
		txtCodeBannerPrompt.setText(Messages.getString("EditorExceptionDialog.txtCodeBannerPrompt.text")); //$NON-NLS-1$
		txtCodeBannerPrompt.setBounds(20, 35, 682, 19);

		txtCodeBannerTitle = new Text(composite, SWT.NONE);
		txtCodeBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD));
		txtCodeBannerTitle.setText(Messages.getString("EditorExceptionDialog.txtCodeBannerTitle.text")); //$NON-NLS-1$
		txtCodeBannerTitle.setBounds(10, 10, 692, 19);
		
		// Created after the two banner texts, so it lies beneath them and shows as a white strip
		// behind them.
		lblBanner = new Label(composite, SWT.NONE);
		lblBanner.setLocation(0, 0);
		lblBanner.setSize(712, 60);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		
		
		
		btnClose = new Button(composite, SWT.NONE);
		btnClose.setBounds(590, 512, 112, 27);
		btnClose.setText(Messages.getString("EditorExceptionDialog.btnClose.text")); //$NON-NLS-1$

		btnClose.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = true;
				shlGroup.close();
			}
		});
		
		
		lblExceptionMessage = new Label(composite, SWT.NONE);
		lblExceptionMessage.setBounds(10, 66, 160, 13);
		lblExceptionMessage.setText(Messages.getString("EditorExceptionDialog.lblExceptionMessage.text")); //$NON-NLS-1$
		
		textException = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		textException.setBounds(176, 66, 526, 19);
		
		tableStackTrace = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION);
		tableStackTrace.setBounds(10, 119, 692, 387);
		
		lblStackTrace = new Label(composite, SWT.NONE);
		lblStackTrace.setBounds(10, 100, 692, 13);
		lblStackTrace.setText(Messages.getString("EditorExceptionDialog.lblStackTrace.text")); //$NON-NLS-1$
		// Tab moves only between the stack trace table and Close. The banner texts and the message
		// field are left out.
		composite.setTabList(new Control[]{tableStackTrace, btnClose});

	}

	/**
	 * Update the stack trace display table
	 */
	private void displayException() {
		// Clearing first means a repeated call does not append a second copy of the trace.
		tableStackTrace.removeAll();
		
		String message = throwable.getMessage();
		// A null message leaves the message field empty.
		if (message != null) {
			textException.setText(message);
		}

		//Add the stack trace to the display table
		for (String line : stackTrace) {
			// Each trace line becomes one row with the frame icon.
			TableItem item = new TableItem(tableStackTrace, SWT.NONE);
			item.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.worklight.service.code", "icons/frame.gif")); //$NON-NLS-1$ //$NON-NLS-2$
			item.setText(line);
		}
	}

}
