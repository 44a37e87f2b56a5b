/*
 * Listens for reference events on behalf of one diagram and queues an asynchronous refresh of
 * every node in that diagram when a batch contains an event whose element is an ILink. The
 * constructor registers the listener in three places: as the diagram's adapter, with the reference
 * manager, and for dispose notification. dispose removes the first two registrations.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.metamodel.IDisposeListener;
import com.ibm.etools.diagram.model.internal.metamodel.ModelLifecycleManager;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.ArrayList;
import java.util.List;

public class FacesImageHandleListener implements IDisposeListener, IReferenceListener {

	private final MDiagram node;

	public FacesImageHandleListener(final MDiagram node) {
		this.node = node;
		this.node.addAdapter(this, FacesImageHandleListener.class);
		ReferenceManager.getReferenceManager().addReferenceListener(this);
		ModelLifecycleManager.getInstance().addDisposeListener(this, node);
	}
	
	public void dispose() {
		ReferenceManager.getReferenceManager().removeReferenceListener(this);
		node.removeAdapter(FacesImageHandleListener.class);
	}
	
	public void handleReferenceEvents(List<ReferenceEvent> events) {
		// A diagram that is no longer attached to a resource is skipped, and so is an empty batch.
		if(this.node.eResource() == null) {
			return;
		}
		
		if(events.isEmpty()) {
			return;
		}
		
		// The loop works on a copy of the node list rather than the live list.
		List<MNode> nodes = new ArrayList<MNode>(this.node.getNodes());
		for(ReferenceEvent event : events) {
			IReferenceElement source = event.getReferenceElement();
			if(source instanceof ILink) {
				// Each link event in the batch queues a refresh of every node, so a batch with two
				// link events refreshes each node twice.
				for(MNode node : nodes) {
					WebProvider.asyncRefreshNode(node);
				}
			}
		}
	}

}
