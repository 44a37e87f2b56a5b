/*
 * Wraps one workspace template file as a descriptor of category 2 that is always enabled and
 * ignores enablement expressions. Its name is the file's path relative to its project's root, its
 * ID is the full workspace path, and its content path is the file's location on disk. The page
 * type follows from the name's extension.
 */
package com.ibm.etools.webpage.template.selection.core;

import com.ibm.etools.webpage.template.selection.core.internal.ProjectFacetsUtil;

import org.eclipse.core.expressions.Expression;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class MyTemplateDescriptor implements ITemplateDescriptor {
	private IFile file;
	
	public MyTemplateDescriptor(IFile templateFile) {
		super();
		file = templateFile;
	}

	public int getCategory() {
		return 2;
	}

	public String getPageType() {
		
	      boolean isStatic = false;
	      Path p = new Path(getName());
	      String extension = p.getFileExtension();
	      // The check ignores case, so "layout.HTPL" gives STATIC while "layout.jsp" falls through
	      // to DYNAMIC.
	      isStatic = extension.equalsIgnoreCase("htpl"); //$NON-NLS-1$
	      if (isStatic)
	        return "STATIC"; //$NON-NLS-1$

	   
	      return "DYNAMIC"; //$NON-NLS-1$
	}

	public String getName() {
		return ProjectFacetsUtil.getRootRelativePath(file.getFullPath(), file.getProject()).toString();
	}

	public IFile getFile() {
		return file;
	}

	public IPath getContentPath() {
		return file.getLocation();
	}

	public String getID() {
		// Keeps the full workspace path, project segment included, rather than the root-relative
		// form used by getName.
		return file.getFullPath().toString();
	}

	public void addEnablementExpression(Expression expression) {
	}

	public boolean isEnabled(IProject project) {
		return true;
	}

	public boolean isTiles() {
		return false;
	}

	/** No description of its own: the selection page words one from the template's type. */
	public String getDescription() {
		return null;
	}
}
