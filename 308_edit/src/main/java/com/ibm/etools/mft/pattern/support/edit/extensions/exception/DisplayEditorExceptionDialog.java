package com.ibm.etools.mft.pattern.support.edit.extensions.exception;

import com.ibm.etools.mft.pattern.support.edit.utility.Messages;
import com.ibm.etools.mft.pattern.support.ui.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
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
 * This class is the dialog displayed on an editor exception
 *
 */
public class DisplayEditorExceptionDialog extends Dialog {

	/**
	 * The copyright message.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Set only by the Close button; closing the window any other way leaves it false.
	 */
	private boolean result;
	
	private Throwable throwable;
	
	/**
	 * The dialog (group) shell.
	 */
	private Shell shlGroup;
	
	/**
	 * The dialog heading.
	 */
	private String heading;
	
	/**
	 * The composite holding the dialog controls.
	 */
	private Composite composite;
	
	/**
	 * The banner background label.
	 */
	private Label lblBanner;
	
	/**
	 * The banner title text.
	 */
	private Text txtCodeBannerTitle;
	
	/**
	 * The banner prompt text.
	 */
	private Text txtCodeBannerPrompt;
	
	/**
	 * The SWT display.
	 */
	private Display display;
	
	/**
	 * The close button.
	 */
	private Button btnClose;
	
	/**
	 * The exception message label.
	 */
	private Label lblExceptionMessage;
	
	/**
	 * The exception message text.
	 */
	private Text textException;
	
	/**
	 * The exception stack trace table.
	 */
	private Table tableStackTrace;
	
	/**
	 * The stack trace label.
	 */
	private Label lblStackTrace;
	
	/**
	 * The stack trace strings.
	 */
	private String[] stackTrace;
	
	/**
	 * Constructor.
	 * 
	 * @param parentShell the parent window shell.
	 * @param t the exception to display.
	 */
	public DisplayEditorExceptionDialog(Shell parentShell, Throwable t) {
		// Dialog requires a non-null parent shell.
		super(parentShell);

		String text = Messages.getString("DisplayExceptionDialog.txtCodeBannerTitle.text"); //$NON-NLS-1$
		setText(text);

		this.throwable = t;
		this.heading = text;
		
		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		// The whole stack trace, including causes, is rendered to a string once here so the table
		// can be filled later.
		t.printStackTrace(printWriter);
		
		// CRLF is normalised to LF first so splitting on LF leaves no trailing carriage returns on
		// Windows traces.
		stackTrace = result.toString().replace("\r\n", "\n").split("\n"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Opens the dialog.
	 * 
	 * @return true if the dialog was closed with the close button, false otherwise
	 */
	public boolean open() {
		
		// Create the dialog window
		display = getParent().getDisplay();
		// The shell is created here, so open must not be called twice on one instance without
		// recreating the contents.
		createContents();

		shlGroup.pack();
		shlGroup.open();
		
		// Set the shell text and the tab order
		shlGroup.setText(Messages.getString("DisplayEditorExceptionDialog.shlGroup.text")); //$NON-NLS-1$
		shlGroup.setTabList(new Control[]{composite});
		
		// Filled after the shell is open, so the table contents appear in the visible dialog.
		displayException();
		
		// Wait for the dialog to close
		while (!shlGroup.isDisposed()) {
			// This local event loop blocks the caller until the shell is disposed, keeping the
			// dialog modal.
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		
		return result;
	}
	
	/**
	 * Create the internal and external components of the dialog contents.
	 */
	private void createContents() {
		shlGroup = new Shell(getParent(), SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		shlGroup.setImage(ImageResources.getPatternImage());
		// Later pack call resizes the shell to its preferred size, overriding this explicit size.
		shlGroup.setSize(600, 581);
		
		composite = new Composite(shlGroup, SWT.NONE);
		// Child widgets use absolute bounds inside this 712 by 549 area; no layout manager is
		// used.
		composite.setBounds(0, 0, 712, 549);
		
		txtCodeBannerPrompt = new Text(composite, SWT.WRAP);
		txtCodeBannerPrompt.setText(Messages.getString("DisplayExceptionDialog.txtCodeBannerPrompt.text")); //$NON-NLS-1$
		txtCodeBannerPrompt.setBounds(20, 35, 682, 19);
		
		txtCodeBannerTitle = new Text(composite, SWT.NONE);
		txtCodeBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD)); //$NON-NLS-1$
		txtCodeBannerTitle.setText(Messages.getString("DisplayExceptionDialog.txtCodeBannerTitle.text")); //$NON-NLS-1$
		txtCodeBannerTitle.setBounds(10, 10, 692, 19);
		
		// Created after the banner texts, so it sits beneath them in SWT stacking order and acts
		// as their white background.
		lblBanner = new Label(composite, SWT.NONE);
		lblBanner.setLocation(0, 0);
		lblBanner.setSize(712, 60);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		
		btnClose = new Button(composite, SWT.NONE);
		btnClose.setBounds(590, 512, 112, 27);
		btnClose.setText(Messages.getString("DisplayExceptionDialog.btnClose.text")); //$NON-NLS-1$
		
		btnClose.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				result = true;
				shlGroup.close();
			};
		});
		
		lblExceptionMessage = new Label(composite, SWT.NONE);
		lblExceptionMessage.setBounds(10, 66, 160, 13);
		lblExceptionMessage.setText(Messages.getString("DisplayExceptionDialog.lblExceptionMessage.text")); //$NON-NLS-1$
		
		textException = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		textException.setBounds(176, 66, 526, 19);
		
		tableStackTrace = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION);
		tableStackTrace.setBounds(10, 119, 692, 387);
		
		lblStackTrace = new Label(composite, SWT.NONE);
		lblStackTrace.setBounds(10, 100, 692, 13);
		lblStackTrace.setText(Messages.getString("DisplayExceptionDialog.lblStackTrace.text")); //$NON-NLS-1$
		composite.setTabList(new Control[]{tableStackTrace, btnClose});
	}

	/**
	 * This method updates the user interface with data from the exception.
	 */
	private void displayException() {
		
		// Cleared first so calling this again does not duplicate rows.
		tableStackTrace.removeAll();
		
		// Display the exception message, if any, followed by the stack trace
		String msg = throwable.getMessage();
		// A null message leaves the field empty.
		if (msg != null) {
			textException.setText(msg);
		}
		
		for (String message : stackTrace) {
			TableItem tableItem = new TableItem(tableStackTrace, SWT.NONE);
			// The icon is fetched per row; one row is added for each stack trace line.
			Image errorIcon = ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.support.ui", "icons/frame.gif"); //$NON-NLS-1$ //$NON-NLS-2$
			tableItem.setImage(errorIcon);
			tableItem.setText(message);
		}
	}
}
