/*
 * Yes/No confirmation for deleting pages, with two radio buttons that choose whether the contents
 * in the file system are deleted too. Yes, at index 0, is the default button. deleteContents
 * follows the radio selection through listeners and starts false, matching the preselected "do not
 * delete" option. Callers read getDeleteContents after the dialog closes.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class FileDeleteMessageDialog  extends MessageDialog{
	private Button deleteContentRadioButton;
	private Button notDeleteContentRadioButton;
	/**
	 * Must start false to agree with the initial radio selection set in createCustomArea.
	 */
	private boolean deleteContents = false;

	public FileDeleteMessageDialog(Shell shell) {
		super(shell, ResourceHandler._UI_SITE_UI_Confirm_Page_Delete_1, null, ResourceHandler._UI_SITE_UI_Are_you_sure_you_want_to_delete_pages___2, MessageDialog.QUESTION,
			new String[]{IDialogConstants.YES_LABEL,IDialogConstants.NO_LABEL}, 0);		
	}


	protected Control createCustomArea(Composite parent){
		Composite pageComponent = DialogUtil.createComposite(parent, 1);
		deleteContentRadioButton = DialogUtil.createRadioButton(pageComponent,ResourceHandler._UI_SITE_UI__Also_delete_contents_in_the_file_system_3);
		notDeleteContentRadioButton = DialogUtil.createRadioButton(pageComponent,ResourceHandler._UI_SITE_UI__Do_not_delete_contents_4);
		//set initial selection
		deleteContentRadioButton.setSelection(false);
		notDeleteContentRadioButton.setSelection(true);
		
		// Both radios share one composite, so selecting either one clears the other, and each
		// listener sets the flag to match its button.
		deleteContentRadioButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				deleteContents = true;
			}
		});
		
		notDeleteContentRadioButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				deleteContents = false;
			}
		});						
		

		// The radios are added to parent as a side effect; the returned control is whatever the
		// base class supplies.
		return super.createCustomArea(parent);
	}

	public boolean getDeleteContents(){
		return deleteContents;
	}
}
