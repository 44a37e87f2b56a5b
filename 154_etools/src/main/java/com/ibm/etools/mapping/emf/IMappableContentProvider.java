package com.ibm.etools.mapping.emf;

import java.util.List;

/**
 * Used to override the default mappable content retrieval behavior by returning
 * mappable elements
 *
 */
public interface IMappableContentProvider {

	/**
	 * Returns the list of model-specific mappable elements for the requested parent
	 * @param parentItem
	 * @return list of objects representing the mappable elements
	 */
	public List getChildrenFor(Object parentItem);
	
}
