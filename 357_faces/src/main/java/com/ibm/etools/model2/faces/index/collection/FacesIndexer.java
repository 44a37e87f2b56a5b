package com.ibm.etools.model2.faces.index.collection;

import org.eclipse.core.resources.IFile;

/**
 * Entry point for adding file information to the faces index.
 */
public class FacesIndexer {
	/**
	 * Updates the faces index with the given file. Currently does nothing.
	 */
	public static final void updateIndex(IFile ifile) {
	}
}
