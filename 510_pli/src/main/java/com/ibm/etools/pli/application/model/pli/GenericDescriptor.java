/*
 * Declares a PLINode subtype with no operations of its own, so generic descriptor nodes are told
 * apart by their interface type alone.
 */
package com.ibm.etools.pli.application.model.pli;

public interface GenericDescriptor extends PLINode {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

} // GenericDescriptor
