/*
 * Shows a modal dialog with a text box for entering an HTML comment, and accepts the text only
 * when it contains no double hyphen. createDialogArea builds the widgets and prefills them from
 * the stored comment. createContents then focuses the box and selects any prefilled text.
 * okPressed validates before letting the base dialog close, and callers read the result with
 * getString afterwards.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;
import com.ibm.etools.webedit.dialogs.insert.InsertDialog;

import com.ibm.etools.rpe.html.internal.nls.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class InsertCommentDialog extends InsertDialog {
	public static final int DTYPE_HTML = 1;
	public static final int DTYPE_JSP = 2;

/**
 *  Sequence that must not appear inside a comment
 */
private static final String INVALID_STR = "--"; //$NON-NLS-1$
/**
 *  Labels
 */
private String LABEL_TITLE_HTML = Messages.InsertCommentDialog_Insert_HTML_Comments;

/**
 *  Widgets
 */
private Text commentText;

/**
 *  Additional fields
 */
private String comment = null;

/**
 * Help context id attached to the dialog area in createDialogArea, so workbench help for this
 * dialog opens the matching topic.
 */
private String infopopid;

public InsertCommentDialog(Shell parentShell) {
	super(parentShell);
	title = LABEL_TITLE_HTML;
	infopopid = "com.ibm.etools.webedit.editor.ins0258"; //$NON-NLS-1$
}
/**
 * @see Dialog#createContents(Composite)
 */
protected Control createContents(Composite parent) {
	Control control = super.createContents(parent);
	commentText.setFocus();
	// Only non-empty text is selected, so typing replaces a prefilled comment instead of appending
	// to it.
	if (commentText.getText().length() > 0) {
		commentText.selectAll();
	}
	return control;
}
/**
 * @see Dialog#createDialogArea(Composite)
 */
protected Control createDialogArea(Composite parent) {
	int numColumns = 1;
	Composite composite = createBaseComposite(parent, numColumns, false);

	PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
			this.infopopid);

	Label label = new Label(composite, SWT.NONE);
	label.setText(Messages.InsertCommentDialog_Insert_Comments);

	commentText = new Text(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);

	GridData gridData = new GridData();
	gridData.widthHint = convertHorizontalDLUsToPixels(200);
	gridData.heightHint = convertVerticalDLUsToPixels(80);
	commentText.setLayoutData(gridData);

	initFields();
	return composite;
}
/**
 * Returns the position of the first invalid sequence, or -1 if there is none.
 * @param str input string
 */
private int getInvalidPosition(String str) {
	return str.indexOf(INVALID_STR);
}
/**
 * Returns the comment.
 * @return String
 */
public String getString() {
	return comment;
}
/**
 * Initialize fields
 */
private void initFields() {
	// comment is only assigned in okPressed, so a freshly opened dialog starts with an empty box.
	if (comment != null) {
		commentText.setText(comment);
	}
}
protected void okPressed() {
	// The text is stored before validation, so getString also returns rejected text while the
	// dialog stays open. Only super.okPressed closes it.
	comment = commentText.getText();
	int index = getInvalidPosition(comment);
	if (index != -1){
		commentText.clearSelection();
		// Example: for the text a--b the index is 1, so characters 1 to 3 (end exclusive) are
		// selected, highlighting exactly the offending -- for the user.
		commentText.setSelection(index, index + INVALID_STR.length());
		Message.open(getShell(), SWT.OK, title, "INVALID_STR_IN_COMMENT");//$NON-NLS-1$
		commentText.setFocus();
		// Returning without calling super.okPressed keeps the dialog open so the comment can be
		// edited.
		return;
	}
	super.okPressed();
}
}
