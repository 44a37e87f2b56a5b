/*
 * SelectionDialog subclass that stores a collection of facets and an editor widget factory handed
 * in by its caller. Its title comes from the message bundle and its message starts empty. Each
 * override only calls the superclass, and the getOkButton override gives outside code access to
 * the OK button.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;

import java.util.Collection;
import java.util.List;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public class RepeatCountOrMaxOccursDialog extends SelectionDialog {

    private Composite mainControls;
	/**
	 * Stored as given, and protected so subclasses can reach it.
	 */
	protected Collection fNAFacetList;
    
    /**
     * Kept for building the dialog's widgets in the editor's style.
     */
    private EditorWidgetFactory fWidgetFactory;
    
    /**
     * The title key is read from the message bundle, and the message is set to an empty string.
     */
    public RepeatCountOrMaxOccursDialog(Shell parent, Collection facetList, EditorWidgetFactory widgetFactory) {
        super(parent);
        setTitle(MSGEditorPlugin.getMSGString("Messages.Dialog.DeleteNAValueConstraints.Title")); //$NON-NLS-1$
        fNAFacetList = facetList;
        setMessage(""); //$NON-NLS-1$
         
        fWidgetFactory = widgetFactory;
         
    }


    /**
     * @see org.eclipse.ui.dialogs.SelectionDialog#getOkButton()
     */
    public Button getOkButton() {
        //pass thru to the dialogue buttonBar
        return super.getOkButton();
    }

   
    /**
     * @see org.eclipse.ui.dialogs.SelectionDialog#getResult()
     */
    public Object[] getResult() {
        // Returns whatever result the superclass holds, which stays null until one is set.
        return super.getResult();
    }

 
    /* (non-Javadoc)
     * @see org.eclipse.ui.dialogs.SelectionDialog#setInitialElementSelections(java.util.List)
     */
    public void setInitialElementSelections(List selectedElements) {
        super.setInitialElementSelections(selectedElements);
    }


    /* (non-Javadoc)
     * @see org.eclipse.ui.dialogs.SelectionDialog#setInitialSelections(java.lang.Object[])
     */
    public void setInitialSelections(Object[] selectedElements) {
        super.setInitialSelections(selectedElements);
    }


    /* (non-Javadoc)
     * @see org.eclipse.ui.dialogs.SelectionDialog#setMessage(java.lang.String)
     */
    public void setMessage(String message) {
        // Passes the text straight to the superclass.
        super.setMessage(message);
    }
}
