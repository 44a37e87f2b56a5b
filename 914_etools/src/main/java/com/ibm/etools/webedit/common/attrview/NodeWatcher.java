package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.AVEditorWatcher;

import org.w3c.dom.NodeList;

/**
 * Editor watcher that follows changes to a given set of DOM nodes.
 */
public interface NodeWatcher extends AVEditorWatcher {

	/**
	 * Starts watching the given nodes.
	 * 
	 * @param nodeList the nodes to watch
	 */
	public void watch(NodeList nodeList);
	
}
