package com.ibm.etools.patterns.extensions.api;

import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.PatternFile;

/**
 * A <code>PackagePatternFileTransform</code> is invoked on files of a <code>PackagePattern</code>,
 * so extensions can package pattern assets of a given file extension.
 */
public interface PackagePatternFileTransform {

	/**
	 * Interface fields are implicitly public static final, so this string is a compile-time
	 * constant visible on every implementing class; it carries no behaviour and is never read by
	 * the packaging contract.
	 */
	String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2010 - All Rights Reserved.";

	/**
	 * The <code>onPackage</code> method is invoked to package a single file.
	 * 
	 * @param	packagePattern
	 * 			The package pattern being packaged.
	 * @param	file
	 * 			This is the file to be packaged.
	 * @param	targetFileName
	 * 			The targetFileName of the file in the export.
	 */
	public void onPackage(PackagePattern packagePattern, PatternFile file, String targetFileName);
	
	
	/**
	 * Returns the file extension of files that will be handled by this PackagePatternFileTransform.
	 * 
	 * @return file extension filter
	 */
	public String getExtension();
}
