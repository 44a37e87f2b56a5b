/*
 * Passes the selected text, read through copySelection, to the editor's positionOnID; enabled only
 * when a selection exists at construction.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

public class FindDeclarationAction extends BashEditorMenuItemAction
{
    FindDeclarationAction(BashEditor editor)
    {
	super(Messages.FindDeclarationMenuOption, editor);
	setEnabled(editor.activeSelection());
    }
    @Override
    public void run()
    {
	_editor.positionOnID(_editor.copySelection());
    }

}
