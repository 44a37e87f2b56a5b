/*
 * Dialog for changing a page's title. It is seeded with the old title and with the last path
 * segment of the page model's SRC. After create, the title field takes focus and button id 0 (OK
 * in JFace) starts disabled. okPressed stores the field text and the check button's state, which
 * callers read through getTitle and editTitleOfPage.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.model.PageModel;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EditTitleDialog extends Dialog implements Listener {

	private Label textLabel;	

	private String title = "";
	private Text titleField;
	private Button checkTitleButton;
	private String modelName;
	/**
	 * Stays true unless OK stores the check button's state.
	 */
	private boolean editTitleOfPage = true;

	public EditTitleDialog(Shell parentShell, String oldTitle, PageModel pageModel) {
		super(parentShell);
		title = oldTitle;
		modelName = pageModel.getSRC();
		// Keeps only the text after the last slash. For example, "dir/sub/page.html" gives
		// "page.html"; with no slash, the whole value is kept.
		int idx = modelName.lastIndexOf("/");
		if(idx >= 0){
			++idx;
			modelName = modelName.substring(idx);
		}		
	}

	public void create() {
		super.create();
		titleField.setFocus();
		Button okButton = getButton(0);
		// getButton returns null before the button bar exists, so the guard skips disabling in
		// that case.
		if (okButton != null) {
			okButton.setEnabled(false);
		}
	}


	public String getTitle(){
		return title;
	}
	
	public boolean editTitleOfPage(){
		return editTitleOfPage;
	}
	
	public void handleEvent(Event event) {
		if (event.widget == titleField) {
			// Stores the trimmed text whenever the title field fires an event.
			title = titleField.getText().trim();
		}		
	}

	
	protected void okPressed() {
		// Reads the field again without trimming, replacing the value handleEvent stored.
		title = titleField.getText();
		editTitleOfPage = checkTitleButton.getSelection();
		super.okPressed();
	}

	protected void setTextLabel(String aText) {
		textLabel.setText(aText);
	}

}
