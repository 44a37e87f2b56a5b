/*
 * Debug action that passes each semantic node of the active web diagram to
 * WebProvider.asyncRefreshNode, one call per node in the diagram's node list.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.actions.debug;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebDiagramEditor;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PlatformUI;

public class RefreshProvider extends Action {
	public void run() {
		WebDiagramEditor editor = (WebDiagramEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		// The active editor must be a WebDiagramEditor and its diagram element an MDiagram;
		// otherwise the casts throw.
		MDiagram diagram = (MDiagram)editor.getDiagram().getElement();
		EList<MNode> nodes = diagram.getNodes();
		for(MNode node:nodes){
			WebProvider.asyncRefreshNode(node);
		}
	}
}
