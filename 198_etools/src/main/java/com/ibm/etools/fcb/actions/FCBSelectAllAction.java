/*
 * Selects every edit part reported by the primary viewer's composite contents, and keeps the part
 * that was last in the old selection last in the new one. The action is always enabled.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.viewers.StructuredSelection;

public class FCBSelectAllAction extends EditorPartAction {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
	public FCBSelectAllAction(FCBGraphicalEditorPart part) {
    	super(part);
    	setId(IFCBActionConstants.SELECT_ALL);
    	setLazyEnablementCalculation(false);
    	setEnabled(true);
    }
    
	public void run() {
    	final EditPartViewer viewer = ((FCBGraphicalEditorPart)getEditorPart()).getPrimaryViewer();
        // The list from getAllEditParts is changed in place by the remove and add below.
        List allParts = ((FCBCompositeEditPart)viewer.getRootEditPart().getContents()).getAllEditParts();
        List selection = viewer.getSelectedEditParts();
        if (!selection.isEmpty()) {
            // Removing and re-adding the previously last selected part puts it at the end, so it
            // stays the primary selection in GEF.
            allParts.remove(selection.get(selection.size() - 1));
            allParts.add(selection.get(selection.size() - 1));
        }
        viewer.setSelection(new StructuredSelection(allParts));
	}

    protected boolean calculateEnabled() {
		return true;
	}
}
