/*
 * Runs one PackagePatternFileTransform as a JET workspace action, so the transform happens when
 * the action is performed rather than when it is built. The constructor only stores the pattern,
 * transform, pattern file and path. performAction later passes all four to onPackage, logs
 * information entries on the pattern before and after the call, and turns any exception into an
 * error log instead of throwing it.
 */
package com.ibm.etools.mft.pattern.support.extensions.actions;

import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.extensions.api.PackagePatternFileTransform;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

public class PackagePatternFileTransformWorkspaceAction implements IWorkspaceAction {
	
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	private String filePath;
	private PackagePatternFileTransform packageFile;
	private PackagePattern pattern;
	private PatternFile patternFile;

	public PackagePatternFileTransformWorkspaceAction(PackagePattern pattern,
			PackagePatternFileTransform packageFile, PatternFile patternFile,
			String filePath) {
		this.pattern = pattern;
		this.packageFile = packageFile;
		this.filePath = filePath;
		this.patternFile = patternFile;
	}
	@Override
	public IResource getResource() throws JET2TagException {
		return null;
	}

	@Override
	public TagInfo getTagInfo() {
		String[] tags = {};
		// The class name is the tag name, at line and column 0, and the one empty array serves as
		// both the attribute names and the attribute values.
		return new TagInfo(this.getClass().getName(), 0, 0, tags, tags);
	}

	@Override
	public String getTemplatePath() {
		return null;
	}

	@Override
	public void performAction(IProgressMonitor monitor) throws JET2TagException {
		try {
			pattern.logInformation("Packaging file [" + filePath + "]");
			packageFile.onPackage(pattern, patternFile, filePath);
			pattern.logInformation("Finished packaging file [" + filePath + "]");
		} catch (Exception ex) {
			// Any exception, including a runtime one, stops here, so no JET2TagException leaves
			// this method and the finish entry is skipped. The entry holds only the exception
			// message, not the file path.
			pattern.logError("Exception packaging file [" + ex.getMessage() + "]");
		}
	}

	@Override
	public boolean requiresValidateEdit() throws JET2TagException {
		return false;
	}

}
