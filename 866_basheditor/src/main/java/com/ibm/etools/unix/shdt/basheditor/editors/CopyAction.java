/*
 * Copies the editor's selected text to the clipboard, enabled only if a selection exists when the
 * action is created.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

public class CopyAction extends BashEditorClipboardAction
{
    public CopyAction(BashEditor editor)
    {
	super(Messages.CopyMenuOption, editor);
	setEnabled(editor.activeSelection());
    }
    @Override
    public void run()
    {
	String text = _editor.copySelection();
	setClipboardContents(text);
    }

}
