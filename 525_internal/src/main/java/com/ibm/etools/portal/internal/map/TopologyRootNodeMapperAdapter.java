package com.ibm.etools.portal.internal.map;

import org.w3c.dom.Node;

/**
 * The node mapper adapter of the topology root; it also drops the mappings made while rendering
 * a source node.
 */
public class TopologyRootNodeMapperAdapter extends TopologyNodeMapperAdapter {

	public TopologyRootNodeMapperAdapter(TopologyNodeMapper mapper) {
		super(mapper);
	}

	public void clearMapInfo(Node keyNode) {
		mapper.clearMapInfo(keyNode);
	}
}
