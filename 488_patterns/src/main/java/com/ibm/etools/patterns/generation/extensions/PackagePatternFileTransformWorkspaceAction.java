/*
 * Runs one file packaging transform as a JET workspace action. performAction logs a start message,
 * hands the stored pattern, file and path to the transform, then logs completion. Any exception is
 * caught and logged as an error instead of being rethrown. The template path, tag info and
 * resource getters return null and validate-edit is not required, so the action names no workspace
 * resource.
 */
package com.ibm.etools.patterns.generation.extensions;

import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.extensions.api.PackagePatternFileTransform;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

public class PackagePatternFileTransformWorkspaceAction implements IWorkspaceAction {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
	+ "(c)Copyright Acme Corp. 2010 - All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
	+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
	+ "ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	private PackagePattern pattern;

	private PackagePatternFileTransform packageFile;

	private PatternFile patternFile;

	private String filePath;

	/**
	 * Stores the arguments as given; nothing is checked until performAction runs.
	 */
	public PackagePatternFileTransformWorkspaceAction(PackagePattern pattern, PackagePatternFileTransform packageFile,
			PatternFile patternFile, String filePath) {
		this.pattern = pattern;
		this.packageFile = packageFile;
		this.filePath = filePath;
		this.patternFile = patternFile;
	}


	public String getTemplatePath()
	{
		return null;
	}

	public TagInfo getTagInfo()
	{
		return null;
	}

	public IResource getResource() throws JET2TagException
	{
		return null;
	}

	public boolean requiresValidateEdit() throws JET2TagException
	{
		return false;
	}

	public void performAction(IProgressMonitor monitor) throws JET2TagException {
		try{
			pattern.logInformation("Packaging file [" + filePath + "]"); //$NON-NLS-1$,  //$NON-NLS-2$
			// If this throws, the finish message below is skipped and control goes to the catch.
			packageFile.onPackage(pattern, patternFile, filePath);
			pattern.logInformation("Finished packaging file [" + filePath + "]"); //$NON-NLS-1$,  //$NON-NLS-2$
		} catch( Exception e ) { 
			// Only the exception message is logged, not the file path, and performAction then
			// returns normally.
			pattern.logError("Exception packaging file [" + e.getMessage() + "]"); //$NON-NLS-1$,  //$NON-NLS-2$
		}
	}
}
