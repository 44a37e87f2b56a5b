package com.ibm.etools.webfacing.definition;

/**
 * This class is used by the I.D.E to gather information about a project in it's workspace.  It is
 * used as a container for package information, storing things like the markup model used during
 * conversion and its parent member folder.
 */
public class MarkupFolder {
	private static final String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");


/**
 * The name of this markup object.
 */
	private String markupName;
/**
 * The parent object for this markup object.
 */
    private MemberFolder parentFolder;
/**
 * MarkupFolder constructor.  A markup package name can be set when creating a new markup package.
 */
	public MarkupFolder(String name) {
		// The name may be null; lookups in ResolveGeneratedObjects call equalsIgnoreCase on it and
		// would then throw, which checkFile catches and logs.
		markupName = name;
	}
/**
 * Retrieves the markup package name.
 *
 * @return java.lang.String	The markup package name.
 */
	public java.lang.String getMarkupName() {
		return markupName;
	}
/**
 * Sets the markup package name.
 *
 * @param newMarkupName java.lang.String	The markup package name.
 */
	public void setMarkupName(java.lang.String newMarkupName) {
		markupName = newMarkupName;
	}
/**
 * Retrieves the parent folder.
 *
 * @return	MemberFolder	The parent folder.
 */
	public MemberFolder getParentFolder() {
		return parentFolder;
	}
/**
 * Sets the parent folder.
 *
 * @param newParentFolder	MemberFolder	The parent folder.
 */
	public void setParentFolder(MemberFolder newParentFolder) {
		// A null parent is accepted here, but checkFile dereferences it without a check when a
		// record name matches.
		parentFolder = newParentFolder;
	}
}
