/*
 * Appends the generated per-JSP helper class to its JavaScript file unless the file already
 * provides that class. The JSP base name and the project namespace select both the file and the
 * provide statement to look for. The file is scanned line by line; if no line matches, the
 * template is appended through java.io and the workspace resource is refreshed.
 */
package com.ibm.etools.portlet.dojo.ui.codegen.commands;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.internal.templates.PortletHelperJsTemplate;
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

public class CreatePortletHelperJSCommand extends SimpleEditRangeCommand {

	public CreatePortletHelperJSCommand() {
		super(""); //$NON-NLS-1$
	}

	protected void doExecute() {
		IFile targetIFile = DocumentUtil.getTargetIFile(getCommandTarget());
		if (targetIFile == null) {
			return;
		}
		IProject project = targetIFile.getProject();
		if (project == null)
			return;
		String namespace = PortletDojoSettings.getJSNamespace(project);
		String portletJspName = targetIFile.getName();
		portletJspName = portletJspName.substring(0, portletJspName.indexOf("."));
		String path = CodeGenUtil.getPortletHelperJsFilePath(project, portletJspName, namespace);
		IFile file = DocumentUtil.getIFile(path);

		String portletJsNamespace = "dojo.provide(\"" + namespace + ".portlethelper." + portletJspName + "\")";
		// For namespace a.b and view.jsp, the lines sought contain
		// dojo.provide("a.b.portlethelper.view") or the shorter .provide form. The second string
		// is a substring of the first, so it alone decides a match.
		String anotherStringToCheck = ".provide(\"" + namespace + ".portlethelper." + portletJspName + "\")";
		try {
			InputStream is;
			is = file.getContents(true);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.contains(portletJsNamespace) || line.contains(anotherStringToCheck)) {

						reader.close();
						return;
					}
				}
				reader.close();
			} catch (IOException e) {
				Logger.logException(e);
			}
		} catch (CoreException e) {
			Logger.logException(e);
		}
		// Also reached when the contents could not be read, so in that case the template is still
		// appended.
		File javaFile = file.getLocation().toFile();
		try{
		// Opening with true means append mode, so existing content is kept and the class is added
		// at the end in the file's own charset.
		FileOutputStream fileStream = new FileOutputStream(javaFile, true);
		OutputStreamWriter out = new OutputStreamWriter(fileStream, file.getCharset());
		String args[] = new String[] {namespace, portletJspName};
		out.write(new PortletHelperJsTemplate().generate(args));
		out.close();
		} catch (Exception e) {
			Logger.logException(e);
		}
		try {
			// Depth 0 refreshes only this file, so the workspace sees the change made through
			// java.io.
			file.refreshLocal(0, null);
		} catch (CoreException e) {
			Logger.logException(e);
		}	

	}

}
