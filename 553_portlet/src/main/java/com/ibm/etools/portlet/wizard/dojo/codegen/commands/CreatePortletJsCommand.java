package com.ibm.etools.portlet.wizard.dojo.codegen.commands;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.dojo.command.templates.PortletJsIBMTemplate;
import com.ibm.etools.portlet.wizard.dojo.command.templates.PortletJsTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * This command creates the command instance for creating a javascript programming code for generating
 * a Portlet Java-script Component
 */
public class CreatePortletJsCommand extends SimpleEditRangeCommand {

	private IProject iProject;

	/**
	 * This is a constructor for creating an instance for creating Portlet config object code,
	 * @param isIBMProject : Whether IBM portal or standard
	 * @param tagLibPrefix : Portlet tag library prefix
	 */
	public CreatePortletJsCommand(boolean isIBMProject, String tagLibPrefix) {
		super(""); //$NON-NLS-1$
		
	}

	

	public void setProject(IProject project) {
		iProject = project;
	}

	/* (Java Doc)
	 * @see com.ibm.etools.webedit.commands.SimpleEditRangeCommand#doExecute()
	 */
	protected void doExecute() {

		IProject project = null;

		//Retrieve the project from target file information
		if (iProject != null) {
			project =iProject;
		} else {
			project = DocumentUtil.getTargetProject(getCommandTarget());
		}

		String namespace = PortletDojoSettings.getJSNamespace(project);

		String path = CodeGenUtil.getPortletJsFilePath(project, namespace);
		
		IFile file = DocumentUtil.getIFile(path);
		// The marker line means Portlet.js already holds this namespace and is left unchanged.
		String portletJsNamespace = "dojo.provide(\"" + namespace + ".Portlet\")"; //$NON-NLS-1$ //$NON-NLS-2$
		
		try {
			InputStream is = file.getContents(true);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is));

			String line;
			try {
				while ((line = reader.readLine()) != null) {
					if (line.contains(portletJsNamespace)){
						reader.close();
						// Portlet.js already contains the name space
						// return without updating it
						return;									
					}
				}
				reader.close();
			} catch (IOException e) {
				PortletWizardPlugin.getLogger().log(e);
			}

		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
 
		File javaFile = file.getLocation().toFile();
		
		try {

			// Append mode adds the component after existing content, never replacing it.
			FileOutputStream fileStream = new FileOutputStream(javaFile, true);
			OutputStreamWriter out = new OutputStreamWriter(fileStream,
					file.getCharset());
			// The template is chosen from the project's own IBM check rather than from a
			// constructor argument.
			boolean isIBMPortlet = CodeGenUtil.isIBMproject(project);
			if(isIBMPortlet){
				out.write(new  PortletJsIBMTemplate().generate(namespace));	
			}else{
			
				out.write(new PortletJsTemplate().generate(namespace));
			}
			out.close();
		} catch (Exception e) {
			PortletWizardPlugin.getLogger().log(e);
		}
		try {
			// The refresh syncs the workspace with bytes written outside the resource API.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
	}
}
