/*
 * Holds one promoted attribute as fixed at construction: whether it is set, its value, a list of
 * subflows, and its promoted and overridden names. Package-private getters return them, and there
 * are no setters.
 */
package com.ibm.etools.mft.flow.compiler;

import java.util.ArrayList;

/**
 * Encapsulates all the information around a PromotedAttribute
 */
public final class PromotedAttribute {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private boolean isSet = false;
	private Object fValue = null;
	private ArrayList nodes = new ArrayList();
	private String promotedName = null;
	private String overriddenName = null;

	/**
	 * Stores each argument as given and replaces the field defaults. The subflows list is kept by
	 * reference, so changes the caller later makes to it show through getSubFlows.
	 */
	PromotedAttribute(boolean isSet,
					  Object value,
					  ArrayList subflows,
					  String promotedName, 
					  String overriddenName) {
		
		this.isSet = isSet;
		this.fValue = value;
		this.nodes = subflows;
		this.promotedName = promotedName;
		this.overriddenName = overriddenName;
	}
	
	boolean isSet(){
		return isSet;
	}
	
	Object getValue(){
		return fValue;
	}

	ArrayList getSubFlows(){
		return nodes;
	}
	
	String getOverriddenName(){
		return overriddenName;
	}
	
	String getPromotedName(){
		return promotedName;
	}
	
}
