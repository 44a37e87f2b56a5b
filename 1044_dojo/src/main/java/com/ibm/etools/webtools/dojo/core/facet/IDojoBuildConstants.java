package com.ibm.etools.webtools.dojo.core.facet;

/**
 * Where the files of a Dojo build lie, relative to the Dojo root (Dojo core, in no part; only the member callers use).
 */
public interface IDojoBuildConstants {

	/**
	 * The Dojo loader script, first the one a page references: dojo/dojo.js is the project's default loader (DojoSettings,
	 * ProjectSetupModelUtil); a build may also hold its uncompressed copy, the pair the CEA widget build constants list.
	 */
	public static final String[] DEFAULT_DOJO_LOADER_JS = new String[] {
			"dojo/dojo.js", //$NON-NLS-1$
			"dojo/dojo.js.uncompressed.js"}; //$NON-NLS-1$
}
