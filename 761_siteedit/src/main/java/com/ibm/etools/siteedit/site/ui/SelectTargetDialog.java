/*
 * Asks whether an edit applies to the whole site or only to the current page, and the caller reads
 * the answer from getTargetIsSite after the dialog closes. The editLayout flag picks layout or
 * style wording for both choices. The pageHasElement flag decides the preselected choice and
 * whether the page choice can be picked at all.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.MessageUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class SelectTargetDialog extends Dialog implements Listener {
	private Shell parentShell;
	private Button targetIsSitedRadioButton;
	private Button targetIsPageRadioButton;
	private Label label;
	private String strTitle;
	private boolean editLayout = false;
	/**
	 * Holds the choice. createDialogArea resets it, then the two radio listeners keep it in step
	 * with the user's clicks.
	 */
	private boolean targetIsSite = true;
	
	// this flag indicates if the page has at least one element
	private boolean pageHasElement = false;
public SelectTargetDialog(Shell parentShell, boolean flag, boolean pageHasElement) {
	super(parentShell);
	this.parentShell = parentShell;
	this.editLayout = flag;
	this.pageHasElement = pageHasElement;
	strTitle = MessageUtil.getString("SelectTarget.title");

}
/**
 * This only changes the labels if it is called before the dialog is opened, because
 * createDialogArea reads editLayout once, when it builds the buttons.
 */
public void setEditLayout(boolean flag) {
	editLayout = flag;

}
public boolean getTargetIsSite() {
	return targetIsSite;
}
protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText(strTitle);	
}
public void handleEvent(Event event) {
}
protected Control createDialogArea(Composite parent) {
	Composite composite = DialogUtil.createComposite(parent, 1);
	
	// With editLayout true the labels use the "Edit.siteLayout"/"Edit.pageLayout" keys, and
	// otherwise the "Style" keys.
	String strSite = editLayout? 
						MessageUtil.getString("Edit.siteLayout"):
						MessageUtil.getString("Edit.siteStyle");
	String strPage = editLayout?
						MessageUtil.getString("Edit.pageLayout"):
						MessageUtil.getString("Edit.pageStyle");
						
	targetIsSitedRadioButton = DialogUtil.createRadioButton(composite,strSite);	
	targetIsSitedRadioButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				targetIsSite = true;
			}
			public void widgetDefaultSelected(SelectionEvent e) {} 
	});
	GridData gd = new GridData();
	gd.widthHint = convertHorizontalDLUsToPixels(250);
	targetIsSitedRadioButton.setLayoutData(gd);

	targetIsPageRadioButton = DialogUtil.createRadioButton(composite,strPage);
	targetIsPageRadioButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				targetIsSite = false;
			}
			public void widgetDefaultSelected(SelectionEvent e) {} 
	});
	
	gd = new GridData();
	gd.widthHint = convertHorizontalDLUsToPixels(250);
	targetIsPageRadioButton.setLayoutData(gd);

	// if the page has at least one element we set the page's radio
	// if not we set the site's radio and disable the page's radio
	targetIsSitedRadioButton.setSelection(!pageHasElement);
	targetIsPageRadioButton.setSelection(pageHasElement);
	targetIsPageRadioButton.setEnabled(pageHasElement);
	targetIsSite = !pageHasElement;
	
	return composite;
}
protected void okPressed() {
	super.okPressed();
}
}
