/*
 * Wraps a pattern package transform as a JET workspace action. The constructor only stores the
 * pattern, transform and plug-in name, and performAction later hands them to the transform's
 * onPackage, logging before and after through the package pattern. Any exception is logged as an
 * error and not rethrown, so the action still returns normally.
 */
package com.ibm.etools.mft.pattern.support.extensions.actions;

import com.ibm.etools.patterns.api.PackageExtensionPoint;
import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.extensions.api.PackagePatternTransform;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

public class PackagePatternTransformWorkspaceAction implements IWorkspaceAction {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	private PackagePattern packagePattern;
	private String pluginName;
	private PackagePatternTransform patternTransform;
	private Pattern pattern;
	private PackageExtensionPoint extensionPoint;
	public PackagePatternTransformWorkspaceAction (PackagePattern packagePattern, PackagePatternTransform patternTransform, Pattern pattern, PackageExtensionPoint extensionPoint, String pluginName){
		this.packagePattern = packagePattern;
		this.patternTransform = patternTransform;
		this.pattern =  pattern;
		this.pluginName = pluginName;
		this.extensionPoint = extensionPoint;
	}
	
	@Override
	public IResource getResource() throws JET2TagException {
		// Returns null, so no workspace resource is tied to this action.
		return null;
	}

	@Override
	public TagInfo getTagInfo() {
		// One empty array serves as both the attribute names and the attribute values.
		String[] tags = {};
		// The class name is used as the tag name, at line and column 0.
		return new TagInfo(this.getClass().getName(), 0, 0, tags, tags);
	}

	@Override
	public String getTemplatePath() {
		return null;
	}

	@Override
	public void performAction(IProgressMonitor monitor) throws JET2TagException {
		try {
			packagePattern.logInformation("Packaging pattern plug-in [" + pluginName + "]");
			// The transform receives the constructor values unchanged, except the extension point,
			// which the pattern API's package transform does not take; this action does not
			// check any of them for null.
			patternTransform.onPackage(packagePattern, pattern, pluginName);
			// Reached only if onPackage returns without throwing.
			packagePattern.logInformation("Finished packaging pattern plug-in [" + pluginName + "]");
		}catch (Exception ex){
			// Logs the exception's message, which prints as "[null]" when there is none, rather
			// than the plug-in name.
			packagePattern.logError("Exception packaging pattern plug-in [" + ex.getMessage() + "]");
		}
	}

	@Override
	public boolean requiresValidateEdit() throws JET2TagException {
		// Returning false means no validate-edit check happens before performAction runs.
		return false;
	}

}
