package com.ibm.etools.tpm.framework.ui.actions;

import com.ibm.etools.tpm.framework.ui.UiPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A message dialog the user can turn off with "Do not show again"; the choice is kept in the
 * plug-in's dialog settings under the dialog's id.
 */
class OptionalMessageDialog extends MessageDialog {

	private static final String STORE_PREFIX = "OptionalMessageDialog.hide."; //$NON-NLS-1$

	/** What open returns when the dialog was turned off: no button's index. */
	private static final int NOT_SHOWN = IDialogConstants.CLIENT_ID + 1;

	private final String id;

	private OptionalMessageDialog(String id, Shell parent, String title, Image titleImage, String message,
			int dialogType, String[] buttonLabels, int defaultButtonIndex) {
		super(parent, title, titleImage, message, dialogType, buttonLabels, defaultButtonIndex);
		this.id = id;
	}

	/**
	 * Opens the dialog unless the user turned it off.
	 *
	 * @return the index of the button pressed, or a value that is no button's index when not shown
	 */
	public static int open(String id, Shell parent, String title, Image titleImage, String message,
			int dialogType, String[] buttonLabels, int defaultButtonIndex) {
		if (settings().getBoolean(STORE_PREFIX + id)) {
			return NOT_SHOWN;
		}
		return new OptionalMessageDialog(id, parent, title, titleImage, message, dialogType, buttonLabels,
				defaultButtonIndex).open();
	}

	protected Control createCustomArea(Composite parent) {
		final Button hide = new Button(parent, SWT.CHECK | SWT.LEFT);
		hide.setText(ActionMessages.OptionalMessageDialog_DoNotShowAgain_Label);
		hide.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				settings().put(STORE_PREFIX + id, hide.getSelection());
			}
		});
		return hide;
	}

	private static IDialogSettings settings() {
		return UiPlugin.getDefault().getDialogSettings();
	}
}
