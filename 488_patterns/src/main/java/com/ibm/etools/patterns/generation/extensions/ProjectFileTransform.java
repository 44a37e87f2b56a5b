package com.ibm.etools.patterns.generation.extensions;

import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.extensions.api.PackagePatternFileTransform;

/**
 * Packaging transform for project files; logs each project file it is given.
 *
 */
public class ProjectFileTransform implements PackagePatternFileTransform {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
	+ "(c)Copyright Acme Corp. 2010 - All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
	+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
	+ "ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Matched against file extensions without the leading dot, so ".project" files are routed
	 * here.
	 */
	private static final String PROJECT_FILE_EXTENSION = "project"; //$NON-NLS-1$

	public ProjectFileTransform() {
	}

	/**
	 * Return the file extension that this transform will handle.
	 */
	public String getExtension() {
		return PROJECT_FILE_EXTENSION;
	}

	/**
	 * This method is called when a file of the above extension type is found in the model during the packaging process.
	 * 
	 * @param pattern The end result pattern object that will be packaged
	 * @param projectFile The original project file in the source project
	 * @param inputProjectPath The source project path
	 */
	public void onPackage(PackagePattern pattern, PatternFile projectFile, String inputProjectPath) {
		// Only logs the relative path; the file is neither copied nor altered, and projectFile
		// must be non-null.
		pattern.logInformation("Packaging project file [" + projectFile.getRelativePath() + "]"); //$NON-NLS-1$,  //$NON-NLS-2$
	}
}
