/*
 * Sets up which files from two installed plug-ins get copied into a target project's WEB-INF/lib
 * folder, then adds the JSF nature to that project. The constructor finds each plug-in's install
 * location as a local path and registers a directory mapping from it. doAfterResourceCopy only
 * adds the nature when the project lacks it.
 */
package com.ibm.etools.jsf.wizard;

import com.ibm.etools.emf.workbench.ProjectUtilities;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;

import java.io.IOException;

import org.eclipse.core.internal.boot.PlatformURLConnection;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IPluginRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class ApiWizardOperation extends JsfWizardOperationBase
{
	  private static final String WIZARD_DIR = "/runtime";
	  private static final String STANDARD_JAR_PATH = "/jars/standard/standard.jar" ;
	  private static final String JSTL_JAR_PATH = "jars/standard/jstl.jar" ;

	  public ApiWizardOperation()
	  {
		// An IOException from either plug-in ends all mapping here, so the later mappings are
		// skipped and the error is only printed.
		try {
		IPluginRegistry registry = Platform.getPluginRegistry(); 	
		IPluginDescriptor descriptor = registry.getPluginDescriptor("com.ibm.etools.jsf.runtime.api");   
		// When the plug-in is not installed, no mapping is added for it.
		if (descriptor!=null) 
		{   
		      java.net.URLConnection connection = descriptor.getInstallURL().openConnection();
			  // The cast turns the platform install URL into a local file URL, and getFile gives
			  // its file-system path.
			  String root = ((PlatformURLConnection) connection).getURLAsLocal().getFile();
		    	  // we know they need to be copied into the WEB-INF/lib folder
			  addWizardDirectoryMapping(new Path(root).append(WIZARD_DIR).toOSString(),"/WEB-INF/lib");
		}
		
		descriptor = registry.getPluginDescriptor("com.ibm.etools.webtools.customtag.lib");   
		if (descriptor!=null) 
		{   
			    java.net.URLConnection connection = descriptor.getInstallURL().openConnection();
			    String root = ((PlatformURLConnection) connection).getURLAsLocal().getFile();
		    	  // we know they need to be copied into the WEB-INF/lib folder
			  	addWizardDirectoryMapping(new Path(root).append(STANDARD_JAR_PATH).toOSString(),"/WEB-INF/lib");
			  	addWizardDirectoryMapping(new Path(root).append(JSTL_JAR_PATH).toOSString(),"/WEB-INF/lib");
		}
		} catch (IOException e) {
			e.printStackTrace();
		} 
	  }

   protected void doAfterResourceCopy(org.eclipse.core.runtime.IProgressMonitor monitor)
   {
   		try{
   		  IProject project = getTargetProject();
   		  // Checking first means the nature is only added when missing.
   		  if(!project.hasNature("com.ibm.etools.jsf.JSFNature"))
   		  {	
		    	ProjectUtilities.addNatureToProject(project,"com.ibm.etools.jsf.JSFNature");
   		  }
   		}	
   		catch(org.eclipse.core.runtime.CoreException ce)
   		{
   		  // Failures are printed and not passed on to the caller.
   		  ce.printStackTrace();	
   		}	
   	
	}

}
