/*
 * Appends the top-level jQuery portlet function generated by JQueryPortletJsTemplate to the
 * project's portlet .js file, unless a line already declares function <namespace>_Portlet. Callers
 * set the namespace and may set the project; doExecute resolves the project and locates the file
 * through CodeGenUtil. It then scans the file line by line, appends the template output through
 * java.io using the file's charset, and refreshes the resource so the workspace sees the change.
 */
package com.ibm.etools.portlet.wizard.jQuery.codegen.commands;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.jQuery.command.templates.JQueryPortletJsTemplate;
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
import org.eclipse.core.runtime.CoreException;

public class CreatejQueryPortletJsCommand extends SimpleEditRangeCommand {
	/**
	 * Explicit project; when null the project is derived from the command target.
	 */
	private IProject iProject;
	/**
	 * Namespace used both to locate the .js file and as the prefix of the generated function.
	 */
	private String project_Namespace;

	/**
	 * The constructor arguments are not stored; only the setters configure the command.
	 */
	public CreatejQueryPortletJsCommand(boolean isIBMProject, String tagLibPrefix) {
		super("");
	}

	public void setProject(IProject p) {
		iProject = p;
	}

	public void setNamespace(String n) {
		project_Namespace = n;
	}

	protected void doExecute() {
		IProject project = null;
		if (iProject != null) {
			project = iProject;
		} else {
			project = DocumentUtil.getTargetProject(getCommandTarget());
		}

		String path = CodeGenUtil.getPortletJsFilePath(project,
				project_Namespace);
		IFile file = DocumentUtil.getIFile(path);

		// e.g. namespace ns gives function ns_Portlet; the check is a substring test, so a line
		// declaring ns_PortletX also counts as present.
		String portletJsNamespace = "function " + project_Namespace //$NON-NLS-1$
				+ "_Portlet"; //$NON-NLS-1$
		String line = null;
		// nothing to do if the portlet function is already in the file
		try {
			// If reading fails, the error is logged and the function is appended anyway.
			InputStream is = file.getContents(true);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			try {
				while ((line = reader.readLine()) != null) {
					if (line.contains(portletJsNamespace)) {
						reader.close();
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
			// Append mode keeps existing content and adds the generated function after it.
			FileOutputStream fileStream = new FileOutputStream(javaFile,
					true);
			OutputStreamWriter out = new OutputStreamWriter(fileStream, file
					.getCharset());

			CodeGenUtil.isIBMproject(project);

			out
					.write(new JQueryPortletJsTemplate()
							.generate(project_Namespace));
			out.close();

		} catch (Exception e) {
			PortletWizardPlugin.getLogger().log(e);
		}
		try {
			// Direct java.io writes are invisible to the workspace until this depth-0 refresh of
			// the single file.
			file.refreshLocal(0, null);
		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
	}
}
