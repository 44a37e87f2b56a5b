/*
 * Attribute holding only a list of Bounds, the same element type that DeclarePart and
 * DefaultClause use for their own bounds lists.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface DimensionAttribute extends Attribute {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	List<Bounds> getBounds();

}
