/*
 * Debug action that calls refresh on every active edit part in the active web diagram editor's
 * viewer. It works from a copy of the registry, so the loop is unaffected if refreshing changes
 * the registry.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.actions.debug;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.ui.internal.editparts.EdgeEditPart;
import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebDiagramEditor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PlatformUI;

public class RefreshAll extends Action {
	public void run() {
		WebDiagramEditor editor = (WebDiagramEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		Map map = new HashMap(editor.getDiagramGraphicalViewer().getEditPartRegistry());
		Iterator iter = map.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry entry = (Map.Entry)iter.next();
			EditPart part = (EditPart)entry.getValue();
			// Inactive parts are skipped; edge parts are refreshed the same as any other part.
			if (part.isActive()) {
				if(part instanceof EdgeEditPart){
					Debug.noop();
				}
				part.refresh();
			}
		}			
	}
}
