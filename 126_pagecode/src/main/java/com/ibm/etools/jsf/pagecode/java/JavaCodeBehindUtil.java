package com.ibm.etools.jsf.pagecode.java;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public final class JavaCodeBehindUtil {
	/**
	 * @return the folder of cbpath relative to the Java source folder, without the code behind package prefix
	 */
	public static final IPath getCodebehindRelativePath(IProject project, IPath cbpath)
	{
		IPath result = JavaCodeUtil.stripJavaSourceFolder(project.getProject(), cbpath);
		// Drops the file name, so the result is the folder (package path) of cbpath.
		result = result.removeLastSegments(1);
		IPath pageCodePath = new Path(CodeBehindPreferences.getCodebehindPackagePrefix(project).replace('.','/'));
		// Strips only the leading segments that match the prefix. Prefix "pagecode" turns
		// pagecode/a/b into a/b; a path outside that prefix is left whole.
		result = result.removeFirstSegments(result.matchingFirstSegments(pageCodePath));
		return result;
	}
	
	/**
	 * @return the folder of cbpath relative to the Java source folder
	 */
	public static final IPath getJavaSourceRelativePath(IProject project, IPath cbpath)
	{
		IPath result = JavaCodeUtil.stripJavaSourceFolder(project.getProject(), cbpath);
		result = result.removeLastSegments(1);
		return result;
	}
}
