/*
 * Copies registered local file or directory trees into a web project's publishable root, records a
 * feature id on the project's web nature, and adds servlets and listeners to the web deployment
 * descriptor. Subclasses register source-to-target mappings with addWizardDirectoryMapping and may
 * override the hooks that run before and after copying. execute finds the target project from the
 * wizard info stored by setWebProjectInfo. When the mapped resources are already present, execute
 * only records the feature and skips the hooks and the copy. isAlreadyRun(IProject) lets callers
 * test a project without wizard info, checking the recorded feature id before the resources.
 * defineServlet and defineListener each take the web edit model for write and release it in a
 * finally block.
 */
package com.ibm.etools.jsf.support.wizard;

import com.ibm.etools.j2ee.common.domain.StructuredTextEditingDomain;
import com.ibm.etools.j2ee.common.presentation.IValidateEditListener;
import com.ibm.etools.j2ee.common.presentation.ValidateEditListener;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.webapplication.Listener;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebapplicationFactory;
import com.ibm.etools.webapplication.WebapplicationPackage;
import com.ibm.etools.webapplication.presentation.WebapplicationPlugin;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.WorkbenchPlugin;

public class JsfWizardOperationBase extends WorkspaceModifyOperation implements IWebProjectFeatureOperation
{
    public static final String LIB_DIR = "/WEB-INF/lib";
    public static final String CLASSES_DIR = "/WEB-INF/classes"; 
    public static final String SRC_DIR = "../JavaSource";
    public static final String WEBCONTENT_DIR = "";
   
    /**
     * Stored by setWebProjectInfo and read by execute for the project name, so it must be set
     * before the operation runs.
     */
    private IWebProjectWizardInfo wizardInfo;
    /**
     * Assigned only in execute and isAlreadyRun(IProject); copyTree and checkExistingTree cast it
     * to IContainer, so one of those must run first on the same instance.
     */
    private IWorkspaceRoot workspaceRoot;
    private IProject targetProject;
    /**
     * Maps a local file-system path, either a file or a directory, to a path relative to the web
     * nature's root publishable folder; keys are visited in HashMap order, not insertion order.
     */
    private Map directoryCopyMap = new HashMap();//<String,String>
    /**
     * Filled lazily by getFeatureId from the extension registry.
     */
    private String featureId;

	/**
	 * The false argument skips the feature-id shortcut, so only the presence of the mapped
	 * resources decides whether the hooks and the copy run; when they are present, isAlreadyRun
	 * has already recorded the feature.
	 */
	protected final void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	    Debug.trace("[wiz] executing " + this.getClass().getName(), "wizard");
	    workspaceRoot = WorkbenchPlugin.getPluginWorkspace().getRoot();
	    targetProject = workspaceRoot.getProject(wizardInfo.getProjectName());
	    if (!isAlreadyRun(false)) {
		    doBeforeResourceCopy(monitor);
		    doResourceCopy();
		    doAfterResourceCopy(monitor);
	        markProjectFeature();	        	
	    }
	}

	/**
	 * Registering the same source path twice keeps only the last target.
	 */
	protected void addWizardDirectoryMapping(String from, String to) {
	    directoryCopyMap.put(from, to);
	}
	
	protected void doBeforeResourceCopy(IProgressMonitor monitor) {
	}
	
	/**
	 * Each target is the publishable root's full path with the mapped relative path appended, so a
	 * mapping from a local lib directory to "WEB-INF/lib" copies its contents into that folder
	 * under the root. A CoreException ends the loop, and later mappings are not copied.
	 */
	private final void doResourceCopy() {
	    try {
	        IJ2EEWebNature webNature = (IJ2EEWebNature) getTargetProject().getNature("com.ibm.etools.j2ee.WebNature");
	        for (Iterator iter = directoryCopyMap.keySet().iterator(); iter.hasNext();) {
                String sourceDir = (String) iter.next();
                File from = new File(sourceDir);
                IPath to = webNature.getRootPublishableFolder().getFullPath().append((String) directoryCopyMap.get(sourceDir));
                Debug.trace("[wiz] copyTree - " + from + " -> " + to, "wizard");
                copyTree(from, to);
	        }	        
	    }
	    catch (CoreException ex) {
	    }
    }

	protected void doAfterResourceCopy(IProgressMonitor monitor) {
	}

	
	/**
	 * Sets workspaceRoot and targetProject as a side effect, which later calls on the same
	 * instance then use.
	 */
	public final boolean isAlreadyRun(IProject project) {
	    workspaceRoot = WorkbenchPlugin.getPluginWorkspace().getRoot();
	    targetProject = project;
	    return isAlreadyRun(true);
	}
	
	/**
	 * With forFeature true, a recorded feature id returns true before any resource check;
	 * resources found present also record the feature, so later checks can take that shortcut.
	 */
	private final boolean isAlreadyRun(boolean forFeature) {
	    if (forFeature && checkFeatureAlreadyAdded()) {
	        return true;
	    }
	    boolean ok = isWizardResourcesAlreadyPresent();
	    if (ok) {
	        Debug.trace("[wiz] alreadyRun - wizard resources present, marking " + this.getClass().getName() + " as already run.", "wizard");
	        markProjectFeature();
	    }
		return ok;
	}

	/**
	 * Does nothing when the registry gives no id for this class or when the id is already listed
	 * on the nature.
	 */
	private void markProjectFeature() {
	    String id = getFeatureId();
	    if (id == null) {
	        return;
	    }
	    try {
            IJ2EEWebNature webNature = (IJ2EEWebNature) getTargetProject().getNature("com.ibm.etools.j2ee.WebNature");
            String[] featureIds = webNature.getFeatureIds();
            for (int i = 0; i < featureIds.length; i++) {
                if (featureIds[i].equals(id)) {
                    return;
                }
            }
            webNature.setFeatureIds(new String[]{id});
	    }
	    catch (CoreException ex) {
	    }
	}
	
	/**
	 * Use this method to customize a test for wizard resources already present.
	 * This implementation calls checkExistingResources().
	 * @return
	 */
	protected boolean isWizardResourcesAlreadyPresent() {
	    return checkExistingResources();
	}
	
    /**
     * Returns false when no id is known or when the nature lookup throws.
     */
    private boolean checkFeatureAlreadyAdded() {
        String id = getFeatureId();
        if (id != null) {
	        try {
	            IJ2EEWebNature webNature = (IJ2EEWebNature) getTargetProject().getNature("com.ibm.etools.j2ee.WebNature");
	            String[] ids = webNature.getFeatureIds();
	            for (int i = 0; i < ids.length; i++) {
                    if (id.equals(ids[i])) {
                        return true;
                    }
                }
	        }
	        catch (CoreException ex) {
	        }
        }
        return false;
    }

	/**
	 * A plain file given as fromDir is handled as a one-element list and lands in toDir under its
	 * own name. A missing fromDir does nothing. Existing workspace files are never overwritten.
	 * Folders are created before recursing into them. Any IOException or CoreException ends the
	 * walk at that point.
	 */
	protected final void copyTree(File fromDir, IPath toDir) {
	    FileInputStream in = null;
        IFile toFile = null;

        try {
            if (fromDir.exists()) {
                File[] fileList;
                if (fromDir.isDirectory()) {
                    fileList = fromDir.listFiles();                    
                }
                else {
                    fileList = (new File[]{fromDir});
                }
	            for (int i = 0; i < fileList.length; i++) {
	                if (fileList[i].isFile()) {
	                    // The path is resolved from the workspace root, so toDir must be a full
	                    // workspace path that begins with the project.
	                    toFile = ((IContainer)workspaceRoot).getFile(toDir.append(fileList[i].getName()));
		                in = new FileInputStream(fileList[i]);
		        		// The stream is opened even when the target exists and is closed below
		        		// either way.
		        		if (!toFile.exists()) {
		        			toFile.create(in, true, null);
		        		}
		                in.close(); 
		           } 
	                else if (fileList[i].isDirectory()) {
	                    IFolder folder = ((IContainer)workspaceRoot).getFolder(toDir.append(fileList[i].getName()));
	                    if (!folder.exists()) {
	                        folder.create(true, true, null);
	                    }
	                    copyTree(fileList[i], toDir.append(fileList[i].getName()));
	                }
			    }
            }
        }
        catch (IOException ex) {
		} catch (CoreException e) {
		}
    }
	
	/**
	 * Default implementation checks if the resources from the wizard already exist in the project.
	 * NOTE: The default implementation will return TRUE if it's call fails!
	 * 
	 * @return - true if the project was found to contain resources used during this wizard's execution.
	 */
	protected boolean checkExistingResources() {
	    // Returns false at the first mapping whose tree is not fully present; with no mappings
	    // registered it returns true.
	    try {
	        IJ2EEWebNature webNature = (IJ2EEWebNature) getTargetProject().getNature("com.ibm.etools.j2ee.WebNature");
	        
	        for (Iterator iter = directoryCopyMap.keySet().iterator(); iter.hasNext();) {
                String sourceDir = (String) iter.next();
                File from = new File(sourceDir);
                IPath to = webNature.getRootPublishableFolder().getFullPath().append((String) directoryCopyMap.get(sourceDir));
                if (!checkExistingTree(from, to)) {
                    return false;
                }
	        }
	    }
	    catch (CoreException e) {
	        return true;  
	    }
	    
	    return true;
	}
	
	/**
	 * Compares existence only, never content. A missing fromDir counts as present. Every source
	 * subdirectory must exist as a workspace folder and must itself check out recursively.
	 */
	protected boolean checkExistingTree(File fromDir, IPath toDir) {
        IFile toFile = null;
       
        if (fromDir.exists()) {
            File[] fileList;
            if (fromDir.isDirectory()) {
                fileList = fromDir.listFiles();                    
            }
            else {
                fileList = (new File[]{fromDir});
            }
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isFile()) {
                    toFile = ((IContainer)workspaceRoot).getFile(toDir.append(fileList[i].getName()));
	        		if (!toFile.exists()) {
	        		    return false;
	        		}
	            } 
	            else if (fileList[i].isDirectory()) {
                    IFolder folder = ((IContainer)workspaceRoot).getFolder(toDir.append(fileList[i].getName()));
                    if (!folder.exists()) {
                        return false;
                    }
                    if (!checkExistingTree(fileList[i], toDir.append(fileList[i].getName()))) {
                        return false;
                    }
                }
		    }
            
        }
        return true;
    }

	/**
	 * This must be implemented. Do not call this directly. Just implement it and do nothing.
	 */
	public final void setShell(Shell shell) {
	}

	/**
	 * This must be implemented. Do not call this directly. Just implement it and save
	 * the input wizardInfo for later access.
	 */
	public final void setWebProjectInfo(IWebProjectWizardInfo info) {
	    this.wizardInfo = info;
	}

	protected IProject getTargetProject() {
        return targetProject;
    }

	/**
	 * Nothing is added if the class name or the URL pattern is already used, or if validateState
	 * does not return OK. Otherwise the servlet and its mapping are added as two commands and the
	 * model is saved. loadOnStartup must be numeric text: Integer.valueOf throws before any
	 * command runs, so a value such as "abc" leaves the descriptor unchanged and the exception is
	 * printed.
	 */
	protected final void defineServlet(String servletName, String servletClassName, String urlPattern, String loadOnStartup) {
		IJ2EEWebNature webNature = null;
		WebEditModel editModel = null;
		try {
			webNature = (IJ2EEWebNature) getTargetProject().getNature("com.ibm.etools.j2ee.WebNature");
			editModel = (WebEditModel) webNature.getWebAppEditModelForWrite();
			WebApp webApp = (WebApp) editModel.getWebApp();
			// The domain uses the edit model's own command stack and resource set, so the commands
			// below change the model that save() writes.
			StructuredTextEditingDomain domain = new StructuredTextEditingDomain(new ComposedAdapterFactory(new AdapterFactory[] { }), ((AbstractEditModel) editModel).getCommandStack(), ((J2EEEditModel) editModel).getResourceSet());
			WebapplicationFactory webappFactory = (WebapplicationFactory) WebapplicationPlugin.getPlugin().getWebapplicationFactory();
			if (!isDuplicateServlet(webApp, servletClassName, urlPattern)) {
				IValidateEditListener listener = new ValidateEditListener(null, editModel);
				try {
					// An SWTException here is swallowed, and validation goes on with no shell set.
					Shell shell = Display.getDefault().getActiveShell();
					listener.setShell(shell);
				} catch (SWTException ex) {
				}
				IStatus status = listener.validateState();
				if (status.isOK()) {
					Servlet servlet = webappFactory.createServlet();
					servlet.setServletName(servletName);
					ServletType servletType = webappFactory.createServletType();
					servletType.setClassName(servletClassName);
					servlet.setWebType(servletType);
					if (loadOnStartup != null) {
				        servlet.setLoadOnStartup(Integer.valueOf(loadOnStartup));
				    }
					// The servlet is added before the mapping that refers to it.
					Command cmd = AddCommand.create(domain, webApp, getWebapplicationPackage().getWebApp_Servlets(), servlet);
					domain.execute((AbstractCommand) cmd);
					ServletMapping servletMapping = webappFactory.createServletMapping();					
					servletMapping.setServlet(servlet);
					servletMapping.setUrlPattern(urlPattern);
					Command mappingCmd = AddCommand.create(domain, webApp, getWebapplicationPackage().getWebApp_ServletMappings(), servletMapping);
					domain.execute((AbstractCommand) mappingCmd);
					((AbstractEditModel)editModel).save();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
		    // Release happens only when the edit model was actually obtained.
		    if (webNature != null && editModel != null) {
		        webNature.releaseWebEditModel(editModel);
		    }
		}
	}
	
	
    /**
     * Either match is enough: the same servlet class name or the same URL pattern returns true.
     * className and urlPattern must be non-null because equals is called on them.
     */
    protected final boolean isDuplicateServlet(WebApp webApp, String className, String urlPattern) {
        
        List servlets = webApp.getServlets();
        for (Iterator iter = servlets.iterator(); iter.hasNext();) {
            Servlet servlet = (Servlet) iter.next();
            ServletType webType = (ServletType) servlet.getWebType();
            String servletClass = webType.getClassName();
            if (className.equals(servletClass)) {
                return true;
            }
        }
        List mappings = webApp.getServletMappings();
        for (Iterator iter = mappings.iterator(); iter.hasNext();) {
            ServletMapping mapping = (ServletMapping) iter.next();
            String urlPatternString = mapping.getUrlPattern();
            if (urlPattern.equals(urlPatternString)) {
                return true;
            }
            
        }
        return false;
    }
	
	/**
	 * Follows the same flow as defineServlet: duplicate check, edit validation, one add command,
	 * then save. The edit model is released in finally.
	 */
	protected final void defineListener(String className) {
		IJ2EEWebNature webNature = null;
		WebEditModel editModel = null;
		try {
			webNature = (IJ2EEWebNature) getTargetProject().getNature("com.ibm.etools.j2ee.WebNature");
			editModel = (WebEditModel) webNature.getWebAppEditModelForWrite();
			WebApp webApp = (WebApp) editModel.getWebApp();
			StructuredTextEditingDomain domain = new StructuredTextEditingDomain(new ComposedAdapterFactory(new AdapterFactory[] { }), ((AbstractEditModel)editModel).getCommandStack(), ((J2EEEditModel) editModel).getResourceSet());
			WebapplicationFactory webappFactory = (WebapplicationFactory) WebapplicationPlugin.getPlugin().getWebapplicationFactory();
			if (!isDuplicateListener(webApp, className)) {
				IValidateEditListener listener = new ValidateEditListener(null, editModel);
				try {
					Shell shell = Display.getDefault().getActiveShell();
					listener.setShell(shell);
				} catch (SWTException ex) {
				}
				IStatus status = listener.validateState();
				if (status.isOK()) {
					Listener ml = webappFactory.createListener();
					ml.setListenerClassName(className);
					Command cmd = AddCommand.create(domain, webApp, getWebapplicationPackage().getWebApp_Listeners(), ml);
					domain.execute((AbstractCommand) cmd);
					((AbstractEditModel)editModel).save();
				}
			}		
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
 		    if (webNature != null && editModel != null) {
		        webNature.releaseWebEditModel(editModel);
		    }
		}
	}
	
	/**
	 * Listeners are matched by class name only.
	 */
	protected final boolean isDuplicateListener(WebApp webApp, String className) {
		List listeners = webApp.getListeners();
		for (Iterator k = listeners.iterator(); k.hasNext();) {
			Listener ml = (Listener) k.next();
			if (className.equals(ml.getListenerClassName())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Looks up the package in the global EMF registry under the "webapplication.xmi" key.
	 */
	private WebapplicationPackage getWebapplicationPackage() {
		return (WebapplicationPackage) EPackage.Registry.INSTANCE.getEPackage("webapplication.xmi");
	}

    /**
     * A null result from the registry is not cached, so the registry is queried again on each call
     * until an id is found.
     */
    protected final String getFeatureId() {
        if (featureId == null) {
            featureId = ExtensionRegistry.getRegistry().getIdForWizardClass(this.getClass());
        }
        return featureId;
    }
    
    protected void setFeatureId(String id) {
        
    }
}
