/*
 * One part of a declare statement, with a level and an item, each read and replaced through its
 * own getter and setter. Its bounds and attributes are lists that have getters only.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface DeclarePart extends PLINode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	Level getLevel();

	void setLevel(Level value);

	DeclarePartItem getItem();

	void setItem(DeclarePartItem value);

	List<Bounds> getBounds();

	List<Attribute> getAttributes();

}
