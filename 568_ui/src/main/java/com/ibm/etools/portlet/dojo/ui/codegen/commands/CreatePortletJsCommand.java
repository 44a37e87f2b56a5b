/*
 * Appends the shared Portlet JavaScript class for the project namespace to its file, once. It
 * scans the file for the matching dojo.provide line and returns if it finds one. Otherwise it
 * appends the IBM or standard template chosen from the project, then refreshes the workspace
 * resource.
 */
package com.ibm.etools.portlet.dojo.ui.codegen.commands;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.internal.templates.PortletJsIBMTemplate;
import com.ibm.etools.portlet.dojo.ui.internal.templates.PortletJsTemplate;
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

public class CreatePortletJsCommand extends SimpleEditRangeCommand {
	
	/**
	 * Both arguments are ignored; the IBM choice is made later from the project itself.
	 */
	public CreatePortletJsCommand(final boolean isIBMProject, final String tagLibPrefix) {
		super(""); //$NON-NLS-1$
	}
	
	protected void doExecute() {
		IProject project = DocumentUtil.getTargetProject(getCommandTarget());
		String namespace = PortletDojoSettings.getJSNamespace(project);
		String path = CodeGenUtil.getPortletJsFilePath(project, namespace);
		IFile file = DocumentUtil.getIFile(path);
		// For namespace a.b, the line sought contains dojo.provide("a.b.Portlet").
		String portletJsNamespace = "dojo.provide(\"" + namespace + ".Portlet\")";
		
		try{
			InputStream is = file.getContents(true);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.contains(portletJsNamespace)) {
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
		
		// Also reached when reading failed, in which case the template is appended without the
		// duplicate check.
		File javaFile = file.getLocation().toFile();
			try {
				// Append mode keeps the existing file content, and the writer uses the resource's
				// charset.
				FileOutputStream fileStream = new FileOutputStream(javaFile, true);
				OutputStreamWriter out = new OutputStreamWriter(fileStream, file.getCharset());
				// The template is chosen from the project here, not from the constructor
				// arguments.
				boolean isIBMPortlet = CodeGenUtil.isIBMproject(project);
				if (isIBMPortlet){
					out.write(new PortletJsIBMTemplate().generate(namespace));
				} else {
					out.write(new PortletJsTemplate().generate(namespace));
				}
				out.close();
			} catch (Exception e) {
				Logger.logException(e);
			}
		
		
		try {
			// Depth 0 refreshes only this file, which was changed through java.io rather than the
			// workspace API.
			file.refreshLocal(0, null);
		} catch (CoreException e) {
			Logger.logException(e);
		}	
		
	}

}
