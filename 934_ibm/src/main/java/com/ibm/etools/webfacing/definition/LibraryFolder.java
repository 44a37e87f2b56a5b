package com.ibm.etools.webfacing.definition;

/**
 * Holds only a library name; nothing checks the name for null or empty.
 */
public class LibraryFolder {

	private String libraryName;

	public LibraryFolder(String name) {
		this.libraryName = name;
	}
	/**
	 * Returns the libraryName.
	 * @return java.lang.String
	 */
	public String getLibraryName() {
		return libraryName;
	}

	/**
	 * Sets the libraryName.
	 * @param newLibraryName The libraryName to set
	 */
	public void setLibraryName(String newLibraryName) {
		this.libraryName = newLibraryName;
	}

}
