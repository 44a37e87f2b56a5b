/*
 * Carries out module creation from a finished configuration. execute first registers the struts
 * config file name as an init parameter of the action servlet. Only when that succeeds does it
 * create the config file if absent, followed by the resource bundle and the module folder when the
 * configuration asks for them. If no parameter was added, nothing is created.
 */
package com.ibm.etools.struts.wizards.module;

import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class StrutsModuleOperation extends AbstractStrutsModuleOperation {

	
	public StrutsModuleOperation(AbstractModuleConfiguration configuration) {
		super(configuration);		
	}
		
	private void createModuleDirectory() throws CoreException {
		createFolder(getConfiguration().getModuleFolder());
	}

	protected void execute() throws CoreException, InvocationTargetException,
			InterruptedException {
			
		boolean initParamAdded = ConfigFileIdentifierQuizMaster.addInitParamForActionServlet(getConfiguration().getComponent(), getConfigInitParamName(), getConfiguration().getStrutsConfigFileName());
		
		if(initParamAdded){
			IFile strutsConfigFile = getConfiguration().getStrutsConfigFile();
			if (!strutsConfigFile.exists())
				createStrutsConfigFile(strutsConfigFile);

			if (getConfiguration().isCreateResourceBundle())
				createResourceBundleFile();

			if (getConfiguration().isCreateModuleDirectory())
				createModuleDirectory();
		}
	}

}
