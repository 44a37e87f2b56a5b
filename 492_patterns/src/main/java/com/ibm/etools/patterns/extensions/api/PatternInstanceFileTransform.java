package com.ibm.etools.patterns.extensions.api;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.api.PatternInstance;

/**
 * A <code>PatternInstanceFileTransform</code> lets plug-ins extend the files generated for a
 * <code>PatternInstance</code>. Transforms are registered for a specific file extension.
 */
public interface PatternInstanceFileTransform {

	/**
	 * Implicitly public static final; it plays no part in the generation contract and implementers
	 * inherit it.
	 */
	String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2010 - All Rights Reserved.";

	/**
	 * The <code>onGenerate</code> method is invoked for a file of the Pattern when generating a
	 * <code>PatternInstance</code>.
	 * 
	 * @param	patternInstance
	 * 			 The <code>PatternInstance</code> being generated
	 * @param	pattern
	 *           The <code>Pattern</code> used to generate the <code>PatternInstance</code>
	 * @param	patternFile
	 *			 The <code>PatternFile</code> representation of the Pattern's file.
	 * @param	targetName
	 * 			 The name of the target.
	 * @param	targetFileContents
	 * 			 The contents of the output file
	 * @param	targetFileFolder
	 * 			 The folder of the output file in the <code>PatternInstance</code>
	 * @param	targetFileName
	 * 			 The name of the output file in the <code>PatternInstance</code>
	 */
	public void onGenerate(PatternInstance patternInstance, Pattern pattern, PatternFile patternFile, String targetName, byte[] targetFileContents, String targetFileFolder, String targetFileName);

	/**
	 * Returns the file extension of files this transform operates on.
	 * 
	 * @return extension
	 */
	public String getExtension();
	
}
