/*
 * Supplies the property names, defaults, validation and default operation for a data model that
 * describes a batch job to be added to a workspace project. init creates four lists of child data
 * models (steps, streams, checkpoint algorithms, results algorithms) and stores the same list
 * objects in the model, so validating one of those properties validates every child in it and
 * combines the results. The job name drives two things: the default controller JNDI name, and a
 * duplicate check for a same-named .xml file in the chosen folder of the chosen project. Setting
 * the job name sends a default-change notice for the JNDI name, so listeners see the recomputed
 * default.
 */
package com.ibm.etools.wcg.core.datamodel;

import com.ibm.etools.wcg.core.Messages;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.operation.WCGAddJobOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.operations.OperationStatus;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

public class WCGJobDataModelProvider extends AbstractDataModelProvider implements IWCGJobDataModelProperties {

	//JobSteps
	private ArrayList<IDataModel> stepDM;
	
	/**
	 * Child data models for streams, kept under the STREAMS property and validated one by one in
	 * validate.
	 */
	private ArrayList<IDataModel> streamsDM;
	
	//Substitution properties
	private IDataModel substitionProps;
	
	//Checkpoint algorithms
	private ArrayList<IDataModel> checkPointsDM;
	/**
	 * Child data models for results algorithms, kept under RESULTS_ALGORITHM_DM and validated like
	 * the other lists.
	 */
	private ArrayList<IDataModel> resultAlgorithmsDM;

	/**
	 * Initialize this instance.
	 */
	public void init() {
		super.init();
		stepDM = new ArrayList<IDataModel>();
		// The field and the model property hold the same list, so children added through the model
		// property are the ones validate reads from the field.
		model.setProperty("IWCGBatchStepDataModelProperties.STEPS", stepDM); //$NON-NLS-1$
		model.setProperty("IWCGBatchStepDataModelProperties.SUBSTITUTION_PROPS", substitionProps); //$NON-NLS-1$
		streamsDM = new ArrayList<IDataModel>();
		model.setProperty("IWCGBatchStepDataModelProperties.STREAMS", streamsDM); //$NON-NLS-1$
		
		checkPointsDM = new ArrayList<IDataModel>();
		model.setProperty("IWCGBatchStepDataModelProperties.CHECHPOINT_ALGORITHM_DM", checkPointsDM); //$NON-NLS-1$
		
		resultAlgorithmsDM = new ArrayList<IDataModel>();
		model.setProperty("IWCGBatchStepDataModelProperties.RESULTS_ALGORITHM_DM", resultAlgorithmsDM); //$NON-NLS-1$
	}
	
	/**
	 * Return the list of property names. 
	 */
	public Set getPropertyNames() {
		// Adds this provider's names to the inherited set; the defaults, validation and change
		// handling below depend on these names.
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("IWCGBatchStepDataModelProperties.RUN_JOB");  //$NON-NLS-1$               
		propertyNames.add("IWCGBatchStepDataModelProperties.PROJECT"); //$NON-NLS-1$
		propertyNames.add("IWCGBatchStepDataModelProperties.BATCH_JOB_TYPE"); //$NON-NLS-1$
		propertyNames.add("IWCGBatchStepDataModelProperties.job-name"); //$NON-NLS-1$
		propertyNames.add("IWCGBatchStepDataModelProperties.controller-jndi-name"); //$NON-NLS-1$
		propertyNames.add("IWCGBatchStepDataModelProperties.application-name"); //$NON-NLS-1$
		propertyNames.add("IWCGBatchStepDataModelProperties.com.ibm.websphere.batch.simulator.xjcldir"); //$NON-NLS-1$
        propertyNames.add("IWCGBatchStepDataModelProperties.FOLDER"); //$NON-NLS-1$
        propertyNames.add("IWCGBatchStepDataModelProperties.STREAMS"); //$NON-NLS-1$
        propertyNames.add("IWCGBatchStepDataModelProperties.STEPS"); //$NON-NLS-1$
        propertyNames.add("IWCGBatchStepDataModelProperties.SUBSTITUTION_PROPS"); //$NON-NLS-1$
        propertyNames.add("IWCGBatchStepDataModelProperties.CHECHPOINT_ALGORITHM_DM"); //$NON-NLS-1$
        propertyNames.add("IWCGBatchStepDataModelProperties.RESULTS_ALGORITHM_DM"); //$NON-NLS-1$
		return propertyNames;
	}

	public IDataModelOperation getDefaultOperation() {
		return new WCGAddJobOperation(model);
	}
	
	public Object getDefaultProperty(String propertyName) {
		// The JNDI default is derived only once a job name is set; for example, job name "Payroll"
		// yields "ejb/PayrollBatchController".
		if ("IWCGBatchStepDataModelProperties.controller-jndi-name".equals(propertyName) && model.isPropertySet("IWCGBatchStepDataModelProperties.job-name")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			String jobname = model.getStringProperty("IWCGBatchStepDataModelProperties.job-name"); //$NON-NLS-1$
			return new StringBuilder("ejb/").append(jobname).append("BatchController").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if ("IWCGBatchStepDataModelProperties.FOLDER".equals(propertyName)) //$NON-NLS-1$
		{
			// The folder default is "xJCL" followed by the platform separator, such as "xJCL/" on
			// Unix-like systems, which jobExists resolves inside the project.
			return new StringBuilder("xJCL").append(File.separator).toString(); //$NON-NLS-1$
		}
		
		return super.getDefaultProperty(propertyName);
	}

	/**
	 * Perform the validation
	 * 
	 */
	public IStatus validate(String propertyName) {
		
		if(propertyName.equals("IWCGBatchStepDataModelProperties.PROJECT")){ //$NON-NLS-1$
			String val = model.getStringProperty("IWCGBatchStepDataModelProperties.PROJECT"); //$NON-NLS-1$
			if(val == null || val.isEmpty()){
				return WTPCommonPlugin.createErrorStatus(Messages.PROJECT_EMPTY);
			}
		}		
		
		// An empty job name is an error; otherwise the name must not match an existing .xml file
		// in the selected folder, and the message names that folder.
		if(propertyName.equals("IWCGBatchStepDataModelProperties.job-name")){ //$NON-NLS-1$
			String val = model.getStringProperty("IWCGBatchStepDataModelProperties.job-name"); //$NON-NLS-1$
			if(val == null || val.isEmpty()){
				return WTPCommonPlugin.createErrorStatus(Messages.JOB_EMPTY_NAME);
			}else if(jobExists(val)){

				return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.JOB_EXISTS, model.getStringProperty("IWCGBatchStepDataModelProperties.FOLDER"))); //$NON-NLS-1$
			}
			
		}		
		
		if(propertyName.equals("IWCGBatchStepDataModelProperties.FOLDER")){ //$NON-NLS-1$
			String val = model.getStringProperty("IWCGBatchStepDataModelProperties.FOLDER"); //$NON-NLS-1$
			if(val == null || val.isEmpty()){
				return WTPCommonPlugin.createErrorStatus(Messages.XJCL_EMPTY);
			}else{
				// Changing the folder changes where the job file is looked for, so the job-name
				// duplicate check runs again here.
				if(jobExists(model.getStringProperty("IWCGBatchStepDataModelProperties.job-name"))){ //$NON-NLS-1$
					return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.JOB_EXISTS, model.getStringProperty("IWCGBatchStepDataModelProperties.FOLDER"))); //$NON-NLS-1$
				}
			}
		}		
		
	
		if(propertyName.equals("IWCGBatchStepDataModelProperties.STEPS")){ //$NON-NLS-1$
			
			// One status per child, in list order. With an empty list no status is built here, and
			// the call falls through to super.validate.
			IStatus[] stepStatus = new Status[stepDM.size()];
			for(int i = 0; i < stepDM.size(); i++){
				IDataModel stepData = (IDataModel) stepDM.get(i);
				stepStatus[i] = stepData.validate();
			}
			if(!stepDM.isEmpty()){
				return new OperationStatus(stepStatus);
			}
		}
		
		if(propertyName.equals("IWCGBatchStepDataModelProperties.STREAMS")){ //$NON-NLS-1$
			IStatus[] streamStatus = new Status[streamsDM.size()];
			for(int i = 0; i < streamsDM.size(); i++){
				IDataModel streamData = (IDataModel) streamsDM.get(i);
				streamStatus[i] = streamData.validate();
			}
			if(!streamsDM.isEmpty()){
				return new OperationStatus(streamStatus);
			}
		}
		
		if(propertyName.equals("IWCGBatchStepDataModelProperties.CHECHPOINT_ALGORITHM_DM")){ //$NON-NLS-1$
			IStatus[] checkStatus = new Status[checkPointsDM.size()];
			for(int i = 0; i < checkPointsDM.size(); i++){
				IDataModel checkData = (IDataModel) checkPointsDM.get(i);
				checkStatus[i] = checkData.validate();
			}
			if(!checkPointsDM.isEmpty()){
				return new OperationStatus(checkStatus);
			}
		}
		
		if(propertyName.equals("IWCGBatchStepDataModelProperties.RESULTS_ALGORITHM_DM")){ //$NON-NLS-1$
			IStatus[] resultStatus = new Status[resultAlgorithmsDM.size()];
			for(int i = 0; i < resultAlgorithmsDM.size(); i++){
				IDataModel resultData = (IDataModel) resultAlgorithmsDM.get(i);
				resultStatus[i] = resultData.validate();
			}
			if(!resultAlgorithmsDM.isEmpty()){
				return new OperationStatus(resultStatus);
			}
		}
		return super.validate(propertyName);
	}
	
	public boolean propertySet(String propertyName, Object propertyValue) {
		
		// The notice goes out only while the JNDI name still follows its default; once the user
		// sets it explicitly, a job-name change leaves it alone.
		if ("IWCGBatchStepDataModelProperties.job-name".equals(propertyName) && !model.isPropertySet("IWCGBatchStepDataModelProperties.controller-jndi-name") ) //$NON-NLS-1$ //$NON-NLS-2$
		{
			model.notifyPropertyChange("IWCGBatchStepDataModelProperties.controller-jndi-name", IDataModel.DEFAULT_CHG); //$NON-NLS-1$
		}
		
		return super.propertySet(propertyName, propertyValue);
	}
	
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {

		if(propertyName.equals("IWCGBatchStepDataModelProperties.BATCH_JOB_TYPE")){ //$NON-NLS-1$
	        // The first array holds the stored values and the second the display labels; "Compute
	        // Intensive" is the value the results-algorithm provider rejects.
	        return DataModelPropertyDescriptor.createDescriptors(new String[]{"Batch", "Compute Intensive"},new String[]{Messages.JOB_TYPE_BATCH, Messages.JOB_TYPE_COMPUTE}); //$NON-NLS-1$ //$NON-NLS-2$
		}	
		

        return super.getValidPropertyDescriptors(propertyName);
    }

	
    /**
     * Returns true only when a file named name + ".xml" sits directly in the folder, compared
     * case-insensitively; subfolders are not searched. A null or empty name or folder gives false.
     * Example: name "Payroll", folder "xJCL/" matches a member file "payroll.XML" of the project's
     * xJCL folder.
     */
    protected boolean jobExists(String name) {
    	if (name==null || name.isEmpty()){
    		return false;
    	}
    	else
    	{
	    	String toCompare = new StringBuilder(name).append(".xml").toString(); //$NON-NLS-1$
	    	IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(model.getStringProperty("IWCGBatchStepDataModelProperties.PROJECT")); //$NON-NLS-1$
	    	
	    	String strFolder = model.getStringProperty("IWCGBatchStepDataModelProperties.FOLDER"); //$NON-NLS-1$
	    	if (strFolder==null || strFolder.isEmpty()){
	    		return false;
	    	}    	
	    	
	    	IResource[] resources = null;
	    	// A folder equal to the bare separator means the project root, so the root's members
	    	// are scanned instead.
	    	if (!strFolder.equals(File.separator))
	    	{	    		
	    		IFolder folder = project.getFolder(strFolder);
	    		if (folder != null && folder.exists()){
	    	    	try
	    	    	{
	    	    		resources = folder.members();    	    		
	    	    	}catch(CoreException e){
	    	    		// On failure the error is logged and resources stays null, so the job is
	    	    		// reported as not existing.
	    	    		WCGCorePlugin.logError(e);
	    	    	}
	    		}
	    	}else{
		    	try
		    	{
		    		resources = project.members();    	    		
		    	}catch(CoreException e){
		    		WCGCorePlugin.logError(e);
		    	}	    		
	    		
	    	}
	    	
	    	if (resources != null){
	    		for(IResource res : resources ){
	    			// Only files count; a folder named like the job file does not.
	    			if(res.getType() == IResource.FILE){
	            		String resourceName = res.getName();
	    				if(resourceName.compareToIgnoreCase(toCompare) == 0){ //filename exist
	    					return true;
	    				}
	    			}	
	    		}
	    	}
    	}
    	return false;
    }

}
