/*
 * Holds a promoted attribute's set flag, value, node list, promoted name and overridden name. All
 * of these are fixed by the package-private constructor and read back through package-private
 * getters, with no setters.
 */
package com.ibm.etools.mft.flow.compiler;

import java.util.ArrayList;

public final class PromotedAttribute {
	
	public static final String copyright = "Licensed Material - Property of Examplesoft "//$NON-NLS-1$
				+ "5724-E11, 5724-E26 " //$NON-NLS-1$
				+ "(c)Copyright Examplesoft Ltd. 2002, 2006 " //$NON-NLS-1$
				+ "- All Rights Reserved. " //$NON-NLS-1$
				+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
				+ "duplication or disclosure " //$NON-NLS-1$
				+ "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";//$NON-NLS-1$
	
	private boolean	isSet = false;
	private Object 	fValue = null;
	private ArrayList nodes = new ArrayList();
	private String promotedName = null;
	private String overriddenName = null;

	/**
	 * Keeps the caller's list reference as given, replacing the empty default list; passing null
	 * leaves nodes null.
	 */
	PromotedAttribute(boolean isSet, Object value, ArrayList nodes, String promotedName, String overriddenName) {
		this.isSet = isSet;
		this.fValue = value;
		this.nodes = nodes;
		this.promotedName = promotedName;
		this.overriddenName = overriddenName;
	}
	
	boolean isSet() {
		return this.isSet;
	}
	
	Object getValue() {
		return this.fValue;
	}

	/**
	 * Returns the list held in nodes itself, so later changes made through either reference show
	 * in both.
	 */
	ArrayList getSubFlows() {
		return this.nodes;
	}

	String getOverriddenName() {
		return this.overriddenName;
	}
	
	String getPromotedName() {
		return this.promotedName;
	}
}
