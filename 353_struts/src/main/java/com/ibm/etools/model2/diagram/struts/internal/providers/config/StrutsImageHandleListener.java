/*
 * Keeps a diagram's nodes refreshed when references change. Construction registers the listener as
 * the diagram's adapter, as a reference listener and as a dispose listener. dispose removes the
 * first two registrations. For each batch of events, every link event triggers an asynchronous
 * refresh of all nodes.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.config;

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

public class StrutsImageHandleListener implements IDisposeListener, IReferenceListener {
	private final MDiagram node;

	public StrutsImageHandleListener(MDiagram node){
		this.node = node;
		this.node.addAdapter(this, StrutsImageHandleListener.class);
		ReferenceManager.getReferenceManager().addReferenceListener(this);
		ModelLifecycleManager.getInstance().addDisposeListener(this, node);
	}

	public void dispose() {
		ReferenceManager.getReferenceManager().removeReferenceListener(this);
		node.removeAdapter(StrutsImageHandleListener.class);
	}
	
	
	public void handleReferenceEvents(List<ReferenceEvent> events) {
		// Events are ignored once the diagram no longer belongs to an EMF resource.
		if(node.eResource() == null)
			return;
		
		if(events.isEmpty())
			return;

		
		// Snapshot of the node list. Each node is refreshed once per link event, so a batch with
		// two link events refreshes every node twice.
		List<MNode> nodes = new ArrayList<MNode>(node.getNodes());
		for(ReferenceEvent event : events){
			IReferenceElement source = event.getReferenceElement();
			if(source instanceof ILink){
				for(MNode node: nodes){
					WebProvider.asyncRefreshNode(node);
				}
			}
		}
		
	}

}
