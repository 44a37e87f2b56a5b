package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Node;

/*******************************************************************************
 *	Exposes appendNode so that a node list can be built directly from
 *	parsed nodes instead of parsing a stream.
 ******************************************************************************/
public class NodeListForParsing extends NodeListImpl {
	public  final static String Copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	public NodeListForParsing() {
		super();
	}

	/**
	 * Widens the parent method to public so callers can append nodes they already hold.
	 */
	public Node appendNode(Node node) {
		return super.appendNode(node);
	}

}
