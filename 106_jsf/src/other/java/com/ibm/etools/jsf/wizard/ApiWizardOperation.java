/*
 * Adds JSF support to a target project by copying runtime jars from the
 * "com.ibm.etools.jsf.runtime.api" bundle into the project's WEB-INF/lib folder. The constructor
 * registers that source-to-target mapping. Before the copy, the standard JSP feature is added;
 * after it, the JSF nature is added if missing.
 */
package com.ibm.etools.jsf.wizard;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.webtools.webproject.features.taglibs.JSPStandardFeatureFactory;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class ApiWizardOperation extends JsfWizardOperationBase
{

	/**
	 * Folder inside the runtime API bundle that holds the files to copy.
	 */
	private static final String WIZARD_DIR = "/runtime";

	public ApiWizardOperation() {
		super();
		try {
			// Finds the folder in the bundle, turns its URL into a local file URL, and maps that
			// path to /WEB-INF/lib; if an IOException is thrown, no mapping is registered.
			addWizardDirectoryMapping(Platform.asLocalURL(Platform.find(Platform.getBundle("com.ibm.etools.jsf.runtime.api"), new Path(WIZARD_DIR))).getPath().toString(), "/WEB-INF/lib");
		}
		catch (IOException e) {}
	}

	protected void doBeforeResourceCopy(IProgressMonitor monitor) {
		IProject proj = getTargetProject();		
		JSPStandardFeatureFactory.addFeature(proj, null, monitor, null);
	}

	protected void doAfterResourceCopy(IProgressMonitor monitor) {
		try {
			IProject proj = getTargetProject();
			// The nature is added only when absent, so running the operation twice does not add it
			// a second time.
			if (!proj.hasNature("com.ibm.etools.jsf.JSFNature"))
				ProjectUtilities.addNatureToProject(proj,  "com.ibm.etools.jsf.JSFNature");
		} catch (CoreException e) {
		}
	}

	
}
