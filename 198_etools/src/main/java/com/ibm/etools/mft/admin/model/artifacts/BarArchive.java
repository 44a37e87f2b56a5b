package com.ibm.etools.mft.admin.model.artifacts;

import org.eclipse.core.resources.IFile;

public class BarArchive extends BAFile {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
     * Create a archive for the given file
     * @param element
     */
	public BarArchive(IFile element) {
		// Element type 26 marks a broker archive file; archives can be dragged but use a fixed key
		// rather than the type switch in BAFile.
		super(26,element);
	}
	public boolean canDrag() {
		return true;
	}
	
	/**
     * Returns the key.
     * @return String
     */
    public String getKey() {
    	
    	return "MBDATreeObject.archives.file"; //$NON-NLS-1$
    }

	/**
	 * Returns an PropertySource implementing the types in the interface
	 */
	public Object getAdapter(Class key) {
		// Asking for BarArchive returns this object; every other key goes to BAFile.
		if (key == BarArchive.class) {
			return this;
		} else {
			return super.getAdapter(key);
		}
	}

}
