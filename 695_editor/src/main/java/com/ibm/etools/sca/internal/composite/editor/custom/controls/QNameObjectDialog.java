/*
 * Shows a resizable title-area dialog that asks for a local name and a namespace. The dialog
 * registers itself as the ModifyListener of both fields. It copies each field's text into name or
 * nameSpace as the user types, and getText and getNameSpaceText return those copies, so they stay
 * readable after the dialog closes. On OK, QNameHelpers checks the namespace first and then the
 * name. The title area shows an error for the first failure, and the dialog stays open until both
 * pass. createAndOpen builds the dialog, sets the shell title and blocks until it closes,
 * returning the window result.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.internal.core.utils.QNameHelpers;

import org.eclipse.jface.dialogs.IMessageProvider;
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

public class QNameObjectDialog extends TitleAreaDialog implements ModifyListener{

	protected String defaultName;
	private String title;
	private String textLabel;
	/**
	 * Start empty so the getters return an empty string rather than null when the user never
	 * touches a field.
	 */
	protected String name = "";
    protected String nameSpace = "";
    protected Text nameText;
    protected Text nameSpaceText;

	
	public QNameObjectDialog(Shell parentShell, String title, String defaultName) {
		super(parentShell);
	    setShellStyle(getShellStyle() | SWT.RESIZE);
		this.defaultName = defaultName;
		this.title = title;
	}
	
	public QNameObjectDialog(Shell parentShell, String title, String textLabel, String defaultName) {
		this (parentShell, title, defaultName);
		this.textLabel = textLabel;
	}
    
	/**
	 * This constructor leaves title, textLabel and defaultName unset.
	 */
	public QNameObjectDialog(Shell parentShell) {
		super(parentShell);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#getInitialSize()
	 */
	protected Point getInitialSize() {
		return new Point(400, 250);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// The heading in the title area comes from a message constant, while the window title is
		// the title passed to the constructor.
		setTitle(CustomControlsMessages.AddPolicySetAction_3);
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		
	
		Composite child = new Composite(dialogArea, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		child.setLayout(layout);
		child.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label label = new Label(child, SWT.NONE);
		// A null textLabel, as left by the three-argument constructor, falls back to the default
		// label message.
		if (textLabel != null) {
			label.setText(textLabel);
		} else {
			label.setText(CustomControlsMessages.NewObjectDialog_2);
		}
		nameText = new Text(child, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(data);
		nameText.addModifyListener(this);
		nameText.setFocus();
		
		Label  label2 = new Label(child, SWT.NONE);
		label2.setText(CustomControlsMessages.SCAAddNamespaceAction_2);
		nameSpaceText = new Text(child, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		nameSpaceText.setLayoutData(data);
		nameSpaceText.addModifyListener(this);

		return child;
	}
	
	/**
	 * create() must run before getShell() so the shell exists when its text is set.
	 */
	public int createAndOpen() {
		create();
		getShell().setText(title);
		// With blocking on, open() returns only after the dialog closes, so the returned value is
		// the final OK or Cancel code.
		setBlockOnOpen(true);
		return open();
	}
	
	public String getText() {
		return name;
	}
	
	public String getNameSpaceText() {
		return nameSpace;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// One listener serves both fields, so the event's widget decides which copy is refreshed.
		if (e.widget == nameText) {
			name = nameText.getText();
		} else if (e.widget == nameSpaceText) {
			nameSpace = nameSpaceText.getText();
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The namespace is checked before the name, so when both are invalid only the namespace
		// error shows; returning without calling super keeps the dialog open for correction.
		if(!QNameHelpers.isValidNamespace(nameSpace)){
			setMessage(CustomControlsMessages.AddPolicySetAction_4, IMessageProvider.ERROR);
			return;
		}
		else if (!QNameHelpers.isValidNCName(name)){
			setMessage(CustomControlsMessages.AddPolicySetAction_5, IMessageProvider.ERROR);
			return;
		}
		super.okPressed();
	}
	
}
