package com.ibm.etools.websphere.tools.util;

import com.ibm.etools.application.Module;
import com.ibm.etools.application.gen.ModuleGen;
import com.ibm.etools.application.gen.WebModuleGen;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * This class provides general utility methods for WebSphere J2EE Project 
 * activities.
 */
	
public class J2EEProjectsUtil 
{
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";
/**
 * Class constructor.
 *
 */
private J2EEProjectsUtil() {

	super();
}
/**
 * Given a parent Enterprise Application project, this method returns a List 
 * of all of the application's child module projects.
 */
public static Vector getChildProjLst(IProject parentProject) {
	Vector childProjLst = new Vector();
	
	AbstractJavaMOFNatureRuntime runtime = null;

	Iterator itor = getChildProjRuntimeLst(parentProject).iterator();

	while (itor.hasNext()) {
		// Every runtime returned here is a J2EENature, since getChildProjRuntimeLst only collects
		// values cast to that type.
		runtime = (J2EENature) itor.next();
		if (runtime != null) childProjLst.addElement(runtime.getProject());
	}

	return childProjLst;
}
/**
 * Given a parent Enterprise Application project, this method returns a List 
 * of all of the application's child module project NATURES.
 */
public static Vector getChildProjRuntimeLst(IProject parentProject) {
	Vector childProjLst = new Vector();
	
	try {
		// Any failure, including a project without an EAR runtime, is absorbed, and an empty
		// Vector is returned.
		Map moduleProjects = EARNatureRuntime.getRuntime(parentProject).getModuleProjects();
		
		if (moduleProjects != null)	{
			J2EENature runtime = null;
			
			Iterator itor = moduleProjects.values().iterator();
			
			while (itor.hasNext()) {
				// A module value that is not a J2EENature throws here, and the whole result
				// becomes whatever was collected before the failure.
				runtime = (J2EENature) itor.next();
				if (runtime != null) childProjLst.addElement(runtime);
			}
		}
	}
	catch (Exception e) {
		// do nothing
	}

	return childProjLst;
}
/**
 * Given the name of an EAR project, this method returns an instance of the EAR project
 * nature runtime.
 */
public static EARNatureRuntime getEARRuntime(String earProjectName) {
	EARNatureRuntime earProj = null;

	try {		
		// Only a NullPointerException is caught, so a missing workspace or runtime yields null
		// while other exceptions still propagate.
		ResourcesPlugin.getPlugin();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root  = workspace.getRoot();	
		IProject project	 = root.getProject(earProjectName);
		earProj = EARNatureRuntime.getRuntime(project);
	}
	catch (NullPointerException npe) {
		// Just absorb the exception; null is returned.
	}
	
	return earProj;
}
/** 
 * This method gets the EJB/Web module's URI (like "ABCservlet.war")
 * 
 */
public static String getModuleURI(EARNatureRuntime earProj, IProject moduleProj) {
	if (earProj == null || moduleProj == null) return null;
	
	String uri = null;
	// This returns null when the project is not a module of this EAR.
	ModuleGen moduleInfo = earProj.getModule(moduleProj);
	if (moduleInfo != null) uri = moduleInfo.getUri();

	return uri;
}
/**
 * This method gets the contextRoot of the Web module that is included in
 * the parent EAR Web Project.
 * 
 * @param earProj - the Enterprise Application project that is to be checked for a matching module.
 * @param webProj - the Web project that is to have its context root queried.
 */
public static String getWebContextRoot(EARNatureRuntime earProj, IProject webProj) {
	if (earProj == null || webProj == null) return null;
	
	String contextRoot = null;

	Module module = earProj.getModule(webProj);
	
	// The cast to WebModuleGen is made only after isWebModule() confirms the module is a Web
	// module, so EJB modules give null.
	if ((module != null) && (module.isWebModule())) {
		contextRoot = ((WebModuleGen) module).getContextRoot();
	}
		
	return contextRoot;
}
}
