/*
 * Facet install delegate that runs the "jsf.extended" wizard operation on a project unless that
 * operation reports it already ran. It wraps the operation in a ComposedJsfOperation and passes on
 * the data model when config is an IDataModel.
 */
package com.ibm.etools.jsf.wizard;

import com.ibm.etools.jsf.support.wizard.ComposedJsfOperation;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JsfExtendedFacetInstallDelegate  implements IDelegate {

	public void execute(final IProject project, final IProjectFacetVersion fv, final Object config, final IProgressMonitor monitor) throws CoreException {
		final ComposedJsfOperation operation = new ComposedJsfOperation();
		boolean needsRun = false;

		IDataModel dataModel = null;
		if (config instanceof IDataModel)
			dataModel = (IDataModel) config;
		
		JsfWizardOperationBase op = WizardUtil.getWizardOperation("jsf.extended", project, dataModel);
		// With no operation found, or one already run, nothing is executed.
		if (op != null && ! op.isAlreadyRun(project))
		{
			needsRun = true;
            op.setTargetProject(project);
			if (config instanceof IDataModel) {
				op.setDataModel((IDataModel)config);
			}
			operation.addRunnable(op);
		}

		if (needsRun)
		{
			try {
				// An ExecutionException from the run is discarded, so execute returns normally.
				operation.execute(monitor, null);
			}
			catch (ExecutionException e) {
			}			
		}
	}
}
