package com.ibm.etools.iseries.webfacing.convert.settings;

import java.io.File;

/** Where a conversion run writes: the project's folders and type; set before the run, reset after it. */
public class ExportSettings {

	private static String javaSourceFolderName;

	private static String webContentFolderName;

	private static String projectType;

	private static String projectDirectory;

	public static void setJavaSourceFolderName(String name) {
		javaSourceFolderName = name;
	}

	public static void setWebContentFolderName(String name) {
		webContentFolderName = name;
	}

	public static void setProjectType(String type) {
		projectType = type;
	}

	/** Takes the project folder the run writes into. */
	public static void initializeExportSettings(String projectDir) {
		projectDirectory = projectDir;
	}


	public static void reset() {
		javaSourceFolderName = null;
		webContentFolderName = null;
		projectType = null;
		projectDirectory = null;
	}
}
