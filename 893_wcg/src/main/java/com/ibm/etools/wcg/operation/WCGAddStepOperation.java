package com.ibm.etools.wcg.operation;

import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.core.datamodel.IWCGStepDataModelProperties;
import com.ibm.etools.wcg.core.datamodel.Pattern;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.ResultsRefType;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Operation that creates and adds the step in the datamodel to the selected job in the operation
 *
 */
public class WCGAddStepOperation extends AbstractDataModelOperation implements IWCGStepDataModelProperties {

	public WCGAddStepOperation(IDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * The data model must hold the project and the job file. The model path is the file's path
	 * relative to its project.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// get the project and the job file that is used from the data model
		IProject project = (IProject) model.getProperty("project");
		IFile file = (IFile) model.getProperty("file");

		// Get instance of the IFlexibleModelProvider
		final IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager.getModelProvider(
				project, WCGCorePlugin.WCG_FACET_10);

		// create a path to the xml file
		final IPath modelPath = new Path(file.getProjectRelativePath().toString());

		// The step is added inside provider.modify, so the change is made within the provider's
		// edit of that file.
		Runnable runnable = new Runnable() {
			public void run() {
				JobType job = (JobType) provider.getModelObject(modelPath);
				// Set the step
				setStep(job);


			}

		};
		// Modify the operation to be within boundries set by IFlexibleModelProvider

		provider.modify(runnable, modelPath, true);
		return Status.OK_STATUS;
	}


	/**
	 * Method that sets the step into the job
	 * @param job the job that is used
	 */
	protected void setStep(JobType job) {
			// The whole operation data model is used as the step model.
			IDataModel stepModel = model;

			String name = stepModel.getStringProperty("name");

			// A step with no name adds nothing to the job, and the operation still returns OK.
			if (name != null && !name.isEmpty()) {
				JobStepType jobStep = xJCLFactory.eINSTANCE.createJobStepType();
				jobStep.setName(name);
				jobStep.setClassname(stepModel.getStringProperty("classname"));

				HashMap<Pattern.Property, String> requiredProps = (HashMap) stepModel.getProperty("RequiredProps");

				// Create a properties element for the required property values
				PropsType props = jobStep.getProps();
				boolean added = false;
				// Both RequiredProps and OptionalProps must be non-null here. Required properties
				// are written with any value, including null or empty.
				Iterator iterator = requiredProps.keySet().iterator();

				while (iterator.hasNext()) {
					Pattern.Property key = (Pattern.Property) iterator.next();
					added = true;
					if (props == null) {
						props = xJCLFactory.eINSTANCE.createPropsType();
					}
					PropType propType = xJCLFactory.eINSTANCE.createPropType();
					propType.setName(key.getName());
					// Retrieve the value from the hash map
					propType.setValue(requiredProps.get(key));
					props.getProp().add(propType);
				}
				if (added) {
					jobStep.setProps(props);
				}
				// Identifies if any optional values of the optional properties have been set, if so
				// creates the prop elements
				HashMap<Pattern.Property, String> optionalprops = (HashMap<Pattern.Property, String>) stepModel.getProperty("OptionalProps");
				for (Pattern.Property key : optionalprops.keySet()) {

					// Checks the value has been set. This will create unnecessary elements if we
					// don't use the CellEditor
					String value = optionalprops.get(key);
					if (value != null && !value.isEmpty()) {
						// Optional properties exist, create a props element if one doesn't exist already
						if (props == null) {
							props = xJCLFactory.eINSTANCE.createPropsType();
							// This attaches the props element only when no required property
							// already did.
							jobStep.setProps(props);
						}
						PropType propType = xJCLFactory.eINSTANCE.createPropType();
						propType.setName(key.getName());

						// retrieve the value for the property from the hashmap
						propType.setValue(optionalprops.get(key));
						jobStep.getProps().getProp().add(propType);
					}
				}

				// Sets the checkpoint algorithm ref
				if (!stepModel.getStringProperty("selectedCheckpontAlgo").isEmpty()) {
					CheckpointAlgorithmRefType chkRefType = xJCLFactory.eINSTANCE.createCheckpointAlgorithmRefType();
					chkRefType.setName(stepModel.getStringProperty("selectedCheckpontAlgo"));
					jobStep.setCheckpointAlgorithmRef(chkRefType);
				}

				// add the result algorithm ref
				if (!stepModel.getStringProperty("selectedResultAlgo").isEmpty()) {
					ResultsRefType resultRefType = xJCLFactory.eINSTANCE.createResultsRefType();
					resultRefType.setName(stepModel.getStringProperty("selectedResultAlgo"));
					jobStep.getResultsRef().add(resultRefType);
				}
				// Add to the list of steps, setting it on the job model is covered when the operation finishes

				job.getJobStep().add(jobStep);
			}
	}


}
