/*
 * Variant of DefaultClause that adds a list of Range entries to the inherited bounds and
 * attributes; like those lists, the ranges have a getter but no setter.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface DefaultRangeClause extends DefaultClause {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	List<Range> getRanges();

}
