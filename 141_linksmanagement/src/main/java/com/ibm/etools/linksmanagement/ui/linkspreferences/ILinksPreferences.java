package com.ibm.etools.linksmanagement.ui.linkspreferences;

/**
 * Setters for the link-handling checkboxes on the links preference page.
 */
public interface ILinksPreferences {
	// set the "Do link fixup...'checkbox when files are moved or renamed
	public void setDoLinkFixup(boolean doFixup);

	// set the "copy referenced files" checkbox
	public void setDoCopyFiles(boolean doCopy);
}
