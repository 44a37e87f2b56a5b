/*
 * Groups the object-code table and the mapping debug-info table and loads both from a schema file
 * whose name includes a version label. When that file is missing it empties the plug-in state
 * directory. It then schedules a clean build for each message-flow project so the tables are
 * rebuilt from source. An empty base name skips all file handling and leaves both tables empty.
 */
package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.impl.BaseSchema;
import com.ibm.etools.mft.builder.esqlobj.debuginfo.MappingDebugInfoTable;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.URIPluginMessages;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;

public class EsqlObjectCodeSchema extends BaseSchema implements IEsqlObjectCodeConstants { 

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private final  EsqlObjectCodeTable objCodeTable = new EsqlObjectCodeTable (this);
	private final  MappingDebugInfoTable mapDebugInfoTable;
	
	public MappingDebugInfoTable getMapDebugInfoTable() {
		return mapDebugInfoTable;
	}

	public EsqlObjectCodeTable getObjCodeTable() {
		return objCodeTable;
	}

	/**
	 * Part of the schema file name, so a different label makes any older file look missing and
	 * triggers the rebuild path.
	 */
	private static final String __versionLabel = "7.0.0.0.0";
	/**
	 * Static, so the last instance created with a non-empty base name decides which file
	 * saveSchema writes.
	 */
	private static String       __esqlFilename;

	private static final boolean fDebug = false;

	public EsqlObjectCodeSchema (String baseFileName) {
		super ("ESQL_OBJECT_CODE_SCHEMA");
		addTable (objCodeTable);
		
		mapDebugInfoTable = new MappingDebugInfoTable(this);
		
		addTable (mapDebugInfoTable);
		
		// An empty base name yields in-memory tables only and leaves __esqlFilename unchanged.
		if ("".equals(baseFileName)) return;
			
		/*
		 * check for the schema file
		 */
		String fileName = baseFileName + "_" + __versionLabel + ".schema";
		__esqlFilename = fileName;

		File file = new File (__esqlFilename);

		if (file.exists() == false || file.isFile() == false){

			//remove all files for this plugin
			File directory = new File (EsqlObjectCodePlugin.__pluginStateLocation);
			// The plug-in's start() sets __pluginStateLocation before creating this schema.
			File[] files = directory.listFiles();

			for (int i=0; i < files.length; i++){
				AbstractBuilder.deleteFileOrDirectory (files[i]);
			}
            
			/*
			 * initiate a build for message flow projects
			 */
            String familyLabel = NLS.bind(URIPluginMessages.Builder_doStartupBuild, new Object[0]);
            Job initiaterJob;
            try {
                IProject[] projectArr = ResourcesPlugin.getWorkspace().getRoot().getProjects();
                for (int i = 0; i < projectArr.length; i++) {
                    IProject eclipseProject = projectArr[i];
                    // Only projects carrying this nature get a clean-build job. A CoreException,
                    // which hasNature throws for a closed or missing project, ends the loop for
                    // all later projects.
                    if (eclipseProject.hasNature("com.ibm.etools.mft.flow.messageflownature")) {
                        initiaterJob = new EsqlObjectCodeSchemaWorkSpaceJob(familyLabel,(IProject)eclipseProject);
                        // The job itself holds no scheduling rule.
                        initiaterJob.setRule(null);
                        initiaterJob.schedule();
                   }
                }

            }catch (CoreException ce) {
            }
            
			return;
		}

		// Loads the stored tables. An IOException is ignored, leaving whatever load had read so
		// far.
		try{
			FileInputStream input = new FileInputStream (file);
			DataInputStream fis = new DataInputStream (input);
			load (fis);
			fis.close();
		}catch (IOException ioe){
		}		
	}
	
	/**
	 * Runs a clean build of one project and reports OK even when the build throws. belongsTo puts
	 * it in the referential-validation job family, so family-wide job operations include it.
	 */
	protected final class EsqlObjectCodeSchemaWorkSpaceJob extends WorkspaceJob {

        private IProject mftProject;
        
        public EsqlObjectCodeSchemaWorkSpaceJob(String familyLabel, IProject eclipseProject) {
            super(familyLabel);
            this.mftProject = eclipseProject;
        }

        public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {

            try{
			mftProject.build (IncrementalProjectBuilder.CLEAN_BUILD, monitor);
            } catch (Exception e){
        	}
			return new Status(IStatus.OK, "com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodeSchemaWorkSpaceJob", Status.OK, "Plugin contributions successfully processed", null);
        }
        
        public boolean belongsTo(Object family) {
            return URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB.equals(family);
        }
        
    }
	public String getVersionLabel (){
		return (__versionLabel);
	}
	
	public String getEsqlFilename(){
		return (__esqlFilename);
	}
	
}
