/*
 * Post operation for page creation that installs the JSF base and RI resources into the page's
 * project. Both methods read the project from the data model, look up its jst.jsf facet version
 * and fetch wizard operations for that version. shouldRun decides by checking only the jsf.ri
 * operation's isAlreadyRun. execute composes both the base and RI operations and runs them with a
 * null progress monitor.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.support.wizard.ComposedJsfOperation;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.webtools.webpage.core.IPostOperation;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Post operation that runs the JSF base and RI install operations
 * on the project of the created page.
 *  
 */
public class JsfConfigFiles implements IPostOperation
{			
	public boolean execute(IDataModel model)
	{
		IProject project = ((IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT")); //$NON-NLS-1$
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			IProjectFacet jsfFacet = ProjectFacetsManager.getProjectFacet("jst.jsf"); //$NON-NLS-1$
			// The facet version selects which variant of the base and RI operations WizardUtil
			// returns.
			String jsfFacetVersion = facetedProject.getProjectFacetVersion(jsfFacet).getVersionString();	
			ComposedJsfOperation operation = new ComposedJsfOperation();
			JsfWizardOperationBase op = WizardUtil.getWizardOperation("jsf.base", project, null, jsfFacetVersion); //$NON-NLS-1$
			operation.addRunnable(op);
			op = WizardUtil.getWizardOperation("jsf.ri", project, null, jsfFacetVersion); //$NON-NLS-1$
			operation.addRunnable(op);
			// Base is added before RI, so the composed operation receives them in that order.
			operation.execute(new NullProgressMonitor(), null);
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			// ignored
		}
		
		// Returned in every case, whether the operations ran or an exception was caught.
		return false;
	}
	
	public boolean shouldRun(IDataModel model)
	{
		boolean needsRun = false;
		IProject project = ((IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT")); //$NON-NLS-1$
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			IProjectFacet jsfFacet = ProjectFacetsManager.getProjectFacet("jst.jsf"); //$NON-NLS-1$
			String jsfFacetVersion = facetedProject.getProjectFacetVersion(jsfFacet).getVersionString();	
			JsfWizardOperationBase op = WizardUtil.getWizardOperation("jsf.ri", project, null, jsfFacetVersion); //$NON-NLS-1$
			// A null operation, or one already run on the project, leaves needsRun false; a
			// CoreException above also yields false.
			if (op != null && !op.isAlreadyRun(project))
				needsRun = true;
		} catch (CoreException e) {
			e.printStackTrace();
		}

		return needsRun;
	}
}
