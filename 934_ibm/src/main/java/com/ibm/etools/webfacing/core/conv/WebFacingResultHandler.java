/*
 * Prepares the XML log file for a conversion run. The constructor only records the project, the
 * merge flag and the log file name. setUp then creates the plugin's log directory if needed, sets
 * xml to that directory plus the file name, and deletes any file already at that path. When
 * merging is on, it also has StatFileControl retrieve the project's stored copy into the log
 * directory under the same name. xml stays null until setUp has run.
 */
package com.ibm.etools.webfacing.core.conv;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.stats.StatFileControl;

import java.io.File;

import org.eclipse.core.resources.IProject;

/* This class is used to deal with logs, and folders 
 */

public class WebFacingResultHandler {

	protected String tmpDir = null;
	protected String projectName = null;
	protected String logDir = null;
	protected String homeDir = null;
	protected String xml = null;
	protected String xmlName = null;
	protected IProject project = null;
	protected boolean mergeXML = true;

	public WebFacingResultHandler(IProject project, boolean mergeXML, String xmlName) {
		this.project = project;
		this.mergeXML = mergeXML;
		this.xmlName = xmlName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setTmpDir(String tmpDir) {
		this.tmpDir = tmpDir;
	}

	protected void setUp() {

		WFTrace.logInfo("WebFacingResultHandler.setUp()  LogDir =" + WebFacingPlugin.getPlugin().getLogDirectory()); //$NON-NLS-1$

		createLogDir();
		xml = logDir;
		xml = xml.concat(xmlName);
		WFTrace.logInfo("WebFacingResultHandler.setUp()  xml =" + xml); //$NON-NLS-1$
		resetLogDir();

	}

	private void createLogDir() {

		String dir = WebFacingPlugin.getPlugin().getLogDirectory();

		try {

			File file = new File(dir);

			if (!file.exists()) {
				file.mkdir();
			}
		} catch (Exception e) {
			return;
		}

		// The trailing separator lets setUp append xmlName directly to form the full log file
		// path.
		logDir = dir.concat(File.separator);
	}

	private void resetLogDir() {

		try {

			File file = new File(xml);
			if (file != null) {
				file.delete();
			}
			// With merging on, the file just deleted is replaced by whatever StatFileControl
			// retrieves for the project under the same name in logDir.
			if (mergeXML == true) {
				StatFileControl sfc = new StatFileControl(project);
				sfc.retrieveFileTo(logDir, null, xmlName);
				file = null;
			}

		} catch (Exception e) {
			WFTrace.logError("WebFacingResultHandler.resetLogDir()", e); //$NON-NLS-1$

		}

	}

}
