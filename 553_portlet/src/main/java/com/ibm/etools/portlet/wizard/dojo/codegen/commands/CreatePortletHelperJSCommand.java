package com.ibm.etools.portlet.wizard.dojo.codegen.commands;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.dojo.command.templates.PortletHelperJsTemplate;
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
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class controls the creation of the Helper class  for a Portlet (eg this creates the class that is instantiated within a Communication namesapce for that particular Portlet)
 * This 1 Objec exist within the Portle & is then invoked to create a PortletApp Object
 */
public class CreatePortletHelperJSCommand extends SimpleEditRangeCommand {

	private String portletJsp;

	/**
	 * This is a constructor for creating an instance for creating  helper object code,
	 * 
	 */
	public CreatePortletHelperJSCommand() {
		super("");
	}

	public void setPortletJsp(String jsp) {
		this.portletJsp = jsp;
	}

	/* (Java Doc)
	 * @see com.ibm.etools.webedit.commands.SimpleEditRangeCommand#doExecute()
	 */
	protected void doExecute() {

		IProject project = null;

		//Retrieve the target JSP file from the command target
		IFile targetIFile = DocumentUtil.getTargetIFile(getCommandTarget());
		// An explicit portlet JSP path takes priority over the command target's file.
		if (portletJsp == null) {
			if (targetIFile == null)
			    return;
		} else {

			IPath path = new Path(portletJsp);
			targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		}
		
		//Retrieve project from the target file
		project = targetIFile.getProject();
		if(project == null)return ;

		//Retrieve JavaScript namespace from the dojo setting
		String namespace = PortletDojoSettings.getJSNamespace(project);

		String portletJspName = targetIFile.getName();
		// "view.jsp" gives "view"; a name without a dot makes substring throw.
		portletJspName = portletJspName.substring(0, portletJspName.indexOf(
				"."));

		
		String path = CodeGenUtil.getPortletHelperJsFilePath(project, portletJspName, namespace);

		IFile file = DocumentUtil.getIFile(path);

		// The dojo.provide line serves as the marker that this JSP's helper was already appended.
		String portletJsNamespace = "dojo.provide(\"" + namespace + ".portlethelper." //$NON-NLS-1$ //$NON-NLS-2$
		+ portletJspName + "\")"; //$NON-NLS-1$
		
		try {
			InputStream is = file.getContents(true);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is));

			String line;
			try {
				while ((line = reader.readLine()) != null) {
					// The search is per line, so the marker must sit on a single line to be found.
					if (line.contains(portletJsNamespace)) {
						reader.close();
						// portlethelper.js already contains the name space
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

			// Opens in append mode, so the helper is added after the existing content in the
			// file's charset.
			FileOutputStream fileStream = new FileOutputStream(javaFile, true);
			OutputStreamWriter out = new OutputStreamWriter(fileStream,
					file.getCharset());
			String[] args = {namespace, portletJspName};
			out.write(new PortletHelperJsTemplate().generate(args));
			out.close();
		} catch (Exception e) {
			PortletWizardPlugin.getLogger().log(e);
		}
		try {
			// The refresh lets the workspace see the change written straight to disk.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
	}
}
