/*
 * Integer codes for how a complex type's members are composed, set by
 * TDSComplexType.setTypeComposition from the "composition" attribute. The codes are distinct but
 * not contiguous, so code that stores or compares them should use these names rather than ranges.
 */
package com.ibm.etools.msg.importer.tds.model;

public interface TDSCompositionKind {
	public static final String copyright = "Licensed Material - Property of Northwind Systems " //$NON-NLS-1$
			+ "IA7D " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	static final int UNORDERED_SET = 2;

	static final int ORDERED_SET = 3;

	static final int MESSAGE = 4;

	static final int CHOICE = 6;

	static final int SEQUENCE = 7;

	static final int ALL = 8;

}
