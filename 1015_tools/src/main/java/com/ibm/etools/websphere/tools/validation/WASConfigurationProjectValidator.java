package com.ibm.etools.websphere.tools.validation;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.ejs.models.base.config.applicationserver.gen.ApplicationRefGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.ModuleRefGen;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.websphere.tools.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;
import com.ibm.etools.wft.util.AbstractJavaMOFNatureRuntime;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Checks the applications installed in a server configuration against the
 * EAR projects and their modules in the workspace.
 */
public class WASConfigurationProjectValidator {
  public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

private WASConfigurationProjectValidator() {
	super();
}
/**
 * Returns one ValidationError per problem found in the installed applications of the given domain;
 * an empty vector means every application matched its EAR project.
 */
public static Vector validateProjectConfiguration(Domain root){

	// If the installed applications list is not empty,
	// then retrieve its content.
	// Otherwise, return non-null, but empty vector.
	List installedApps = WASConfigurationModifier.getInstalledApps(root);
    
    Vector errors = new Vector();
    ValidationError err;

    // The list is copied to an array so each entry can be null-checked and skipped without
    // touching the list itself.
    ApplicationRefGen[] tempApp = new ApplicationRefGen[installedApps.size()];
    installedApps.toArray(tempApp);
    
    // these will hold the list of components that are within this module
    Vector projectList;
    Vector moduleList;
    
    projectList = null;
    moduleList = null;
    
    IProject proj = null;
    EARNatureRuntime earNature = null;
    AbstractJavaMOFNatureRuntime j2eeNature = null;
    String uri = null, comp = null, moduleURI = null, projectName = null;
    
    for(int i=0; tempApp != null && i < tempApp.length; i++){
    	// Skip empty entries and the built-in applications
        if(tempApp[i] == null
        	|| "IBMUTC".equals(tempApp[i].getName())  //$NON-NLS-1$
            || "Server Administration Application".equals(tempApp[i].getName())) //$NON-NLS-1$
            continue;
       
        // Keep only the last segment of the archive URL.

        moduleURI = null;
       	String URL = tempApp[i].getArchiveURL();
        
        if(URL != null){
        	// Both '/' and the platform separator are stripped, so "apps/x/My.ear" and
        	// "apps\x\My.ear" each leave "My.ear" as the project name.
        	int subIdx = URL.lastIndexOf("/"); //$NON-NLS-1$
        	if(subIdx != -1)
	        	URL = URL.substring(subIdx + 1);
        	subIdx = URL.lastIndexOf(File.separator);
        	if(subIdx != -1)
	        	URL = URL.substring(subIdx + 1);
	        	
        	// Validation error 1, no corresponding EAR files
        	proj = ResourcesPlugin.getWorkspace().getRoot().getProject(URL);
        	// The nature is looked up before the existence check, but it is only used once the
        	// project is known to exist.
        	earNature = EARNatureRuntime.getRuntime(proj);
    
        	// Error 1 is reported when no workspace project carries the archive's file name;
        	// module checks are skipped for that application.
        	if(null == proj || !proj.exists()){
          		err = new ValidationError(1, URL, null);
            	errors.addElement(err);
            	continue;
        	}
        }
        else{
        	// ArchiveURL is null, skip to the next application
        	continue;
        }

        // projectList and moduleList are kept parallel: index n of both describes the same child
        // project, so every removal must hit both lists at the same index.
        projectList = new Vector();
        moduleList = new Vector();
        
        Iterator iterCompMod = J2EEProjectsUtil.getChildProjRuntimeLst(proj).iterator();

        while(iterCompMod.hasNext()){
            j2eeNature = (J2EENature)iterCompMod.next();
            // Create a list of projects participating in the EAR.
            moduleURI = J2EEProjectsUtil.getModuleURI(earNature, j2eeNature.getProject());
            // Child projects whose module URI cannot be resolved are left out, so they never take
            // part in errors 2 or 3.
            if(moduleURI != null) {
            	projectList.addElement(j2eeNature.getProject().getName());
				moduleList.addElement(moduleURI);
			}
        }

		Iterator iterModules = tempApp[i].getModules().iterator();

		while (iterModules.hasNext()){
			uri =((ModuleRefGen)iterModules.next()).getUri();
			if (moduleList.contains(uri)){
				// This uri is valid
				projectList.remove(moduleList.indexOf(uri));
				moduleList.remove(moduleList.indexOf(uri));
			}
			else{
				// Validation Error #2, uri is incorrect in server config file
				
	            err = new ValidationError(2, URL, uri);
	            errors.addElement(err);
			}
		} // End iterModules

		Iterator iterProjectList = projectList.iterator();
		Iterator iterModuleList = moduleList.iterator();
		// Whatever is left in the lists are workspace modules that the server configuration does
		// not list; each one produces error 3, naming the project.
		while (iterProjectList.hasNext() && iterModuleList.hasNext()){
			// Validation Error #3, The remaining entries are invalid

			comp = (String)iterProjectList.next();
			uri = (String)iterModuleList.next();
            err = new ValidationError(3, URL, comp);
            errors.addElement(err);
		} // End Iterator compModuleInfo
    } // for tempApp
    return errors;
}
}
