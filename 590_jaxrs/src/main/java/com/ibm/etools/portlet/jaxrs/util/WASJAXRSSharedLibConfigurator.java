/*
 * Registers JAX-RS libraries as WebSphere shared libraries in an EAR's deployment configuration,
 * and decides whether that registration applies. For each library name, installSharedLibs builds a
 * Library model, fills its classpath from a classpath container resolved against the web project,
 * and runs an add command on the EAR's application configuration model. The model is saved once
 * after the loop, and then the ibmconfig libraries.xml file is touched. sharedLibSupported checks
 * that an existing EAR carries the required WebSphere facets at a given version.
 */
package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.websphere.models.config.libraries.impl.LibrariesFactoryImpl;
import com.ibm.ws.ast.facets.core.FacetUtilities;
import com.ibm.ws.ast.facets.core.IFacetConstants;
import com.ibm.ws.ast.st.enhanced.ear.internal.command.AddSharedLibraryConfigurationCommand;
import com.ibm.ws.ast.st.enhanced.ear.internal.command.SharedLibraryConfiguratorCommand;
import com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationConfiguratorModel;
import com.ibm.ws.ast.st.enhanced.ear.internal.config.SharedLibraryConfigurationModel;
import com.ibm.ws.ast.st.enhanced.ear.util.internal.WasDeploymentUtilities;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.Command;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.ws.jaxrs.core.internal.Messages;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class WASJAXRSSharedLibConfigurator 
{
	public static void installSharedLibs(final IProject webProject, final IProject earProject, final IProgressMonitor monitor, String JAXRSLibraryID) 
	{	
	}
	
	/**
	 * One Library is added per element of libraryNames. A null jaxrsLibraryContainerID selects JDT
	 * user libraries; any other value names a single container.
	 */
	public static void installSharedLibs(final IProject webProject, final IProject earProject, final IProgressMonitor monitor, List<String> libraryNames, String jaxrsLibraryContainerID) 
	{
		
		SharedLibraryConfiguratorCommand command = new SharedLibraryConfiguratorCommand();
	
		// Every add command works on this one model built from the EAR component, so changes
		// collect in memory until save.
		ApplicationConfiguratorModel appConfigModel = new ApplicationConfiguratorModel(ComponentCore.createComponent(earProject));
		SharedLibraryConfigurationModel configModel=appConfigModel.getSharedLibraryConfigModel();
		command.setLibraryConfigModel(configModel);
		Library libraryInfo;
		LibrariesFactoryImpl impl=new LibrariesFactoryImpl();
		Iterator<String> iter =libraryNames.iterator();
		while (iter.hasNext())
		{
			String name=(String) iter.next();
			libraryInfo  = impl.createLibrary();
			// User libraries get the implementation-library suffix from Messages appended after a
			// space; container libraries keep the name as given.
			if(jaxrsLibraryContainerID == null){ //JDT User library scenario
				libraryInfo.setName(name + " " + Messages.JAXRSLibraryClasspathContainer_IMPL_LIBRARY);
			}
			else{//container scenario
				libraryInfo.setName(name);
			}
			
			IPath containerPath = null;
			// A user library resolves as org.eclipse.jdt.USER_LIBRARY/name. With a container ID,
			// every name resolves the same path, so each library receives the same entries.
			if (jaxrsLibraryContainerID == null) {
				containerPath = new Path("org.eclipse.jdt.USER_LIBRARY").append(name);
			}
			else{
				containerPath = new Path(jaxrsLibraryContainerID);
			}
			
			try{
				// If resolution fails, the exception is printed by the outer catch and the library
				// is still added with whatever classpath was collected.
				IClasspathContainer container = JavaCore.getClasspathContainer(containerPath, JavaCore.create(webProject));
				IClasspathEntry[] cp = container.getClasspathEntries();
				for(int i=0, length=cp.length; i<length; i++) {
					//If using a Container, set the source to a variable classpath entry relative to the WebSphere install root.
					if(jaxrsLibraryContainerID != null) {
						String sourceLocation = cp[i].getPath().toString();
						try {
							// For example, /opt/was/web2fep/lib/x.jar becomes
							// ${WAS_INSTALL_ROOT}/web2fep/lib/x.jar. Without web2fep, lastIndexOf
							// gives -1, substring throws, and the raw path is stored instead.
							int index = sourceLocation.lastIndexOf("web2fep");
							String variableClasspathEntry = (new StringBuilder("${WAS_INSTALL_ROOT}/")).append(sourceLocation.substring(index)).toString();
							libraryInfo.getClassPath().add(variableClasspathEntry);
						} catch (Exception e) {
							libraryInfo.getClassPath().add(sourceLocation);
						}
					}
					else {
						libraryInfo.getClassPath().add(cp[i].getPath().toString());
					}
				}
			}catch (Exception e){			
				e.printStackTrace();
				}

			Command cmd=new AddSharedLibraryConfigurationCommand(command,libraryInfo, appConfigModel.getApplDeploymentConfigurationModel());
			cmd.execute();	
		}
		appConfigModel.save();
		
		IFile file= WasDeploymentUtilities.getSingleInstance().findMetaInfFile("ibmconfig/cells/defaultCell/nodes/defaultNode/servers/defaultServer/libraries.xml",
				earProject);
		// Only an existing, writable file is touched, which marks it changed in the workspace; a
		// CoreException from touch is ignored.
		if(!(file==null) && file.exists()&& file.getResourceAttributes()!=null && !file.getResourceAttributes().isReadOnly())  
		  {
		   try  
		   {  
		    file.touch(monitor);  
		   }  
		   catch (CoreException e)  
		   {  
		    //ignore, ok if file can't be updated  
		   }  
		  }  
	}
	
	
	/**
	 * An EAR not requested or absent means unsupported, while an EAR project that does not exist
	 * yet is treated as supported.
	 */
	public static boolean sharedLibSupported(IProject webProject, IProject earProject, boolean addToEAR, String JAXRSLibraryID, String sWASVersion){
		if (!addToEAR)
			return false;
		if (null == earProject)
			return false;
		if(!earProject.exists())
			return true;
		try{
			// Both the coexistence and extended EAR facets must be present at sWASVersion; a
			// CoreException counts as unsupported.
			return(FacetUtilities.hasFacetVersion(earProject, IFacetConstants.EAR_COEXISTENCE_FACET_ID, sWASVersion) &&
					FacetUtilities.hasFacetVersion(earProject,	IFacetConstants.EAR_EXTENDED_FACET_ID, sWASVersion));
		}
		catch(CoreException ioex){
			return false;
		}
	}

	public static void unInstallSharedLibs(IProject webProject) {
	}
}
