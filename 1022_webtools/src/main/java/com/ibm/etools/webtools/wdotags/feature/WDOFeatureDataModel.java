package com.ibm.etools.webtools.wdotags.feature;

import com.ibm.etools.application.operations.J2EEModuleCreationDataModel;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.iwt.webproject.ServerTargetUtil;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.server.core.IRuntime;

import org.eclipse.core.resources.IProject;

/**
 * Data model whose properties name the web project, an optional EAR project and an optional server
 * target runtime; it supplies no default operation.
 */
public class WDOFeatureDataModel extends WTPOperationDataModel {


	/**
	 * @see com.ibm.wtp.common.operation.WTPOperationDataModel#getDefaultOperation()
	 */
	public WTPOperation getDefaultOperation() {
		return null;
	}

	// The feature data model identifier
	public static final String WDO_FEATURE_DATA_MODEL = "WDOFeatureDataModel.WDO_FEATURE_DATA_MODEL"; //$NON-NLS-1$

	// The web project property.
	public static final String WEB_PROJECT= "WDOFeatureDataModel.WEB_PROJECT"; //$NON-NLS-1$

	// The EAR project property.
	public static final String EAR_PROJECT= "WDOFeatureDataModel.EAR_PROJECT"; //$NON-NLS-1$

	public static final String SERVER_TARGET= "WDOFeatureDataModel.SERVER_TARGET"; //$NON-NLS-1$

	/**
	 * Returns null until a web project has been set through one of the initialize methods.
	 */
	public IProject getTargetProject() {
		return (IProject) getProperty(WEB_PROJECT);
	}
	
	/**
	 * @see com.ibm.wtp.common.operation.WTPOperationDataModel#initValidBaseProperties()
	 */
	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(WEB_PROJECT);
		addValidBaseProperty(EAR_PROJECT);
		addValidBaseProperty(SERVER_TARGET);
	}

	/**
	 * An explicitly set runtime wins; otherwise the runtime is looked up by the web project's
	 * name, so a web project must be set before this falls through.
	 */
	public IRuntime getServerTarget()
	{
		try{
			IRuntime rt = (IRuntime) getProperty(SERVER_TARGET);
			if(rt!=null)
			{
				return rt;
			}	
		}catch (RuntimeException rte) {
			//ignore - if no server target set then pull from the web project
		}
		//if no server target set then pull from the web project
		IRuntime ret = ServerTargetUtil.getServerTarget( getTargetProject().getName());
		return ret;
	}

	public IProject getEARProject() {
		return (IProject) getProperty(EAR_PROJECT);
	}
	
	
	/**
	 * Whether the web project targets J2EE 1.3 or later.
	 */
	public boolean isJ2EE13(){
		// Assumes the project has a J2EE web nature runtime; ver is compared as a two-digit
		// number, so 13 is J2EE 1.3 and 14 passes as well.
		J2EEWebNatureRuntime jRuntime = WebNatureRuntimeUtilities.getJ2EERuntime(this.getTargetProject());
		int ver = jRuntime.getJ2EEVersion();
		if(ver>=13)  return true;
		else return false;
	}

	/**
	 * Set the serverTarget;
	 * 
	 * @param serverTarget
	 */
	public void setServerTarget(IRuntime serverTarget) {
		setProperty(SERVER_TARGET, serverTarget);
	}
	
	/**
	 * Initializes the web project and, when the model provides one, the EAR
	 * project from the given WTPOperationDataModel.
	 * 
	 * @param model
	 */
	
	public void initializeWDOFeatureDataModel(WTPOperationDataModel model)
	{
		setProperty(WEB_PROJECT, model.getTargetProject());	
		// EAR_PROJECT is only written when a non-null EAR project is found, so a previous value
		// survives when none is.
		IProject earProject=null;
		try
		{
			// Only module creation models carry an EAR creation model; a RuntimeException while
			// reading it leaves earProject null.
			if(model instanceof J2EEModuleCreationDataModel)
			{ 
				earProject = ((J2EEModuleCreationDataModel)model).getEarProjectCreationDataModel().getTargetProject();
			}	
		}catch(RuntimeException e)
		{
			// no EAR project available
		}
		if(earProject!=null){
			setProperty(EAR_PROJECT, earProject);
		}
	}
	
	/**
	 * Initializes the web project from the given IProject.
	 * 
	 * @param project
	 */
	public void initializeWDOFeatureDataModel(IProject project)
	{
		setProperty(WEB_PROJECT, project);	
	}

}
