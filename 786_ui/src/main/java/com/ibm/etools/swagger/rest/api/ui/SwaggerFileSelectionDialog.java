/*
 * Shows a modal dialog where the user picks between generating a skeleton (template) file and a
 * sample file, and keeps that choice in one boolean that callers read through genTemplateFile
 * after the dialog closes. JFace's create() builds the contents through createDialogArea, which
 * stores the returned composite in _parent. The overridden create() then uses _parent to set the
 * shell to 600 by 300 pixels and place it on the active monitor. The radio listeners update the
 * boolean as the user clicks, and cancelling resets it to template.
 */
package com.ibm.etools.swagger.rest.api.ui;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog for generating a new swagger file.
 */
public class SwaggerFileSelectionDialog extends TitleAreaDialog {

	protected String _title;
	protected String _message;
	protected Button _skeletonButton;
	protected Button _sampleButton;

	private Composite _parent = null;
	
	/**
	 * No radio button is preselected in this dialog, so a dialog closed without any click reports
	 * true, which means template.
	 */
	private boolean genTemplate = true;

	public SwaggerFileSelectionDialog(Shell parentShell, String title, String message) {
		super(parentShell);
		this._title = title;
		this._message = message;
        setShellStyle(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE | getDefaultOrientation());

	}

	public void create() {
		super.create();
		setTitle(_title);
		setMessage(_message);
		// _parent is only assigned while super.create() runs createDialogArea, so this sizing has
		// to come after the super call.
		_parent.getShell().setSize(600, 300);
		
		Display display = Display.getCurrent();
		// The dialog is placed on the monitor of whichever shell is active at this moment, not
		// always on the primary monitor.
		Monitor monitor = display.getActiveShell().getMonitor();
		Rectangle monitorRect = monitor.getBounds();
		Rectangle shellRect = _parent.getShell().getBounds();
		
		// Centred horizontally and placed a third of the way down. For example, a 1920x1080
		// monitor at (0,0) and a 600x300 shell give x = (1920-600)/2 = 660 and y = (1080-300)/3 =
		// 260.
		int x = monitorRect.x + (monitorRect.width - shellRect.width) / 2;
		int y = monitorRect.y + (monitorRect.height - shellRect.height) / 3; 
		_parent.getShell().setLocation(x, y);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		newShell.setText(_title);
	}

	protected Control createDialogArea(Composite composite) {
		this._parent = (Composite) super.createDialogArea(composite);
		
		// Need to give this dialog sensible size hints
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 500;
		_parent.setLayoutData(gd);
		
		GridLayout gl = new GridLayout();
		gl.marginHeight = 10;
		gl.marginWidth = 10;
		_parent.setLayout(gl);		
		
		
		// Button for 'generate template file'
		_skeletonButton = new Button(_parent, SWT.RADIO);
		_skeletonButton.setText(SwaggerMessages.GenerateSkeletonFile_LABEL);
		_skeletonButton.setToolTipText(SwaggerMessages.GenerateSkeletonFile_TOOLTIP);
		_skeletonButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// SWT sends selection events to both radio buttons when the choice changes, so
				// this listener and the sample listener both run and write the same value.
				genTemplate = _skeletonButton.getSelection();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		// Button for 'generate sample file'
		_sampleButton = new Button(_parent, SWT.RADIO);
		_sampleButton.setText(SwaggerMessages.GenerateSampleFile_LABEL);
		_sampleButton.setToolTipText(SwaggerMessages.GenerateSampleFile_TOOLTIP);
		_sampleButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				genTemplate = !_sampleButton.getSelection();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});
				
		return _parent;
	}
	
	
	public void cancelPressed() {
		genTemplate = true; // if dialog is cancelled, set generate template to true.
		super.cancelPressed();
	}
		
	
	
	/**
	 * Holds the last radio choice after OK, and true after Cancel because cancelPressed resets it.
	 */
	public boolean genTemplateFile(){
		return genTemplate;
	}
}
