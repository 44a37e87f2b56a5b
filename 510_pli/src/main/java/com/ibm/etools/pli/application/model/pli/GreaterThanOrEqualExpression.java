/*
 * A BinaryExpression subtype with no members of its own, so callers tell this comparison from
 * GreaterThanExpression only by type.
 */
package com.ibm.etools.pli.application.model.pli;

public interface GreaterThanOrEqualExpression extends BinaryExpression {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

} // GreaterThanOrEqualExpression
