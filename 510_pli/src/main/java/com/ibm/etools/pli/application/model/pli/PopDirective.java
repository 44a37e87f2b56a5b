/*
 * Marker node for a pop directive; with no members beyond PLINode, the node type alone identifies
 * it.
 */
package com.ibm.etools.pli.application.model.pli;

public interface PopDirective extends PLINode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

}
