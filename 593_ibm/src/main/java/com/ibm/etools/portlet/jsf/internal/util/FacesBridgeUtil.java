package com.ibm.etools.portlet.jsf.internal.util;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.SupportedPortletModes;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletBridgeGroupUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Utility Class to copy the runtime jar to WEB-INF/lib folder
 *
 */
public class FacesBridgeUtil  {

	private static final String JSF_PORTLET_RUNTIME_JAR_NAME="jsf-portletbridge.jar";   //$NON-NLS-1$
    private static final String JSF_PORTLET_RUNTIME_JAR_LOC="runtime/";  //$NON-NLS-1$
	private static final String JSR301_JAR_NAME="portlet-bridge-api-1.0.0-alpha-3.jar";
	
	/**
	 * @param jarPath path of the jar inside the plugin bundle
	 * @return file system path of the jar, or null if it cannot be resolved
	 */
	protected static String getRuntimeLocation(String jarPath) {
		try {
			// FileLocator.toFileURL may extract the bundle entry to a cache so a plain file path
			// can be returned.
			String location=
			FileLocator.toFileURL(FileLocator.find(
					FacesPortletPlugin.getDefault().getBundle(), new Path(jarPath), null)).getPath().toString();
			return location;
		} catch (IOException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}
		return null;
	}

	/**
	 * Copies JSR301Bridge JAR from runtime location to Web Project
	 *
	 * @param monitor the progress monitor to use for reporting progress
	 * @param model the data model being used by the operation
	 */
	public static void copyJSR301Bridge(IProgressMonitor monitor, IDataModel model){
		InputStream source = null;
		String sourceFilePath = FacesBridgeUtil.getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC + JSR301_JAR_NAME);
		String targetFilePath =WebArtifactEdit.WEBLIB.toString()+'/'+JSR301_JAR_NAME;
		try {
			// When the bundle entry cannot be resolved, source stays null and createFile is still
			// called with it.
			if(sourceFilePath!=null){
				File sourceFile = new File(sourceFilePath);
				source = new FileInputStream(sourceFile);}
		} catch (FileNotFoundException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}
		IFile targetFile = null;
	    IVirtualComponent modProj = ComponentCore.createComponent( PortletDataModelUtil.getTargetProject( model ) );
	    IContainer javaSrcFolder = modProj.getRootFolder().getUnderlyingFolder();
	    try {
	    	// Without an underlying folder for the web root, nothing is copied and no error is
	    	// reported.
	    	if ( javaSrcFolder != null ) {
	    	targetFile = javaSrcFolder.getFile(new Path( targetFilePath ));
	    	FileUtil.createFile( targetFile, source, monitor );}
		} catch (CoreException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}		
		
	}	
	
	/**
	 * Copies every bridge JAR listed in the portlet bridge property to the Web Project.
	 * The property holds the file paths separated by '$'.
	 *
	 * @param monitor the progress monitor to use for reporting progress
	 * @param model the data model being used by the operation
	 */
	public static void  copyJSR301MultiplePortletBridge(IProgressMonitor monitor, IDataModel model){
		String bridgeFile=PortletDataModelUtil.getStringProperty(model, "IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE"); //$NON-NLS-1$
		// A '$' is a regex metacharacter, so it is escaped; limit 0 drops trailing empty entries,
		// so "a.jar$b.jar$" yields two paths.
		String[] bridgeFiletobeCopied=bridgeFile.split("\\$", 0); //$NON-NLS-1$
		String fileName=null;
		for (int i=0;i<bridgeFiletobeCopied.length;i++)
		{
			InputStream source = null;
			try {
					File bridge=new File(bridgeFiletobeCopied[i]);
					fileName =bridge.getName();
					// If opening fails, source stays null and fileName keeps the name from this
					// iteration, so createFile below still runs for that target path with a null
					// stream.
					source = new FileInputStream(bridgeFiletobeCopied[i]);
					} catch (FileNotFoundException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}
		IFile targetFile = null;
		// The component and root folder are looked up again on every iteration; each entry is
		// copied independently and one failure is logged without stopping the loop.
		IVirtualComponent modProj = ComponentCore.createComponent( PortletDataModelUtil.getTargetProject( model ) );
	    IContainer javaSrcFolder = modProj.getRootFolder().getUnderlyingFolder();
	    // Built after the try block so a failed open still targets WEB-INF/lib under the current
	    // entry's name; if the very first entry fails before getName, fileName is still null and
	    // the path ends in "null".
	    String targetFilePath =WebArtifactEdit.WEBLIB.toString()+'/'+fileName;
	    try {
	    	if ( javaSrcFolder != null ) {
	    	targetFile = javaSrcFolder.getFile(new Path( targetFilePath ));
	    	FileUtil.createFile( targetFile, source, monitor );}
		} catch (CoreException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}	
		}
	}	

	/**
	 * Copies DefaultBridge(Faces wrapper Bridge class) JAR from runtime location to Web Project,
	 * unless the project is a JSF 2.0 project
	 *
	 * @param monitor the progress monitor to use for reporting progress
	 * @param model the data model being used by the operation
	 */
	public static void copydefaultBridge(IProgressMonitor monitor, IDataModel model){
		InputStream source = null;
		String sourceFilePath = null;
		String targetFilePath = null;
		// JSF 2.0 projects get no default bridge jar; the method then does nothing.
		if(!isJSF20Project(model))
		{
		sourceFilePath = FacesBridgeUtil.getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC + JSF_PORTLET_RUNTIME_JAR_NAME);
		targetFilePath =WebArtifactEdit.WEBLIB.toString()+'/'+JSF_PORTLET_RUNTIME_JAR_NAME;
		try {
			if(sourceFilePath!=null){
				File sourceFile = new File(sourceFilePath);
				source = new FileInputStream(sourceFile);}
		} catch (FileNotFoundException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}
		IFile targetFile = null;
	    IVirtualComponent modProj = ComponentCore.createComponent( PortletDataModelUtil.getTargetProject( model ) );
	    IContainer javaSrcFolder = modProj.getRootFolder().getUnderlyingFolder();
	    try {
	    	if ( javaSrcFolder != null ) {
	    	targetFile = javaSrcFolder.getFile(new Path( targetFilePath ));
	    	
	    	extracted( monitor, source, targetFile );}
		} catch (CoreException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}		
		}
	}	
	
	/**
	 * Deletes jsf-portletbridge.jar from the WEB-INF/lib folder of the target project.
	 *
	 * @param monitor the progress monitor (not used)
	 * @param model the data model being used by the operation
	 */
	public static void deleteJSFPortletBridge(IProgressMonitor monitor, IDataModel model)  {
		// delete the runtime jar		
		IProject targetProject = PortletDataModelUtil.getTargetProject(model);
		IContainer dest = SupportedPortletModes.getWebInfLibFolder(targetProject);
		// findMember returns null when the jar is absent, making the delete a no-op.
		IResource portletJar = dest.findMember(JSF_PORTLET_RUNTIME_JAR_NAME);
		if (portletJar!=null && portletJar.exists())
		{
			try {
				// Force is true so the delete proceeds even if the workspace is out of sync with
				// the file system.
				portletJar.delete(true, null);
			} catch (CoreException e) {
				e.printStackTrace();
			} 
		}	
	}	
    
    /**
	 * Creates the target file with the contents of the given stream.
	 * @param monitor
	 * @param source
	 * @param targetFile
	 * @throws CoreException 
	 */
	private static void extracted(IProgressMonitor monitor, InputStream source, IFile targetFile) throws CoreException {
		// Kept as a separate method so copydefaultBridge declares the CoreException in one place.
		FileUtil.createFile( targetFile, source, monitor );
	}
	
	/**
	 * Find out if Target project where all jar is to be copied is 
	 * JSR301 Targetting.
	 * For an existing project, "jsf-portletbridge.jar" must not be under WEB-INF/lib
	 * and the project must not be a JSF 2.0 project.
	 *
	 * @param model the data model being used by the operation
	 */
	public static boolean isJSR301Project(IDataModel model)
	{
		String portletBridge=null;
		IProject project=PortletDataModelUtil.getTargetProject( model );
        if(!PortletDataModelUtil.isCreatingNewComponent(model))
               {
		           IContainer dest = SupportedPortletModes.getWebInfLibFolder(project);
		           // An existing project that already holds jsf-portletbridge.jar in WEB-INF/lib
		           // is treated as using the default bridge, not JSR 301.
		           IResource oldBridge = dest.findMember(JSF_PORTLET_RUNTIME_JAR_NAME);	
		           if(oldBridge!=null)
		              return false;
		           else if(isJSF20Project(model)){
		              return false;}
		           else
		              return true;
	         }
		else{
		            // For a new component the decision rests on the bridge property: only a 7.0
		            // JSF target with a non-empty property that does not end in
		            // jsf-portletbridge.jar counts as JSR 301.
		            portletBridge=PortletDataModelUtil.getStringProperty(model, "IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE"); //$NON-NLS-1$
					if(PortletBridgeGroupUtil.isJSFTargetting70(model)&&portletBridge!=null&& portletBridge.length()>0)
					{
					      if(portletBridge.endsWith(JSF_PORTLET_RUNTIME_JAR_NAME))
					           return false;
						  else return true;
					}
				  }
				  // Reached when creating a new component without a 7.0 JSF target or without a
				  // bridge property value.
				  return false;
	}	

	/**
	 * Find out if Target project where all jar has to be copied is of JSF2.0 version
	 * This method return true if the Project Chosen is JSF 2.0.
	 * When the project is not yet a faceted project, the facets in the data model are checked.
	 *
	 * @param model the data model being used by the operation
	 */
	
	public static boolean isJSF20Project(IDataModel model)
	{
		IProject project=PortletDataModelUtil.getTargetProject( model );
		try{
		    IFacetedProject fProject = ProjectFacetsManager.create(project);
		    if (fProject==null)
		    {
				   
		    	   // A project that is not yet faceted is judged by the facets the wizard will
		    	   // install, read from the data model.
		    	   IProjectFacetVersion existingFacets[] = (IProjectFacetVersion[]) PortletDataModelUtil.getProperty(model,"IPortletCreationDataModelProperties.mainFacets"); //$NON-NLS-1$
			       for (IProjectFacetVersion iter : existingFacets)
			       { 
			       // Only an exact "jst.jsf" facet with version string "2.0" matches; other JSF
			       // versions return false.
			       if (iter.getProjectFacet().getId().equals("jst.jsf")) //$NON-NLS-1$
				     {
				        if(iter.getVersionString().equals("2.0")) //$NON-NLS-1$
				        {
				          return true;
				        }
	                }
			       }
		    }
		    // Checked separately rather than in an else; when the data model facets give no match
		    // the method falls through to false.
		    if (fProject!=null)
		    {
		    Set<IProjectFacetVersion> existingFacets = fProject.getProjectFacets();
		    for (IProjectFacetVersion iter : existingFacets)
		    { 
		     if (iter.getProjectFacet().getId().equals("jst.jsf")) //$NON-NLS-1$
			  {
			     if(iter.getVersionString().equals("2.0")) //$NON-NLS-1$
			     {
			       return true;
			     }
		      }
		    }
		    }
		   } catch (CoreException e) {
				e.printStackTrace();
			}		    
		    return false ;
		}	
	
	/**
	 * Find out if Target project where all jar has to be copied is of JSF2.0 version
	 * This method return true if the Project Chosen is JSF 2.0.
	 *
	 * @param prj the project to check
	 */
    public static boolean isJSF20Project(IProject prj){
		
		try{
			    // Unlike the data model overload, there is no null check here for a project that
			    // is not faceted.
			    IFacetedProject fProject = ProjectFacetsManager.create(prj);
			    Set<IProjectFacetVersion> existingFacets = fProject.getProjectFacets();
			    for (IProjectFacetVersion iter : existingFacets)
			    { 
			     if (iter.getProjectFacet().getId().equals("jst.jsf")) //$NON-NLS-1$
				  {
				     if(iter.getVersionString().equals("2.0")) //$NON-NLS-1$
				     {
				       return true;
				     }
			      }
			     }
		   }  
			catch (CoreException e) {
				e.printStackTrace();
			}		    
		    return false ;
		}

	/** True when the target project's "jst.jsf" facet (or, before the project is faceted, the one the wizard installs) is 2.0 or later. */
	public static boolean isJSF20OrHigherProject(IDataModel model) {
		return jsfVersionAtLeast(PortletDataModelUtil.getTargetProject(model), model, "2.0"); //$NON-NLS-1$
	}

	public static boolean isJSF20OrHigherProject(IProject project) {
		return jsfVersionAtLeast(project, null, "2.0"); //$NON-NLS-1$
	}

	/** True when the JSF facet version is 2.2 or later. */
	public static boolean isJSF22OrHigherProject(IDataModel model) {
		return jsfVersionAtLeast(PortletDataModelUtil.getTargetProject(model), model, "2.2"); //$NON-NLS-1$
	}

	public static boolean isJSF22OrHigherProject(IProject project) {
		return jsfVersionAtLeast(project, null, "2.2"); //$NON-NLS-1$
	}

	private static boolean jsfVersionAtLeast(IProject project, IDataModel model, String min) {
		try {
			IFacetedProject fProject = project == null ? null : ProjectFacetsManager.create(project);
			Object facets = fProject != null ? fProject.getProjectFacets()
					: model == null ? null : PortletDataModelUtil.getProperty(model, "IPortletCreationDataModelProperties.mainFacets"); //$NON-NLS-1$
			Iterable<?> versions = facets instanceof Object[] ? java.util.Arrays.asList((Object[]) facets) : (Iterable<?>) facets;
			if (versions != null)
				for (Object o : versions) {
					IProjectFacetVersion v = (IProjectFacetVersion) o;
					if (v.getProjectFacet().getId().equals("jst.jsf")) //$NON-NLS-1$
						return PortalversionUtil.isGreaterThanOrEqualTo(v.getVersionString(), min);
				}
		} catch (CoreException e) {
			FacesPortletPlugin.getLogger().logError(e);
		}
		return false;
	}
}
