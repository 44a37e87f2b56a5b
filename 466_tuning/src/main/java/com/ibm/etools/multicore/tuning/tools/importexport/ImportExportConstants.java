package com.ibm.etools.multicore.tuning.tools.importexport;

/**
 * Names of files placed inside export archives; changing them breaks import of archives already
 * written.
 */
public class ImportExportConstants {
	/**
	 * Used for properties files extracted from imported bundle that were originally not a part of the project
	 */
	public static final String IMPORTED_ACTIVITY_PROPS = "activity.props.original"; //$NON-NLS-1$
	
	/**
	 * Used for Source Tracker export support
	 */
	public static final String SOURCE_TRACKING_BUNDLE = "source_tracking.bundle"; //$NON-NLS-1$
	
	private ImportExportConstants() {
		// constants only, not instantiable
	}
}
