/*
 * Opens the properties dialog for the selected block, terminal or flow, with the active graphical
 * editor's input attached.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.properties.PropertiesDialog;

/**
 * An action which opens up a properties dialog.
 */
public class PropertiesAction extends MFTBaseAction {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    public static final String PROPERTY_ACTION = "PropertiesAction.label";
    public static final String HELP_ID = "mfla0000";

    public PropertiesAction(Object object, CommandStack commandStack) {
        super((RefObject) object, PROPERTY_ACTION, commandStack); 
       
     }

    /**
     * The first field that is set decides: a block, then a terminal, then the whole flow. A proxy
     * block opens nothing and does not fall back to the flow, and a selection that set none of
     * these fields also opens nothing.
     */
    public void run() {
        PropertiesDialog props = new PropertiesDialog(shell);
        if (selectedNode != null) {
            if (!MOF.isProxyNode(selectedNode)) {
                // The editor input is read from the active graphical editor each time run is
                // called, not when the action is built.
                props.setEditorInput(((org.eclipse.ui.part.EditorPart) FCBUtils.getActiveFCBGraphicalEditorPart()).getEditorInput());
                props.setSelection(selectedNode, fCommandStack);                
                props.open();
            }
        }else if (selectedTerminal != null)
        {
            props.setEditorInput(((org.eclipse.ui.part.EditorPart) FCBUtils.getActiveFCBGraphicalEditorPart()).getEditorInput());
            props.setSelection(selectedTerminal, fCommandStack);
            props.open();
        }
       	else {
            if (currentFlow != null) {
                props.setEditorInput(((org.eclipse.ui.part.EditorPart) FCBUtils.getActiveFCBGraphicalEditorPart()).getEditorInput());
                props.setSelection(currentFlow, fCommandStack);
                props.open();
            }
        }
    }   
}
