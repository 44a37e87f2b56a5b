/*
 * Installs and removes runtime jars for a web project, and edits the taglib references in its web
 * deployment descriptor. Each jar is handled in one of two ways: as a classpath-variable entry, or
 * as a copy placed in a workspace folder. Classpath changes are not written at once:
 * addClasspathEntry and removeClasspathEntry only queue entries in two lists, and
 * setProjectClassPathEntries must run afterwards to merge them into the raw classpath in one
 * write. The target project comes from the feature data model, and the web nature resolved from it
 * supplies the Java project, library folder, server root and edit model that most methods use. The
 * add flag, set through setAdd or setRemove, is only stored here and read back through isAdd.
 */
package com.ibm.etools.webtools.wdotags.feature;

import com.ibm.etools.j2ee.common.ui.UIOperationHandler;
import com.ibm.etools.webapplication.TagLibRef;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebapplicationFactory;
import com.ibm.etools.webapplication.impl.WebapplicationFactoryImpl;
import com.ibm.etools.webtools.customtag.lib.TaglibFeaturePlugin;
import com.ibm.etools.webtools.sdo.runtime.internal.SDOClasspathUtil;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.etools.webtools.webproject.features.taglibs.ClasspathUtil;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.iwt.webtools.WebToolsPlugin;
import com.ibm.wtp.common.operation.WTPOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.WorkbenchPlugin;

public abstract class WDODataFeatureOperation extends WTPOperation implements IWebProjectFeatureOperation
{
    /**
     * Defaults to true; this class only stores and returns it.
     */
    private boolean fProjectReference=true;
    /**
     * Cached shell, filled lazily by getShell or set directly by setShell.
     */
    private Shell fShell = null;
    /**
     * Entries waiting to be added; addClasspathEntry also checks it for duplicates, and
     * setProjectClassPathEntries applies it.
     */
    private List fClasspathAddList = new ArrayList();
    /**
     * Entries waiting to be removed; each holds the instance taken from the raw classpath, so
     * removeAll in setProjectClassPathEntries can match it.
     */
    private List fClasspathRemoveList = new ArrayList();
    /**
     * Fallback model, used only while no operation data model is set.
     */
    private WDOFeatureDataModel fWDOFeatureDataModel;
    /**
     * Defaults to true; setRemove(true) and setAdd(false) both make it false.
     */
    private boolean add=true;
    
    public String getFeatureID(){return null;}
    
    /**
     * Resolves the web nature of the data model's target project; nearly every classpath and
     * descriptor method goes through here, so a data model must be available first.
     */
    public J2EEWebNatureRuntime getJ2EEWebNature()
    {
		IProject project = getWDOFeatureDataModel().getTargetProject();
		return (J2EEWebNatureRuntime)WebNatureRuntimeUtilities.getJ2EERuntime(project);
    }
    
    /**
     * Looks up the active workbench window's shell on first use; if there is no active window the
     * chain throws NullPointerException, which is caught, so callers can get null and the lookup
     * is retried on the next call.
     */
    public Shell getShell()
    {
        if(fShell == null)
        {
            try
            {
                fShell = WorkbenchPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
            }
            catch(NullPointerException e)
            {
                fShell = null;
            }
        }
        return fShell;
    }

    protected boolean isProjectReference()
    {
        return fProjectReference;
    }

    public void setProjectReference(boolean projectReference)
    {
        fProjectReference = projectReference;
    }
    
    public void setShell(Shell shell)
    {
        fShell = shell;
    }

    /**
     * Wizard info is accepted and ignored.
     */
    public void setWebProjectInfo(IWebProjectWizardInfo info)
    {
    }
    
    public void setWDOFeatureDataModel(WDOFeatureDataModel featureDataModel)
    {
        fWDOFeatureDataModel = featureDataModel;
    }
    
    /**
     * Whenever an operation data model is present, the nested model under this key wins over any
     * value passed to setWDOFeatureDataModel.
     */
    public WDOFeatureDataModel getWDOFeatureDataModel()
    {
        if (getOperationDataModel() != null)
        {
            return (WDOFeatureDataModel)getOperationDataModel().getNestedModel("WDOFeatureDataModel.WDO_FEATURE_DATA_MODEL"); //$NON-NLS-1$
        }
        return fWDOFeatureDataModel;
    }
    
    /**
     * Makes sure the classpath variable exists, defining it as path if unset, then queues one
     * variable-based entry per jar location; nothing is queued if the variable still resolves to
     * null.
     */
    protected void addFeatureClassPathEntry(String name, IPath path, IPath[] jarLocations, SubProgressMonitor monitor) throws JavaModelException
    {
        IPath classPath = getClassPathVariable(name,true,path,monitor);
        if (classPath!=null)
        {
			for (int i=0;i<jarLocations.length;i++)
			{
			    IClasspathEntry entry = SDOClasspathUtil.createNewClasspathVariable(name, jarLocations[i]);
			    addClasspathEntry(entry);
			}
        }
    }
    
    /**
     * Also defines the variable when it is missing, and then asks to remove one variable-based
     * entry per jar; removeClasspathEntry ignores any entry not on the raw classpath.
     */
    protected void removeFeatureClassPathEntry(String name, IPath path, IPath[] jarLocations, SubProgressMonitor monitor) throws JavaModelException
    {
        IPath classPath = getClassPathVariable(name,true,path,monitor);
        if (classPath!=null)
        {
			for (int i=0;i<jarLocations.length;i++)
			{
			    IClasspathEntry entry = SDOClasspathUtil.createNewClasspathVariable(name, jarLocations[i]);
			    removeClasspathEntry(entry);
			}
        }
    }
    
    /**
     * type is parallel to jarLocations and must be at least as long; type[i] picks the entry kind
     * for jarLocations[i]. Library and variable entries get no source attachment, and an unknown
     * kind is skipped without error.
     */
    protected void addFeatureClassPathEntry(IPath[] jarLocations, int[] type, SubProgressMonitor monitor) throws JavaModelException
    {
		for (int i=0;i<jarLocations.length;i++)
		{
			IClasspathEntry entry = null;
			IPath jarPath = jarLocations[i];
			switch (type[i])
			{
				case IClasspathEntry.CPE_CONTAINER ://5
					entry = JavaCore.newContainerEntry(jarPath);
					break;
				case IClasspathEntry.CPE_LIBRARY ://1
					entry = JavaCore.newLibraryEntry(jarPath, null,null);
					break;
				case IClasspathEntry.CPE_PROJECT ://2
					entry = JavaCore.newProjectEntry(jarPath);
					break;
				case IClasspathEntry.CPE_SOURCE ://3
					entry = JavaCore.newSourceEntry(jarPath);
					break;
				case IClasspathEntry.CPE_VARIABLE ://4
					entry = JavaCore.newVariableEntry(jarPath, null, null);
					break;
				default :
					break;
			}
		    if (entry!=null)
				addClasspathEntry(entry);
        }
    }
    
    /**
     * Returns the variable's current value; only when it is unset and create is true is it defined
     * as variableLocation and read back, so an existing value is never overwritten.
     */
    private IPath getClassPathVariable(String variable, boolean create, IPath variableLocation, IProgressMonitor monitor) throws JavaModelException
    {
        IPath classPath = JavaCore.getClasspathVariable(variable);
        if ((classPath == null) && (create == true))
        {
            JavaCore.setClasspathVariable(variable,variableLocation,monitor);
            classPath = JavaCore.getClasspathVariable(variable);
        }
        return classPath;
    }
    
    /**
     * With useClassPath the jar is queued as a classpath-variable entry under path; otherwise it
     * is copied from the local directory path into the workspace folder dirPath. Here the copy is
     * skipped if the source jar is missing, whereas the other create methods throw
     * FileNotFoundException.
     */
    protected void createEMFEvent(IPath path, IPath dirPath,boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {
    	// Each call takes one unit of work from the caller's monitor.
    	SubProgressMonitor mypm = new SubProgressMonitor(monitor,1);
        if(useClassPath){
          addFeatureClassPathEntry("WDO_EMF_JARS_PATH",path,new IPath[]{new Path("emf-event.jar")}, mypm); //$NON-NLS-1$ //$NON-NLS-2$
        }else{
		    File jarFile = new File(path.append("emf-event.jar").toOSString()); //$NON-NLS-1$
		    if (jarFile.exists()) {
				InputStream input = new FileInputStream(jarFile);	 	 	
				IPath jarPath = dirPath.append("emf-event.jar"); //$NON-NLS-1$
				// Workspace-root getFile expects a root-relative path, so any leading separator is
				// stripped first; the first segment must be the project name, as in
				// createRelativePath.
				IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
				.getFile(jarPath.makeRelative());
				// An existing workspace file is left untouched, so running the install twice does
				// not overwrite it.
				if (!file.exists()) {
					file.create(input, true, mypm);
				}
		    }
        }
    }
    
    /**
     * In copy mode the source path is unused; the copied jar is deleted only if it exists, through
     * deleteFile.
     */
    protected void removeEMFEvent(IPath path, IPath dirPath,boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {
    	SubProgressMonitor mypm = new SubProgressMonitor(monitor,1);
        if(useClassPath){
          removeFeatureClassPathEntry("WDO_EMF_JARS_PATH",path,new IPath[]{new Path("emf-event.jar")},mypm); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else{
			IPath jarPath = dirPath.append("emf-event.jar"); //$NON-NLS-1$
			IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
			.getFile(jarPath.makeRelative());
			if (file.exists()) {
				deleteFile(file, mypm);
			}
        }
    }
    
    /**
     * Same two modes as createEMFEvent, but the source jar is opened without an existence check,
     * so a missing jar raises FileNotFoundException.
     */
    protected void createEMFRuntime(IPath path, IPath dirPath,boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {
    	SubProgressMonitor mypm = new SubProgressMonitor(monitor,1);
        if(useClassPath){
			addFeatureClassPathEntry("WDO_EMF_JARS_PATH",path,new IPath[]{new Path("emf-runtime.jar")}, mypm); //$NON-NLS-1$ //$NON-NLS-2$
    	}else{
			File jarFile = new File(path.append("emf-runtime.jar").toOSString()); //$NON-NLS-1$
			InputStream input = new FileInputStream(jarFile);
			IPath jarPath = dirPath.append("emf-runtime.jar"); //$NON-NLS-1$
			IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
			.getFile(jarPath.makeRelative());
			if (!file.exists()) {
				file.create(input, true, mypm);
			}
        }
		// Marks this call's single unit of work finished.
		mypm.done();  
    }
    
    /**
     * Reverses createEMFRuntime: either the variable entry is queued for removal or the copied jar
     * is deleted if present.
     */
    protected void removeEMFRuntime(IPath path, IPath dirPath,boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {
    	SubProgressMonitor mypm = new SubProgressMonitor(monitor,1);
    	if(useClassPath){
    		removeFeatureClassPathEntry("WDO_EMF_JARS_PATH",path,new IPath[]{new Path("emf-runtime.jar")},mypm); //$NON-NLS-1$ //$NON-NLS-2$
    	}
    	else{
			IPath jarPath = dirPath.append("emf-runtime.jar"); //$NON-NLS-1$
			IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
			.getFile(jarPath.makeRelative());
			if (file.exists()) {
				deleteFile(file, mypm);
			}
        } 
       mypm.done();
    }		
		
    /**
     * Installs the interface jar in either mode; a missing source raises FileNotFoundException in
     * copy mode.
     */
    protected void createEMFWDO(IPath path, IPath dirPath,boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {
    	SubProgressMonitor mypm = new SubProgressMonitor(monitor,1);
        if(useClassPath){
    		addFeatureClassPathEntry("WDO_EMF_JARS_PATH",path,new IPath[]{new Path("wdo-interface.jar")}, mypm); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else{
			File jarFile = new File(path.append("wdo-interface.jar").toOSString()); //$NON-NLS-1$
			InputStream input = new FileInputStream(jarFile);
			IPath jarPath = dirPath.append("wdo-interface.jar"); //$NON-NLS-1$
			IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
			.getFile(jarPath.makeRelative());
			if (!file.exists()) {
				file.create(input, true, mypm);
			}
        }
    }
						
  	/**
  	 * Reverses createEMFWDO in the same way as the other remove methods.
  	 */
  	protected void removeEMFWDO(IPath path, IPath dirPath,boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
	{
		SubProgressMonitor mypm = new SubProgressMonitor(monitor,1);
		if(useClassPath){
    		removeFeatureClassPathEntry("WDO_EMF_JARS_PATH",path,new IPath[]{new Path("wdo-interface.jar")}, mypm); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else{
			IPath jarPath = dirPath.append("wdo-interface.jar"); //$NON-NLS-1$
			IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
			.getFile(jarPath.makeRelative());
			if (file.exists()) {
				deleteFile(file, mypm);
			}
	    }
	}
 	   
    
   /**
    * Installs the runtime jar, as a classpath-variable entry or as a workspace copy.
    */
   protected void createWDORuntime(IPath path, IPath dirPath,boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {
    	SubProgressMonitor mypm = new SubProgressMonitor(monitor,1);

        if(useClassPath){
    		addFeatureClassPathEntry("WDO_EMF_JARS_PATH",path,new IPath[]{new Path("wdo.jar")}, mypm); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else{
			File jarFile = new File(path.append("wdo.jar").toOSString()); //$NON-NLS-1$
			InputStream input = new FileInputStream(jarFile);
			IPath jarPath = dirPath.append("wdo.jar"); //$NON-NLS-1$
			IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
			.getFile(jarPath.makeRelative());
			if (!file.exists()) {
				file.create(input, true, mypm);
			}    	
		}
    }
    
    
    /**
     * Reverses createWDORuntime; in copy mode a missing target file is not an error.
     */
    protected void removeWDORuntime(IPath path, IPath dirPath,boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {
    	SubProgressMonitor mypm = new SubProgressMonitor(monitor,1);
    	if (useClassPath){
    		removeFeatureClassPathEntry("WDO_EMF_JARS_PATH",path,new IPath[]{new Path("wdo.jar")}, mypm); //$NON-NLS-1$ //$NON-NLS-2$
    	}else{       
			IPath jarPath = dirPath.append("wdo.jar"); //$NON-NLS-1$
			IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
			.getFile(jarPath.makeRelative());
			if (file.exists()) {
				deleteFile(file, mypm);
			}
		}
    }
      
    
    /**
     * Installs the XML mediator jar in either mode.
     */
    protected void createXMLMediator(IPath path, IPath dirPath,boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {
    	SubProgressMonitor mypm = new SubProgressMonitor(monitor,1);
  
    	if (useClassPath){
    		addFeatureClassPathEntry("WDO_EMF_JARS_PATH",path,new IPath[]{new Path("wdo.xmlmediator.jar")}, mypm); //$NON-NLS-1$ //$NON-NLS-2$
    	}else{       
			File jarFile = new File(path.append("wdo.xmlmediator.jar").toOSString()); //$NON-NLS-1$
			InputStream input = new FileInputStream(jarFile);
			IPath jarPath = dirPath.append("wdo.xmlmediator.jar"); //$NON-NLS-1$
			IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
			.getFile(jarPath.makeRelative());
			if (!file.exists()) {
				file.create(input, true, mypm);	
			}
	    }
  
    }
    
    /**
     * Reverses createXMLMediator.
     */
    protected void removeXMLMediator(IPath path, IPath dirPath,boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {
    	SubProgressMonitor mypm = new SubProgressMonitor(monitor,1);
    	if (useClassPath){
    		removeFeatureClassPathEntry("WDO_EMF_JARS_PATH",path,new IPath[]{new Path("wdo.xmlmediator.jar")}, mypm); //$NON-NLS-1$ //$NON-NLS-2$
    	}else{
    		IPath jarPath = dirPath.append("wdo.xmlmediator.jar"); //$NON-NLS-1$
			IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
			.getFile(jarPath.makeRelative());
			if (file.exists()) {
				deleteFile(file, mypm);
			}
	    } 
    	            
    }
    
    /**
     * Always copies, whatever useClassPath says; the source is read from the lib subfolder of path
     * and the caller's monitor is used directly. The descriptor is not touched here, while
     * removeSDOWEB does remove a taglib reference.
     */
    protected void createSDOWEB(IPath path , IPath dirPath, boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {    	
        int jarCreated = 0;
        
        File jarFile = new File(path.append("lib/sdo_web.jar").toOSString());
		InputStream input = new FileInputStream(jarFile);
		IPath jarPath = dirPath.append("sdo_web.jar");
		IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
		.getFile(jarPath.makeRelative());
		if (!file.exists()) {
			file.create(input, true, monitor);
			jarCreated = 1;
		}		
    }	
    
    /**
     * Deletes the copied jar and, only if a file was actually deleted, removes the matching taglib
     * reference from the deployment descriptor.
     */
    protected void removeSDOWEB(IPath path , IPath dirPath, boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {    	
        int jarRemoved = 0;
        
		IPath jarPath = dirPath.append("sdo_web.jar");
		IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
		.getFile(jarPath.makeRelative());
		if (file.exists()) {
			deleteFile(file, monitor);
			jarRemoved = 1;
		}
		if (jarRemoved==1){
			// Location is the jar path with the server root's segments stripped, made absolute.
			// Example: jarPath MyWeb/WebContent/WEB-INF/lib/sdo_web.jar with server root
			// /MyWeb/WebContent (2 segments) gives /WEB-INF/lib/sdo_web.jar.
			removeFromDeploymentDescriptor(WDOFeatureConstants.WDO_URI,jarPath.removeFirstSegments(getJ2EEWebNature().getModuleServerRoot().getFullPath().segmentCount()).makeAbsolute().toString());			
		}
    }	

    /**
     * Copies wdo_web.jar from the lib subfolder of path, whatever useClassPath says; an existing
     * target is kept.
     */
    protected void createWDOWEB(IPath path , IPath dirPath, boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {    	
        int jarCreated = 0;
        
        File jarFile = new File(path.append("lib/wdo_web.jar").toOSString());
		InputStream input = new FileInputStream(jarFile);
		IPath jarPath = dirPath.append("wdo_web.jar");
		IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
		.getFile(jarPath.makeRelative());
		if (!file.exists()) {
			file.create(input, true, monitor);
			jarCreated = 1;
		}
		
    }	
    
    /**
     * Same as removeSDOWEB for wdo_web.jar: the descriptor entry is removed only after a file was
     * deleted.
     */
    protected void removeWDOWEB(IPath path , IPath dirPath, boolean useClassPath, IProgressMonitor monitor) throws FileNotFoundException, CoreException
    {    	
        int jarRemoved = 0;
		IPath jarPath = dirPath.append("wdo_web.jar");
		IFile file = TaglibFeaturePlugin.getWorkspace().getRoot()
		.getFile(jarPath.makeRelative());
		if (file.exists()) {
			deleteFile(file, monitor);
			jarRemoved = 1;
		}
		if (jarRemoved==1){
			removeFromDeploymentDescriptor(WDOFeatureConstants.WDO_URI,jarPath.removeFirstSegments(getJ2EEWebNature().getModuleServerRoot().getFullPath().segmentCount()).makeAbsolute().toString());			
		}
    }

    
  /**
   * The shell passed along may be null when no workbench window is active.
   */
  protected void deleteFile(IFile file, IProgressMonitor monitor)
  {
      ClasspathUtil.deleteFile(file, getShell(),monitor);
  }  
    
 	/**
 	 * Appends a taglib reference with the given URI and location to the web app model opened for
 	 * write, then saves with a prompt. It does not check for an existing equal reference, and
 	 * exceptions are logged rather than thrown.
 	 */
 	protected void addToDeploymentDescriptor(String uri, String location)
	{
		IFile webxml = null;
		InputStream inputStream = null;
		WebEditModel editModel = null;
				
		J2EEWebNatureRuntime nature = getJ2EEWebNature();
		WebapplicationFactory factory = WebapplicationFactoryImpl.getActiveFactory();
		try
		{
			editModel = nature.getWebAppEditModelForWrite(this);
			WebApp webApp = editModel.getWebApp();
			try
			{
			 	TagLibRef ref = factory.createTagLibRef();
			 	ref.setTaglibURI(uri);
				ref.setTaglibLocation(location);
				webApp.getTagLibs().add(ref);
				editModel.saveIfNecessaryWithPrompt(new UIOperationHandler(), this);
			}
			catch (Exception e)
			{
				WebToolsPlugin.getDefault().getMsgLogger().write(e);
			}
		}
		catch (Exception e)
		{
			WebToolsPlugin.getDefault().getMsgLogger().write(e);
		}
		finally
		{
			// Access to the edit model is released in finally, so it is released even when the
			// edit or save fails.
			if (nature != null && editModel != null)
				editModel.releaseAccess(this);
		}
	}  
	
	/**
	 * Removes only the first reference whose URI and location both match, and saves only when one
	 * was found; failures, including a reference with a null URI or location, are logged.
	 */
	protected void removeFromDeploymentDescriptor(String uri, String location)
	{
		IFile webxml = null;
		InputStream inputStream = null;
		WebEditModel editModel = null;
				
		J2EEWebNatureRuntime nature = getJ2EEWebNature();
		WebapplicationFactory factory = WebapplicationFactoryImpl.getActiveFactory();
		try
		{
			editModel = nature.getWebAppEditModelForWrite(this);
			WebApp webApp = editModel.getWebApp();
			try
			{
				Iterator iterator = webApp.getTagLibs().iterator();				
				while (iterator.hasNext())
				{
					TagLibRef ref = (TagLibRef) iterator.next();
					if (ref.getTaglibURI().equals(uri)&&ref.getTaglibLocation().equals(location))
					{
						// Removing through the iterator avoids a concurrent modification; the
						// break stops the loop after the first match.
						iterator.remove();
						editModel.saveIfNecessaryWithPrompt(new UIOperationHandler(), this);
						break;									
					}
				}	 
			}
			catch (Exception e)
			{
				WebToolsPlugin.getDefault().getMsgLogger().write(e);
			}
		}
		catch (Exception e)
		{
			WebToolsPlugin.getDefault().getMsgLogger().write(e);
		}
		finally
		{
			if (nature != null && editModel != null)
				editModel.releaseAccess(this);
		}
	}

/**
 * Builds a workspace path from the project name, the library folder's project-relative path and a
 * trailing separator. Example: project MyWeb with library folder WebContent/WEB-INF/lib gives
 * MyWeb/WebContent/WEB-INF/lib/, so appending a jar name yields the path that makeRelative and
 * getFile expect.
 */
protected IPath createRelativePath() throws CoreException{
	IProject project = getWDOFeatureDataModel().getTargetProject();
	IPath path = new Path(project.getName());
	IPath webpath = path.append(
		(getJ2EEWebNature().getLibraryFolder()).getProjectRelativePath())
		.addTrailingSeparator();   
	
	return webpath;                  
}  

/**
 * Applies the queues in one write: new raw classpath = current raw entries + queued adds − queued
 * removals, compared with equals. The queues are not cleared afterwards.
 */
protected void setProjectClassPathEntries(IProgressMonitor monitor) throws JavaModelException
{
    List cpEntries = new ArrayList();
       
    cpEntries.addAll(Arrays.asList(getJ2EEWebNature().getJ2EEJavaProject().getRawClasspath())); 
    cpEntries.addAll(fClasspathAddList);
    cpEntries.removeAll(fClasspathRemoveList);
    IClasspathEntry[] array = (IClasspathEntry[]) cpEntries.toArray(new IClasspathEntry[cpEntries.size()]);
    getJ2EEWebNature().getJ2EEJavaProject().setRawClasspath(array, monitor);
}

/**
 * Returns true only when the entry was queued; an entry whose path and kind match one already on
 * the raw classpath or already queued is skipped and false is returned. Example: a second request
 * for the same variable jar returns false.
 */
protected boolean addClasspathEntry(IClasspathEntry newEntry) throws JavaModelException
{
    boolean needToAdd = true;
    IClasspathEntry[] entries = getJ2EEWebNature().getJ2EEJavaProject().getRawClasspath();
    for (int i = 0 ; i < entries.length; i++)
    {
        IClasspathEntry s = (IClasspathEntry) entries[i];
        if (s.getPath().equals(newEntry.getPath()) && (s.getEntryKind() == newEntry.getEntryKind()))
        {
            needToAdd = false;
            break;
        }
    }
    if (needToAdd)
    {
        for (int i = 0; i < fClasspathAddList.size(); i++)
        {
            IClasspathEntry entry = (IClasspathEntry)fClasspathAddList.get(i);
            if (entry.getPath().equals(newEntry.getPath()) && (entry.getEntryKind() == newEntry.getEntryKind()) )
            {
                needToAdd = false;
                break;
            }
        }
    }
    
    if (needToAdd)
    {    
        needToAdd = fClasspathAddList.add(newEntry);    
    }
    
    return needToAdd;
}

/**
 * Queues a removal only when an entry with the same path and kind is on the raw classpath and no
 * such entry is waiting to be added; returns whether it was queued.
 */
protected boolean removeClasspathEntry(IClasspathEntry newEntry) throws JavaModelException
{
    boolean needToRemove = false;
    IClasspathEntry[] entries = getJ2EEWebNature().getJ2EEJavaProject().getRawClasspath();
    for (int i = 0 ; i < entries.length; i++)
    {
        IClasspathEntry s = (IClasspathEntry) entries[i];
        if (s.getPath().equals(newEntry.getPath()) && (s.getEntryKind() == newEntry.getEntryKind()))
        {
            needToRemove = true;
            // Swaps in the classpath's own instance so the queued object equals the stored one
            // when removeAll runs.
            newEntry=s;
            break;
        }
    }
    
    if (needToRemove)
    {
        for (int i = 0; i < fClasspathAddList.size(); i++)
        {
            IClasspathEntry entry = (IClasspathEntry)fClasspathAddList.get(i);
            if (entry.getPath().equals(newEntry.getPath()) && (entry.getEntryKind() == newEntry.getEntryKind()) )
            {
                needToRemove = false;
                break;
            }
        }
    }
    
    if (needToRemove)
    {    
        needToRemove = fClasspathRemoveList.add(newEntry);    
    }
    
    return needToRemove;
}

/**
 * Passing true means remove, so the add flag becomes false.
 */
public void setRemove(boolean remove){
	add=!remove;
	
}

public void setAdd(boolean add){
	this.add=add;
	
}

protected boolean isAdd(){
	return add;
	
}

}
