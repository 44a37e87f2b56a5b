package com.ibm.etools.unix.shdt.basheditor.editors;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;

/**
 * Modify menu item action by getting and setting clipboard content
 * 
 *
 */
public class BashEditorClipboardAction extends BashEditorMenuItemAction {

	private Clipboard _cb;
	
	/**
	 * Constructor
	 * @param title for the menu item
	 * @param editor of the current marked up source
	 */
	public BashEditorClipboardAction(String title, BashEditor editor) {
		super (title, editor);
		// The clipboard is tied to the display of the calling thread, so actions must be created
		// on the UI thread.
		_cb = new Clipboard(Display.getCurrent());
	}

	/**
	 * Does the clipboard containe anything?
	 * @return
	 */
	protected boolean clipboardHasContents() {
		String clipboard = getClipboardContents();
		if ((clipboard != null) && (clipboard.length() > 0))
			return true;
		return false;
	}
	
	/**
	 * Returns the contents of the clipboard
	 * @return null if the contents can't be determined
	 */
	protected String getClipboardContents() {
		// Returns null when the clipboard holds no text.
		return (String)_cb.getContents(TextTransfer.getInstance());
	}
	
	/**
	 * Set the clipboard content
	 * 
	 * @param content to put on the clipboard
	 */
	protected void setClipboardContents(String content) {
		Object data[] = {
			content
		};
		Transfer types[] = {
			TextTransfer.getInstance()
		};
	    // Data and transfer types are paired by index, so the single string is published as plain
	    // text.
	    _cb.setContents(data, types);
	}
}
