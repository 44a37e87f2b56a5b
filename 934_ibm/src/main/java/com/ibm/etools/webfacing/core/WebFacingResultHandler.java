/*
 * Prepares a log folder under the install location and refreshes a named XML file there. The
 * constructor stores the project and file name, then init builds the log path, appends the file
 * name to it, deletes any existing copy and has StatFileControl retrieve a new copy into the
 * folder. The setters only change fields once init has already run.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.stats.StatFileControl;

import java.io.File;

import org.eclipse.core.resources.IProject;

public class WebFacingResultHandler {
	
		protected String tmpDir = null;
		protected String projectName = null;
		protected String logDir = null;
		protected String homeDir = null;
		protected String xml = null;
		protected String xmlName = null;
		protected IProject project = null;
	
    public WebFacingResultHandler(IProject prj, String xml)
    {
        project = prj;
        xmlName = xml;
        init();
 }
    
    public void setProjectName(String name)
    {
        projectName = name;
    }
    
    public void setTmpDir(String dir)
    {
        tmpDir = dir;
    }
    
    protected void init(){
    	homeDir=WebFacingPlugin.getPlugin().getWDTInstallLocation();
		WFTrace.logInfo("WebFacingResultHandler.init()  homeDir ="+homeDir);	//$NON-NLS-1$
		
		createLogDir();
		xml = logDir;
		xml  = xml.concat(xmlName);
		
		WFTrace.logInfo("WebFacingResultHandler.init()  xml ="+xml);	//$NON-NLS-1$
		
		resetLogDir();
    	
    }

	
	private void createLogDir()
	{
	String 	tmp = WebFacingPlugin.getPlugin().getWDTInstallLocation();
	// The path is built by plain concatenation, so the install location must end with a separator
	// for "log" to sit inside it.
	tmp  = tmp.concat("log");	//$NON-NLS-1$
	System.out.println("logdir ="+tmp);	//$NON-NLS-1$

	try {
		File f = new File(tmp);
		if (!f.exists())
		{
			f.mkdir();
		}
	} catch (Exception e)
	{
		return;
	}
	logDir  = tmp.concat(File.separator);
		
		
	}
	
	private void resetLogDir()
	{
	 	try
	{
	        File            f;
			
	        f = new File(xml);
	        // Any old copy is removed first, so what remains afterwards is only what
	        // StatFileControl retrieves.
	        f.delete();
	        StatFileControl sfControl = new StatFileControl(project);
			sfControl.retrieveFileTo(logDir, null, xmlName);
			sfControl = null;
	        
	    }
	    catch (Exception e)
	    {
	        WFTrace.logError("WebFacingResultHandler.resetLogDir()", e);  //$NON-NLS-1$
	    }

	}


}
