/*
 * Debug action that walks every active edge edit part of the active web diagram editor. When an
 * edge's semantic element still sits in a resource and a notation Edge refers to it, the action
 * refreshes the canonical edit policy of the edit part for that edge's source. getEditPartFor
 * turns a semantic object into a node edit part by looking up its XML resource ID in the viewer.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.actions.debug;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.ui.internal.editparts.EdgeEditPart;
import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebDiagramEditor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.INodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PlatformUI;

public class CanonicalRefresh extends Action {

	/**
	 * Returns null when the element is null, detached from any resource, or has no node edit part;
	 * when several parts match, the first one found is used.
	 */
	private EditPart getEditPartFor(EObject element, IDiagramGraphicalViewer viewer) {
		if (element != null && element.eResource() != null) {
			// The element's resource must be an XMLResource, or the cast throws.
			List parts = viewer.findEditPartsForElement(((XMLResource)element.eResource()).getID(element), INodeEditPart.class);
			if(parts.size() >= 1) {
				return (EditPart)parts.get(0);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	
	public void run() {
		WebDiagramEditor editor = (WebDiagramEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		IDiagramGraphicalViewer viewer = editor.getDiagramGraphicalViewer();
		// The registry is copied first so that edit parts created or removed during a canonical
		// refresh cannot disturb the loop over the map.
		Map map = new HashMap(editor.getDiagramGraphicalViewer().getEditPartRegistry());
		Iterator iter = map.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry entry = (Map.Entry)iter.next();
			EditPart part = (EditPart)entry.getValue();
			if (part.isActive()) {
				if(part instanceof EdgeEditPart) {
					MEdge edge = (MEdge)((EdgeEditPart)part).resolveSemanticElement();
					// Edges whose semantic element is no longer in a resource are skipped before
					// any reference lookup.
					if(edge.eResource()==null) continue;
					Collection references = EMFCoreUtil.getReferencers(edge, null);
					boolean hasView = false;
					for(Iterator iterator = references.iterator();iterator.hasNext();){
						EObject element = (EObject) iterator.next();
						if(element instanceof Edge){
							hasView = true;
							break;
						}
					}
					// Only edges shown in a view trigger a refresh of the source's canonical policy
					if(hasView){
						EObject source = ((MEdge)edge).getSource();
						EditPart sourcePart = getEditPartFor(source, viewer);
						if (sourcePart != null) {
							// The source part must have a CanonicalEditPolicy installed under the
							// "Canonical" role.
							CanonicalEditPolicy policy = (CanonicalEditPolicy)sourcePart.getEditPolicy("Canonical");
							policy.refresh();
						}
					}
				}
			}
		}			
		
	}
}
