/*
 * Receives the project whose faces-config collection was changed or removed.
 */
package com.ibm.etools.jsf.util;

import org.eclipse.core.resources.IProject;

public interface IFacesConfigResourceCollectionListener {
	public void collectionChanged(IProject p);
	public void collectionRemoved(IProject p);
}
