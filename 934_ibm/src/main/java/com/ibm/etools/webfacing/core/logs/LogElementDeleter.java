/*
 * Removes the log entries tied to a list of DDS file or UIM elements from a project's conversion
 * log, doing all the work inside the constructor. The first element's type picks the path: DDS
 * files go to the DDS log factory, and anything else goes to a UIM log generator working on a
 * retrieved copy of the UIM log. Both paths first retrieve the stored log member into the plugin's
 * log directory. They then change the log, save statistics into a new temp directory, and import
 * that directory back into the project. Errors are traced, not thrown to the caller.
 */
package com.ibm.etools.webfacing.core.logs;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingTmpDir;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.log.dds.dom.DDSConvLogFactory;
import com.ibm.etools.webfacing.stats.StatFileControl;
import com.ibm.etools.webfacing.stats.StatSaver;
import com.ibm.etools.webfacing.wizard.util.FileSystemImportOperation;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

/**
 * Based on a Vector of DDS file or UIM elements, the log entries associated 
 * with the Vector elements are removed from the project's log.
 */

public class LogElementDeleter implements IOverwriteQuery {

	private static final String copyRight = new String(
			"(C) Copyright Example Software 1999-2003 all rights reserved");

	private IProgressMonitor monitor;
	private IWebFacingProject project;
	
	/**
	 * @param proj the project whose logs are being modified
	 * @param targElements the Vector of elements which acts as a list of targets for which log content will be removed
	 * @param pMon the progress monitor which displays the current operation progress
	 */
	public LogElementDeleter(IWebFacingProject proj, Vector targElements, IProgressMonitor pMon) {
		monitor = pMon;
		project = proj;
		// A null or empty vector leaves the logs untouched.
		if (targElements == null) return;
		if (targElements.size() <= 0) return;
		// Only element 0 is checked, so a mixed vector is handled wholly by the type of its first
		// element.
		if (targElements.elementAt(0) instanceof IDDSFile) {
			processDDS(targElements);
		}
		else {
			processUIM(targElements);
		}
	}
	
	private void processDDS(Vector targElements) {
		try {
			String tgtDir = extractFile("webfacinglog.xml");
			generateNewDDSLog(targElements, tgtDir);
			storeUpdates();
		} 
		catch (Throwable e) {
			WFTrace.logError("WFLogDeleter.processDDS(Vector)", e);
		}		
	}
	
	private void processUIM(Vector targElements) {
		try {
			String tgtDir = extractFile("webfacinguimlog.xml");
			generateNewUIMLog(targElements, tgtDir);
			storeUpdates();
		} 
		catch (Throwable e) {
			WFTrace.logError("WFLogDeleter.processUIM(Vector)", e);
		}		
	}

	private String extractFile(String toMember) {
		// The trailing separator lets callers append a member name directly, as generateNewUIMLog
		// does with "webfacinguimlog.xml".
		String location = WebFacingPlugin.getPlugin().getLogDirectory().concat(File.separator);
		StatFileControl sCtrl = new StatFileControl(project.getProject());
		sCtrl.retrieveFileTo(location, null, toMember);
		return location;
	}
	
	private void generateNewDDSLog(Vector targDDSRcds, String logLocation) {
		try { 
			// The DDS log is found by project name, and the listed members are removed from it.
			DDSConvLogFactory.createDDSLog(project.getProject().getName()).removeMembers(targDDSRcds);
		} 
		catch (Exception e) {
			WFTrace.logError("WFLogDeleter.generateNewDDSLog(Vector,String)", e);
		}
	}
	
	private void generateNewUIMLog(Vector targUIMRcds, String logLocation) {
		String logPath = logLocation.concat("webfacinguimlog.xml");
		// The same path is read, updated and written back, so the retrieved copy is replaced in
		// place.
		UIMLogGenerator uLog = new UIMLogGenerator(logPath); 
		uLog.updateLog(targUIMRcds);
		uLog.storeFile(logPath);
	}
	
	private void storeUpdates() {
		WebfacingTmpDir tmpDir = new WebfacingTmpDir();		
		tmpDir.crtTmpDir();
		String targetDir = tmpDir.getTempDir();		
		StatSaver sSaver = new StatSaver(monitor);
		sSaver.setProject(project);
		sSaver.setTmpDir(targetDir);
		sSaver.setCreateNow(false);
		// An empty vector is passed to the statistics saver.
		sSaver.process(new Vector(10, 10), null);
		String project_name = project.getProject().getFullPath().toString();
		Path destPath = new Path(project_name);
		File srcDir = new File(targetDir);
		FileSystemImportOperation fso = new FileSystemImportOperation(destPath, srcDir, FileSystemStructureProvider.INSTANCE, this); 
		// Files are imported straight under the project root and replace any existing resources of
		// the same name.
		fso.setCreateContainerStructure(false); 
		fso.setOverwriteResources(true);
		try {
			fso.run(monitor);
		}
		catch (Exception e) {
			WFTrace.logError("WFLogDeleter.storeUpdate()", e);
		}
	}

	/**
	 * Answers the import operation's overwrite queries with null.
	 */
	public String queryOverwrite(String file) {
		return null;
	}
}
