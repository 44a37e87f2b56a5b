/*
 * Reformats the selection by deleting it, re-indenting the removed text line by line with
 * fullFormat, and inserting the result at the selection offset with the caret after it.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

public class FormatAction extends BashEditorClipboardAction
{
    FormatAction(BashEditor editor)
    {
	super(Messages.FormatMenuOption, editor);
	setEnabled(editor.activeSelection());
    }
    @Override
    public void run()
    {
	// The neighbouring lines are read before deleteSelection changes the document.
	String previous = _editor.previousLine();
	String current = _editor.currentLine();
	String text = _editor.deleteSelection();
	BashTextFormatter formatter =
	    new BashTextFormatter(_editor, previous, current, 0, text);
	formatter.fullFormat();
	formatter.updateEditor(_editor);
    }

}
