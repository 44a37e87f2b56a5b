/*
 * DoType form that is also a PLINode, holding a Reference and a list of DoSpecification entries.
 * The reference has a setter, while the specifications list has only a getter.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface DoType3 extends DoType, PLINode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	Reference getReference();

	void setReference(Reference value);

	List<DoSpecification> getSpecifications();

}
