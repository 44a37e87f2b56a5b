/*
 * Declares a logical container that holds filter strings, which can be added one at a time or in
 * bulk.
 */
package com.ibm.etools.remote.project.common.filters;

import com.ibm.ftt.projects.core.logical.ILogicalContainer;

import java.util.Vector;

public interface ILogicalFilter extends ILogicalContainer {
	
	public Vector getFilterStrings();
	
	public void addFilterString(ILogicalFilterString filterString);
	
	public void addFilterStrings(Vector filterStrings);
	
}
