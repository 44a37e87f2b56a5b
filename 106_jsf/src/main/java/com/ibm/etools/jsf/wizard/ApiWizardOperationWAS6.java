/*
 * Prepares a target project for JSF when it is a WAS60 server project. Before resources are copied
 * it adds the standard JSP feature, and afterwards it adds the JSF nature unless the project
 * already has it. Unlike the sibling operation, it registers no directory mapping, and it reports
 * wizard resources as never already present.
 */
package com.ibm.etools.jsf.wizard;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.webproject.features.taglibs.JSPStandardFeatureFactory;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ApiWizardOperationWAS6 extends JsfWizardOperationBase
{

	/**
	 * Passes null for the two other arguments, so only the project and progress monitor are
	 * supplied to the feature factory.
	 */
	protected void doBeforeResourceCopy(IProgressMonitor monitor) {
		IProject proj = getTargetProject();		
		JSPStandardFeatureFactory.addFeature(proj, null, monitor, null);
	}

	protected void doAfterResourceCopy(IProgressMonitor monitor) {
		try {
			IProject proj = getTargetProject();
			// Checking the nature first means a second run leaves the project unchanged instead of
			// adding the same nature again.
			if (!proj.hasNature("com.ibm.etools.jsf.JSFNature"))
				ProjectUtilities.addNatureToProject(proj,  "com.ibm.etools.jsf.JSFNature");
		} catch (CoreException e) {
		}
	}
	
  
  protected boolean isWizardResourcesAlreadyPresent()
  {
	// Returns false unconditionally, whatever the target project holds.
	return false;  
  }
	
	/**
	 * Selects this operation only for projects that JsfProjectUtil identifies as WAS60 server
	 * projects.
	 */
	public boolean isCorrectOperation() {
		return JsfProjectUtil.isWAS60ServerProject(getTargetProject());
	}
}
