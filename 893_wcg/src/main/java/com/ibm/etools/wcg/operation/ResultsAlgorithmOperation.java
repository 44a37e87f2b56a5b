/*
 * Adds one results algorithm, built from the operation's data model, to the results algorithms of
 * an existing xjcl job. execute resolves the project and file from the data model and obtains the
 * flexible model provider for the WCG facet. Inside a Runnable passed to its modify call, it
 * fetches the JobType at the file's project-relative path and hands it to setResultstAlgorithm. If
 * the file property is null or the file does not exist the job is not touched, yet OK is still
 * returned.
 */
package com.ibm.etools.wcg.operation;

import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.core.datamodel.Pattern;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;

import java.util.HashMap;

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
 * Operation to add/modify a result algorithm to the xjcl model
 *
 */
public class ResultsAlgorithmOperation
extends AbstractDataModelOperation {
	
	public ResultsAlgorithmOperation(IDataModel model) {
		super(model);
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		IProject project = (IProject) model.getProperty("project");
		IFile file = (IFile)model.getProperty("file");
		if(file != null && file.exists()) {
			final IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager
					.getModelProvider(project,WCGCorePlugin.WCG_FACET_10);
			final IPath modelPath = new Path(file.getProjectRelativePath().toString());
			provider.modify(new Runnable() {
				@Override
				public void run() {
					JobType job = (JobType)provider.getModelObject(modelPath);
					setResultstAlgorithm(job);	
				}
			},modelPath,true);
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Builds the results algorithm from the name, classname, RequiredProps and OptionalProps
	 * properties and appends it to the job's results algorithms container.
	 */
	@SuppressWarnings("unchecked")
	protected void setResultstAlgorithm(JobType job) {
		IDataModel dm = model;
		String name = dm.getStringProperty("name");
		// A null or empty name leaves the job unchanged.
		if(name != null && !name.isEmpty()) {
			ResultsAlgorithmsType resultsAlgorithms = job.getResultsAlgorithms();
			// When the job has no container yet a new one is made; it is attached to the job only
			// at the end, after the algorithm has been added to it.
			if(resultsAlgorithms == null) {
				resultsAlgorithms = xJCLFactory.eINSTANCE.createResultsAlgorithmsType();
			}
			ResultsAlgorithmType resultsAlgorithm = xJCLFactory.eINSTANCE.createResultsAlgorithmType();
			resultsAlgorithm.setClassname(dm.getStringProperty("classname"));
			resultsAlgorithm.setName(dm.getStringProperty("name"));
			boolean propsAdded = false;
			PropsType props = resultsAlgorithm.getProps();
			// Each required key becomes a prop regardless of its value; the map must be present
			// because it is iterated without a null check.
			HashMap<Pattern.Property, String> map = (HashMap) dm.getProperty("RequiredProps");
			for(Pattern.Property key : map.keySet()) {
				propsAdded = true;
				if(props == null) {
					props = xJCLFactory.eINSTANCE.createPropsType();
				}
				PropType propType = xJCLFactory.eINSTANCE.createPropType();
				propType.setName(key.getName());
				propType.setValue(map.get(key));
				props.getProp().add(propType);
			}
			if(propsAdded) {
				resultsAlgorithm.setProps(props);
			}
			HashMap<Pattern.Property, String> optionalprops = (HashMap) dm.getProperty("OptionalProps");
			// Optional keys whose value is null or empty are skipped, so with RequiredProps empty
			// and every optional value blank the algorithm gets no props element.
			for(Pattern.Property key : optionalprops.keySet()) {
				String value = optionalprops.get(key);
				if(value != null && !value.isEmpty()) {
					if(props == null) {
						props = xJCLFactory.eINSTANCE.createPropsType();
						resultsAlgorithm.setProps(props);
					}
					PropType propType = xJCLFactory.eINSTANCE.createPropType();
					propType.setName(key.getName());
					propType.setValue(optionalprops.get(key));
					resultsAlgorithm.getProps().getProp().add(propType);
				}
			}
			
			// Appending means a second run with the same name adds another entry rather than
			// replacing the first.
			resultsAlgorithms.getResultsAlgorithm().add(resultsAlgorithm);
			job.setResultsAlgorithms(resultsAlgorithms);
		}
	}
}
