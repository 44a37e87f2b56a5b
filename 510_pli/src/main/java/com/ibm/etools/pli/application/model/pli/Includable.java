/*
 * Marks a PLINode subtype that declares no operations, so callers can group includable nodes under
 * one common type.
 */
package com.ibm.etools.pli.application.model.pli;

public interface Includable extends PLINode {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

} // Includable
