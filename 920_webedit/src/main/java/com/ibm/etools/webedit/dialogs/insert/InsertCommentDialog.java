/*
 * Builds a dialog for typing an HTML or JSP comment. The constructor's dtype chooses the title and
 * help id. createDialogArea builds the text box and createContents focuses it. okPressed refuses
 * any text containing a double hyphen: it highlights the first one, shows a message and keeps the
 * dialog open, and only text without one reaches super.okPressed and getString.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * A dialog to enter the text of an HTML or JSP comment.
 */
public class InsertCommentDialog extends InsertDialog {
	
	/**
	 * Values for the constructor's dtype argument.
	 */
	public static final int DTYPE_HTML = 1;
	public static final int DTYPE_JSP = 2;
	
	// sequence that may not appear inside a comment
	private static final String INVALID_STR = "--";

	private String LABEL_TITLE_HTML = ResourceHandler.UI_INSDLG_InsertComment_Insert_HTML_Comments_1;
	private String LABEL_TITLE_JSP = ResourceHandler.UI_INSDLG_InsertComment_Insert_JSP_Comments_2;

	private Text commentText;

	// entered comment text
	private String comment = null;

	/**
	 * Help context id chosen by the constructor and attached to the dialog area.
	 */
	private String infopopid;
	
	/**
	 * Constructor
	 * @param parentShell Shell
	 * @param dtype DTYPE_HTML or DTYPE_JSP
	 */
	public InsertCommentDialog(Shell parentShell, int dtype) {
		super(parentShell);
		
		// Any dtype other than the two constants sets neither the title nor the help id here.
		switch(dtype) {
			case DTYPE_HTML:
				title = LABEL_TITLE_HTML;
				infopopid =  "com.ibm.etools.webedit.editor.ins0258";
				break;
			case DTYPE_JSP:
				title = LABEL_TITLE_JSP;
				infopopid =  "com.ibm.etools.webedit.editor.ins0330";
				break;
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		// Focus is given only after the superclass has built every control; text already present
		// is selected so typing replaces it.
		Control control = super.createContents(parent);

		commentText.setFocus();
		if (commentText.getText().length() > 0) {
			commentText.selectAll();
		}

		return control;
	}

	protected Control createDialogArea(Composite parent) {
		final int numColumns =  1;
		Composite composite = createBaseComposite(parent, numColumns, false);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, infopopid);

		Label label = new Label(composite, SWT.NONE);
		label.setText(ResourceHandler.UI_INSDLG_InsertComment__Insert_comments__1);

		// A fixed box of the standard entry width and 80 vertical dialog units, with scroll bars
		// for longer text.
		commentText = new Text(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

		GridData gridData = new GridData();
		gridData.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.ENTRY_FIELD_WIDTH);
		gridData.heightHint = convertVerticalDLUsToPixels(80);
		commentText.setLayoutData(gridData);

		initFields();
		
		return composite;
	}

	/**
	 * Returns the index of the first double hyphen, or -1 when there is none.
	 */
	private int getInvalidPosition(String str) {
		return str.indexOf(INVALID_STR);
	}
	public String getString() {
		return comment;
	}

	/**
	 * Puts an earlier comment back into the text box; on a fresh dialog comment is null and the
	 * box starts empty.
	 */
	private void initFields() {
		if (comment != null) {
			commentText.setText(comment);
		}
	}

	protected void okPressed() {
		comment = commentText.getText();
		int index = getInvalidPosition(comment);
		// For example, a--b gives index 1, so characters 1 to 3 are selected, highlighting the
		// double hyphen before the message is shown.
		if (index != -1) {
			commentText.clearSelection();
			commentText.setSelection(index, index + INVALID_STR.length());
			Message.open(getShell(), 32, title, "INVALID_STR_IN_COMMENT"); 
			commentText.setFocus();
			// Returning without calling super.okPressed keeps the dialog open so the user can edit
			// the text.
			return;
		}
		super.okPressed();
	}
}
