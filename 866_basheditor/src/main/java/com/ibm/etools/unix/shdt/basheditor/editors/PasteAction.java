/*
 * Paste action that is enabled once, at construction, if the clipboard has contents; it inserts
 * clipboard text at the editor's current position.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

public class PasteAction extends BashEditorClipboardAction {


	public PasteAction(BashEditor editor) {
		super(Messages.PasteMenuOption, editor);
		setEnabled(clipboardHasContents());
	}
		
		
	public void run() {
		_editor.replaceTextAtCurrentPosition(getClipboardContents());
	}
}
