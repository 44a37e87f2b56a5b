/*
 * Deletes the selected text of the focused Text control or, when nothing is selected, the one
 * character after the caret. It does this by rebuilding the whole string and then placing the
 * caret.
 */
package com.ibm.etools.jsf.support.attrview.actions;

import com.ibm.etools.jsf.support.attrview.FocusPageProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * EditDeleteAction
 */
public class EditDeleteAction extends EditAction {
	/**
	 * Construct a delete action
	 */
	public EditDeleteAction(FocusPageProvider focusPageProvider) {
		super("Delete", focusPageProvider); //$NON-NLS-1$
	}
	/**
	 */
	public void run() {
		Control control = getFocusControl();
		if (control instanceof Text) {
			final Text textControl = (Text) control;
			String text = textControl.getText();
			// Empty text has nothing to delete, so the method returns before any substring
			// arithmetic runs.
			if (text == null || text.length() <= 0) {
				return;
			}
			int caret = textControl.getCaretPosition();
			Point selection = null;
			if (textControl.getSelectionCount() > 0) {
				selection = textControl.getSelection();
			}
			else {
				// With no selection, the range becomes the one character after the caret. For
				// example, caret 2 in "abcd" gives (2, 3) and deletes "c". At the end of the text,
				// y runs past the length, so post is empty and the text stays the same.
				selection = new Point(caret, caret + 1);
			}
			// Each substring is guarded so both bounds stay in range: an x of 0 gives an empty
			// prefix, and a y at or past the length gives an empty suffix.
			String pre = selection.x > 0 ? text.substring(0, selection.x) : ""; //$NON-NLS-1$
			String post = selection.y < text.length() ? text.substring(selection.y) : ""; //$NON-NLS-1$
			textControl.setText(pre + post);
			// The caret moves to the smaller of the old caret and the start of the removed range.
			// Deleting "bc" from "abcd" with selection (1, 3) leaves it at 1, between "a" and "d".
			textControl.setSelection(caret < selection.x ? caret : selection.x);
		}
	}
	/**
	 */
	public void update() {
		Control control = getFocusControl();
		if (control instanceof Text) {
			// The action is enabled for an editable field when text is selected or when the caret
			// sits before the character count, meaning there is a character after it to delete.
			setEnabled((control.getStyle() & SWT.READ_ONLY) == 0 && (((Text) control).getSelectionCount() > 0 
				|| ((Text) control).getCaretPosition() < ((Text) control).getCharCount()));			
		}
		else {
			setEnabled(false);
		}
	}
}
