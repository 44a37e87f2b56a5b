/*
 * Builds diagnosis statistics for a project entirely inside its constructor. It first deletes
 * stale copies of the two log XML files from the plugin log directory and fetches fresh copies
 * through StatFileControl. It then parses the DSPF log, folds the UIM log into the same
 * OverAllStat, loads the project definition and deletes the fetched files. Each stage catches and
 * logs its own exceptions, so a failed stage leaves its fields null instead of stopping
 * construction. The getters only return what init stored, and the two count methods read from the
 * project definition.
 */
package com.ibm.etools.webfacing.editor.stats.model;

import com.ibm.as400ad.webfacing.convert.util.ElapsedTime;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModel;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.definition.WebFacingXMLParser;
import com.ibm.etools.webfacing.log.parser.DSPFLogScanner;
import com.ibm.etools.webfacing.log.parser.OverAllStat;
import com.ibm.etools.webfacing.log.parser.UIMLogParser;
import com.ibm.etools.webfacing.stats.StatFileControl;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Diagnosis Statistics Gathering
 */
public class StatInfo  {

	private static final String copyRight =  new String(
			"(C) Copyright IBM Corporation 1999-2003 all rights reserved");

	private IProject project;
	/**
	 * Absolute path of the fetched DSPF log copy; it stays null when retrieval fails, and init
	 * then skips deleting it.
	 */
	private String fullyQualifiedDDSXMLFile = null;
	private String fullyQualifiedUIMXMLFile = null;
	private OverAllStat stat;         
	private WebFacingProjectDefinition projectDef;   
	private Vector      dspfsVector;
	private Vector      uimVector;

/**
 * Constructor for StatInfo.
 */
public StatInfo(IProject prj) {
	super();
	this.project = prj;
	init();
}
	
/**
 * Reads the DDS file list from the definition that processProjectInfo loaded, so it needs that
 * lookup to have succeeded.
 */
public int getNumberDDS(){
	Vector v = projectDef.getDDSFiles();
	return v.size();
}

public int getNumberUIM(){
	Vector v = projectDef.getUIMFiles();
	return v.size();
}
	

public IProject getProject(){
	return this.project;
}

public String getProjectName(){
	return this.project.getName();
}

private void resetLogDirs(){
	String tmp = null;
	
	// delete any previously retrieved log files
	try{
		// Both log names are resolved against the same plugin log directory, and the retrieval
		// below writes into that directory too.
		tmp = WebFacingPlugin.getPlugin().getLogDirectory();
		String xml = tmp.concat(File.separator + "webfacinglog.xml");
		File f = new File(xml);
		f.delete();
		xml = tmp.concat(File.separator + "webfacinguimlog.xml");
		f = new File(xml);
		f.delete();
	} catch(Exception e){
			WFTrace.logError("StatInfo.resetLogDirs(0)", e);
	}
	
	// now try to retrieve them
	try{
		// Separate try blocks let the UIM log still be fetched when the DSPF retrieval throws; a
		// failed retrieval leaves its path null.
		StatFileControl sfControl = new StatFileControl(this.project);
		fullyQualifiedDDSXMLFile = sfControl.retrieveFileTo(tmp, null, "webfacinglog.xml");
	} catch(Exception e){
		WFTrace.logError("StatInfo.resetLogDirs(1)", e);
	}
	try{
		StatFileControl sfControl = new StatFileControl(this.project);
		fullyQualifiedUIMXMLFile = sfControl.retrieveFileTo(tmp, null, "webfacinguimlog.xml");
	} catch(Exception e){
		WFTrace.logError("StatInfo.resetLogDirs(2)", e);
	}
}


private void init(){
	
	
	// retrieve the log files and parse them
	try{
		// Each stage is timed with ElapsedTime, and its duration is written as an info trace.
		ElapsedTime e = new ElapsedTime();
		e.setStartTime();
		resetLogDirs();
		e.setEndTime();
		WFTrace.logInfo("Time for logdirs = " + e.toString());
		
		
		
		e = new ElapsedTime();
		e.setStartTime();
		DSPFLogScanner p = new DSPFLogScanner();
		// process returns the overall totals and leaves the per-display-file entries in the
		// scanner, where getDSPFInfos picks them up.
		stat = p.process(fullyQualifiedDDSXMLFile);
		dspfsVector = p.getDSPFInfos();
		e.setEndTime();
		WFTrace.logInfo("Time for xml file = " + e.toString());
		
		UIMLogParser uimP = new UIMLogParser();
		// The UIM parser takes the DSPF totals and returns the combined object, so it must run
		// after the DSPF scan.
		stat = uimP.process(fullyQualifiedUIMXMLFile, stat); // here we add in any necessary stats
		uimVector = uimP.getUIMInfos();
		
		
		// Gives getStats an object when neither parser produced one; an exception earlier in this
		// block skips this step.
		if(stat==null){
			stat = new OverAllStat();
		}

	}catch(Exception e){
		WFTrace.logError("StatInfo.init(0)",e);
	}

	
	// Here we want to get the dspf,uim, etc project xml files
	ElapsedTime ee = new ElapsedTime();
	ee.setStartTime();
	// Runs outside the log try block, so the project definition is still loaded when log parsing
	// fails.
	processProjectInfo();
	ee.setEndTime();
	WFTrace.logInfo("Time for processProject = "+ ee.toString());
	
	
	// the stat file(s) are now in the temporary location, delete them
	try{
		// Temporary copies are removed only after parsing; a null path means that file was never
		// fetched.
		if(fullyQualifiedDDSXMLFile!=null){
			File f = new File(fullyQualifiedDDSXMLFile);
			f.delete();
		}
		
		if(fullyQualifiedUIMXMLFile!=null){
			File f = new File(fullyQualifiedUIMXMLFile);
			f.delete();
		}
	}catch(Exception e){
		WFTrace.logError("StatInfo.init(1)",e);
	}

	
}


public Vector getDSPFInfos(){
	return this.dspfsVector;
}

public Vector getUIMInfos(){
	return this.uimVector;
}

public OverAllStat getStats(){
	return stat;
}

public WebFacingProjectDefinition getProjectDefinition(){
	return projectDef;
}


private void processProjectInfo(){
	try{
		 // Prefers the definition held by the shared WebFacing model and returns as soon as it
		 // finds a non-null one; any exception here is ignored so the file fallback below still
		 // runs.
		 WebfacingModel model = WebfacingModelManager.getWebfacingModelManager().getModel();
		 if(model!=null){
			IWebFacingProject wfProject = model.getWebfacingProject(this.project);
			if(wfProject!=null){
				projectDef = wfProject.getDefinition();
				if (projectDef!=null){
					return;
				}
			}
		 }
	}catch(Exception e){
	}
	
	// fall back to parsing the project's configuration file
	try{
		// The fallback parses config/configuration.xml into a fresh WebFacingProject wrapper; if
		// that fails, projectDef stays null.
		IFolder cFolder = this.project.getFolder("config");
		IFile file = cFolder.getFile("configuration.xml");
		WebFacingProject prj = new WebFacingProject(this.project);
		WebFacingXMLParser xml = new WebFacingXMLParser();
		projectDef = xml.getProjectDefinition(file, prj);	
	}catch(Exception e){
		WFTrace.logError("StatInfo.processProjectInfo()",e);
	}
}

}
