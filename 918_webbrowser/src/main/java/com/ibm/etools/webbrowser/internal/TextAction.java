/*
 * Implements cut, copy and paste on the text of the browser's combo using the browser's clipboard;
 * the type code given to the constructor picks the operation run performs. A selection is read as
 * a pair of start and end offsets. Each edit rewrites the whole combo text and then collapses the
 * selection to a caret.
 */
package com.ibm.etools.webbrowser.internal;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Point;

/**
 * Text edit actions (cut, copy, paste) for the browser's combo.
 */
public class TextAction extends Action {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected WebBrowser browser;
	protected byte type;
	
	public static final byte CUT = 0;
	public static final byte COPY = 1;
	public static final byte PASTE = 2;
	
	protected TextAction(WebBrowser browser, byte type) {
		// The action label is the numeric type followed by an exclamation mark, for example "2!"
		// for PASTE.
		super(type + "!"); //$NON-NLS-1$
		this.browser = browser;
		this.type = type;
	}
	
	public void copy() {
		Point selection = browser.combo.getSelection();
	
		// An empty selection copies nothing and leaves the clipboard as it was.
		if (selection.y - selection.x > 0) {
			TextTransfer textTransfer = TextTransfer.getInstance();
			try {
				browser.clipboard.setContents(new String[] {browser.combo.getText().substring(selection.x, selection.y)}, new Transfer[] {textTransfer});
			}
			catch (SWTError copyError) {
				// Copy failed; ignored.
			}
		}
	}
	
	/**
	 * Cut is copy followed by delete, and copy must come first, while the selection still covers
	 * the text.
	 */
	public void cut() {
		Point selection = browser.combo.getSelection();
		
		if (selection.y > selection.x) {
		    copy();
			delete();
		}
	}

	public void delete() {
		Point selection = browser.combo.getSelection();
		String text = browser.combo.getText();
		if (selection.x == selection.y) {
			// selection is an insertion point
		}
		else {
			// Example: text "abcdef" with selection (1,3) becomes "adef", and the caret lands at
			// 1.
			String newText = text.substring(0, selection.x) + text.substring(selection.y);
			browser.combo.setText(newText);
			browser.combo.setSelection(new Point(selection.x, selection.x));
		}
	}

	public void paste() {
		TextTransfer textTransfer = TextTransfer.getInstance();
		Point selection = browser.combo.getSelection();
		String text = browser.combo.getText();
		String clipText = (String) browser.clipboard.getContents(textTransfer);
		
		if (clipText != null && clipText.length() > 0) {
			// Clipboard text replaces the selection, or is inserted at the caret when the
			// selection is empty. For example, "abcdef" with selection (2,4) and clipboard "XY"
			// gives "abXYef", with the caret at 4.
			String newText = text.substring(0, selection.x) + clipText + text.substring(selection.y);
			browser.combo.setText(newText);
			int caret = selection.x + clipText.length();
			browser.combo.setSelection(new Point(caret, caret));
		}
	}

  	public void run() {
  		// Without a browser or combo there is no text to edit, so the action does nothing.
  		if (browser == null || browser.combo == null) return;
  		
		if (type == CUT) {
			cut();
		}
		else if (type == COPY) {
			copy();
		}
		else if (type == PASTE) {
		    paste();
		}
  	}

	protected void update() {
	}
}
