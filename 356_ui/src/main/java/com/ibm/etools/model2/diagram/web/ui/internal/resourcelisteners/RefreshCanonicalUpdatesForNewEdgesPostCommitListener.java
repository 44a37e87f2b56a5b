/*
 * Keeps the diagram's canonical views in step with semantic MEdge objects after each commit. For
 * every non-touch notification from an edge that is still in a resource, it checks whether any
 * notation Edge refers to that edge. If none does, it refreshes the canonical policy of the
 * diagram edit part so that a view can be made. If a view exists and the notification changed the
 * edge's Realized feature, it refreshes the canonical policy of the source node's edit part so
 * that the edge shows up.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.MEdge;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.INodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.notation.Edge;

public class RefreshCanonicalUpdatesForNewEdgesPostCommitListener extends ResourceSetListenerImpl {

	/**
	 * The viewer in which the diagram and node edit parts are looked up.
	 */
	private final IDiagramGraphicalViewer editor;

	public RefreshCanonicalUpdatesForNewEdgesPostCommitListener(IDiagramGraphicalViewer editor) {
		// The filter passes only notifications whose notifier is an MEdge and that are not touch
		// notifications, which is what lets resourceSetChanged cast the notifier to MEdge.
		super(NotificationFilter
				.createNotifierTypeFilter(DiagramModelPackage.eINSTANCE.getMEdge())
				.and(NotificationFilter.NOT_TOUCH));

		this.editor = editor;
	}

	public void editorDisposed() {
	}

	/**
	 * Returns the first DiagramEditPart registered under the element's XML ID. It returns null
	 * when the element is null, has no resource, or has no such part.
	 */
	private EditPart getDiagramEditPartFor(EObject element, IDiagramGraphicalViewer viewer){
		if(element==null || element.eResource()==null){
			return null;
		}
		List parts = viewer.findEditPartsForElement(((XMLResource)element.eResource()).getID(element), DiagramEditPart.class);
		if(parts.size()>=1){
			return (EditPart)parts.get(0);
		} else	{
			return null;
		}	
	}

	/**
	 * Works the same way as getDiagramEditPartFor but looks up node edit parts, and is used for
	 * the edge's source node.
	 */
	private EditPart getEditPartFor(EObject element, IDiagramGraphicalViewer viewer){
		if(element==null || element.eResource()==null){
			return null;
		}
		List parts = viewer.findEditPartsForElement(((XMLResource)element.eResource()).getID(element), INodeEditPart.class);
		if(parts.size()>=1){
			return (EditPart)parts.get(0);
		} else	{
			return null;
		}	
	}
	public boolean isPostcommitOnly(){
		return true;
	}
	public void resourceSetChanged(ResourceSetChangeEvent event) {

		List notifications = event.getNotifications();
		Iterator iter = notifications.iterator();
		while (iter.hasNext()) {
			Notification notification = (Notification)iter.next();
			// The cast below relies on the filter having passed only MEdge notifiers.
			if(!(notification.getNotifier() instanceof EObject)){
				continue;
			}
			MEdge edge = (MEdge)notification.getNotifier();
			// Edges that were already detached from their resource are skipped, since no edit part
			// can be found for them.
			if(edge.eResource()==null){
				continue;
			}
			// The edge counts as having a view as soon as any object referring to it is a notation
			// Edge.
			Collection references = EMFCoreUtil.getReferencers(edge,null);
			boolean hasView = false;
			for(Iterator it = references.iterator();it.hasNext();){
				EObject object = (EObject)it.next();
				if(object instanceof Edge){
					hasView = true;
					break;
				}				
			}
			if(!hasView){	
				// this is still a valid edge but it has no view! 				
				EditPart part = getDiagramEditPartFor(edge.getModel().getDiagram(),this.editor);
				if(part!=null){
					// The policy is looked up under the role name "Canonical", and is refreshed
					// only when an edit part was found.
					CanonicalEditPolicy policy = (CanonicalEditPolicy)part.getEditPolicy("Canonical");
					policy.refresh();
				}
			} else if(DiagramModelPackage.eINSTANCE.getIRealizable_Realized().equals(notification.getFeature())){
				// this edge just got a view! in order for the edge to show up we need to refresh the part of the source
				EditPart part = getEditPartFor(edge.getSource(),this.editor);
				if(part!=null){
					CanonicalEditPolicy policy = (CanonicalEditPolicy)part.getEditPolicy("Canonical");
					policy.refresh();
				}


			}

		}
	}
}
