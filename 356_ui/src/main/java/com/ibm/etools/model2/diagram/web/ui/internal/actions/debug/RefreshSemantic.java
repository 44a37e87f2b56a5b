/*
 * Debug action that refreshes every semantic node of the active web diagram. Each node's refresh
 * runs through ModelUpdateUtils.updateModelNoUndo against that node's own resource, so there is
 * one update per node.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.actions.debug;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.util.ModelUpdateUtils;
import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebDiagramEditor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PlatformUI;

public class RefreshSemantic extends Action {
	public void run() {
		WebDiagramEditor editor = (WebDiagramEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		MDiagram diagram = (MDiagram)editor.getDiagram().getElement();
		List nodes = diagram.getNodes();
		Iterator iter = nodes.iterator();
		while(iter.hasNext()) {
			// The final local lets the anonymous Runnable capture the node of this iteration.
			final MNode node = (MNode)iter.next();
			Resource res =node.eResource();
			ModelUpdateUtils.updateModelNoUndo(null,res, new Runnable() {
				@Override
				public void run() {
					node.refresh();
				}
			}, false);
		}
	}
}
