/*
 * Asks whether to edit the original page or a copy, with two text fields that hold copy names for
 * the layout file and the shared page. Call the setters before the dialog area is built:
 * createDialogArea adds a localized copy prefix to each non-null URL and shows the result.
 * okPressed reads both fields back, so the getters return the edited text. targetIsOriginal
 * reports the last radio button chosen.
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
import org.eclipse.swt.widgets.Text;

public class SelectEditTargetDialog extends Dialog implements Listener {
	private Shell parentShell;
	private Button targetIsSelectedRadioButton;
	private Button targetIsOriginalRadioButton;
	private Text layoutPageText;
	private Text selectedPageText;	
	private Label label;
	private String strTitle;
	private String sharedPageUrl;
	private String layoutFileUrl;
	private boolean originalEdit;

	public SelectEditTargetDialog(Shell parentShell) {
		super(parentShell);

		this.parentShell = parentShell;
		this.strTitle = MessageUtil.getString("SelectEditTarget.title");
		// Stays true until the copy radio button is selected.
		this.originalEdit = true;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(strTitle);
	}
	
	public void handleEvent(Event e){
	}

	protected Control createDialogArea(Composite parent) {
		Composite parent2 = DialogUtil.createComposite(parent, 1);

		this.targetIsSelectedRadioButton = DialogUtil.createRadioButton(parent2, MessageUtil.getString("Select.target.page"));
		this.targetIsSelectedRadioButton.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				// Choosing the copy target enables both name fields; choosing the original
				// disables them again.
				originalEdit = false;
				layoutPageText.setEnabled(true);
				selectedPageText.setEnabled(true);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}});

		this.label = DialogUtil.createLabel(parent2, MessageUtil.getString("Select.target.text"));

		this.layoutPageText = DialogUtil.createTextField(parent2);
		if(this.layoutFileUrl != null){
			// The prefixed value is stored back in the field, so getLayoutFileUrl returns the
			// prefixed name even if the dialog is cancelled.
			this.layoutFileUrl = MessageUtil.getString("Select.copy.prefix")+this.layoutFileUrl;
			this.layoutPageText.setText(layoutFileUrl);
		}

		this.selectedPageText = DialogUtil.createTextField(parent2);
		if(this.sharedPageUrl != null){	
			this.sharedPageUrl = MessageUtil.getString("Select.copy.prefix")+this.sharedPageUrl;		
			this.selectedPageText.setText(sharedPageUrl);
		}

		GridData data = new GridData();
		data.widthHint = convertHorizontalDLUsToPixels(200);
		// The 50-pixel indent places the label and both fields to the right of the radio buttons,
		// which shows they belong to the copy option.
		data.horizontalIndent = 50;
		this.label.setLayoutData(data);


		data = new GridData();
		data.widthHint = convertHorizontalDLUsToPixels(150);
		data.horizontalIndent = 50;
		this.layoutPageText.setLayoutData(data);

		data = new GridData();
		data.widthHint = convertHorizontalDLUsToPixels(150);
		data.horizontalIndent = 50;
		this.selectedPageText.setLayoutData(data);

		// Created after the fields, so in the one-column layout it appears below them.
		this.targetIsOriginalRadioButton = DialogUtil.createRadioButton(parent2, MessageUtil.getString("Select.target.original"));
		this.targetIsOriginalRadioButton.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				originalEdit = true;
				layoutPageText.setEnabled(false);
				selectedPageText.setEnabled(false);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}});
		
		return parent2;
	}
	
	protected void okPressed() {
		// Both fields are read before super.okPressed closes the dialog and disposes the widgets.
		this.sharedPageUrl = this.selectedPageText.getText();
		this.layoutFileUrl = this.layoutPageText.getText();

		super.okPressed();
	}

	public boolean targetIsOriginal(){
		return originalEdit;
	}

	public void setSharedPageUrl(String sharedPageUrl){
		this.sharedPageUrl = sharedPageUrl;
	}

	public void setLayoutFileUrl(String layoutFileUrl){
		this.layoutFileUrl = layoutFileUrl;
	}

	public String getSharedPageUrl(){
		return this.sharedPageUrl;
	}

	public String getLayoutFileUrl(){
		return this.layoutFileUrl;
	}
	
}
