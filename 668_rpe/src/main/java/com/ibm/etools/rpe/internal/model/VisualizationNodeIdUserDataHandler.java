package com.ibm.etools.rpe.internal.model;

import org.w3c.dom.Node;
import org.w3c.dom.UserDataHandler;

/**
 * Written (in no part): keeps a visualization node's id (user data "vizid", set by the transformer
 * manager) on the copies made of the node: a clone or an imported copy gets the same id, with this
 * handler again, so that a copy still maps back to its source node.
 */
public class VisualizationNodeIdUserDataHandler implements UserDataHandler {

	public void handle(short operation, String key, Object data, Node src, Node dst) {
		if (dst != null && (operation == NODE_CLONED || operation == NODE_IMPORTED)) {
			dst.setUserData(key, data, this);
		}
	}
}
