/*
 * Builds the context menu for the outline tree. It turns the selected tree edit parts into their
 * model objects and hands them to the editor's menu provider, so the outline shows the same
 * contributions as the diagram.
 */
package com.ibm.etools.fcb.outline;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.actions.IFCBActionConstants;
import com.ibm.etools.fcb.plugin.FCBPrimaryMenuProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.jface.action.IMenuManager;

public class FCBOutlineMenuProvider extends ContextMenuProvider implements IFCBActionConstants {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	 
	/**
	 * The editor's menu provider, which adds every contribution made here.
	 */
	protected FCBPrimaryMenuProvider editorMenuProvider;

	public FCBOutlineMenuProvider(FCBPrimaryMenuProvider editorMenuProvider, EditPartViewer viewer) {
		super(viewer);

		this.editorMenuProvider = editorMenuProvider;
	}

	public void buildContextMenu(IMenuManager menu) {
		List editParts = getViewer().getSelectedEditParts();
		// With nothing selected the menu stays empty.
		if (editParts == null || editParts.size() == 0) return;
		List modelObjects = getModelObjects(editParts);

		// Fill the menu with whatever contributions the GraphicalEditorPart wants to put in...
		editorMenuProvider.addCommonMenuGroups(menu);

		// Put in common menu items for various types of single model objects
		if (modelObjects.size() == 1) {
			// A single model that is not a Composition, Node or Connection gets only the common
			// groups and the other contributions.
			Object model = modelObjects.get(0);
			if (model instanceof Composition) {
				editorMenuProvider.getCommonCompositionContributions((Composition) model, menu);
				
			} else if (model instanceof Node) {
				editorMenuProvider.getCommonNodeContributions((Node) model, menu);
				
			} else if (model instanceof Connection) {
				editorMenuProvider.getCommonConnectionContributions((Connection) model, menu);
			}
			
		} else {
			// More than one selection
			editorMenuProvider.getCommonMultipleSelectionContributions(modelObjects, menu);
		}
		
		// Ask the GraphicalEditorPart for any other common contributions.
		editorMenuProvider.getOtherCommonContributions(modelObjects, menu);
	}

    /**
     * Parts that are not AbstractTreeEditPart are skipped, so the list can be shorter than the
     * selection: with three parts selected and one of another kind, two models come back and the
     * multiple-selection branch is taken.
     */
    private List getModelObjects(List editParts) {
        if (editParts == null) return null;
        
        List targetModelList = new ArrayList(editParts.size());

        Iterator itr = editParts.iterator();

        while (itr.hasNext()) {
            Object o = itr.next();
            if (o instanceof AbstractTreeEditPart) {
                targetModelList.add(((AbstractTreeEditPart) o).getModel());
            }
        }
        return targetModelList;
    }
}
