package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.core.resources.IResource;

/**
 * Defines the scope of a symbol search.
 */
public interface ISymbolSearchScope {
	/**
	 * Returns true when the resource falls inside this search scope.
	 */
	boolean encloses(IResource resource);
	String getDescription();
}
