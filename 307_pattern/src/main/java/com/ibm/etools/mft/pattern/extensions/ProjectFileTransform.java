/*
 * Serves files whose extension is project at both packaging and generation time. At packaging it
 * only logs the file's relative path and leaves the content untouched. At generation it hands
 * every argument to a new ProjectFileHandler and runs its processFile, with one handler per call.
 * Because it implements both transform interfaces, one instance answers both kinds of lookup.
 */
package com.ibm.etools.mft.pattern.extensions;

import com.ibm.etools.mft.pattern.api.PackagePattern;
import com.ibm.etools.mft.pattern.api.Pattern;
import com.ibm.etools.mft.pattern.api.PatternFile;
import com.ibm.etools.mft.pattern.api.PatternInstance;
import com.ibm.etools.mft.pattern.extensions.api.PackagePatternFileTransform;
import com.ibm.etools.mft.pattern.extensions.api.PatternInstanceFileTransform;
import com.ibm.etools.mft.pattern.extensions.files.ProjectFileHandler;

public class ProjectFileTransform implements PatternInstanceFileTransform, PackagePatternFileTransform {
	
	public static final String copyright =
	    "Licensed Material - Property of IBM " +
	    "5724-E11, 5724-E26 " +
	    "(c)Copyright IBM Corp. 2010 - " +
	    "All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use,duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with IBM Corp.";

	/**
	 * Given without a leading dot, so a file named .project yields this text after its last dot.
	 */
	private final static String PROJECT_FILE_EXTENSION = "project";

	/**
	 * The same value serves both interfaces, so the packaging and generation lookups select this
	 * class for the same files.
	 */
	public String getExtension() {
		return PROJECT_FILE_EXTENSION;
	}


	@Override
	public void onPackage(PackagePattern packagePattern, PatternFile file,
			String fileName) {
		// The log shows the file's relative path; fileName is not used, and nothing else happens
		// at packaging.
		packagePattern.logInformation("Packaging project file [" + file.getRelativePath() + "]");
		
	}


	@Override
	public void onGenerate(PatternInstance inst, Pattern pattern,
			PatternFile file, String id, byte[] fileData, String mimeType,
			String targetFileName) {
		// fileData, mimeType and targetFileName reach the handler unchanged, and all writing is
		// done inside processFile.
		new ProjectFileHandler(inst,pattern,file,id,fileData,mimeType,targetFileName).processFile();
	}

}
