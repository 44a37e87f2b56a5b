/*
 * Maps a dragged workspace IFile whose extension is one of five image extensions to a DNDObject of
 * type 0 carrying its full path under property_path; any other object gives null.
 */
package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.dnd.IDNDContributor;

import org.eclipse.core.resources.IFile;

public class ImageFileDNDContributor implements IDNDContributor {
	private final static String[] extensions ={"jpg","jpeg","gif","bmp","png"};  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	public ImageFileDNDContributor() {

	}

	/**
	 * @see com.ibm.etools.rpe.dnd.IDNDContributor#analyzeObject(java.lang.Object)
	 */
	public DNDObject analyzeObject(Object object) {
		DNDObject dndObject = null;
		if (object instanceof IFile) {
			IFile file = (IFile) object;
			String extension = file.getFileExtension();
			// A file with no extension returns null here and is skipped before toLowerCase.
			if(extension!=null){
				// Lowercasing lets "PNG" match "png"; the loop stops at the first match.
				extension = extension.toLowerCase();			
				for (int i=0;i<extensions.length;i++) {
					if(extensions[i].equals(extension)){
						dndObject = new DNDObject(0);
						dndObject.setProperty("property_path", file //$NON-NLS-1$
								.getFullPath());
						break;
					}
				}
			}
		}
		return dndObject;
	}
}
