/*
 * Gives the display text for a node, used by viewers and by ConnectionNodeCellEditor. The text
 * comes from the default node factory's entry for that node, combined with the node's annotation;
 * any other element gets the standard LabelProvider text.
 */
package com.ibm.etools.ocb.propertysheet;

import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.model.VCEDefaultNodeFactory;
import com.ibm.etools.ocm.Node;

import org.eclipse.jface.viewers.LabelProvider;

public class ConnectionNodeLabelProvider extends LabelProvider {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Constructor for ConnectionNodeLabelProvider.
	 */
	public ConnectionNodeLabelProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element instanceof Node) {
			return getNodeName((Node) element);
		} else {
			return super.getText(element);
		}
	}

	/**
	 * A null node gets an empty string instead of a factory lookup.
	 */
	protected static String getNodeName(Node node) {
		if (node != null) {
			return VCEDefaultNodeFactory.getDefaultNodeFor(node)
					.getText(node, OCBUtilities.getAnnotationFor(node));
		} else {
			return ""; //$NON-NLS-1$
		}
	}

}
