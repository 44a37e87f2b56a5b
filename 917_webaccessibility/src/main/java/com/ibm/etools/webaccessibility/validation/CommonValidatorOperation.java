package com.ibm.etools.webaccessibility.validation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.validation.internal.operations.WorkbenchContext;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

import com.ibm.etools.webaccessibility.internal.util.Logger;

/**
 * One validation run: the files the validation context names (workspace paths of the changed
 * files), or every file of its project on a full run, each handed to the operation launcher, which
 * skips files that are not HTML or JSP.
 */
class CommonValidatorOperation {

	public void validate(final IValidator owner, final IValidationContext helper, final IReporter reporter) {
		final OperationLauncher launcher = new OperationLauncher();
		String[] uris = helper.getURIs();
		if (uris != null && uris.length > 0) {
			for (int i = 0; i < uris.length && !reporter.isCancelled(); i++) {
				IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(uris[i]);
				if (resource instanceof IFile)
					launcher.start(owner, helper, reporter, (IFile) resource);
			}
			return;
		}
		if (!(helper instanceof WorkbenchContext))
			return;
		IProject project = ((WorkbenchContext) helper).getProject();
		if (project == null || !project.isAccessible())
			return;
		try {
			project.accept(new IResourceVisitor() {
				public boolean visit(IResource resource) {
					if (reporter.isCancelled())
						return false;
					if (resource instanceof IFile)
						launcher.start(owner, helper, reporter, (IFile) resource);
					return true;
				}
			});
		}
		catch (CoreException e) {
			Logger.logSevere("Fail to visit the files of " + project.getName(), e); //$NON-NLS-1$
		}
	}
}
