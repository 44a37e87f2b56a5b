/*
 * A JFace title-area dialog that shows three single-line fields for host name, port and queue
 * manager name, each pre-filled from resource strings and laid out as label and field pairs in a
 * two-column grid. One shared modify listener re-checks all three fields on every edit. It shows a
 * title-area error for an over-long host or queue manager name, and it turns the OK button off
 * while any field is empty. The shell title, dialog title and message also come from resource
 * strings. Pressing OK only closes the shell; this class never reads the field values back.
 */
package com.ibm.etools.mft.samples.pager.swt;

import com.ibm.etools.mft.samples.pager.AbstractPagerApplication;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public final class ConfigDialog extends TitleAreaDialog {
	public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	private Text ghost;
	private Text gport;
	private Text gQMName;
	/**
	 * Host names longer than this many characters make the verifier show hostNameTooLargeErrorMsg;
	 * qmNameMaxLen plays the same role for the queue manager name.
	 */
	final static int hostMaxLen  = 64;                // max length for hostname field
	final static int qmNameMaxLen = 48;

	//	NLS strings
	private String qmLabelText        = AbstractPagerApplication.getResourceString("configDialog.qmLabelText");
	private String portLabelText      = AbstractPagerApplication.getResourceString("configDialog.portLabelText");
	private String hostNameText       = AbstractPagerApplication.getResourceString("configDialog.hostNameText");
	private String configDialogTitle  = AbstractPagerApplication.getResourceString("configDialog.configDialogTitle");
	private String dialogAreaTitle    = AbstractPagerApplication.getResourceString("configDialog.dialogAreaTitle");
	private String dialogAreaText     = AbstractPagerApplication.getResourceString("configDialog.dialogAreaText");
	private String hostNameTooLargeErrorMsg = AbstractPagerApplication.getResourceString("configDialog.hostNameTooLargeErrorMsg");
	private String qmNameTooLargeErrorMsg   = AbstractPagerApplication.getResourceString("configDialog.qmNameTooLargeErrorMsg");

	//	the current setting
	private String currentHost        = AbstractPagerApplication.getResourceString("pager.hostname");
	/**
	 * These current settings use the same resource lookup as the labels, under the pager.* keys,
	 * and only seed the initial text of the three fields.
	 */
	private String currentPort        = AbstractPagerApplication.getResourceString("pager.port");
	private String currentqmName      = AbstractPagerApplication.getResourceString("pager.queuemanagername");


	public ConfigDialog(Shell s) {
		super(s);
	}

	protected void configureShell(Shell s) {
		super.configureShell(s);
		s.setText(configDialogTitle);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
	}

	/**
	 * Closes the shell directly instead of calling the superclass handler.
	 */
	protected void okPressed() {
		getShell().close();
	}

	/**
	 * Makes the dialog square by copying the computed width into the height, so a 400 x 300
	 * default becomes 400 x 400.
	 */
	public Point getInitialSize() {
		Point p = super.getInitialSize();
		p.y = p.x;
		return p;
	}

	/**
	 * JFace calls this before it builds the button bar, so getButton(OK_ID) returns null while
	 * this method runs.
	 */
	protected Control createDialogArea(Composite parent) {
		setTitle(dialogAreaTitle);
		setMessage(dialogAreaText);

		/**
		 * Checks the field lengths and enables OK only when all fields are filled.
		 */
		class ControlVerifier implements ModifyListener {
			/**
			 * The branches are tested in order and only the first match runs. A too-long host name
			 * sets the error without changing the OK button, and an empty field disables OK
			 * without clearing an earlier error. Only the final branch clears the message. The
			 * non-short-circuit | evaluates all three lengths, but the result is the same as with
			 * ||.
			 */
			public void modifyText(ModifyEvent e) {
				if (ghost.getText().length() > hostMaxLen) {
					setErrorMessage(hostNameTooLargeErrorMsg);
				} else if (ghost.getText().length() == 0 | gport.getText().length() == 0 | gQMName.getText().length() == 0) {
					getButton(IDialogConstants.OK_ID).setEnabled(false);
				} else if (gQMName.getText().length() > qmNameMaxLen) {
					setErrorMessage(qmNameTooLargeErrorMsg);
				} else {
					getButton(IDialogConstants.OK_ID).setEnabled(true);
					setErrorMessage(null);
				}		
			}
		}
		// One listener instance is shared by all three fields, so any edit re-validates the whole
		// form.
		ModifyListener vl = new ControlVerifier();

		//	establish layout parent
		Composite c = new Composite(parent, 0);
		// Two columns make each label and its field share a row, in the order they are created.
		GridLayout gl = new GridLayout();
		gl.numColumns=2;
		c.setLayout(gl);
		c.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));

		//	insert items into the layout
		Label hostNameLabel = new Label(c, 0);
		hostNameLabel.setText(hostNameText);
		GridData greala = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		hostNameLabel.setLayoutData(greala);

		ghost = new Text(c, SWT.SINGLE | SWT.WRAP | SWT.BORDER);
		ghost.setText(currentHost);
		// The listener is added after setText, so filling in the initial value fires no check; a
		// check at this point would reach the OK button before the button bar exists. The OK
		// button therefore starts enabled whatever the initial values are.
		ghost.addModifyListener(vl);
		ghost.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));

		Label portLabel = new Label(c, 0);
		portLabel.setText(portLabelText);
		GridData grlPort= new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		portLabel.setLayoutData(grlPort);

		gport = new Text(c, SWT.SINGLE | SWT.WRAP | SWT.BORDER);
		gport.setText(currentPort);
		gport.addModifyListener(vl);
		GridData greit = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		gport.setLayoutData(greit);

		Label qmLabel = new Label(c, 0);
		qmLabel.setText(qmLabelText);
		GridData greqm = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		qmLabel.setLayoutData(greqm);

		gQMName = new Text(c, SWT.SINGLE | SWT.WRAP | SWT.BORDER);
		gQMName.setText(currentqmName);
		gQMName.addModifyListener(vl);
		GridData grelin = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		gQMName.setLayoutData(grelin);

		return c;
	}

}
