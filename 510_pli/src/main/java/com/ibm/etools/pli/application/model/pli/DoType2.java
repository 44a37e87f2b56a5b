/*
 * DoType form that is also a PLINode and holds one LoopCondition, read and replaced through a
 * getter and setter; DoSpecification holds the same kind of condition.
 */
package com.ibm.etools.pli.application.model.pli;

public interface DoType2 extends DoType, PLINode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	LoopCondition getLoopCondition();

	void setLoopCondition(LoopCondition value);

}
