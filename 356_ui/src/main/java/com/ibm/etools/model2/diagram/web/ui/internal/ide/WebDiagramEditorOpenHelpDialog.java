/*
 * Asks whether to open help for the web diagram editor, using a Yes/No message dialog with the
 * inherited toggle plus a second checkbox tied to the open.wde.auto preference. The checkbox
 * starts from the stored value and tracks clicks in a field. That field is written back to the
 * same store when a non-Cancel button is pressed. Callers then read the outcome through
 * isCancelled and shouldOpenHelp.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.ide;

import com.ibm.etools.model2.diagram.web.ui.internal.WebUIConstants;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class WebDiagramEditorOpenHelpDialog extends MessageDialogWithToggle
        implements WebUIConstants.IWebPreferenceConstants {

    /**
     * Holds the checkbox state from the constructor, which seeds it from the store, until
     * buttonPressed writes it back.
     */
    private boolean openEditor;

    public WebDiagramEditorOpenHelpDialog(Shell parentShell,
            IPreferenceStore store) {
        super(parentShell, Messages.OpenHelpPromptTitle,
                null, Messages.OpenHelpPromptQuestion, 
                MessageDialog.QUESTION,
				new String[] {
						IDialogConstants.YES_LABEL,
						IDialogConstants.NO_LABEL }, 0, 
				Messages.OpenHelpPromptToggleLabel,
                false);
        // The store is set before open.wde.auto is read here and before buttonPressed writes to
        // getPrefStore.
        this.setPrefStore(store); 
        this.openEditor = store.getBoolean("open.wde.auto"); //$NON-NLS-1$
    }

    /*
     * @see Dialog#buttonPressed
     */
	protected void buttonPressed(int buttonId) {
		super.buttonPressed(buttonId);
        // Cancel leaves the stored preference unchanged even if the checkbox was toggled.
        if (buttonId != IDialogConstants.CANCEL_ID)
            getPrefStore().setValue("open.wde.auto", openEditor); //$NON-NLS-1$
    }    
	

    /* 
     * Override method in parent to provide message checkbox which is
     * initialized to the state of the last time the last dialog was shown.
     * 
     * @see MessageDialog#createDialogArea
     */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Button button = new Button(composite, SWT.CHECK | SWT.LEFT);
		GridData data = new GridData(SWT.NONE);
		// Spans both columns of the dialog area so the checkbox sits on its own row below the
		// image and message.
		data.horizontalSpan = 2;
		button.setLayoutData(data);
		button.setFont(composite.getFont());
		button.setText(Messages.OpenEditorPromptToggleLabel);
		button.setSelection(this.openEditor);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				openEditor = button.getSelection();
			}
		});
		return composite;
	}

    public boolean isCancelled() {
        // True only when the return code equals CANCEL_ID; Yes and No both give false.
        if (getReturnCode() == IDialogConstants.CANCEL_ID) {
            return true;
        }
        return false;
    }

    public boolean shouldOpenHelp() {
        // True only for the Yes button; No, Cancel and any other return code give false.
        if (getReturnCode() == IDialogConstants.YES_ID) {
            return true;
        }
        return false;
    }

}
