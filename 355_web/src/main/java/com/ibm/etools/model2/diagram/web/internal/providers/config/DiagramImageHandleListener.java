package com.ibm.etools.model2.diagram.web.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.metamodel.IDisposeListener;
import com.ibm.etools.diagram.model.internal.metamodel.ModelLifecycleManager;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * The DiagramImageHandleListener is a helper class for adding listeners to WDE diagrams for changes
 * to references. If a file that has a node on a diagram is changed, the references will be refreshed
 * as they may be different. This refreshes the nodes and edges.
 */
public class DiagramImageHandleListener implements IDisposeListener, IReferenceListener {

	// The node diagram that needs to be refreshed
	private final MDiagram node;
	
	/**
	 * Constructor 
	 * 
	 * @param node diagram to refresh
	 */
	public DiagramImageHandleListener(MDiagram node) {
		// The listener registers itself as the diagram's adapter. This is how configurators find
		// it and avoid adding a second one.
		this.node = node;
		this.node.addAdapter(this, DiagramImageHandleListener.class);
		// Listen to the ReferenceManager for reference changes
		ReferenceManager.getReferenceManager().addReferenceListener(this);
		// Add the DiagramImageHandleListener as a dispose listener to the model
		//  as we need to know when to remove ourselves
		ModelLifecycleManager.getInstance().addDisposeListener(this, node);
	}

	/**
	 * dispose method removes this class as a reference listener and detaches as an adapter
	 * from the node
	 */
	public void dispose() {
		// Remove listeners
		ReferenceManager.getReferenceManager().removeReferenceListener(this);
		// Detaching the adapter lets a later configure create a fresh listener for this diagram.
		node.removeAdapter(DiagramImageHandleListener.class);
	}

	/**
	 * Listens for reference changes. If a change occurs to file, any nodes with that file will
	 * need to be refreshed.
	 * 
	 * @param events events describing the reference changes
	 */
	public void handleReferenceEvents(java.util.List<ReferenceEvent> events) {
		// bail if we no longer have a resource
		if(node.eResource() == null) {
			// A diagram with no resource has been unloaded, so its events are ignored.
			return;
		}
		if(events.isEmpty()) {
			return;
		}
		// get the nodes on the diagram
		List<MNode> nodes = new ArrayList<MNode>(node.getNodes());
		for(ReferenceEvent event : events) {
			// get source of the reference event
			IReferenceElement source = event.getReferenceElement();
			// Only link elements matter, since only links have a containing file or project.
			if(source.getElementType() != IReferenceElement.ElementType.LINK) {
				// we are only going to worry about the links
				continue;
			} 
			// get the file that the links are coming from
			LinkNode<IResource> linkNode = ((ILink) source).getContainer();
			if(linkNode == null) {
				// no parent file
				continue;
			}
			IResource resource = linkNode.getResource();
			// A file change refreshes the nodes for that file. A project change refreshes every
			// node in that project.
			if(resource instanceof IFile) {
				// look through the nodes to find ones that refer to this file, if the
				// image changed for the source, we need to redisplay the nodes
				IFile file = (IFile) resource;
				for(MNode node : nodes) {
					if(file.equals(WebProvider.getFileForNode(node))) {
						WebProvider.asyncRefreshNode(node);
					}
				}
			} else if (resource instanceof IProject){
				// look through the nodes to find ones that refer to this project, it is possible the web root has changed.
				// This could cause data to change.
				IProject project = (IProject) resource;
				for(MNode node : nodes) {
					if(project.equals(WebProvider.getProjectForNode(node))) {
						WebProvider.asyncRefreshNode(node);
					}
				}
			}
		}
	}

}
