/*
 * Drives one command-line migration run. It reads the launch arguments, prepares the target
 * workspace project, checks the source directory, then hands each eligible file to a
 * MigrationParser that shares one MigrationReport. Each step leaves what later steps need in
 * fields (report, project, flowDir), so process runs them in that order. A failing step posts its
 * own message and throws MigrationException; process catches it, stops the run, and still closes
 * the project and writes the report.
 */
package com.ibm.etools.mft.flow.migration;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPlatformRunnable;

public class CommandProcessor {


	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	

	private Object args;
	
	private IProject project;
	
	private File flowDir;
	
	private MigrationReport report;
	
	private String projectName;
	private String dirPath;
	private String logPath;
	

	private boolean replace = false;
	
	private CommandProcessor(){
		//not allowed
	}
	
	public CommandProcessor(Object args){
		this.args = args;
	}
	
	
	
	/**
	 * Appends the message flow nature to the existing nature list and saves the description. There
	 * is no duplicate check, and it is called only for a project that was just created.
	 */
	private void addProjectNatures(IProject project) throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] natures= description.getNatureIds();
		
		String[] newNatures = new String[natures.length + 1];
		System.arraycopy(natures, 0, newNatures, 0, natures.length);
		newNatures[natures.length] = "com.ibm.etools.mft.flow.messageflownature";
		
		description.setNatureIds(newNatures);
		project.setDescription(description, null);
	}

	/**
	 * The recognised options are -wmbtData, -p name, -d dir, -log file and -rm. Unknown tokens are
	 * ignored, and a repeated -p or -d keeps its last value.
	 */
	private void parseArgs(){
				
		boolean recData = false;
		boolean nameFlag = false;
		boolean nameFound = false;
		boolean dirFlag = false;
		boolean dirFound = false;
		boolean logFlag = false;
		boolean logFound = false;

		if (args == null || !(args instanceof String[])){
			//no arguments given...abort
			UtilityPlugin.getInstance().postError(838,null,null,null,null);
			UtilityPlugin.getInstance().postError(837,null,null,null,null);
			throw new MigrationException();
		}
		
		for (Iterator i = Arrays.asList((String[])args).iterator(); i.hasNext();){
			String arg = (String)i.next();
			if (arg.equals("-wmbtData")){
				recData = true;
			}
			else if (arg.equals("-p")){
				nameFlag = true;
				if (i.hasNext()){
					// The next token is taken as the name even if it starts with a dash.
					projectName = (String)i.next();
					nameFound = true;
				}
			}
			else if (arg.equals("-d")){
				dirFlag = true;
				if (i.hasNext()){
					dirPath = (String)i.next();
					dirFound = true;
				}
			}
			else if (arg.equals("-log")){
				logFlag = true;
				if (i.hasNext()){
					// The token after -log is consumed even when it starts with a dash. With "-log
					// -rm", the -rm is swallowed, replace stays false, and error 972 follows.
					logPath = (String)i.next();
					if (!logPath.startsWith("-")){
						logFound = true;
					}
				}
			}
			else if (arg.equals("-rm")){
				replace = true;
			}
		}
		
		// The report is opened before the required options are checked, so process can still write
		// it when one of them is missing.
		report = new MigrationReport(logFound ? logPath : MigrationReport.REPORT_NAME);
		if (!recData){
			UtilityPlugin.getInstance().postError(990,null,null,null,null);
			UtilityPlugin.getInstance().postError(837,null,null,null,null);
			throw new MigrationException();
		}

		if (!nameFlag || (nameFlag && !nameFound)){
			//no project name specified...abort
			UtilityPlugin.getInstance().postError(839,null,null,null,null);
			UtilityPlugin.getInstance().postError(837,null,null,null,null);
			throw new MigrationException();
		}

		if (!dirFlag || (dirFlag && !dirFound)){
			//no directory specified...abort
			UtilityPlugin.getInstance().postError(840,null,null,null,null);
			UtilityPlugin.getInstance().postError(837,null,null,null,null);
			throw new MigrationException();
		}
		
		if (logFlag && !logFound){
			// no log specified but log flag present
			UtilityPlugin.getInstance().postError(972,null,null,null,null);
			UtilityPlugin.getInstance().postError(837,null,null,null,null);
			throw new MigrationException();
		}
	}
	
	/**
	 * Returns EXIT_OK only when every step completes; on any failure rc stays null.
	 */
	public Object process(){
		Integer rc = null;

		try{
			parseArgs();
			validateProject();
			validateDirectory();
			processDirectory();
			rc = IPlatformRunnable.EXIT_OK;
		}
		catch (MigrationException me){
		}
		catch (Exception e){
			// Unexpected exceptions are posted as error 886. Once the report exists, they are also
			// recorded in it as an error entry.
			UtilityPlugin.getInstance().postError(886,null,new String[]{e.getClass().getName()},new String[]{e.getClass().getName(),e.getMessage()},null,null);
			if (report != null){
				report.addEntry(886,MigrationReport.SEV_ERROR,new String[]{e.getClass().getName()},new String[]{e.getClass().getName(),e.getMessage()});
			}
		}
		finally{
			//close the project
			try{
				// Cleanup runs on success and on failure. A failing close is ignored so that the
				// report is still written.
				if (project != null){
					project.close(null);
				}
			}
			catch (CoreException ce){
				//ignore....
			}
			if (report != null){
				report.write();
			}
		}	
		
		return rc;
	}
	
	private void processDirectory(){
		File[] files = flowDir.listFiles();
		// Only regular files directly in the directory are migrated; subdirectories are skipped,
		// not descended into.
		for (int i = 0; i < files.length; i++){
			File ef;
			if (files[i].isFile()){
				ef = files[i];
			}
			else {
				continue;
			}

			// Skip the mqsi DTD and .mrp files
			
			//extract the extension
			String name = ef.getName();
			// The extension is the text after the last dot. "a.b.mrp" gives "mrp" and is skipped,
			// while "flows" has no dot, so extension stays null and the file is migrated. The
			// match is case-sensitive, so "x.MRP" is migrated.
			int extensionSeparator = name.lastIndexOf('.');
			String extension = null;
			if (extensionSeparator != -1){
				extension = name.substring(extensionSeparator + 1,name.length());
			}
			
			if (!ef.getName().equals("mqsi.dtd") && 
				(extension == null || 
				 !extension.equals("mrp") )
			){
				new MigrationParser(project,ef,report).migrateFlows();
			}		
		}		
	}
	
	/**
	 * Checks, in order, that the path exists (845), is a directory (844), is readable (843) and
	 * holds at least one regular file (846). A directory with only subdirectories fails the last
	 * check.
	 */
	private void validateDirectory(){
		flowDir = new File(dirPath);
		
		if (!flowDir.exists()){
			//Directory must already exist
			UtilityPlugin.getInstance().postError(845,null,new String[]{dirPath},null,null,null);
			throw new MigrationException();					
		}
		
		if (!flowDir.isDirectory()){
			//not a directory
			UtilityPlugin.getInstance().postError(844,null,new String[]{dirPath},null,null,null);
			throw new MigrationException();
		}
		

		if (!flowDir.canRead()){
			//cannot read
			UtilityPlugin.getInstance().postError(843,null,new String[]{dirPath},null,null,null);
			throw new MigrationException();
		}
		
		//If directory is empty, message
		File[] files = flowDir.listFiles();
		boolean hasFile = false;
		for (int i = 0; i < files.length; i++){
			if (files[i].isFile()){
				hasFile = true;
				break;
			}
		}
		if (!hasFile){
			//no files in directory
			UtilityPlugin.getInstance().postError(846,null,new String[]{dirPath},null,null,null);
			throw new MigrationException();
		}
	}
	
	private void validateProject(){
		
		project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		
		/* if project exists, it must either:
		*   1. have the message flow nature, OR
		*   2. have the replace flag set to true
		*/
		if (project.exists()){
			// Without -rm, an existing project is kept only if it already has the message flow
			// nature; otherwise error 852 is posted.
			if (!replace){
				try{
					project.open(null);
					//it exists: check the nature ids to see if it is
					//a message flow project
					IProjectDescription desc = project.getDescription();
					String[] ids = desc.getNatureIds();
					boolean found = false;
					for (int i = 0; i < ids.length; i++){
						if (ids[i].equals("com.ibm.etools.mft.flow.messageflownature")){
							found = true;
							break;
						}
					}
					if (!found){
						//this is not a message flow project
						UtilityPlugin.getInstance().postError(852,null,new String[]{projectName},null,null,null);
						throw new MigrationException();
					}
				}
				catch (CoreException ce){
					UtilityPlugin.getInstance().postError(852,null,new String[]{projectName},null,ce,ce.getStatus());
					throw new MigrationException();
				}
			}
			else{
				// allowing replace... try to delete existing project
				try{
					// With -rm, the existing project is deleted along with its contents, even if
					// resources are out of sync. The exists check below then creates it anew.
					project.delete(true,true,null);					
				}
				catch (CoreException ce){
					UtilityPlugin.getInstance().postError(973,null,new String[]{projectName},null,ce,ce.getStatus());
					throw new MigrationException();
				}
			}
		}
		
		// if it still does not exist, then create it open it and set the nature
		if (!project.exists()){
			 // A new project is created and opened before addProjectNatures reads and changes its
			 // description.
			 try{
				 project.create(null);
				 project.open(null);
				 addProjectNatures(project);
			 }
			 catch (CoreException ce){
				 UtilityPlugin.getInstance().postError(851,null,new String[]{projectName},null,ce,ce.getStatus());
				 throw new MigrationException();
			 }
		}
	}


}
