package com.ibm.etools.webedit.common.commands.utils;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * An interface to handle URLFixer
 */
public interface URLFixupper {
	/** Performs fixup and returns null if it is failed */
	public String performLinkFixup(String location, Shell shell); 
	/**
	 * Returns true on success, with results added to newLocations.
	 */
	public boolean performLinkFixup(String oldLocations, List newLocations, Shell shell);

	/** Performs fixup with specific base and doc locations, and returns null if it is failed */
	public String performLinkFixup(String baseLocation, String docLocation, String oldLocation, Shell shell);
	/**
	 * Returns true on success; oldLocations are fixed up against the given base and doc locations.
	 */
	public boolean performLinkFixup(String baseLocation, List oldLocations, String docLocation, Shell shell);
	
	/** Performs fixup with specific new base and new doc locations, and returns null if it is failed */
	public String  performLinkFixup(
		String oldBaseLocation, String newBaseLocation, String oldDocLocation, String newDocLocation, Shell shell);

	/** Returns absolute fixed-upped location from relative location base don baseLocation */
	public String resolveAbsLocation(String relocation, String baseLocation, String finalLocation);
}
