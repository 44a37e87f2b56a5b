/*
 * Adds one checkpoint algorithm, built from the values in the operation's data model, to the job
 * of an existing xjcl file. execute reads the project and file properties and looks up the
 * flexible model provider for the WCG facet. It then hands the provider a Runnable that fetches
 * the JobType at the file's project-relative path and calls setCheckPointAlgorithm on it, so all
 * edits to the job happen inside that Runnable. When the file property is null or the file does
 * not exist, nothing is changed and OK is still returned.
 */
package com.ibm.etools.wcg.operation;

import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.core.datamodel.Pattern;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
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
 * 
 * Operation to add a checkpoint algorithm to the xjcl model.
 *
 */
public class CheckPointAlgorithmOperation
extends AbstractDataModelOperation {
	
	
	public CheckPointAlgorithmOperation(IDataModel model) {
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
			// The model is addressed by the file's path relative to its project, so a file at
			// /Batch/xJCL/job.xml is looked up as xJCL/job.xml.
			final IPath modelPath = new Path(file.getProjectRelativePath().toString());
			provider.modify(new Runnable() {
				@Override
				public void run() {
					JobType job = (JobType)provider.getModelObject(modelPath);
					setCheckPointAlgorithm(job);	
				}
			},modelPath,true);
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Adds a checkpoint algorithm built from the data model to the job.
	 * @param job the job that receives the checkpoint algorithm
	 */
	@SuppressWarnings("unchecked")
	protected void setCheckPointAlgorithm(JobType job) {
		// A null or empty name means no checkpoint algorithm is wanted, and the job is left
		// unchanged.
		String checkPointName = model.getStringProperty("name");
		if(checkPointName != null && !checkPointName.isEmpty()) {
			CheckpointAlgorithmType checkPoint = xJCLFactory.eINSTANCE.createCheckpointAlgorithmType();
			checkPoint.setClassname(model.getStringProperty("classname"));
			checkPoint.setName(model.getStringProperty("name"));
			// RequiredProps maps each pattern property to its value and is iterated without a null
			// check, so the data model must supply a map; every required key becomes a prop even
			// when its value is null or empty.
			HashMap<Pattern.Property, String> map = (HashMap) model.getProperty("RequiredProps");
			PropsType props = checkPoint.getProps();
			// propsAdded stays false for an empty required map, so no props element is attached in
			// that case unless an optional value creates one below.
			boolean propsAdded = false;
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
				checkPoint.setProps(props);
			}
			// Optional properties are written only when their value is non-empty; the first such
			// value creates and attaches the props element if the required loop did not.
			HashMap<Pattern.Property, String> optionalprops = (HashMap) model.getProperty("OptionalProps");
			for(Pattern.Property key : optionalprops.keySet()) {
				String value = optionalprops.get(key);
				if(value != null && !value.isEmpty()) {
					if(props == null) {
						props = xJCLFactory.eINSTANCE.createPropsType();
						checkPoint.setProps(props);
					}
					PropType propType = xJCLFactory.eINSTANCE.createPropType();
					propType.setName(key.getName());
					propType.setValue(optionalprops.get(key));
					props.getProp().add(propType);
					checkPoint.getProps().getProp().add(propType);
				}
			}
			// The new algorithm is appended, so running the operation twice with the same name
			// gives two entries.
			job.getCheckpointAlgorithm().add(checkPoint);
		}
	}
}
