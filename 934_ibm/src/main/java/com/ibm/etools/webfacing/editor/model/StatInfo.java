/*
 * Gathers conversion statistics for one WebFacing project, all at construction time. The
 * constructor calls init, which fetches fresh copies of the DDS and UIM log XML files and parses
 * them. DSPFLogParser runs first, then UIMLogParser, and both feed a single OverAllStat. init then
 * loads the project definition from config/configuration.xml. The getters report from this cached
 * state, and the DDS and UIM counts depend on projectDef having been set. Each loading step logs
 * its exceptions and carries on, so fields it failed to set stay null.
 */
package com.ibm.etools.webfacing.editor.model;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.definition.WebFacingXMLParser;
import com.ibm.etools.webfacing.log.parser.DSPFLogParser;
import com.ibm.etools.webfacing.log.parser.OverAllStat;
import com.ibm.etools.webfacing.log.parser.UIMLogParser;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.stats.StatFileControl;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class StatInfo {
	private IProject project;
	private String fullyQualifiedDDSXMLFile;
	private String fullyQualifiedUIMXMLFile;
	
	private OverAllStat stat;
	private WebFacingProjectDefinition projectDef;
	private Vector dspfsVector;
	private Vector uimVector;

	public StatInfo(IProject prj) {
		super();
		this.project = prj;
		init();
	}

	/**
	 * return the number of generated DDS files
	 * @return number of generated DDS files
	 */
	public int getNumberDDS() {

		Vector v = projectDef.getDDSFiles();
		return v.size();
	}

	/**
	 * return number of generated UIM files
	 * @return number of generated UIM files
	 */
	public int getNumberUIM() {
		Vector v = projectDef.getUIMFiles();
		return v.size();
	}

	/**
	 * return the number of converted record formats
	 * @return number of converted record formats
	 */
	public int getNumberOfConvRecords() {
		// Sums the record counts over all DDS files, so two files with 3 and 5 records give 8.
		int total = 0;
		Vector v = projectDef.getDDSFiles();
		for (int i = 0; i < v.size(); i++) {
			IDDSFile f = (IDDSFile) v.elementAt(i);
			Vector recs = f.getRecords();
			total = total + recs.size();
		}

		return total;
	}


	/**
	 * Counts non-folder resources at any depth: files at the project root count here, and folders
	 * are passed to processFolder instead of being counted themselves.
	 */
	public int getNumberOfGeneratedFiles() {
		int total = 0;

		try {
			IResource[] res = ((IContainer) project).members();

			for (int i = 0; i < res.length; i++) {
				if (res[i].getType() == IResource.FOLDER) {
					total = total+processFolder((IFolder) res[i]);
				} else {
					//base
					total++;
				}
			}
			return total;
		} catch (Exception e) {
			// On failure the count gathered before the exception is returned.
			WFTrace.logError("StatInfo.getNumberOfGeneratedFiles()", e);
		}
		return total;
	}

	/**
	 * Recursive helper for getNumberOfGeneratedFiles; if listing fails part-way, the partial total
	 * for this folder is still added by the caller.
	 */
	private int processFolder(IFolder folder) {
		int total = 0;

		try {
			IResource[] res = ((IContainer) folder).members();
			for (int i = 0; i < res.length; i++) {
				if (res[i].getType() == IResource.FOLDER) {
					total = total+processFolder((IFolder) res[i]);
				} else {
					total++;
				}
			}
			return total;
		} catch (Exception e) {
			WFTrace.logError("StatInfo.processFolder()", e);
		}
		return total;
	}

	public IProject getProject() {
		return project;
	}

	public String getProjectName() {
		return project.getName();
	}

	private void resetLogDirs() {
		String tmp = null;
		try {
			// tmp becomes the install location with a trailing separator plus "log", so "/wdt"
			// yields "/wdt/log"; later retrievals reuse tmp, which stays null if this call throws.
			tmp = WebFacingPlugin.getPlugin()
			.getWDTInstallLocation();
			if (!tmp.endsWith(File.separator))
				tmp = tmp + File.separator;
			tmp = tmp+("log");
			String xml = tmp+(File.separator + "webfacinglog.xml");
			// Local copies of both log files are deleted before StatFileControl retrieves new ones
			// into the same directory.
			File f = new File(xml);
			f.delete();
			xml = tmp+(File.separator + "webfacinguimlog.xml");
			f = new File(xml);
			f.delete();
		} catch (Exception e) {
			WFTrace.logError("StatInfo.resetLogDirs(0)", e);
		}
		try {
			StatFileControl sfControl = new StatFileControl(project);
			// Each retrieval has its own try, so a missing DDS log does not stop the UIM log from
			// being fetched.
			fullyQualifiedDDSXMLFile = sfControl.retrieveFileTo(tmp,null,"webfacinglog.xml");
		} catch (Exception e) {
			WFTrace.logError("StatInfo.resetLogDirs(1)", e);
		}
		try {
			StatFileControl sfControl = new StatFileControl(project);
			fullyQualifiedUIMXMLFile = sfControl.retrieveFileTo(tmp,null,"webfacinguimlog.xml");
		} catch (Exception e) {
			WFTrace.logError("StatInfo.resetLogDirs(2)", e);
		}
	}
	
	private void init() {
		try {
			
			resetLogDirs();
			DSPFLogParser p = new DSPFLogParser();
			// The DDS parser creates the OverAllStat, and the UIM parser receives it and returns
			// the combined result.
			stat = p.process(fullyQualifiedDDSXMLFile);
			dspfsVector = p.getDSPFInfos();
			UIMLogParser uimP = new UIMLogParser();
			stat = uimP.process(fullyQualifiedUIMXMLFile,stat);
			uimVector = uimP.getUIMInfos();			
			// The empty OverAllStat fallback applies only when both parsers succeed but return
			// null; an exception leaves stat unset.
			if(stat==null)
				stat = new OverAllStat();
		} catch (Exception e) {
			WFTrace.logError("StatInfo.init(0)", e);
		}
		// Called outside the try, so the project definition still loads when log parsing fails.
		processProjectInfo();
		try {
			// Only the DDS log copy is removed here.
			File f = new File(fullyQualifiedDDSXMLFile);
			f.delete();
		} catch (Exception e) {
			WFTrace.logError("StatInfo.init(1)", e);
		}
	}
	
	public Vector getDSPFInfos() {
		return dspfsVector;
	}
	
	public Vector getUIMInfos() {
		return uimVector;
	}

	public OverAllStat getStats() {
		return stat;
	}
	
	
	public WebFacingProjectDefinition getProjectDefinition() {
		return projectDef;
	}

	/**
	 * load project information from disk - from 
	 * configuration.xml
	 */
	private void processProjectInfo() {
		try {
			// Reads config/configuration.xml relative to the project; on failure projectDef stays
			// null.
			IFolder cFolder = project.getFolder("config");
			IFile file = cFolder.getFile("configuration.xml");
			WebFacingProject prj = new WebFacingProject(project);

			WebFacingXMLParser xml = new WebFacingXMLParser();
			projectDef = xml.getProjectDefinition(file, prj);
		} catch (Exception e) {

			WFTrace.logError("StatInfo.processProjectInfo()", e);
		}

	}

}
