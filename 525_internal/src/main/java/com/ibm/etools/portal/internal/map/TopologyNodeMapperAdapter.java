package com.ibm.etools.portal.internal.map;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Node;

/**
 * Adapter on a topology element that records, in the shared TopologyNodeMapper, which marker
 * node the design page rendered for the element.
 */
public class TopologyNodeMapperAdapter extends AdapterImpl {

	protected final TopologyNodeMapper mapper;

	public TopologyNodeMapperAdapter(TopologyNodeMapper mapper) {
		this.mapper = mapper;
	}

	public boolean isAdapterForType(Object type) {
		return type == TopologyNodeMapperAdapter.class;
	}

	public void addMapInfo(EObject element, Node keyNode, Node markerNode) {
		mapper.addMapInfo(element, keyNode, markerNode);
	}
}
