/*
 * After a commit, watches for notation edges whose source is set to a node item or sub-item view
 * that has no live semantic element. In that case it finds, in the active editor's viewer, the
 * node edit part for the semantic edge's source node. It then makes that part's view the edge's
 * source in a separate model update.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.util.ModelUpdateUtils;
import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebDiagramEditor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.INodeEditPart;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.PlatformUI;

// Reattaches an edge whose new source view has no semantic element to the view of the semantic source node
public class ViewEdgePostCommitListener extends ResourceSetListenerImpl {

	public ViewEdgePostCommitListener() {
		// The filter passes only notifications from Edge notifiers that are not touch
		// notifications.
		super(NotificationFilter
				.createNotifierTypeFilter(NotationPackage.eINSTANCE.getEdge())
				.and(NotificationFilter.NOT_TOUCH));
	}

	public boolean isPostcommitOnly() {
		return true;
	}

	public void resourceSetChanged(ResourceSetChangeEvent event) {

		List notifications = event.getNotifications();
		Iterator iter = notifications.iterator();
		while (iter.hasNext()) {
			Notification notification = (Notification) iter.next();
			if (!(notification.getNotifier() instanceof EObject)) {
				continue;
			}

			// Only notifiers whose class is exactly Edge go on. Subclasses of Edge are passed
			// over.
			if (((EObject) notification.getNotifier()).eClass() != NotationPackage.eINSTANCE.getEdge()) {
				continue;
			}
			if (NotationPackage.eINSTANCE.getEdge_Source().equals(notification.getFeature())) {
				if (notification.getNewValue() instanceof Node) {
					final Node n = (Node) notification.getNewValue();
					// A view with a null type is skipped. Otherwise its type must end with the
					// node item or sub-item suffix.
					if (n.getType() != null && (n.getType().endsWith("wde.nodeItem") || n.getType().endsWith("wde.subItem"))) {
						// The element counts as missing when it is null or no longer belongs to a
						// resource.
						if(n.getElement() == null || n.getElement().eResource() == null){
							final MEdge m = (MEdge)(((Edge) notification.getNotifier()).getElement());
							final MNode sourceNode = m.getSource();				
							// The edit part is searched for in the active editor of the active
							// workbench page, which is cast to WebDiagramEditor.
							final WebDiagramEditor editor = (WebDiagramEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(); 
							List parts = editor.getDiagramGraphicalViewer().findEditPartsForElement(((XMLResource)sourceNode.eResource()).getID(sourceNode),
									INodeEditPart.class);
							// When the source node has no node edit part, the edge is left as it
							// is.
							if(!parts.isEmpty()){
								final EditPart sourcePart = (EditPart)parts.get(0);
								final View sourceView = (View)sourcePart.getModel();
								// The listener runs after the commit, so the new source is set in
								// a fresh update of the source node's resource, made through
								// updateModelNoUndo.
								ModelUpdateUtils.updateModelNoUndo(sourceNode.eResource(), new Runnable(){
									public void run() {
										Edge edge = (Edge)notification.getNotifier();
										edge.setSource(sourceView);
									}
								},true);
							}
						}
					}
				}
			}
		}
	}
}
