/*
 * Shows a modal SWT dialog with one text field for an indicator expression and returns the trimmed
 * text when OK is pressed. Both the OK button's first state and each edit use isValidExpression,
 * so open() can only return text that passed it. Callers set the starting text with setIndicators
 * before calling open(), which runs its own event loop until the shell is closed.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Edits a conditioning indicator expression such as "N10 20 or 30": option indicators 01-99, each
 * optionally preceded by N (not), separated by blanks (and) or "or". open() returns the new expression,
 * or null when cancelled.
 */
public class DialogIndicators extends Dialog {

	/**
	 * setIndicators turns null into the empty string, so text.setText never receives null.
	 */
	protected String _strIndicators = ""; //$NON-NLS-1$
	/**
	 * Only the OK button sets this; Cancel and closing the window do not.
	 */
	protected String _strResult = null;

	public DialogIndicators(Shell parent) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		setText(Messages.NL_Indicators);
	}

	public void setIndicators(String strIndicators) {
		_strIndicators = strIndicators == null ? "" : strIndicators; //$NON-NLS-1$
	}

	/** Whether the text is a valid indicator expression (empty is valid: no condition). */
	public static boolean isValidExpression(String str) {
		// True while the next token must be an indicator: at the start and after each "OR".
		boolean bExpectIndicator = true;
		StringTokenizer tokens = new StringTokenizer(str.toUpperCase(), " "); //$NON-NLS-1$
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			if (token.equals("OR")) { //$NON-NLS-1$
				if (bExpectIndicator)
					return false;
				bExpectIndicator = true;
				continue;
			}
			// The N prefix is removed before the two-digit check, so "N05" checks "05". A lone "N"
			// leaves an empty token and fails.
			if (token.startsWith("N")) //$NON-NLS-1$
				token = token.substring(1);
			// Example: "N10 20 or 30" gives the tokens N10, 20, OR and 30. Each indicator passes
			// here, so the expression is valid. "or 10" fails at OR, and "00" and "5" fail here.
			if (token.length() != 2 || !Character.isDigit(token.charAt(0)) || !Character.isDigit(token.charAt(1)) || token.equals("00")) //$NON-NLS-1$
				return false;
			bExpectIndicator = false;
		}
		// A trailing "OR" leaves bExpectIndicator true, so "10 or" is invalid. Only blank text is
		// valid with no indicator.
		return !bExpectIndicator || str.trim().length() == 0;
	}

	public Object open() {
		final Shell shell = new Shell(getParent(), getStyle());
		shell.setText(getText());
		shell.setLayout(SWTHelperUtil.gridLayout(2, 10, 10));
		DdsTuiHelp.setHelp(shell, DdsTuiHelp.DIALOG_INDICATORS);
		new Label(shell, SWT.NONE).setText(Messages.NL_IndicatorXcolonX);
		final Text text = new Text(shell, SWT.BORDER);
		GridData data = SWTHelperUtil.gridData(true, false, 1);
		data.widthHint = 200;
		text.setLayoutData(data);
		text.setText(_strIndicators);
		Composite buttons = new Composite(shell, SWT.NONE);
		buttons.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
		buttons.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 2, 1));
		final Button ok = new Button(buttons, SWT.PUSH);
		ok.setText(IDialogConstants.OK_LABEL);
		Button cancel = new Button(buttons, SWT.PUSH);
		cancel.setText(IDialogConstants.CANCEL_LABEL);
		text.addListener(SWT.Modify, e -> ok.setEnabled(isValidExpression(text.getText())));
		ok.addListener(SWT.Selection, e -> {
			_strResult = text.getText().trim();
			shell.close();
		});
		cancel.addListener(SWT.Selection, e -> shell.close());
		// Sets the first state here because the setText call above ran before the Modify listener
		// was added.
		ok.setEnabled(isValidExpression(_strIndicators));
		shell.setDefaultButton(ok);
		shell.pack();
		shell.open();
		Display display = getParent().getDisplay();
		// open() blocks in this loop until OK or Cancel disposes the shell.
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		return _strResult;
	}
}
