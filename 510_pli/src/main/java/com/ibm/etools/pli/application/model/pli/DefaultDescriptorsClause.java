/*
 * Variant of DefaultClause that adds no members, so it carries only the inherited bounds and
 * attributes, and its type alone sets it apart.
 */
package com.ibm.etools.pli.application.model.pli;

public interface DefaultDescriptorsClause extends DefaultClause {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

}
