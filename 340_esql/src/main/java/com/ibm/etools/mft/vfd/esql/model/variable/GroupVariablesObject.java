/*
 * Collects debug variables in insertion order; ESQLVariable uses the group both as its current
 * value and as the source of its children.
 */
package com.ibm.etools.mft.vfd.esql.model.variable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.core.model.IVariable;

/**
 * A class used to group variables.
 */
public class GroupVariablesObject {
	
	
	
	public static final String copyright =
"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs";



	/**
	 * Duplicates are kept, since addVariable appends without checking.
	 */
	private List fSechemaVariables = new ArrayList();
		
	/**
	 * Adds a variable to this Group Variable
	 * @param variable The variable to add.
	 */
	public void addVariable(IVariable variable) {
		fSechemaVariables.add(variable);
	}
	
	public IVariable[] getVariables() {
		if (fSechemaVariables != null) {
			// A new array is built on each call.
			return (IVariable[])fSechemaVariables.toArray(new IVariable[fSechemaVariables.size()]);
		}
		else {
			return null;
		}
	}
	
	/**
	 * Never equal, so ESQLVariable.getValue keeps its cached value only for the identical group
	 * instance.
	 */
	public boolean equals(Object o) {
		return false;
	}
	
	public int hashCode() {
		return 0;
	}
	
}
