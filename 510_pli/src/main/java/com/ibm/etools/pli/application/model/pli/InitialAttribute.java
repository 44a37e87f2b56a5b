/*
 * An Attribute subtype with no members of its own, so InitialCallAttribute nodes can also be
 * handled through this common type.
 */
package com.ibm.etools.pli.application.model.pli;

public interface InitialAttribute extends Attribute {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

} // InitialAttribute
