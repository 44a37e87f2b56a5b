package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.AVSelection;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A selection that exposes its DOM document and selected nodes.
 */
public interface NodeSelection extends AVSelection {
	
	/**
	 * Returns the document of the selection, or null when nothing is selected.
	 */
	public Document getDocument();
	
	public NodeList getNodeList();
}
