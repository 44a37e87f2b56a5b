package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet;

import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServerConfiguration;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServer;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator.WpsConfigurator;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator.WpsXmlAccessDocumentFactory;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;
import com.ibm.etools.websphere.tools.v5.internal.util.Logger;
import com.ibm.etools.webtools.nls.ResourceHandler;
import com.ibm.itp.wt.nature.ILibModule;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.itp.wt.ui.RunnableWithProgressWrapper;
import com.ibm.iwt.archive.wb.operations.WARExportOperation;
import com.ibm.iwt.webproject.operations.WARExportDataModel;
import com.ibm.iwt.webtools.WTLogger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.help.internal.appserver.AppserverPlugin;
import org.eclipse.help.internal.appserver.IWebappServer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * This class used for priview one or more portlets. If one portlet is selected, 
 * then it preview it. If multiple is selected(not implemented yet), then
 * each of them should be previewed. 
 * 
 */
@SuppressWarnings({"deprecation", "restriction"})
public class PreviewPortletActionDelegate implements  IWorkbenchWindowActionDelegate {
	/** Currently selected object. */
	protected Object selection;

	//REFACTOR: this could be simplified used by removing the use of IStructuredSelection
	/** Current selection. */
	IStructuredSelection fSelection =  null; 

	/** Current selected objects.*/
	List projectLst = null;
	
	/** Exporter lst*/
	List exporterLst = null;
	
	/** Webapp name, which is the name of the export folder. */
	String webappName = null;
	
	/** Webapp Server */
	IWebappServer server = null;
	
	/** Webapp absolute path */ 
	IPath destinationPath = null;
	
	/** 
	 * Default mode at startup time.
	 */
	public static final byte startMode = 0;
	
	/** Parameter */
	PortletPreviewPreferenceParam param = null;
	
	/** Configurator */
	private WpsConfigurator wpsConfigurator = null;
	
	/** Export Count for portlet */
	private int exportCount = 0;
	
	/**
	 * The constructor.
	 */
	public PreviewPortletActionDelegate() {
		param = new PortletPreviewPreferenceParam();
	}

	/**
	 * Dispose the action.
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
		window = null;
	}

	protected IWorkbenchWindow window;

	
	/**
	 * Initialize the action. This method is called when the action needs to be initialized.
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}
	
	
    /**
     * Property Change Listeners for adding and removing listeners
     */
    private static transient List propertyListeners;
    /**
     * Add the specified PropertyChangeListener
     * @param e the listener to add
     */
    public static void addPropertyChangeListener(final PropertyChangeListener e) {
          if (propertyListeners == null) {
                propertyListeners = new ArrayList();
          }
          propertyListeners.add(e);
    }
    /**
     * Remove the specified PropertyChangeListener
     * @param e the PropertyChangeListener to remove
     */
    public static void removePropertyChangeListener(final PropertyChangeListener e) {
          if (propertyListeners != null) {
                propertyListeners.remove(e);
          }
    }
    /**
     * Fires a property change event to all listeners
     * @propertyName the property changed
     * @oldValue the old value of the property
     * @newValue the new value of the property
     */
    protected void firePropertyChangeEvent(final String propertyName, Object oldValue, Object newValue) {
            if(propertyListeners==null)return;
            final PropertyChangeEvent pce = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
            try{
                  // Each listener gets its own try block, so a listener that throws is logged and
                  // the rest are still notified.
                  for (Iterator iter = propertyListeners.iterator(); iter.hasNext();) {
                        try{
                              ((PropertyChangeListener) iter.next()).propertyChange(pce);
                        }catch(Exception e){
                              Logger.println(2, this, "firePropertyChangeEvent()" +
                              		""+e.toString());
                         }
                  }
            }catch(Exception e){
                  Logger.println(2, this, "firePropertyChangeEvent2()" +
                  		""+e.toString());
            }
    }

    /** 
     * Notify the preview is completed.
     * According to the result, update the portletPreference page
     * 
     * see addPropertyChangeListener(PropertyChangeListener)
     */
    public void run(IAction action) {
    	// These resets run before the null checks, so even an early return leaves the status line
    	// cleared and the result true.
    	PortletPreviewUtil.setStatusLineErrorMessage("");//reset the error parameter to empty string for re-use
        PortletPreviewUtil.setStatusLineMessage("");//reset the status parameter to empty string for re-use
        PortletPreviewUtil.setPreviewResult(true, null, null); //reset the result parameter to true for re-use
        // startMode (0) is sent as the new value so listeners can tell that a new preview run has
        // begun.
        firePropertyChangeEvent("lastAction",null, new Byte(startMode));
        if (action == null)
        	return;
        
        if (projectLst == null || projectLst.size() <= 0)
        	return;
        	Logger.println(2, this, "run()","preview project count="+ projectLst.size());
        		// Only one performFinish call covers every project; the server stop and WAR delete
        		// below run whether it succeeded or not.
        		boolean isPreviewOK = performFinish(); //run the preview for the specified application, need put in the loop
            	try{
            		Logger.println(2, this, "run()","stopping WebappServer("+this.webappName+") ...");
            		if (this.server != null)
            			this.server.stop(this.webappName);
            	}catch(CoreException e){
            		Logger.println(0, this, "run()","WebappServer.stop()"+e.toString());
            	}//end try-catch
            	// destinationPath holds only the WAR written for the last project, so with several
            	// projects only that one file is deleted.
            	if (destinationPath != null) {
            		File warFile = new File(destinationPath.toString());
            		if(warFile.exists()){
            			Logger.println(2, this, "run()","delete war file :" + destinationPath.toString());
            			warFile.delete();
            		}//end if
            	}//end if
            			
        		//Error handling needs to be added here: In case preview failed on the first attempt
        		//now only the result from the last preview will be reflected in the preference page.
                if(!isPreviewOK){
                	String errMsg = ServerAttachV5Plugin.getResourceStr("_UI_PreviewPortlet_InfoFailPreview");
                	Logger.println(0, this, "run()", errMsg);
                	PortletPreviewUtil.setStatusLineErrorMessage(errMsg);
                }//end if
                return;
    }

    /**
     * Disable the prevent action because we do not support multiple selection
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     *      org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
    	this.selection = null;
		// Only a single project that passes isAPortletProject enables the action. Empty,
		// unstructured or multiple selections leave it disabled and selection null.
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			Iterator it = ((IStructuredSelection)selection).iterator();
			this.selection = it.next();
			
			//Check if we have multiple selected objects, if so then disable
			if(it.hasNext()){
				// With more than one selected element the action is disabled, since multiple
				// selection is not supported.
				action.setEnabled(false);
				this.selection = null;
				return;
			}//end if
			
			//Verify if the selected object is portlet or not, if so enabled
			boolean isValid = false;
			if (selection instanceof IStructuredSelection) {
				this.fSelection = (IStructuredSelection) selection;
				isValid = validateSelected(fSelection);
			}//end if
			
			((Action)action).setEnabled(isValid); 
		}else{
			action.setEnabled(false);
		}//end if		
    }

	
   /**
	 * This method implements the preview function. If the result is true, all params are available, 
	 * otherwise, the result is false.
	 * 
	 * @return boolean 
	 */
	public boolean performFinish() {
		// The result is reset first because it is shared static state, and an earlier preview may
		// have left it false.
		PortletPreviewUtil.setPreviewResult(true, null, null); //reset the result to true
		//Check if modified resources need to be saved first before running preview
		saveDirtyEditors();
		
		//Verify param is defined(not null)
		if(param == null){
			Logger.println(0, this, "performFinish()", ServerAttachV5Plugin.getResourceStr("_UI_PreviewPortlet_ErrParamNotAvailable"));
			return false;
		}//end if
		
		//Verify param is set or not, if not just warning user without export and running preview
		if(!param.getInitialized()){
			Logger.println(0, this, "performFinish()", ServerAttachV5Plugin.getResourceStr("_UI_PreviewPortlet_ErrParamNotDefined"));
			return false;
		}//end if
		
		//Validate param
		boolean validateParam = validateParams(param);
		if(!validateParam){
			Logger.println(0, this, "performFinish()", ServerAttachV5Plugin.getResourceStr("_UI_PreviewPortlet_ErrParamNotSpecified"));
			return false;
		}//end if
		
		//Export WAR file
		if(!exportWarFiles()){
			Logger.println(0, this, "performFinish()", ServerAttachV5Plugin.getResourceStr("_UI_PreviewPortlet_ErrWARFileNotFound"));
			return false;
		}//end if
		
		//get the excutor of export
		String assertion = String.valueOf(param.getHostAddress()) + ":" + param.getPortNum().toString() + param.getBaseURI();
		
		wpsConfigurator = new WpsConfigurator(assertion, param.getAdminUserID(), param.getAdminPassword(), param.getLoginUserID(), param.getLoginPassword(), projectLst);
		if(wpsConfigurator == null){
			Logger.println(0, this, "IRunnableWithProgress.run()", "wps configuration object consutuction failure.");
			PortletPreviewUtil.setPreviewResult(false, ServerAttachV5Plugin.getResourceStr("_UI_PreviewPortlet_ErrRuntime")); 
			return false;
		}//end if
		
		wpsConfigurator.setPortalVersion(param.getVersion()); //set the release information into ModelQueryFactory
		// The version is set on both the configurator and the static document factory. The static
		// setting applies to every later use of the factory, not only this preview.
		WpsXmlAccessDocumentFactory.setWpsVersion(param.getVersion());
		Logger.println(2, this, "performFinish()","WP version: " + param.getVersion());
		
		String exportFolder = new StringBuffer("Export").toString();
		Logger.println(2, this, "performFinish()","exportdir="+exportFolder);
		try {
			this.webappName = exportFolder;
			// The Export folder is created up front so the WAR exports and the app server have a
			// directory to use; a failure here is only logged.
			File webappDir = ServerAttachV5Plugin.getInstance().getStateLocation().append(exportFolder).toFile();
			if (!webappDir.exists())
				webappDir.mkdirs();
		} catch (Throwable t) {
			Logger.println(0, this, "performFinish()","error", t);
		}//end try-catch

		// Each pass builds and runs its own runnable synchronously. The loop stops at the first
		// pass whose stored preview result is false, so a failed export ends the preview before
		// the server is started.
		for(int aCount =0;aCount < this.exporterLst.size();aCount ++){
				
		    IRunnableWithProgress op = new IRunnableWithProgress() {
			    	/**
			    	 * @see IRunnableWithProgress#run(IProgressMonitor)
			    	 */
			    	public void run(IProgressMonitor monitor) {
			    		if(param == null){
			    			Logger.println(0, this, "IRunnableWithProgress.run()", "preference parameter could not be retrieved.");
			    			PortletPreviewUtil.setPreviewResult(false, ServerAttachV5Plugin.getResourceStr("_UI_PreviewPortlet_ErrRuntime")); 
			    			return;
			    		}//end if
			    		
			    		// exportCount is a field shared across loop passes, so this pass exports
			    		// the exporter at index exportCount rather than index aCount; it lines up
			    		// only while each earlier pass incremented it once.
			    		RunnableWithProgressWrapper runnable = new RunnableWithProgressWrapper((WARExportOperation)exporterLst.get(exportCount));
			    		try {
			    			
			    			runnable.run(null);
			    		} catch (InvocationTargetException e) {
			    			String message = MessageFormat.format(ResourceHandler.getString("Unable_to_complete_the_ope_EXC_"),getExceptionMessage(e));
							Logger.println(0, this, "IRunnableWithProgress.run()", message);
							PortletPreviewUtil.setPreviewResult(false, ResourceHandler.getString("Export_Problems_UI_"), message); 
							return;
			    		} catch (InterruptedException e) {
							String message = ResourceHandler.getString("Unable_to_complete_the_ope_EXC_");
							Logger.println(0, this, "IRunnableWithProgress.run()", message, e);
							WTLogger.log(e);
			
							PortletPreviewUtil.setPreviewResult(false, ResourceHandler.getString("Export_Problems_UI_"), message); 
							return;
			    		}//end try-catch
			
			    		// The app server start and portal configuration below run only once, after
			    		// the last WAR has been exported; earlier passes just export and return.
			    		exportCount = exportCount + 1;
			    		// With two projects, the first pass raises exportCount to 1 and skips this
			    		// block, and the second raises it to 2 and enters it. exportCount is never
			    		// reset here, so a later call starts at the old count.
			    		if(exportCount >= exporterLst.size()){
			    			try {
				    				webappName = "Export";
				    				IPath webappPath = ServerAttachV5Plugin.getInstance().getStateLocation().append("Export");
				    				server = AppserverPlugin.getDefault().getAppServer();
				    				Logger.println(2, this, "performFinish()","starting WebappServer("+webappName+")...");
				    				Logger.println(2, this, "performFinish()","webapp path="+webappPath);
				    				server.start(webappName, webappPath, null);
				    		} catch (CoreException e) {
								Logger.println(0, this, "performFinish()","WebAppManager.start() failed.", e);
								e.printStackTrace();
		    				} catch (Throwable t) {
		    					Logger.println(0, this, "performFinish()","error", t);
		    				}//end inner try-catch
			    			
			    			try {
			    				if (!wpsConfigurator.setConfiguration(param.getPlaceName(), param.getOrdinal(), param.getIsUseAnonymousUserAccess(), param.getIsUseSeparatePage())){
									Logger.println(0, this, "IRunnableWithProgress.run()", "wps setconfiguration failure");
									PortletPreviewUtil.setPreviewResult(false, ServerAttachV5Plugin.getResourceStr("_UI_WpsConfugurator_ErrCannotConfigure")); 
									throw new PortletPreviewException (ServerAttachV5Plugin.getResourceStr("_UI_WpsConfugurator_ErrCannotConfigure"));
								}//end if
			    			} catch(PortletPreviewException e){
			    				Logger.println(0, this, "IRunnableWithProgress.run()", "PortletPreview exception", e);
								PortletPreviewUtil.setPreviewResult(false, e.getDlgTitle(), e.getMessage()); 
								return;
			    			}
			    			// A true result is stored only after both the server start attempt and
			    			// setConfiguration have run, so a failure recorded on an earlier pass
			    			// is not hidden. A failure in server.start alone is only logged and
			    			// does not clear the result.
			    			PortletPreviewUtil.setPreviewResult(true, null, null); //reset the result to true here, only set when start-up and deploy succeeded. 
							Logger.println(2, this, "IRunnableWithProgress.run()", "success! export and deploy the portlet");
			    		}//end if
			    	}//run()
		    };
			
		    try {
		    	op.run(new NullProgressMonitor());
		    	
		        // The runnable reports failure through PortletPreviewUtil rather than by throwing,
		        // so the shared result has to be read after each pass. If it is null, the loop
		        // carries on.
		        PortletPreviewResult result = PortletPreviewUtil.getPreviewResult();
		        if(result != null){
		        	if(result.getResult()){continue;}else{return false;} 
		        }//end if
		    
		    } catch (InvocationTargetException e) {
		    	Logger.println(0, this, "performFinish()","Progress monitor dialog/InvocationTargetException", e);
				return false;
		    } catch (InterruptedException e) {
		    	Logger.println(0, this, "performFinish()","Progress monitor dialog/InterruptedException", e);
		    	return false;
		    } catch (Exception e) {
		    	Logger.println(0, this, "performFinish()","Progress monitor dialog/Exception", e);
				return false; 
		    }//end try-catch
		}//end for
			
		return true;
	}


	/**
	 * Validate that the selected object can be preview or not. Any selected 
	 * object is rule out if it is not a portlet deployment descriptor.
	 * 
	 * @param selection ISelection
	 * @return boolean
	 */
	public boolean validateSelected(ISelection selection){
		// If the selection is not actually a structured selection, then it's
		// definitely not valid
		if (!(selection instanceof IStructuredSelection))
			return false;
		fSelection = (IStructuredSelection) selection;
		Object firstSelection = fSelection.getFirstElement();
		
		// Check to see if the first selected object is anything other than a
		// IProject. If it is not, then we don't consider it to be a candidate.
		if (!(firstSelection instanceof IProject))
			return false;
		
		IProject selectedProject = (IProject) firstSelection;
		return isAPortletProject(selectedProject);
	}//end method

	/**
	  * Verify the param is valid or not. If and only if all params are valid, the
	  * result is true.
	  */
	public boolean validateParams(PortletPreviewPreferenceParam param){
		// All eight values must be present, and the strings must be non-empty, before an export is
		// attempted. The place name and ordinal are not checked here.
		boolean result = true;
		
		if(param.getHostAddress()== null || param.getHostAddress().length() == 0 || "http://yourserver.domain.com".equalsIgnoreCase(param.getHostAddress()))
			return false;
		if(param.getPortNum() == null)
			return false;
		if(param.getBaseURI() == null || param.getBaseURI().length() == 0)
			return false;
		if(param.getDefaultPage() == null || param.getDefaultPage().length() == 0)
			return false;
		if(param.getAdminUserID() == null || param.getAdminUserID().length() == 0)
			return false;
		if(param.getAdminPassword()== null || param.getAdminPassword().length() == 0)
			return false;
		if(param.getLoginUserID() == null || param.getLoginUserID().length() == 0)
			return false;
		if(param.getLoginPassword() == null || param.getLoginPassword().length() == 0)
			return false;
		
		return result;
	}//end method
	
	

	
	/**
	 * Verify the selected object is portlet application or not.
	 * If all required configure files related to portlet application are found 
	 * within this project, then we think it is a portlet application, otherwise, it will be refused.
	 * 
	 * @param project - project to be verified.
	 * @return boolean value to indicate if the specified project is portlet application or not.
	 */
	protected boolean isAPortletProject(IProject project) {
		if (project == null)
			return false;
		try {
			//We really need to better accomodate both JSR models in this area.
			J2EEWebNatureRuntime runtime = J2EEWebNatureRuntime.getRuntime(project);
			IContainer webContentFolder = null;
			IPath webContentFolderPath = null;
			if (runtime != null){
				webContentFolderPath = runtime.getBasicWebModulePath();
			}

			// If there is no web nature runtime, webContentFolderPath stays null and this line
			// throws; the catch below then reports the project as not a portlet project.
			webContentFolder= project.getFolder(new StringBuffer().append(webContentFolderPath.toString()).append("/WEB-INF").toString());
			if (webContentFolder == null)
				return false;
			else {
				// A project counts as a portlet project only when WEB-INF holds a portlet.xml.
				if(webContentFolder.findMember("portlet.xml") == null) {
					return false;
				} else {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
	}//end method
	

	/**
	 * Create export operation for the specified project onto WPS V5.
	 * 
	 * @return WARExportOperation
	 */
	protected WARExportOperation createExportOperation(String loginUserID, String projectName) {
		Logger.println(2, this, "createExportOperation()","loginUserId="+loginUserID+" /projectName="+projectName);
		// The file name is the login user, a dot, the project name after convertSpaceChar, then
		// ".war". For example, user "alice" and project "My Portlet" give "alice.<converted
		// name>.war" under the Export folder.
		String warFileName = new StringBuffer().append(loginUserID).append(".").append(PortletPreviewUtil.convertSpaceChar(projectName)).append(".war").toString();
		// The WAR is written into the Export folder of the plug-in state location, which is the
		// same folder the app server is later started on as webapp "Export".
		destinationPath = ServerAttachV5Plugin.getInstance().getStateLocation().append("Export").append(warFileName);
		Logger.println(2, this, "createExportOperation","war file location="+destinationPath);
		WARExportDataModel dataModel = new WARExportDataModel();

		dataModel.setProperty("J2EEExportDataModel.PROJECT_NAME", projectName);
		dataModel.setProperty("J2EEExportDataModel.ARCHIVE_DESTINATION", destinationPath.toString());
		
		return new WARExportOperation(dataModel);
	}//end method
	

	/**
	 * Gets the exception message which wraps any exceptions. Uses the wrapped
	 * exception message if possible.
	 * 
	 * @param exception -
	 *        exception to get exception message for
	 * @return String for the message
	 */
	protected String getExceptionMessage(Exception exception) {
		Throwable wrappedException = null;
		if (exception instanceof InvocationTargetException) {
			wrappedException = ((InvocationTargetException) exception).getTargetException();
		} else {
			wrappedException = exception;
		}
		return wrappedException.getLocalizedMessage();
	}//end method

	/** 
	 * Set the project list to be previewed.
	 * 
	 * @param lst List
	 */
	public void setProjectLst(List lst){
		// The new ArrayList is replaced at once by lst, so after this call the field holds the
		// caller's list, or null if lst is null.
		if(this.projectLst == null)
			this.projectLst = new ArrayList();
		this.projectLst = lst;
	}//end method
	
	/**
	 * Return project info list
	 * 
	 *@return List
	 */
	protected List getProjectInfoLst(){
		return this.projectLst;
	}//end method
	
	private void saveDirtyEditors() {
		//Saving of dirty editors is disabled.
		return;
	}
	
	private void saveDirtyEditors(org.eclipse.core.resources.IProject aProject) {
		ArrayList files = new ArrayList();
		files.addAll(getWebLibraryProjectMembers(aProject));
		files.addAll(getProjectMembers(aProject));
		
		org.eclipse.ui.IWorkbench workbench = ServerAttachV5Plugin.getInstance().getWorkbench();
		if (workbench == null)
			return;
		
		org.eclipse.ui.IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null)
			return;
		
		org.eclipse.ui.IWorkbenchPage page = window.getActivePage();
		ArrayList dirtyEditors = new ArrayList();
		
		if (page != null) {
			for (Iterator iter = files.iterator(); iter.hasNext();) {
				org.eclipse.core.resources.IResource element = (org.eclipse.core.resources.IResource) iter.next();
				if (element.getType() == org.eclipse.core.resources.IResource.FILE) {
					org.eclipse.ui.IEditorPart editor = page.findEditor(new org.eclipse.ui.part.FileEditorInput(
							(org.eclipse.core.resources.IFile) element));
					if (editor != null) {
						if (editor.isDirty())
							dirtyEditors.add(editor);
					}
				}
			}
		}
		
		boolean confirm = false;
		// confirm is always false, so no editor is saved here; the dirty editors are only
		// collected.
		if (dirtyEditors.size() > 0 && confirm) {
				Logger.println(2, this, "saveDirtyEditors()","now saving modification ...");
				for (Iterator iter = dirtyEditors.iterator(); iter.hasNext();) {
					org.eclipse.ui.IEditorPart element = (org.eclipse.ui.IEditorPart) iter.next();
					element.doSave(new NullProgressMonitor());
				}
		}
	}
	
		
	private ArrayList getWebLibraryProjectMembers(org.eclipse.core.resources.IProject mainProject) {
		ArrayList files = new ArrayList();
		
		J2EEWebNatureRuntime webRuntime = WebNatureRuntimeUtilities.getJ2EERuntime(mainProject);
		if (webRuntime != null) {
			ILibModule[] libModules = webRuntime.getLibModules();
			for (int i = 0; i < libModules.length; i++) {
				org.eclipse.core.resources.IProject libProject = libModules[i].getProject();
				try {
					ArrayList resources = convertArray(libProject.members());
					resources = getMembersRecursively(resources);
					files.addAll(resources);
				} catch (CoreException e) {}
			}
		}
		
		return files;
	}
	
	private ArrayList getProjectMembers(org.eclipse.core.resources.IProject aProject) {
		ArrayList files = new ArrayList();
		try {
			ArrayList resources = convertArray(aProject.members());
			resources = getMembersRecursively(resources);
			files.addAll(resources);
		} catch (CoreException e) {}
		return files;
	}
	
	// Folders are expanded depth-first, and only non-folder resources are returned; a folder whose
	// members cannot be read adds nothing.
	private ArrayList getMembersRecursively(ArrayList resources) {
		ArrayList files = new ArrayList();
		for (Iterator iter = resources.iterator(); iter.hasNext();) {
			org.eclipse.core.resources.IResource element = (org.eclipse.core.resources.IResource) iter.next();
			if (element.getType() == org.eclipse.core.resources.IResource.FOLDER) {
				org.eclipse.core.resources.IFolder folder = (org.eclipse.core.resources.IFolder) element;
				try {
					org.eclipse.core.resources.IResource[] children = folder.members();
					for (int i = 0; i < children.length; i++) {
						ArrayList resourceList = new ArrayList();
						resourceList.add(children[i]);
						files.addAll(getMembersRecursively(resourceList));
					}
				} catch (CoreException e) {}
			} else {
				files.add(element);
			}
		}
		return files;
	}

	
	private static final ArrayList convertArray(Object[] array) {
		ArrayList list = new ArrayList();
		for (int i = 0; i < array.length; i++) {
			list.add(array[i]);
		}
		return list;
	}//end method
	
	/**
	 *  Add getters and setters to provide outside access
	  */
	public WpsConfigurator getConfigurator(){
		return this.wpsConfigurator;
	}//end method
	
	public PortletPreviewPreferenceParam getPreferenceParam(){
		return this.param;
	}//end method
	
	/**
	  * Fill the preference parameters from the configuration
	  * of the specified server.
	  * @param aServer
	  */
	public void setPreferenceParam(WP5AttachServer aServer){
		// Security User info
		IWPRemoteServerConfiguration serverConfig = aServer.getWPRemoteServerConfiguration();
		if (serverConfig == null)
			return;//Should not happen
		 
		if(serverConfig.getAdminPassword()!= null && serverConfig.getAdminPassword().length() > 0){
			param.setAdminPassword(serverConfig.getAdminPassword());
		}else{
			// If the server configuration has no admin password, "wpsadmin" is used in its place.
			param.setAdminPassword("wpsadmin");
		}//end if
		if(serverConfig.getAdminId()!= null && serverConfig.getAdminId().length() > 0){
			param.setAdminUserID(serverConfig.getAdminId());
		}else{
			param.setAdminUserID("wpsadmin");
		}//end if
		
		
		//Connection user info
		param.setPortNum(new Integer(aServer.getHttpPort()));
		if(serverConfig.getPortalBaseURI()!= null && serverConfig.getPortalBaseURI().length() > 0){
			param.setBaseURI(serverConfig.getPortalBaseURI());
		}else{
			// If no base URI is configured, "/wps" is used, and it is appended directly after
			// host:port in the assertion built by performFinish.
			param.setBaseURI("/wps");
		}//end if
		if(serverConfig.getPortalHomePage()!= null && serverConfig.getPortalHomePage().length() > 0){
			param.setDefaultPage(serverConfig.getPortalHomePage());
		}else{
			param.setDefaultPage("/portal");
		}//end if
		if(serverConfig.getLoginPassword()!= null && serverConfig.getLoginPassword().length() > 0){
			param.setLoginPassword(serverConfig.getLoginPassword());
		}else{
			// An empty login password is stored when the server configuration has none, so
			// validateParams rejects it later and no preview runs.
			param.setLoginPassword("");
		}//end if
		if(serverConfig.getLoginId()!= null && serverConfig.getLoginId().length() > 0){
			param.setLoginUserID(serverConfig.getLoginId());
		}else{
			// An empty login ID is likewise stored here and fails validateParams later.
			param.setLoginUserID("");
		}//end if
		
		
		if(serverConfig.getPlaceOrdinal()!= null && serverConfig.getPlaceOrdinal().length() > 0){
			param.setOrdinal(serverConfig.getPlaceOrdinal());
		}else{
			param.setOrdinal("");
		}//end if
		if(serverConfig.getPlaceName()!= null && serverConfig.getPlaceName().length() > 0){
			param.setPlaceName(serverConfig.getPlaceName());
		}else{
			param.setPlaceName("");
		}//end if
		
		
		param.setHostAddress(aServer.getHostname());
		// This marks the param as filled, so performFinish can get past its getInitialized check.
		param.setInitialized(true);
		param.setSecurityEnabled(serverConfig.getIsUseWebSphereSecurity());
		param.setIsUseAnonymousUserAccess(serverConfig.getIsUseAnonymousUserAccess());
		param.setIsUseSeparatePage(serverConfig.getIsUseSeparatePage());
		
		//Set the WP target version
		String targeVersion = aServer.getWpsTargetVersion();
		if(VersionUtil.isCompatible("5.0.2.2", targeVersion)){
			param.setVersion(2);
		}else if(VersionUtil.isCompatible("5.1.0.0", targeVersion)){
			param.setVersion(3);
		}else{
			param.setVersion(2);
		}//end if
		
	}//end method
	

	/**
	 * Export war files
	 */
	protected boolean exportWarFiles(){
		
		if(this.projectLst == null)
			return false;
		
		if(this.exporterLst == null)
			this.exporterLst = new ArrayList();
		
		for (int i = 0; i < projectLst.size(); i++) {
			IProject proj = (IProject)projectLst.get(i);
			String projectName = null;
			try {
				projectName = proj.getDescription().getName();
			} catch (CoreException e) {
				Logger.println(0, this, "performFinish()","project name could not be retrieved.");
				return false;
			}
			try {
				// add(i, ...) inserts rather than replaces. A list kept from an earlier call still
				// holds its old exporters after the new ones, and the loop in performFinish walks
				// all of them.
				this.exporterLst.add(i, createExportOperation(param.getLoginUserID(), projectName) );
			} catch (Exception e) {
				e.printStackTrace();
			}
		}//end for
		
		return true;
	}//end method
	
	/**
	 * Get active shell. 
	 */
	public static Shell getShell() {
		// Outside the UI thread getCurrent returns null, so the default display is used instead.
		Display display = Display.getCurrent();
		if (display == null)
			display = Display.getDefault();
		return display.getActiveShell();
	}//end method
	
}//end class

//end of file
