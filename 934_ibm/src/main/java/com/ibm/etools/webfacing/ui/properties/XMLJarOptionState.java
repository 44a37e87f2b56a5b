/*
 * Decides a boolean XMLJar state for a project and records it in config/conversion.rules.
 * findProperState uses a state already saved in that file if there is one. Otherwise it takes true
 * when WEB-INF/lib/DDSGeneratedData.jar exists, else the preference, and then writes that state
 * into the file. updateProjectTemplateTo always takes the preference. Both call
 * processConversionRules first, because updateConversionRules rebuilds the file from the lines it
 * collects.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.ui.preferences.PreferencePage;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public class XMLJarOptionState {

	public static final String copyRight = new String(" (C) Copyright Sample Vendor 1999-2004. All rights reserved.");
	private IWebFacingProject wfProject;
	private Vector fileContents;
	private boolean state;
	

	public XMLJarOptionState(IWebFacingProject prj) {
		wfProject = prj;
		// Initial capacity 15, growing by one; this is only a sizing hint, and the vector still
		// grows past it.
		fileContents = new Vector(15,1); // it is doubtfull that the file will contain 15+ lines
	}

	public boolean findProperState() {

		// A state already saved in the file is returned as it is, and the file is not rewritten.
		boolean rc = processConversionRules();
		if (rc) {
			return state;

		}

		//we must obtain the setting for the project from the previous rev of the tool.
		rc = processProjectInfo();
		if (rc) {
			state = true;
		} else {
			//look for a preference setting, since this is a new project.
			state = PreferencePage.isPreferenceToJar();
		}

		// put the state in the file if it doesn't exist there.
		updateConversionRules();

		return state;

	}

	/**
	 * Writes back every line held in fileContents unchanged. After each line equal to </MNUDDS>
	 * (ignoring case), it adds an XMLJar element; for example, false gives <XMLJar state="FALSE">
	 * then </XMLJar>. The state is upper-cased to match what processConversionRules searches for.
	 * Failures are logged, not thrown.
	 */
	private void updateConversionRules() {
		try {

			IFile file = getConversionRules();
			String line = "";
			StringBuffer buffer = new StringBuffer();
			int i;
			for (i = 0; i < fileContents.size(); i++) {
				line = (String) fileContents.elementAt(i);
				if (line.equalsIgnoreCase("</MNUDDS>")) {
					buffer = buffer.append(line);
					buffer = buffer.append(WebFacingPlugin.newLineChar());
					buffer = buffer.append(
						"<XMLJar state=\""
							+ String.valueOf(state).toUpperCase()
							+ "\">");
					buffer = buffer.append(WebFacingPlugin.newLineChar());
					buffer = buffer.append("</XMLJar>");
					buffer = buffer.append(WebFacingPlugin.newLineChar());
				} else {
					buffer = buffer.append(line);
					buffer = buffer.append(WebFacingPlugin.newLineChar());
				}
			}
			buffer.toString();

			//set contents not append!!!
			file.setContents(
				new ByteArrayInputStream(buffer.toString().getBytes("UTF8")),
				true,
				false,
				null);
				
		} catch (Exception e) {
			WFTrace.logError("XMLJarOptionState -updateConversionRules()failed", e);
		}

	}

	/**
	 * True only when the jar exists under WEB-INF/lib of the web content folder; any exception
	 * counts as absent.
	 */
	private boolean processProjectInfo() {
		try {
			IProject prj = wfProject.getProject();
			IFolder folder = WebFacingPlugin.getPlugin().getWebContentFolder(prj);
			folder = folder.getFolder("WEB-INF");
			folder = folder.getFolder("lib");
			IFile file = folder.getFile("DDSGeneratedData.jar");
			if (!file.exists()) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private IFile getConversionRules() {
		try {
			IProject prj = wfProject.getProject();
			IFolder folder = prj.getFolder("config");
			IFile file = folder.getFile("conversion.rules");
			return file;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Appends each line to fileContents without clearing it first. A line containing XMLJar sets
	 * the state only if it also contains state="FALSE" or state="TRUE" (case-sensitive), and the
	 * last such line wins. A missing file, or a null from getConversionRules, ends in a logged
	 * exception and false.
	 */
	private boolean processConversionRules() {
		BufferedReader inStream = null;

		try {
			boolean rc = false;
			IFile file = getConversionRules();
			String line;
			InputStream in = file.getContents();
			inStream = new BufferedReader(new InputStreamReader(in));

			if (inStream != null) {
				line = inStream.readLine();
				while (line != null) {

					fileContents.addElement(line);
					if (line.indexOf("XMLJar") > -1) {
						if (line.indexOf("state=\"FALSE\"") > -1) {
							state = false;
							rc = true;
						} else if (line.indexOf("state=\"TRUE\"") > -1) {
							state = true;
							rc = true;
						}
					}
					line = inStream.readLine();
				}
			} else {
				return false;
			}
			return rc;

		} catch (Exception e) {
			WFTrace.logError(
				"XMLJarOptionState - reading conversion.rules:",
				e);
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception e) {
					WFTrace.logError(
						"XMLJarOptionState - closing conversion.rules:",
						e);
				}
			}
		}
		return false;
	}
	
	/**
	 * Replaces any saved state with the preference. The read beforehand only loads fileContents
	 * for the rewrite.
	 */
	public void updateProjectTemplateTo() {
		
		processConversionRules(); 
		state = PreferencePage.isPreferenceToJar();
		updateConversionRules();
		
	}

}
