/*
 * Inserts the text of a library item into the active editor, choosing a path by the editor's type.
 * Text editors are handed to the superclass. Extended simple editors get the text over their
 * selection through the document, guarded by beforeInsertAction and followed by afterInsertAction.
 * Multi-page structured editors are written through their viewer's text widget. Any other editor
 * is probed by reflection for a nested editor, which is then handled recursively. Drag and drop
 * offers two transfers, created once and cached.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.sed.edit.extension.IExtendedMarkupEditor;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.editor.StructuredTextEditor;
import com.ibm.sed.editor.StructuredTextMultiPageEditorPart;
import com.ibm.sed.library.UserItemRegistryWriter;
import com.ibm.sed.library.insertions.AbstractInsertion;
import com.ibm.sed.library.model.LibraryItem;
import com.ibm.sed.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.texteditor.ITextEditor;

public class IWCLInsertion extends AbstractInsertion
{

    public static final String Copyright = "(C) Copyright Example Company 2002  " + //$NON-NLS-1$
                                    "All Rights Reserved."; //$NON-NLS-1$

    /**
     * Shell that is disabled while the insertion text is gathered and re-enabled in a finally
     * block, so an error during that step cannot leave it disabled.
     */
    protected Shell host = null;

    public void insert(IEditorPart editor)
    {
        if (editor == null)
            return;

        if (editor instanceof ITextEditor) {        	
            super.insert(editor);
        }
		else if (editor instanceof IExtendedSimpleEditor) {

			String insertionText = null;
			host = ( (IWorkbenchSite) ( (IWorkbenchPart) editor).getSite()).getShell();
			host.setEnabled(false);

			try {
				insertionText = getInsertString( ( (IWorkbenchSite) editor.getEditorSite()).getShell(), (IExtendedSimpleEditor) editor);
			}
			catch (Throwable t) {
				// A failure here is only logged, which leaves insertionText null so nothing is
				// inserted below.
				IWCLPlugin.logExceptionError("IWCL0001", t); //$NON-NLS-1$
			}
			finally {
				host.setEnabled(true);
			}
			
			try {
				IExtendedSimpleEditor targetEditor = (IExtendedSimpleEditor) editor;
				if(insertionText!=null){
					// Text is inserted only when it was produced and the pre-insert check allows
					// it, but afterInsertAction still runs in every case.
					if(beforeInsertAction(targetEditor, getItem(), host)){						
					    IDocument doc = targetEditor.getDocument();
					    // The selection range is used with x as the offset and y as the length, so
					    // the selected text is replaced, or the text is inserted at x when y is
					    // zero.
					    doc.replace(targetEditor.getSelectionRange().x, targetEditor.getSelectionRange().y, insertionText);
					}
				}
				afterInsertAction(targetEditor, getItem(), host);
			}
			catch (BadLocationException e) {
				IWCLPlugin.logExceptionError("IWCL0001", e); //$NON-NLS-1$
			}
		
		}		
		else if(editor instanceof StructuredTextMultiPageEditorPart){
			StructuredTextEditor targetPart = ((StructuredTextMultiPageEditorPart)editor).getTextEditor();
			TextViewer tv = null;
			if (targetPart instanceof StructuredTextEditor) {
				tv = ((StructuredTextEditor) targetPart).getViewer();
			}
			if (tv != null && tv.isEditable()) {
				String insertionString = getInsertString(tv.getTextWidget().getShell(), (StructuredTextMultiPageEditorPart)(Object)targetPart);
				if (insertionString != null) {
					// The widget selection holds a start and an end, so the length is their
					// difference: a selection from 10 to 14 replaces 4 characters, and an empty
					// one inserts at the caret.
					tv.getTextWidget().replaceTextRange(tv.getTextWidget().getSelection().x, tv.getTextWidget().getSelection().y - tv.getTextWidget().getSelection().x, insertionString); 				
				}
			}		
		}
        else {
            // look for a nested text editor exposed through getTextEditor()
            	Method method = null;
            	try{
            		// Any editor class that exposes a public no-argument getTextEditor is handled
            		// here; lookup and call failures are ignored, so nothing is inserted.
            		method = editor.getClass().getMethod("getTextEditor");
            	}catch (NoSuchMethodException e){
            		/* ignore */
            	}
            	Object result = null;
            	if (method != null){
            		try{
            			result = method.invoke(editor);
            		}catch(IllegalAccessException e){
            			/* ignore */
            		}catch(InvocationTargetException e){
            			/* ignore */
            		}
            		
            		// Skipping a result that is the editor itself stops endless recursion.
            		if (result instanceof IEditorPart && result != editor){
            			this.insert((IEditorPart)result);
            		}
            	}
            }
    }

    public String getInsertString(Shell shell)
    {
        return getInsertString(shell, null);
    }

    public String getInsertString(Shell shell, IExtendedSimpleEditor editor)
    {
        // Returned as-is when there is no item, so callers get an empty string rather than null.
        String insertString = ""; //$NON-NLS-1$
        if (getItem() == null)
            return insertString;

        insertString = VariableItemHelper.getInsertString(shell, fItem, editor);
        // The cursor placeholder is stripped so that it never reaches the document.
        insertString = StringUtils.replace(insertString, "${cursor}", ""); //$NON-NLS-1$ //$NON-NLS-2$ 
        return insertString;
    }

   
    protected Transfer[] createTransfers()
	{
		return new Transfer[] { VariableTextTransfer.getTransferInstance(), TextTransfer.getInstance() };
	}

	public Transfer[] getTransfers() {
		// Built on first use and kept in the inherited field for later calls.
		if (supportedTransfers == null)
			supportedTransfers = createTransfers();
		return supportedTransfers;
	}

	public void dragSetData(DragSourceEvent event, LibraryItem item)
	{
		// Plain-text drops get an empty string, while the custom transfer carries the item
		// serialized as XML bytes.
		if (((ByteArrayTransfer) TextTransfer.getInstance()).isSupportedType(event.dataType))
			event.data = ""; //$NON-NLS-1$		
		else 
		    event.data = UserItemRegistryWriter.getInstance().toXML(item).getBytes();
	}
	
	/**
	 * Returns false only for the table item, and only when checkTablePosition reports a problem
	 * with where the table would go; every other item passes.
	 */
	protected static boolean beforeInsertAction(IExtendedSimpleEditor targetEditor, LibraryItem item, Shell shell){
		
	    String itemContent = item.getContentString();
		boolean isdone = true;
		
		if (itemContent.equals(IWCLPlugin.getResourceString("iwcl.wtable_content"))){ //$NON-NLS-1$
			
			isdone = !IWCLPluginUtil.checkTablePosition(itemContent, targetEditor, ((IWorkbenchSite)((IEditorPart)targetEditor).getSite()).getShell());			
		}
		return isdone;
	}

	protected static void afterInsertAction(IExtendedSimpleEditor targetEditor, LibraryItem item, Shell shell){
		
		
		IDocument doc = null;
		int caretPos = 0;
		int x = 0, y = 0;
		// Only markup editors get the follow-up steps; other editors return before the visual tag
		// is shown or focus is set.
		if (targetEditor == null || !(targetEditor instanceof IExtendedMarkupEditor))
			return;
		
		IExtendedMarkupEditor editor = (IExtendedMarkupEditor) targetEditor;						
		
		if ((doc = editor.getDocument()) != null) {
			// The caret is read before any extra tags are added, and that earlier position is what
			// focus is set from at the end.
			caretPos = editor.getCaretPosition();			 
			
			/* Add other tags required by the inserted item. */
			IWCLPluginUtil.addOtherRequiredTags(targetEditor, shell, item.getContentString(), 
					IWCLPlugin.getResourceString("iwcl.wtextentry_content"), IWCLPlugin.getResourceString("iwcl.wbutton_content")); //$NON-NLS-1$ //$NON-NLS-2$
		}
				
		/* open the custom tag in visual editor if possible */
		IWCLPluginUtil.showVisualCustomTag();
	   
	    // If the document was null, a null document and caret position 0 are passed here.
	    IWCLPluginUtil.setFocusOnInsertedComponent(doc, caretPos);
		
		
	}
}
