package com.ibm.etools.webfacing.definition;

/**
 * This class is used by the I.D.E to gather information about a project in it's workspace.  It is
 * used as a container for package information, storing things like the record's source physical
 * file name along with its parent folder.
 */
public class SrcpfFolder {
	private static final String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");


/**
 * The source physical file name.
 */	
	private String srcpfName;
/**
 * The parent object for this source physical file.
 */
	private LibraryFolder parentFolder;
/**
 * SrcpfFolder constructor.  A source physical file name can be set when creating a new source
 * physical file package.
 */
	public SrcpfFolder(String name) {
		// The name may be null; equalsIgnoreCase on it in checkFile would then throw, and the
		// exception is caught there.
		srcpfName = name;
	}
/**
 * Retrieves the parent folder.
 *
 * @return	LibraryFolder	The parent folder.
 */
	public LibraryFolder getParentFolder() {
		return parentFolder;
	}
/**
 * Retrieves the source physical file name.
 *
 * @return java.lang.String	The source physical file name.
 */
	public java.lang.String getSrcpfName() {
		return srcpfName;
	}
/**
 * Sets the parent folder.
 *
 * @param newParentFolder	LibraryFolder	The parent folder.
 */
	public void setParentFolder(LibraryFolder newParentFolder) {
		// checkFile reads this parent without a null check, so both builders set it right after
		// construction.
		parentFolder = newParentFolder;
	}
/**
 * Sets the source physical file name.
 *
 * @param newSrcpfName java.lang.String	The source physical file name.
 */
	public void setSrcpfName(java.lang.String newSrcpfName) {
		srcpfName = newSrcpfName;
	}
}
