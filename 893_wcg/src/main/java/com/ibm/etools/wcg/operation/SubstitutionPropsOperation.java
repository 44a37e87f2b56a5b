/*
 * Writes the name/value pairs in the data model's props map into the substitution props of an
 * existing xjcl job. execute resolves the project and file and gets the flexible model provider
 * for the WCG facet. Within the Runnable given to modify, it fetches the JobType at the file's
 * project-relative path and passes it to setSubstitutionProperties. A null or missing file leaves
 * the job untouched and still returns OK.
 */
package com.ibm.etools.wcg.operation;

import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType;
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
 * Operation to add/modify a substitution props to the xjcl model
 *
 */
public class SubstitutionPropsOperation 
	extends AbstractDataModelOperation {
	
	public SubstitutionPropsOperation(IDataModel model) {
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
					setSubstitutionProperties(job);	
				}
			},modelPath,true);
		}
		return Status.OK_STATUS;
	}
	
	@SuppressWarnings("unchecked")
	protected void setSubstitutionProperties(JobType job) {
		IDataModel subprops = model;
		// The props map is dereferenced without a null check, so the data model must supply one;
		// an empty map changes nothing.
		HashMap<String,String> map = (HashMap)subprops.getProperty("props");
		if (!map.isEmpty()) {
			SubstitutionPropsType subsProps = job.getSubstitutionProps();
			// Existing substitution props are reused and new entries are appended to them, so a
			// key already present gains a second prop.
			if (subsProps == null) {
				subsProps = xJCLFactory.eINSTANCE.createSubstitutionPropsType();
			}
			// HashMap iteration order is unspecified, so the props are written in no particular
			// order.
			for (String key : map.keySet()) {
				String value = map.get(key);
				// Only null values are skipped; an empty string still produces a prop with an
				// empty value.
				if (value != null) {
					PropType propType = xJCLFactory.eINSTANCE.createPropType();
					propType.setName(key);
					propType.setValue(map.get(key));
					subsProps.getProp().add(propType);
				}

			}

			job.setSubstitutionProps(subsProps);
		}

	}
}
