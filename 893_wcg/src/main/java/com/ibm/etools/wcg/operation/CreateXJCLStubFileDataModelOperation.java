/*
 * Fills in the job of a newly created xjcl file with defaults derived from its path and project.
 * execute takes the target project from the data model and passes it to createDeploymentFiles.
 * That method reads the xjcl path, derives the job name from it and edits the JobType at that path
 * through the flexible model provider of the WCG facet. OK is returned without checking the
 * outcome of the edit.
 */
package com.ibm.etools.wcg.operation;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * 
 * Operation to create the xjcl stub file
 *
 */
public class CreateXJCLStubFileDataModelOperation 
	extends AbstractDataModelOperation {
	
	public CreateXJCLStubFileDataModelOperation(IDataModel model) {
		super(model);
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		IProject targetProject =  (IProject) model.getProperty("ICreateXJCLStubFileDataModelProperties.TARGET_PROJECT");
		createDeploymentFiles(targetProject, monitor);
		return OK_STATUS;
	}
	
	/**
	 * Fills the job of the xjcl file with its name, JNDI name, default
	 * application name and a sequential step scheduling mode.
	 */
	protected void createDeploymentFiles(IProject project,
			IProgressMonitor monitor) {
		// The XJCL_PATH value is used as given to address the model, both for modify and for
		// getModelObject.
		final String path = model.getStringProperty("ICreateXJCLStubFileDataModelProperties.XJCL_PATH");
		final IPath fullPath = new Path(path);
		// The job name is the file name without its extension, for example xJCL/Payroll.xml gives
		// Payroll.
		final String jobName = fullPath.removeFileExtension().lastSegment();
		final IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager
				.getModelProvider(project,WCGCorePlugin.WCG_FACET_10);
		provider.modify(new Runnable() {
			
			@Override
			public void run() {
				JobType job = (JobType)provider.getModelObject(fullPath);
				job.setName(jobName);
				// For the job name Payroll this yields ejb/PayrollBatchController.
				String jndiName = "ejb/" + jobName + "BatchController";
				job.setJndiName(jndiName);
				
				IProject earProject = BatchProjectUtilities.getEarProjectForBatchProject(project);
				// Without an enclosing EAR project the default application name is left as it was.
				if(earProject != null) {
					job.setDefaultApplicationName(earProject.getName());
				}
				StepSchedulingCriteriaType stepSchedulingCriteria = xJCLFactory.eINSTANCE.createStepSchedulingCriteriaType();
				// Steps of the job are scheduled one after another.
				stepSchedulingCriteria.setSchedulingMode("sequential");
				job.setStepSchedulingCriteria(stepSchedulingCriteria);
			}
		},fullPath, true);

	}
}
