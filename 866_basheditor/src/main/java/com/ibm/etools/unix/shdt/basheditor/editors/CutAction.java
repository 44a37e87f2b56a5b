/*
 * Removes the selected text from the editor and puts it on the clipboard; enabled only when a
 * selection exists.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

public class CutAction extends BashEditorClipboardAction
{
    public CutAction(BashEditor editor)
    {
	super(Messages.CutMenuOption, editor);
	setEnabled(editor.activeSelection());
    }
    @Override
    public void run()
    {
	String text = _editor.deleteSelection();
	setClipboardContents(text);
    }
}
