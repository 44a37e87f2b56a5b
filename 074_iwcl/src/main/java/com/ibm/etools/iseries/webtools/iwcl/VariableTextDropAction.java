package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.sed.edit.extension.AbstractDropAction;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.library.UserItemRegistryReader;
import com.ibm.sed.library.model.LibraryItem;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * This class implements the drop action of the drag-and-drop of variable text
 * into the source editor.
 *  
 */
public class VariableTextDropAction extends AbstractDropAction {

	public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	protected IExtendedSimpleEditor extendedSimpleEditor = null;

	/**
	 * Obtains the LibraryItem from the supplied DropTargetEvent.
	 *  
	 */
	protected LibraryItem getItemData(DropTargetEvent event) {
		LibraryItem item = null;
		// Byte data is read as library-item XML using the platform default charset. A non-byte
		// payload gives null.
		if (event.data instanceof byte[]) {
			item = (LibraryItem) UserItemRegistryReader.getInstance().fromXML(
					new String((byte[]) event.data));
		}
		return item;
	}

	/**
	 * Obtains the text that should be inserted for the LibraryItem.
	 *  
	 */
	protected String getInsertString(Shell shell, LibraryItem item, IExtendedSimpleEditor editor) {
		// Passes false for full paths when inserting from a drop.
		return VariableItemHelper.getInsertString(shell, item, editor, false);
	}

	/**
	 * Inserts the dropped data into the editor.
	 */
	public boolean run(DropTargetEvent event, final IExtendedSimpleEditor editor) {
		this.extendedSimpleEditor = editor;
		boolean result = false;
		final Shell shell = event.display.getActiveShell();
		if (event.data instanceof byte[]) {
			final LibraryItem libraryItem = getItemData(event);
			if (libraryItem != null) {
				final LibraryItem item = libraryItem;
				final IExtendedSimpleEditor fieditor = editor;
				// The insertion is queued on the UI thread so it runs after the drop event
				// finishes. The after-insert hook fires only when text was actually inserted.
				Runnable runnable = new Runnable() {
					public void run()
					{
						boolean result = false;
						//get the string to insert 
						String insertString = getInsertString(shell, item, extendedSimpleEditor);
						//the insertion handler may choose not to insert
						if (IWCLInsertion.beforeInsertAction(fieditor, item, shell)) {
								// Proceed to insert directly						
								result = insert(insertString, fieditor);
							}
						if (result) {								
									//notify the handler that the insertion happened
									IWCLInsertion.afterInsertAction(fieditor, item, shell);								
								}
							
						// Focus to the editor
						IWorkbenchPart part=(IWorkbenchPart)fieditor.getEditorPart();
						part.setFocus();
					}
				};
				shell.getDisplay().asyncExec(runnable);
				return true;
			} else {
				// Undecodable bytes are inserted as raw text, with a null item passed to the
				// hooks.
				if (IWCLInsertion.beforeInsertAction(editor, libraryItem, shell))
					{
						String insertString = new String((byte[]) event.data);
						result = insert(insertString, editor);
						if (result){
						
								IWCLInsertion.afterInsertAction(editor, libraryItem,
									shell);
						}
					}
			}
		} else if (event.data instanceof String) {
			//plain string data is inserted as it is
			LibraryItem libraryItem = getItemData(event);
			if (IWCLInsertion.beforeInsertAction(editor, libraryItem, shell))
					{
						String insertString = (String) event.data;
						result = insert(insertString, editor);
						if (result){
						
								IWCLInsertion.afterInsertAction(editor, libraryItem,shell);
						}
					}
		}
		return result;
	}

	/**
	 * Insert the specified string at the current cursor position of the source
	 * editor.
	 *  
	 */
	protected boolean insert(String insertString, IExtendedSimpleEditor editor) {
		// A null or empty string counts as a failed insert, so no after-insert hook fires.
		if ((insertString == null) || (insertString.length() == 0))
			return false;

		Point p = editor.getSelectionRange();
		IDocument doc = editor.getDocument();
		try {
			// Replaces the selected range. For example, a selection at offset 10 with length 3 is
			// overwritten by the dropped text.
			doc.replace(p.x, p.y, insertString);
		} catch (BadLocationException e) {
			return false;
		}

		// The inserted text becomes the new selection, for example offsets 10 to 15 for a
		// five-character insert.
		if (editor instanceof ITextEditor) {
			((ITextEditor) editor).getSelectionProvider().setSelection(
					new TextSelection(p.x, insertString.length()));
		}
		return true;
	}
}
