/*
 * Yes/No question dialog with two radio buttons under the message that choose whether the file
 * contents are deleted too. Each radio's listener sets deleteContents, which starts false to match
 * the initially selected do-not-delete button. Callers read getDeleteContents after open returns,
 * together with the pressed button index, where 0 is Yes.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.MessageUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Message dialog for file deletion from website.  
 */
public class FileDeleteMessageDialog extends MessageDialog {
	private Button deleteContentRadioButton;
	private Button notDeleteContentRadioButton;
	private boolean deleteContents = false;
	/**
	 * Asks YES or NO, with radio buttons choosing whether
	 * the file contents are deleted too.
	 */
	public FileDeleteMessageDialog(Shell shell) {
		// The last argument makes index 0, Yes, the default button.
		super(
			shell, 
			MessageUtil.getString("FileDeleteMessageDialog.title"), 
			null,
			MessageUtil.getString("FileDeleteMessageDialog.message"), 
			MessageDialog.QUESTION,
			new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL },
			0);
	}
	protected Control createCustomArea(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 1);
		deleteContentRadioButton = DialogUtil.createRadioButton(composite, MessageUtil.getString("FileDeleteMessageDialog.radio1.text"));
		notDeleteContentRadioButton = DialogUtil.createRadioButton(composite, MessageUtil.getString("FileDeleteMessageDialog.radio2.text"));
		// The initial radio state must match deleteContents=false, because the field changes only
		// when a radio is selected.
		deleteContentRadioButton.setSelection(false);
		notDeleteContentRadioButton.setSelection(true);
		deleteContentRadioButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				deleteContents = true;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		notDeleteContentRadioButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				deleteContents = false;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		// The radios are placed in a composite of their own, and the superclass result is returned
		// instead of that composite.
		return super.createCustomArea(parent);
	}
	
	public boolean getDeleteContents() {
		return deleteContents;
	}
}
