/*
 * Turns a "codedsu.evt" event file in the inherited temporary directory into an XML log via
 * DDSLogGenerator, then deletes the event file.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.logs.DDSLogGenerator;

import java.io.File;

import org.eclipse.core.resources.IProject;

public class WebFacingDDSResultHandler extends WebFacingResultHandler {
	/**
	 * Reassigned by createEventFileObject on each process call.
	 */
	private File eventFileObject = null;

	public static String XML_FILE_NAME = "webfacinglog.xml";

	public WebFacingDDSResultHandler(IProject prj) {
		super(prj, XML_FILE_NAME);
	}

	private void createEventFileObject() {
		String eventFile = tmpDir;
		// A separator is added only when missing, so "/tmp" and "/tmp/" both give
		// "/tmp/codedsu.evt".
		if (!tmpDir.endsWith(File.separator)) {
			eventFile = eventFile.concat(File.separator);
		}
		eventFile = eventFile.concat("codedsu.evt");

		try {
			eventFileObject = new File(eventFile);
		}
		catch (Exception e) {
			WFTrace.logError("WebFacingDDSResultHandler.createEventFileObject()", e);
		}
	}

	public void process() {

		try {
			createEventFileObject();

			if (eventFileObject == null)
				return;

			// No event file means nothing to report, so no XML is generated.
			if (!eventFileObject.exists())
				return;

			WFTrace.logInfo("WebFacingDDSResultHandler.process() eventFileObject = " + eventFileObject.getAbsolutePath());
			WFTrace.logInfo("WebFacingDDSResultHandler.process() projectName = " + projectName);
			WFTrace.logInfo("WebFacingDDSResultHandler.process() homeDir = " + homeDir);
			WFTrace.logInfo("WebFacingDDSResultHandler.process() logDir = " + logDir);

			DDSLogGenerator logGen = new DDSLogGenerator(eventFileObject, projectName, homeDir, logDir, null);
			logGen.generateXMLFile();

			// Deletion is reached only if generateXMLFile returns normally; an exception skips it
			// and is logged below.
			eventFileObject.delete();
		}
		catch (Exception e) {
			WFTrace.logError("WebFacingDDSResultHandler.process()", e);
		}

	}

}
