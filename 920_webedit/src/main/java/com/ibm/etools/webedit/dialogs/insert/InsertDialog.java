package com.ibm.etools.webedit.dialogs.insert;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.webedit.utils.DocumentUtil;

/**
 * Base of Page Designer's Insert dialogs (comment, line break, caption, bean, ...): a resizable
 * dialog whose title the subclass sets, with a body laid out in columns at the dialog margins.
 */
public abstract class InsertDialog extends Dialog implements IPartContainer {

	/** The dialog's title, set by the subclass before the dialog opens. */
	protected String title;

	/** The helpers of the document the dialog inserts into (links, files, beans), or null. */
	protected DocumentUtil docUtil;

	protected InsertDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected InsertDialog(Shell parentShell, DocumentUtil docUtil) {
		this(parentShell);
		this.docUtil = docUtil;
	}

	/** The table editors the dialog hosts size their columns in dialog units. */
	public int horizontalDLUsToPixels(int dialogUnits) {
		return convertHorizontalDLUsToPixels(dialogUnits);
	}

	public int verticalDLUsToPixels(int dialogUnits) {
		return convertVerticalDLUsToPixels(dialogUnits);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	/** The dialog's body: numColumns columns (of equal width if asked), filling the dialog area. */
	protected Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(numColumns, makeColumnsEqualWidth);
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		return composite;
	}
}
