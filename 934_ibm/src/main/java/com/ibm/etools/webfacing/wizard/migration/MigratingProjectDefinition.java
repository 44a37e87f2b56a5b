/*
 * Migrates the settings of an older project folder into a new project and then creates it. run
 * stores the progress monitor and calls process, which reads the CL command files, the display
 * file mapping file and wfapp.properties from the folder's servlets\conf directory, copies their
 * values into the command objects or the project, corrects the style name, and then runs normal
 * project creation with the definition from ProjectInfo. Missing files are skipped, and read
 * errors are swallowed step by step.
 */
package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.impl.StyleName;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.ui.properties.WebFacingCLProperty;
import com.ibm.etools.webfacing.ui.properties.WebFacingProjectProperty;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class MigratingProjectDefinition implements IRunnableWithProgress {

    public static final String copyRight = new String(
            "(C) Copyright IBM Corporation 1999, 2008 all rights reserved");
    private WebFacingProject wfProject = null;
    private ProjectInfo projectInfo = null;
    /**
     * Set only by run; process passes it on to project creation, so calling process without run
     * hands over null.
     */
    private IProgressMonitor monitor;

    /**
    * Constructor for the MigratingProjectDefinition
    */
    public MigratingProjectDefinition(ProjectInfo prj, WebFacingProject project) {
    	wfProject = project;
    	projectInfo = prj;
    }
    /**
     * The order matters: processStyle edits the property set that processWFApp stores, so swapping
     * them would let wfapp.properties replace the fallback style. Any exception, including one
     * from a step, skips all later steps and project creation without a report.
     */
    public void process() {
    	try {
    		processCLs();
    		processDDSMapping();
    		processWFApp();
    		processStyle();
    		
    		//Do some normal project creation
    		WebFacingProcessControl wfC = new WebFacingProcessControl();
    		// Attaching the definition first lets the following getDefinition calls see the
    		// migrated one.
    		wfProject.setDefinition(projectInfo.getProjectDefinition());  
    		wfC.setProject(wfProject);
    		wfC.setProjectCreation(true);
    		wfC.setDataObject(wfProject.getDefinition());
    		wfC.setDDSFiles(wfProject.getDefinition().getDDSFiles());
    		// An empty vector with capacity 10 that grows by 10: migration passes no UIM files.
    		wfC.setUIMFiles(new Vector(10,10));
    		wfC.execute(monitor);   	
    	} catch (Exception e) {
    		//Errors in migration or creation are ignored
    	}
    }
    private void processCLs() {
		WebFacingProjectDefinition def = projectInfo.getProjectDefinition();
		Vector v = def.getClCommands();
		if (v == null) return;
		for (int i = 0; i < v.size(); i++) {
			ICLCommand cl = (ICLCommand)v.elementAt(i);
			readCL(cl);
		}   	
    }
    /**
     * Reads <directory>\servlets\conf\<invocation name>, built with backslash separators, as
     * UTF-8. Each line is tested for the five keys in order, and only the first key found on a
     * line counts; a missing file returns before anything is set.
     */
    private void readCL(ICLCommand cl) {
    	String fullFileName = projectInfo.getDirectoryLocation();
    	fullFileName = fullFileName.concat("\\servlets\\conf\\");
    	fullFileName = fullFileName.concat(cl.getInvocationName());
    	WebFacingCLProperty clP = new WebFacingCLProperty();
    	try {
    		File f = new File(fullFileName);
    		if (!f.exists()) return;
    		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f),"UTF8"));
    		String line = in.readLine();
    		while (line!=null) {
    			if (line.indexOf("{HostName}") > -1) {
    				//Try and find the = sign, and then the value
    				String tmp = line.substring(line.indexOf("=")+1);
    				// tmp is the text after the first '=', trimmed: "{HostName} = host1" gives
    				// "host1". A line without '=' keeps the whole line, because indexOf returns -1
    				// and substring(0) is the full string.
    				clP.setPropertyValue(WebFacingCLProperty.P_AS400,tmp.trim());    			
    			} else if (line.indexOf("{HostUID}") > -1 ) {
   				//Try and find the = sign, and then the value
    				String tmp = line.substring(line.indexOf("=")+1);
    				clP.setPropertyValue(WebFacingCLProperty.P_USERID,tmp.trim());    			    				
    			} else if (line.indexOf("{HostPWD}") > -1 ) {
   				//Try and find the = sign, and then the value
    				String tmp = line.substring(line.indexOf("=")+1);
    				clP.setPropertyValue(WebFacingCLProperty.P_PASSWORD,tmp.trim());  
    			} else if (line.indexOf("{HostPort}") > -1 ) {
   				//Try and find the = sign, and then the value
    				String tmp = line.substring(line.indexOf("=")+1);
    				clP.setPropertyValue(WebFacingCLProperty.P_PORT,tmp.trim());    				  
    			} else if (line.indexOf("{InvocationFixedHeight}") > -1) {
   				//Try and find the = sign, and then the value
    				String tmp = line.substring(line.indexOf("=")+1);
    				clP.setPropertyValue(WebFacingCLProperty.P_FIXHT,tmp.trim());      				   				
    			}    			
    			line = in.readLine();
    		}
    		in.close();
    		// Reached only after the whole file was read; an exception before this leaves the
    		// command's creation properties unchanged.
    		cl.setCreationPropertyValues(clP);
    	} catch (Exception e) {
    		//Could not access command, or update it
    	}
    }
    /**
     * Collects the lines of DSPFObjectMapping.properties in file order as trimmed strings and
     * stores them on the project. Trimming happens before the '#' test, so indented comment lines
     * are dropped too, while blank lines are kept as empty strings.
     */
    private void processDDSMapping() {
    	//Always go to servlets\conf for this information
    	String fullFileName = projectInfo.getDirectoryLocation();
    	fullFileName = fullFileName.concat("\\servlets\\conf\\");
    	fullFileName = fullFileName.concat("DSPFObjectMapping.properties");
    	try {
    		Vector v = new Vector(10,10);
    		File f = new File(fullFileName);
    		if (!f.exists()) return;
    		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f),"UTF8"));
    		String line = in.readLine();
    		while (line!=null) {
    			line = line.trim();
    			if (line.startsWith("#")) {
    				//Ignore Comment Line
    			} else {
    				v.addElement(line);
    			}
    			line = in.readLine();
    		}
    		in.close();    		
    		//Store the information in the project
    		String [] buffer = new String[v.size()];
    		for (int i = 0; i < buffer.length; i++) {
    			buffer[i] = (String)v.elementAt(i);
    		}
    		// A missing file returns before this, so no DDS info is set on the project in that
    		// case.
    		wfProject.setProjectCreationDDSInfo(buffer);
    	} catch (Exception e) {
    		//Could not process DDS mapping file
    	}    	
    }
	/**
	 * Parses wfapp.properties the same way readCL does: first matching key per line, value after
	 * the first '=', trimmed. A fresh property set replaces the project's creation properties only
	 * after a full read, and processStyle later reads that set back.
	 */
	private void processWFApp() {
		String fullFileName = projectInfo.getDirectoryLocation();
		fullFileName = fullFileName.concat("\\servlets\\conf\\");
		fullFileName = fullFileName.concat("wfapp.properties");
		WebFacingProjectProperty pP = new WebFacingProjectProperty(); 
		try {
			File f = new File(fullFileName);
			if (!f.exists()) return;
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f),"UTF8"));
			String line = in.readLine();
			while (line != null) {
				if (line.indexOf("{WFAppErrorJSPDetail}") > -1) {
					//Get the Error Detail Information here
    				String tmp = line.substring(line.indexOf("=")+1);
    				pP.setPropertyValue(WebFacingProjectProperty.P_ERROR, tmp.trim());
    			} else if (line.indexOf("{WFAppStyleName}") > -1) {
					String tmp = line.substring(line.indexOf("=")+1);
					pP.setPropertyValue(WebFacingProjectProperty.P_STYLE, tmp.trim());    				
    			} else if (line.indexOf("{WFAppHostName}") > -1) {
					String tmp = line.substring(line.indexOf("=")+1);
					pP.setPropertyValue(WebFacingProjectProperty.P_AS400, tmp.trim());    				    				
    			} else if (line.indexOf("{WFAppHostUID}") > -1) {
					String tmp = line.substring(line.indexOf("=")+1);
					pP.setPropertyValue(WebFacingProjectProperty.P_USERID, tmp.trim());    				    				
    			} else if (line.indexOf("{WFAppHostPWD}") > -1) {
					String tmp = line.substring(line.indexOf("=")+1);
					pP.setPropertyValue(WebFacingProjectProperty.P_PASSWORD, tmp.trim());    				    				
    			} else if (line.indexOf("{WFAppPortName}") > -1) {
					String tmp = line.substring(line.indexOf("=")+1);
					pP.setPropertyValue(WebFacingProjectProperty.P_PORT, tmp.trim());    				    				
    			}    			
 				line = in.readLine();
			}			
			in.close();
			wfProject.setProjectCreationProperties(pP);
		} catch (Exception e) {
			//Could not process wfapp file
		}
	}
	/**
	 * Takes the first StyleName from the definition's style info and compares its name, ignoring
	 * case, with the entries of the installed styles folder. With no match, including when the
	 * folder can't be listed or the name is null, both the style object and the project's creation
	 * properties are set to "corporate1".
	 */
	private void processStyle() {
		//Fall back to the default style if the project's style is not installed
		WebFacingProjectDefinition def = projectInfo.getProjectDefinition();
		Vector v = def.getStyleInfo();
		StyleName styleObj = null;
		if (v != null) {
			if (v.size() > 0) {
				styleObj = (StyleName)v.elementAt(0);
			}
		}
		String [] validStyles = findValidStyles();  //In the plug-in
		if (!styleExists(validStyles, styleObj.getStyleName())) {
			styleObj.setStyleName("corporate1");
			WebFacingProjectProperty pP = wfProject.getProjectCreationProperties();
			pP.setPropertyValue(WebFacingProjectProperty.P_STYLE, "corporate1");
		}
		
	}
	
	/**
	 * The install location is joined to "styles" without adding a separator, so it must already
	 * end with one. File.list returns null when the path is not a readable directory, which
	 * styleExists treats as no valid styles.
	 */
	private String [] findValidStyles() {
		//Read a directory locally to find the styles
		String styleFolder = WebFacingPlugin.getPlugin().getRuntimeInstallLocation();
		styleFolder = styleFolder.concat("styles");
		String [] list = null;
		try {
			File f = new File(styleFolder);
			list = f.list();
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Case-insensitive match: "Corporate1" matches a folder named "corporate1".
	 */
	private boolean styleExists(String [] list, String currentName) {
		if (list == null) return false; 
		if (currentName == null) return false;
		for (int i = 0; i < list.length; i++) {
			if (currentName.equalsIgnoreCase(list[i])) {
				return true;
			}
		}
		return false;
	}
	/* (non-Javadoc)
     * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void run(IProgressMonitor mon) throws InvocationTargetException, InterruptedException {
        monitor = mon;
        // The total work is UNKNOWN, so the monitor shows activity without a percentage; the task
        // name is the target project's name.
        monitor.beginTask(wfProject.getProject().getName(), IProgressMonitor.UNKNOWN);
        process();
    }

}
