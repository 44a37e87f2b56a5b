/*
 * Appends a jQuery portlet helper function, generated by JQueryPortletHelperJsTemplate, to the
 * helper .js file that CodeGenUtil picks for a portlet JSP, unless a line of that file already
 * declares the function. Callers set the namespace and may set a workspace JSP path before
 * execution. doExecute resolves the JSP and derives its base name, then scans the helper file. It
 * then appends the template output through java.io using the file's charset, and refreshes the
 * resource so the workspace sees the new bytes.
 */
package com.ibm.etools.portlet.wizard.jQuery.codegen.commands;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.jQuery.command.templates.JQueryPortletHelperJsTemplate;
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
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class CreatejQueryPortletHelperJSCommand extends SimpleEditRangeCommand {

	/**
	 * Workspace path of the portlet JSP; when null the JSP is taken from the command target
	 * instead.
	 */
	private String portletJsp;
	private String namespace;

	public CreatejQueryPortletHelperJSCommand() {
		super("");
	}

	public void setPortletJsp(String jsp) {
		portletJsp = jsp;
	}

	public void setNamespace(String n) {
		namespace = n;
	}

	protected void doExecute() {

		IProject project = null;

		// The command target's file matters only when no JSP path was set; otherwise it is
		// replaced by the workspace file at portletJsp.
		IFile targetIFile = DocumentUtil.getTargetIFile(getCommandTarget());
		if (portletJsp == null) {
			if (targetIFile == null)
				return;
		}
		// otherwise use the portlet jsp passed in
		else {
			IPath path = new Path(portletJsp);
			targetIFile = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(path);
		}
		project = targetIFile.getProject();
		if (project == null)
			return;

		String portletJspName = targetIFile.getName();
		// Base name up to the first dot, e.g. view.jsp or view.main.jsp both give view; it feeds
		// both the helper file path and the function name.
		portletJspName = portletJspName.substring(0, portletJspName
				.indexOf("."));
		String path = CodeGenUtil.getPortletHelperJsFilePath(project,
				portletJspName, namespace);
		IFile file = DocumentUtil.getIFile(path);

		// Marker searched for in the file, e.g. namespace ns and JSP view give function
		// ns_portlethelper_view.
		String portletJsNamespace = "function " + namespace //$NON-NLS-1$
				+ "_portlethelper_" + portletJspName; //$NON-NLS-1$
		String line = null;
		// nothing to do if the helper function is already in the file
		try {
			// If reading fails, the error is logged and the append below still goes ahead.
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

		// Writing goes straight to the local file through java.io rather than the workspace API,
		// which is why the refresh at the end is needed.
		File javaFile = file.getLocation().toFile();
		try {
			// Append mode keeps the file's existing functions and adds the template output after
			// them.
			FileOutputStream fileStream = new FileOutputStream(javaFile,
					true);
			OutputStreamWriter out = new OutputStreamWriter(fileStream, file
					.getCharset());

			// Template arguments in order: namespace, then JSP base name.
			String[] args = new String[] { namespace, portletJspName };

			out
					.write(new JQueryPortletHelperJsTemplate()
							.generate(args));
			out.close();

		} catch (Exception e) {
			PortletWizardPlugin.getLogger().log(e);
		}

		try {
			// Depth 0 refreshes just this file, with no progress monitor.
			file.refreshLocal(0, null);
		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
	}
}
