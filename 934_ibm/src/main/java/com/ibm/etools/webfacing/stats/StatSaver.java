package com.ibm.etools.webfacing.stats;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WFRecordFinder;

import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 *	StatSaver - Stores the configuration, the logs and the DDSMIN XML files
 *	into the statistics file of a project.
 **/

public class StatSaver
{
    public static final String copyRight = 
    	new String( "(C) Copyright Example Vendor 1999-2004 all rights reserved" ); //$NON-NLS-1$

	private IWebFacingProject project = null;

	// Temporary directory to store the configuration file
	private String tmpDir = null;
	
	// Config directory used by StatFilecontrol
	private String configDir = null;
	
	// DDSMinXML directory, used to control files
	//  in a file system
	private String ddsMinXmLFolder = null;
	
	// Are we going to be stored right now
	private boolean createNow = false;
	
	private boolean migrate = false;

	// Names of UimLog and DdsLog files
	private String uimLog, ddsLog = null;
	
	// Pointer to progress monitor
	private IProgressMonitor monitor = null;
	
	/**
	 * Constructor
	 */
	public StatSaver(IProgressMonitor mon) {
		super();
		monitor = mon;
		uimLog = null;
		ddsLog = null;
	}

	/**
	 * findStatFile - Get webfacing.statistics in the config
	 * folder of the project.  Returns null if an error occurs.
	 * The calling application will know how to handle this.
	 */
	private IFile findStatFile()
	{
		return findStatFile(project.getProject());
	}

	public IFile findStatFile(IProject prj)
	{
		IFile cFile = null;
		IFolder cFolder = null;
		try {
			cFolder = prj.getFolder("config"); //$NON-NLS-1$
			cFile = cFolder.getFile("webfacing.statistics"); //$NON-NLS-1$
		} catch (Exception e) {
			WFTrace.logError("StatSaver.findStatFile()", e); //$NON-NLS-1$
		}
		return cFile;
	}
	
	/**
	 * process - Process both DSPF.XML and *INFO.XML
	 */
	public void process(Vector ddsfiles, Vector uimfiles)
	{
		// Everything below writes into one StatFileControl, bracketed by startup() and shutdown().
		StatFileControl fileControl = new StatFileControl();
		
		// See if we need to read in the existing statistics
		if (!createNow)
		{		
			IFile cFile = findStatFile();
			// The file does exist, so pass it along to StatFileControl
			if (cFile != null) fileControl.setOriginalZip(cFile);
		}
		// Requires setTmpDir() first, since configDir is set only there.
		fileControl.startup(configDir);
		try {
			// The configuration is stored only on a fresh create, never when adding to an existing
			// file.
			if (createNow) saveCfg(fileControl);
			// In migrate mode the runtime logs are left out of the statistics file.
			if (!migrate) {
				if (ddsfiles != null) saveDDSLog(fileControl);
				if (uimfiles != null) saveUIMLog(fileControl);
			}
			// The DDSMIN files are stored even in migrate mode; only their deletion is skipped
			// there.
			if (ddsfiles != null) saveDSPFXML(fileControl, ddsfiles);
		} catch (Exception e) {
			WFTrace.logError("StatSaver.process()", e); //$NON-NLS-1$
		}
		// When creating, mergeFiles stays false and the new content alone is written.
		boolean mergeFiles = false;
		if (!createNow) {
			Vector totalDDS = project.getDefinition().getDDSFiles();
			Vector totalUIM = project.getDefinition().getUIMFiles();
			// No merge is needed only when both lists are given and match the project's full DDS
			// and UIM counts, e.g. 5 of 5 DDS and 2 of 2 UIM; a partial list such as 3 of 5 keeps
			// the old entries by merging.
			if (ddsfiles != null && totalDDS.size() == ddsfiles.size() &&
				uimfiles != null && totalUIM.size() == uimfiles.size())
				mergeFiles = false;
			else mergeFiles = true;
		}
		fileControl.shutdown(mergeFiles);
		// The log files are removed only after shutdown has written the statistics file.
		cleanup();
	}
	
	/**
	 * cleanup - Remove the xml logs
	 */
	private void cleanup()
	{
		try {
			if (uimLog != null) {
				File f = new File(uimLog);
				f.delete();
			}
		} catch (Exception e) {
			WFTrace.logError("StatSaver.cleanup(0)", e); //$NON-NLS-1$
		}
		try {
			if (ddsLog != null) {
				File f = new File(ddsLog);
				f.delete();
			}
		} catch (Exception e) {
			WFTrace.logError("StatSaver.cleanup(1)", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * saveCfg - Save configuration.xml of the temporary directory
	 * as orig_configuration.xml
	 */
	private void saveCfg(StatFileControl control)
	{
		String xmlSource = tmpDir;
		try {
			// tmpDir already ends in "config" after setTmpDir(), so the separator is added here
			// before the file name.
			if (!xmlSource.endsWith(File.separator)) xmlSource = xmlSource.concat(File.separator);
			xmlSource = xmlSource.concat("configuration.xml"); //$NON-NLS-1$
			File f = new File(xmlSource);
			// A missing configuration.xml is not an error; nothing is stored.
			if (!f.exists()) return;
			FileInputStream xFS = new FileInputStream(f);
			control.storeFile(null, "orig_configuration.xml", xFS); //$NON-NLS-1$
		} catch (Exception e) {
			WFTrace.logError("StatSaver.saveCfg()", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * saveDSPFXML - Save off the DDSMIN XML files
	 */
	private void saveDSPFXML(StatFileControl control, Vector vFiles)
	{
		String rootDir = ddsMinXmLFolder;
		String xml = null;
		for (int i = 0; i < vFiles.size(); i++) {
			IDDSFile dds = (IDDSFile)vFiles.elementAt(i);
			String[] dirs = new String[2];
			dirs[0] = WFRecordFinder.returnDSUMangle(dds.getLibraryName());
			dirs[1] = WFRecordFinder.returnDSUMangle(dds.getSrcpfName());
			xml = WFRecordFinder.returnDSUMangle(dds.getMemberName());
			xml = xml.concat(".ddsmin"); //$NON-NLS-1$
			
			// rootDir already ends with a separator, as set in setTmpDir().
			String baseDir = rootDir.concat(dirs[0]);
			baseDir = baseDir.concat(File.separator);
			baseDir = baseDir.concat(dirs[1]);
			baseDir = baseDir.concat(File.separator);
			baseDir = baseDir.concat(xml);
			try {
				File file = new File(baseDir);
				if (file.exists()) {
					// Files flagged as do-not-store are still deleted below, just not saved.
					if (!dds.getDoNotStoreXML()) {
						FileInputStream xFS = new FileInputStream(file);
						control.storeFile(dirs, xml, xFS);
						dds.setDoNotStoreXML(false);
					}
					// The file is removed once handled, so a later run does not find it again.
					deleteObj(rootDir, dirs, xml);
				}
			} catch (Exception e) {
				WFTrace.logError("StatSaver.saveDSPFXML()", e); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * delete DSPF object
	 * @param rootDir	The ddsmin root directory
	 * @param dirs		The library and source file directories
	 * @param xml		The ddsmin xml file
	 */
	private void deleteObj(String rootDir, String[] dirs, String xml)
	{
		// Migrate leaves the ddsmin files in place.
		if (migrate) return;
		String[] tmp = new String[3];
		try {
			tmp[0] = rootDir.concat("\\" + dirs[0]); //$NON-NLS-1$
			tmp[1] = tmp[0].concat(File.separator);
			tmp[1] = tmp[1].concat(dirs[1]);
			tmp[2] = tmp[1].concat(File.separator);
			tmp[2] = tmp[2].concat(xml);
			// Deepest first, so each parent can be empty by the time its turn comes.
			for (int i = 2; i >= 0; i--) {
				File f = new File(tmp[i]);
				f.delete();
			}
		} catch (Exception e) {
			WFTrace.logError("StatSaver.deleteObj()", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * saveDDSLog - Save the runtime DDS log XML
	 */
	private void saveDDSLog(StatFileControl control)
	{
		String logXML = WebFacingPlugin.getPlugin().getLogDirectory();
		logXML = logXML.concat(File.separator);
		// Remembered in ddsLog so cleanup() deletes it after shutdown, even if it is not stored
		// here.
		ddsLog = logXML.concat("webfacinglog.xml"); //$NON-NLS-1$
		try {
			if (ddsLog != null) {
				File f = new File(ddsLog);
				if (!f.exists()) return;
			}
			FileInputStream fIn = new FileInputStream(ddsLog);
			control.storeFile(null, "webfacinglog.xml", fIn); //$NON-NLS-1$
		} catch (Exception e) {
			WFTrace.logError("StatSaver.saveDDSLog()", e); //$NON-NLS-1$
		}
	}
	
	private void saveUIMLog(StatFileControl control)
	{
		String logXML = WebFacingPlugin.getPlugin().getLogDirectory();
		logXML = logXML.concat(File.separator);
		// Remembered in uimLog so cleanup() can delete it after the statistics are written.
		uimLog = logXML.concat("webfacinguimlog.xml"); //$NON-NLS-1$
		try {
			File f = new File(uimLog);
			if (!f.exists()) return;
			FileInputStream fIn = new FileInputStream(uimLog);
			control.storeFile(null, "webfacinguimlog.xml", fIn); //$NON-NLS-1$
		} catch (Exception e) {
			WFTrace.logError("StatSaver.saveUIMLog()", e); //$NON-NLS-1$
		}
	}	
	
	
	/**
	 * setCreateNow - Sets if we are creating a new file or not
	 * @param state		Are we creating or adding to the existing  one
	 */
	public void setCreateNow(boolean state)
	{
		createNow = state;
	}
	
	/**
	 * Set the project of interest
	 * 
	 * @param prj	The Web Facing project
	 */
	public void setProject(IWebFacingProject prj)
	{
		this.project = prj;
	}
	
	/**
	 * setMigrate - Set processing for MIGRATE, in which the logs
	 * are not saved and the ddsmin files are not deleted.
	 * @param state		Migrate or not
	 */
	public void setMigrate(boolean state)
	{
		migrate = state;
	}
	
	/**
	 * setTmpDir 
	 * @param tmp Temporary directory
	 */
	public void setTmpDir(String tmp)
	{
		tmpDir = tmp;
		// Ends with a separator so member paths can be appended directly.
		ddsMinXmLFolder = WebFacingPlugin.getPlugin().getStateDirectory() + File.separatorChar +
			"ddsmin" + File.separatorChar; //$NON-NLS-1$

		if (!tmpDir.endsWith(File.separator)) {
			tmpDir = tmpDir.concat(File.separator);
		}
		try {
			// Make sure that we have the tmp/config directory
			tmpDir = tmpDir.concat("config"); //$NON-NLS-1$
			File f = new File(tmpDir);
			if (!f.exists()) {
				f.mkdir();
			}
			configDir = tmpDir;
		} catch (Exception e) {
			WFTrace.logError("StatSaver.setTmpDir()", e); //$NON-NLS-1$
		}
		// If the block above throws before configDir is set, configDir is still null here.
		configDir = configDir.concat(File.separator);
	}
}
