/*
 * Maps a dragged workspace IFile with a jsp extension, matched without regard to case, to a
 * DNDObject of type 6 carrying its full path under property_path; any other object gives null.
 */
package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.dnd.IDNDContributor;

import org.eclipse.core.resources.IFile;

/**
 * This contributes JSP file objects
 * 
 */
public class JSPFileDNDContributor implements IDNDContributor {

	private final static String JSP_FILE_EXTENSION =
		"jsp"; //$NON-NLS-1$
	public JSPFileDNDContributor() {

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
			if (JSP_FILE_EXTENSION.equalsIgnoreCase(file.getFileExtension())) {
				dndObject = new DNDObject(6);
				dndObject.setProperty("property_path", file.getFullPath()); //$NON-NLS-1$
			}
		}

		return dndObject;
	}
}
