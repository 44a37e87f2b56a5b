/*
 * Maps a dragged workspace IFile with an html extension, matched without regard to case, to a
 * DNDObject of type 5 that carries the file's full path under property_path; any other object
 * gives null.
 */
package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.dnd.IDNDContributor;

import org.eclipse.core.resources.IFile;

/**
 * This contributes HTML file objects
 * 
 */
public class HTMLDNDContributor implements IDNDContributor {

	private final static String HTML_FILE_EXTENSION = "html"; //$NON-NLS-1$;

	public HTMLDNDContributor() {
	}

	/**
	 * @see com.ibm.etools.rpe.dnd.IDNDContributor#analyzeObject(java.lang.Object)
	 */
	public DNDObject analyzeObject(Object object) {
		DNDObject dndObject = null;

		if (object instanceof IFile) {
			IFile file = (IFile) object;
			// equalsIgnoreCase returns false for a null extension, so files without one are
			// rejected.
			if (HTML_FILE_EXTENSION.equalsIgnoreCase(file.getFileExtension())) {
				dndObject = new DNDObject(5);
				dndObject.setProperty("property_path", file //$NON-NLS-1$
						.getFullPath());
			}
		}

		return dndObject;
	}
}
