package com.ibm.etools.mft.integration.perspective.internal.perspective;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.util.ResourceHelper;
import com.ibm.etools.mft.integration.perspective.internal.util.UIHelper;
import com.ibm.etools.mft.integration.perspective.internal.views.BreadcrumbView;
import com.ibm.etools.mft.integration.perspective.internal.views.ContainerView;
import com.ibm.etools.mft.util.ui.editors.IGotoLocation;
import com.ibm.etools.mft.util.ui.editors.ILocationEditor;
import com.ibm.etools.mft.util.ui.file.edit.manager.FileEditManagerProxy;
import com.ibm.etools.mft.util.ui.file.edit.manager.IFileEditManager;

import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IPerspectiveListener4;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;

/**
 * This class is a singleton class that is responsible for managing editor
 * restrictions, by appropriately opening/closing editors to restrict
 * multiple editing
 */
public class PerspectiveContextHelper implements IFileEditManager{

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public final static String BREADCRUMB_KEY = "BREADCRUMB_KEY"; //$NON-NLS-1$
	private IPreferenceStore preferenceStore = null;
	private static PerspectiveContextHelper fPerpectiveContextHelper = null;
	public static PerspectiveContextHelper getInstance(){
		if(fPerpectiveContextHelper == null){
			fPerpectiveContextHelper = new PerspectiveContextHelper();
		}
		return fPerpectiveContextHelper;
	}

	/*
	 * A listener to detect activation and deactivation of the
	 * integration perspective
	 */
	private IPerspectiveListener fPerspectiveListener = null;
	/*
	 * A listener to follow editors being opened, activated and closed
	 */
	private IPartListener fIPartListener = null;
	
	/*
	 * Specifies the IFile, Project or Workspace on which the user has
	 * focused on, which can be one of the following:
	 * 
	 * an instance of IWorkspaceRoot 
	 * an instance of IProject
	 * an instance of IFile
	 */
	private Object fFocus = null;
	private Object fFocusContext = null;
	// used to track whether the integration perspective was deactivated and needs to be reinitialized
	private boolean fDoesPerspectiveNeedToBeReinitialized = false;
	
	
		
	/**
	 * Its private to disallow outside instantiation
	 */
	private PerspectiveContextHelper() {
		
		// init values
		fFocus = null;
		fFocusContext = null;
		fDoesPerspectiveNeedToBeReinitialized = false;
	    
		// This registers as the file edit manager, so allowFileEdit below can veto edits. The
		// registration is removed when the perspective is deactivated and added again when it is
		// reactivated.
		FileEditManagerProxy.getInstance().attachIFileEditManager(this);
		preferenceStore = Activator.getDefault().getPreferenceStore();
		// The instance field is assigned before the listeners and initial focus run, so code
		// reached from there through getInstance gets this instance instead of creating a second
		// one.
		fPerpectiveContextHelper = this;
		// init control settings based on start point of breadcrumb
		
       initFocusUponStartup();
			
		// add a listener to the active workbench window to detect perspective changes
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().addPerspectiveListener(getOrCreatePerspectiveListener());
        
		//add an instance of IPartListener to detect editor events
		UIHelper.getActiveWorkbenchPage().addPartListener(getOrCreateIPartListener());
	}
	/**
	 * Flips focus mode to start point stored in navigation to ensure
	 * the focus mode is correct and correct allowable contents are set
	 * Detecting the start position of an existing breadcrumb trail following
	 * perspective change
	 */
	private void initFocusUponStartup() {
	// look up preference settings
	        	String string = 
			 preferenceStore.getString(BREADCRUMB_KEY); 
			// A missing or blank preference falls back to the workspace root, for example after
			// the breadcrumb was deleted.
			if(string == null || string.trim().length() == 0){ 
				//e.g. bc could be deleted
				string = IPath.SEPARATOR+""; //$NON-NLS-1$
			}
			IWorkspaceRoot root = 
				ResourcesPlugin.getWorkspace().getRoot();
			if((IPath.SEPARATOR+"") //$NON-NLS-1$
					.equals(string)){
				// set focus to workspace
				// perform operation outside of callback
				invokeInitialFocus(root);
				
			} else {
				// construct path from input
				IPath path = new Path(string);
				// path will init as a file if segment count is > 1 
				if(path.segmentCount() > 1){
					IFile file = root.getFile(path);
					if(file.exists()){
						//	set focus to file
						invokeInitialFocus(file);
					} 
				} else {
					// path will be project
					IProject project = 
						root.getProject(path.toPortableString());
					if(project.exists()){
						invokeInitialFocus(project);
					} 
				}
			}
	}
	
	/**
	 * @return the current focus: the workspace root, a project, a file or null
	 */
	public Object getCurrentFocus(){
		return fFocus;
	}
	
	/**
	 * 
	 * @return if current perspective is the integration perspective
	 */
	public boolean isCurrentPerspectiveTheIntegrationPerspective() {
	    IPerspectiveDescriptor activePerspective = UIHelper.getActiveWorkbenchPage().getPerspective();
	    return isIntegrationPerspective (activePerspective);
		
	}
	/**
	 * 
	 * @return if provided perspective is the integration perspective
	 */
	public boolean isIntegrationPerspective (IPerspectiveDescriptor perspectiveDescriptor) {
	    if(perspectiveDescriptor != null){
	        if("com.ibm.etools.mft.integration.perspective.intragrationDevelopmentPespective".equals(perspectiveDescriptor.getId())){ //$NON-NLS-1$
	            return true ;
	        }
	    }
	    return false;
		
	}
	
	

	/*
	 * Opens an instance of the BreadcrumbView and pass it the object for evaluation.
	 * The BreadcrumbView will filter the target object and create a breadcrumb trail
	 * based on that object or if appropriate, will not create a breadcrumb at all
	 */
	private void showObjectInBreadcrumbView(Object object) {
		try {
			// view will be instantiate will parameterless constructor and
			// the IViewSite
			IViewPart part = this.showView(
					"com.ibm.etools.mft.integration.perspective.internal.breadcrumbView", //$NON-NLS-1$
					IWorkbenchPage.VIEW_VISIBLE);
			if (part != null) {
				((BreadcrumbView) part).setObject(object);
			}
		} catch (PartInitException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*
	 * This is the main entry point to move the focus of the integration
	 * perspective to the workspace, a project or a file.
	 * 
	 * objectToFocusOn the specified object to focus on; objects other than
	 * the workspace root, projects and files are adapted to a resource
	 * 
	 * Nothing is done if the integration perspective is not active
	 * or the object already has the focus
	 */
	public void focusOn(final Object objectToFocusOn) {
		if(!isCurrentPerspectiveTheIntegrationPerspective()){
			return;
		}
		// The comparison is by identity, so an adaptable object that resolves to the focused file
		// still goes through the full focus change.
		if(objectToFocusOn == fFocus) {
		    return;
		}
		// Display.getCurrent() is null off the UI thread, so this must be called on the UI thread.
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				// handle non-item cases
				Object resource = objectToFocusOn;
				// The workspace root, projects and files are used as they are. Any other adaptable
				// object is adapted to an IResource, and the original object is kept so the editor
				// can jump to its location. Non-adaptable objects and null match none of the
				// branches below and are ignored.
				boolean adapt = objectToFocusOn != null &&
					!(objectToFocusOn instanceof IWorkspaceRoot) && !(objectToFocusOn instanceof IProject) && !(objectToFocusOn instanceof IFile);
				if(adapt && objectToFocusOn instanceof IAdaptable){
					resource= (IResource) ((IAdaptable)objectToFocusOn).getAdapter(IResource.class);
				}
				
				if(resource instanceof IWorkspaceRoot){
					focusOnWorkspace();
				} else if(resource instanceof IProject){
					IProject selectedProject = (IProject) resource; 
					focusOnProject(selectedProject);
				} else if(resource instanceof IFile){
					Object originalObject = null; 
					// The original object is passed only when adaptation produced a different
					// object, so plain files open without a goto location.
					if(resource != objectToFocusOn) {
						originalObject = objectToFocusOn;	
					}
					IFile selectedFile = (IFile) resource;
					if(fileFocusAllowed(selectedFile)){
				    	focusOnFile(selectedFile, originalObject);
					}
				}
			}
			});
	}
	/*
	 * Set initial focus on whatever object was last used, or workspace root
	 */
	private void invokeInitialFocus(final Object objectToFocusOn) {
		// Like focusOn, but without the adaptation, the identity check and the edit restriction.
		// It only handles values read from the stored breadcrumb.
		if(!isCurrentPerspectiveTheIntegrationPerspective()){
			return;
		}
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				if(objectToFocusOn instanceof IWorkspaceRoot){
					focusOnWorkspace();
				} else if(objectToFocusOn instanceof IProject){
					IProject selectedProject = (IProject) objectToFocusOn; 
					focusOnProject(selectedProject);
				} else if(objectToFocusOn instanceof IFile){
					focusOnFile((IFile)objectToFocusOn, null);
				}
			}
			});
	}
	
	private boolean fileFocusAllowed(IFile file) {
		String restriction = this.allowFileEdit(file);
		/*
		 * Focus is allowed only when there is no restriction message
		 */
		if (restriction == null) {
			 return true;
		}
		return false;

}

	/*
	 * To focus on the workspace, all editors need to be closed
	 * 
	 */
	private void focusOnWorkspace() {
		
		IWorkspaceRoot workspaceRoot = ResourceHelper.getInstance().getWorkspaceRoot();
		
		if(fFocus == workspaceRoot){
			return;
		}
		
		// close all editors
		// if we do not succeed, unable to move focus to the workspace
		if(fFocus != workspaceRoot) {
			final Object previousFocus = fFocus;
			// The focus is set to the workspace root before closing editors, so closing them does
			// not trigger partClosed into refocusing on a project. If an editor refuses to close,
			// the previous focus is restored and nothing else changes.
			fFocus = workspaceRoot; // reset focus to workspace root - no restrictions
	    	
			if(!UIHelper.closeAllEditors()){
				// unable to close an editor
				fFocus = previousFocus;
				return ; // do nothing
			}
		}

		fFocus = workspaceRoot;		
		fFocusContext = null; 
		
		preferenceStore.setValue(
				BREADCRUMB_KEY,
				workspaceRoot.getFullPath().toPortableString());
		// The view layout is changed later, outside the current callback. Redraw is turned off
		// while views change and is always turned back on in the finally block.
		Display.getCurrent().asyncExec(new Runnable(){

			public void run() {
				    Shell shell = UIHelper.getWorkbenchShell();
					try {
					shell.setRedraw(false);
					// The breadcrumb receives the field value as it is when the runnable runs, not
					// the value at the time of scheduling.
					showObjectInBreadcrumbView(fFocus);			
					// restore the default layout of the perspective
					UIHelper.getActiveWorkbenchPage().resetPerspective();
					} finally {
						shell.setRedraw(true);
					}	
				}
			});
	}
	
	/*
	 * Shows the views for the specified project and hides the others.
	 * 
	 * The focus context is set to be the selected project.
	 * 
	 */
	private void focusOnProject(final IProject project) {
		if(fFocus == project) {
	    	return;
	    }
		fFocus = project;
		fFocusContext = project;
		preferenceStore.setValue(
				BREADCRUMB_KEY,	project.getFullPath().toPortableString());
		// set display based on designer layout
		Display.getCurrent().asyncExec(new Runnable(){

			public void run() {
				// step 1: close views that are not important
				IWorkbenchPage page =  
					UIHelper.getActiveWorkbenchPage();
				// Redraw is turned off here, before the try block, but turned back on in its
				// finally block. An exception thrown before the try block leaves redraw off.
				UIHelper.getWorkbenchShell().setRedraw(false);
				// show breadcrumb view and container view - if not visible
				showObjectInBreadcrumbView(fFocus);

				IViewReference[] viewReferences = page.getViewReferences();
				if(viewReferences != null){
					for(int i = 0; i < viewReferences.length; i++){
						String viewId = viewReferences[i].getId();
						// Every view is hidden except the breadcrumb, container and problem views,
						// which are reopened below.
						if(viewId != null && 
								!"com.ibm.etools.mft.integration.perspective.internal.breadcrumbView".equals(viewId) && //$NON-NLS-1$
										!"com.ibm.etools.mft.integration.perspective.internal.containerView".equals(viewId) && //$NON-NLS-1$
												!"org.eclipse.ui.views.ProblemView".equals(viewId)){ //$NON-NLS-1$
							IViewPart viewPart = page.findView(viewId);
							if(viewPart != null){
								page.hideView(viewPart);
							}
						}
					}
				}
				UIHelper.getActiveWorkbenchPage().setEditorAreaVisible(false);
				try {
				showView("com.ibm.etools.mft.integration.perspective.internal.breadcrumbView", //$NON-NLS-1$
						IWorkbenchPage.VIEW_VISIBLE);
				// show problem view 
				showView(
						"org.eclipse.ui.views.ProblemView", //$NON-NLS-1$
						IWorkbenchPage.VIEW_VISIBLE);
				ContainerView containerView = (ContainerView)
						showView(
								"com.ibm.etools.mft.integration.perspective.internal.containerView", //$NON-NLS-1$
								IWorkbenchPage.VIEW_VISIBLE);
				// store selected project
				containerView.setProject((IProject)PerspectiveContextHelper.this.fFocus);
				
				} catch (PartInitException e) {
					e.printStackTrace();
				} finally{
					UIHelper.getWorkbenchShell().setRedraw(true);
				}
			}
			});
	}
	
	/*
	 * Sets the focus of the perspective to the file and opens it in an editor.
	 *
	 * Additionally this method will be called from the part listener
	 * for editors naturally opened by workbench commands e.g. a new
	 * editor using a wizard
	 */
	private void focusOnFile(final IFile file, final Object objectToOpen) {
		if(fFocus == file || file == null){
			// nothing to do
			return;
		}
		final IWorkbenchPage page = UIHelper.getActiveWorkbenchPage();
		final Shell shell = UIHelper.getWorkbenchShell();
		try {
		
 			// The previous focus decides the branch below. Staying within the same project only
 			// opens the editor, while arriving from a project, the workspace or another project's
 			// file rearranges the views.
 			final Object previousFocus = fFocus;
    		// The context is set only when it is still null, so it keeps the project first reached
    		// by focus. Moving to a file of another project does not move the context, which keeps
    		// allowFileEdit bound to that first project.
    		if(fFocusContext == null){
	    		// save the context of the first focus
	    		fFocusContext = file.getProject();
	    	}
	    	fFocus = file;
	    		    
	    	preferenceStore.setValue(
					BREADCRUMB_KEY,
					file.getFullPath().toPortableString());
		    	
	    	// show view - if not present
	    	showObjectInBreadcrumbView(fFocus);
    	
	    	//paint move
	    	shell.setRedraw(false);
	    	
	    	// in same project - no switch is necessary
			if(previousFocus instanceof IFile && 
					((IFile)previousFocus).getProject() == file.getProject()){
				try {
					IDE.openEditor(page, file);
				} catch (PartInitException e) {
					e.printStackTrace();
				}
				return;
			}

	    	// switch to alternate context
			// hide container view now that project has been switched
		    IViewPart containerView = page.findView(
	    			"com.ibm.etools.mft.integration.perspective.internal.containerView"); //$NON-NLS-1$
			if(containerView != null){
				page.hideView(containerView);
			}
				
			{
				IViewPart workspaceExplorerPart = page
						.findView("com.ibm.etools.mft.integration.perspective.views.workspaceView"); //$NON-NLS-1$
				if (workspaceExplorerPart != null) {
					page.hideView(workspaceExplorerPart);
				}
			}

			{
				IViewPart runtimeExplorerPart = page
						.findView("com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeView"); //$NON-NLS-1$
				if (runtimeExplorerPart != null) {
					page.hideView(runtimeExplorerPart);
				}
			}

			{
				IViewPart repositoryPart = page
						.findView("com.ibm.etools.mft.broker.repository.views.RepositoryView"); //$NON-NLS-1$
				if (repositoryPart != null) {
					page.hideView(repositoryPart);
				}
			}
			try {
				// show properties
				this.showView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
			} catch(PartInitException e2){
				e2.printStackTrace();
			}
			// make editor area visible
			page.setEditorAreaVisible(true); 
			IEditorPart editor = null;
			try {
				editor = IDE.openEditor(page, (IFile) fFocus); 
				// show toolbox only when the editor has been opened on the file
				if (file.getFileExtension() == null || !file.getFileExtension().equalsIgnoreCase("bar")) { //$NON-NLS-1$
					this.showView("com.ibm.etools.mft.integration.perspective.internal.toolboxView"); //$NON-NLS-1$
				}
				
				// Jumping to a location needs both a location-capable editor and an object that
				// adapts to IGotoLocation.
				if(editor instanceof ILocationEditor && 
						objectToOpen instanceof IAdaptable){
					IGotoLocation locatable = (IGotoLocation)(((IAdaptable)
							objectToOpen).getAdapter(
							IGotoLocation.class));
					if(locatable != null){
						ILocationEditor locationEditor = 
							(ILocationEditor) editor; 
						// goto location
						locationEditor.gotoLocation(locatable.getLocationObject());
					}
				}
				
			} catch (PartInitException e1) {
				e1.printStackTrace();
			}
		} finally {
			shell.setRedraw(true);
		}
	}
	
	/**
	 * This opens the view only when no reference to it exists, so an open view is neither
	 * recreated nor activated.
	 */
	private void showView(final String id) throws PartInitException{
		if(id != null){
			IViewReference viewReference= 
				this.getViewReferenceIfViewIsOpen(id);
			if(viewReference == null){
				// view can be opened
				IWorkbenchPage page = UIHelper.getActiveWorkbenchPage();
				page.showView(id);
			}				
		}
	}

	/**
	 * An existing reference is restored with getView(true), so a view that was never instantiated
	 * is created. Otherwise the view is shown in the given mode with no secondary id.
	 */
	private IViewPart showView(final String id, int mode) throws PartInitException{
		IViewPart view = null;
		if(id != null){
			IViewReference viewReference = 
				this.getViewReferenceIfViewIsOpen(id);
			if(viewReference != null){
				view = (IViewPart) viewReference.getView(true); // restore, instantiate
			} else {
				view = 	UIHelper.getActiveWorkbenchPage().showView(id, 
						null, mode);
			}
		}
		return view;
	}
	/**
	 * @param id view id
	 * @return view reference if this view is already open otherwise null
	 */
	private IViewReference getViewReferenceIfViewIsOpen(String id){
		IViewReference viewReference = null;
		if(id != null){
			IWorkbenchPage page = 
				UIHelper.getActiveWorkbenchPage();
			IViewReference views[] = page.getViewReferences();
			
			if(views != null && views.length > 0){
				for (int i = 0; i < views.length; i++) {
					if(id.equals(views[i].getId())){
						viewReference =  views[i];
						break;
					}
				}
			}				
		}
		return viewReference;
	}
	
	/**
	 * @return listener that moves the focus when editors are opened, activated or closed
	 */
	private IPartListener getOrCreateIPartListener() {
		if(fIPartListener == null){
			fIPartListener = new IPartListener() {
				
				public void partOpened(IWorkbenchPart part) {
					if (isCurrentPerspectiveTheIntegrationPerspective ()) {
						if(part instanceof IEditorPart){
							IEditorPart editorPart = (IEditorPart)part;
							// This cast assumes every editor in this perspective has a file input.
							// An editor with any other input fails here.
							FileEditorInput input = (FileEditorInput) 
								editorPart.getEditorInput();
								IFile file = input.getFile();
							if(fileFocusAllowed(file)){
								focusOnFile(file, null);
							}
						} 
					}
				}

				
				public void partDeactivated(IWorkbenchPart part) {
				}

				
				public void partClosed(IWorkbenchPart part) {
					if(isCurrentPerspectiveTheIntegrationPerspective() && 
							fFocus != ResourceHelper.getInstance().getWorkspaceRoot()){
						if(part instanceof IEditorPart){
							// When the last editor closes, the focus falls back to the project. A
							// file focus moves to the file's project. A project focus is passed to
							// focusOn again, which returns early because the identity check
							// matches.
							if(PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow()
								.getActivePage().getActiveEditor() == null){
								// no active editors left
								if(fFocus instanceof IProject){
									focusOn(fFocus); 
								} else if (fFocus instanceof IFile){
									// go back to the project of the file
									IFile file = (IFile)fFocus;
									focusOn(file.getProject());
								}
							}
						
							} else if(fFocus instanceof IProject &&
									part instanceof IViewPart){
								// if project is only focus but container view is closed
								// then focus on root workspace
								if("com.ibm.etools.mft.integration.perspective.internal.containerView".equals( //$NON-NLS-1$
										((IViewPart)part).getViewSite().getId())){
									focusOn(ResourceHelper.getInstance().getWorkspaceRoot());
								}	
							}
						}
					}
				
				
				public void partBroughtToTop(IWorkbenchPart part) {
					
				}
				
				public void partActivated(IWorkbenchPart part) {
					if(isCurrentPerspectiveTheIntegrationPerspective()){
						// Switching between editors moves the focus only while a file is focused,
						// so the edit restriction is checked again for the activated file.
						if(fFocus instanceof IFile){
							if(part instanceof IEditorPart){
								IEditorPart editorPart = (IEditorPart)part;
								FileEditorInput input = (FileEditorInput) 
									editorPart.getEditorInput();
									IFile activeFile = input.getFile();
									// move the focus to the file of the activated editor
									focusOn(activeFile);
								}
							}
						}
				}
			};
		}
		return fIPartListener;
	}
	public IPerspectiveListener getOrCreatePerspectiveListener(){
		
		if(fPerspectiveListener == null){
			
			fPerspectiveListener = new IPerspectiveListener4() {
				
				
				public void perspectivePreDeactivate(IWorkbenchPage page,
						IPerspectiveDescriptor perspective) {
					
				}
				
				
				public void perspectiveOpened(IWorkbenchPage page,
						IPerspectiveDescriptor perspective) {
					// no action required
					
				}
				
				public void perspectiveDeactivated(IWorkbenchPage page,
						IPerspectiveDescriptor perspective) {
					// On leaving the perspective, the part listener and the edit manager are
					// detached and the focus is cleared. The perspective is then rebuilt on the
					// next activation.
					if(isIntegrationPerspective (perspective)) {
					    // Remember that the page needs to be reinitialized next time it is activated
				        fDoesPerspectiveNeedToBeReinitialized = true;
					    // deactivating IID
				        if (fIPartListener != null) {
				            UIHelper.getActiveWorkbenchPage().removePartListener(fIPartListener);
				            fIPartListener = null;
				        }
					    fFocus = null;
						FileEditManagerProxy.getInstance().detachIFileEditManager(fPerpectiveContextHelper);
					}
				}
				
				public void perspectiveClosed(IWorkbenchPage page,
						IPerspectiveDescriptor perspective) {
					// no action required 
					
				}
				
				public void perspectiveChanged(IWorkbenchPage page,
						IPerspectiveDescriptor perspective, String changeId) {
				    // Do nothing
				}
				
				public void perspectiveSavedAs(IWorkbenchPage page,
						IPerspectiveDescriptor oldPerspective,
						IPerspectiveDescriptor newPerspective) {
				
					
				}
				
				public void perspectiveChanged(IWorkbenchPage page,
						IPerspectiveDescriptor perspective,
						IWorkbenchPartReference partRef, String changeId) {
					// Do nothing
				}
				
				public void perspectiveActivated(IWorkbenchPage page,
						IPerspectiveDescriptor perspective) {
					if(isIntegrationPerspective (perspective)){ 
					    //only re-initialize if the perspective was deactivated before
					    if (fDoesPerspectiveNeedToBeReinitialized) {
					        // activating IID
					        IWorkbenchPage activePage = UIHelper.getActiveWorkbenchPage();
					        //add an instance of IPartListener to detect editor events
					        activePage.addPartListener(getOrCreateIPartListener());
					        // start from the workspace root, then restore
					        // the focus stored with the breadcrumb
					        fFocus = ResourceHelper.getInstance().getWorkspaceRoot();
					        fDoesPerspectiveNeedToBeReinitialized = false;
					        initFocusUponStartup();
					        FileEditManagerProxy.getInstance().attachIFileEditManager(fPerpectiveContextHelper);
					    }
					}
					
					
				}
				
			};
		}
		return fPerspectiveListener;
		
	}

	/**
	 * Restricts editing to files of the focused project and the projects it references.
	 * 
	 * @param file file to test
	 * @return null if editing is allowed, otherwise the restriction message
	 * @see com.ibm.etools.mft.util.ui.file.edit.manager.IFileEditManager#allowFileEdit(org.eclipse.core.resources.IFile)
	 */
	public String allowFileEdit(IFile file) {
		String restriction = null;
		
		if(fFocusContext instanceof IProject){
			IProject projectContext = (IProject) fFocusContext;
			IProject contextOfevent = file.getProject();
			// Files of the focused project itself are always allowed.
			if(!projectContext.equals(contextOfevent)){
				// Editing is allowed in the focused project and in every project it references
				// directly or indirectly; any other project's file gets a message naming that file
				// and the focused project. When the focus context is not a project, for example
				// after focusing on the workspace, nothing is restricted.
				HashSet<IProject> referencedProjectRecursively = (HashSet<IProject>) ApplicationLibraryHelper.getReferencedProjectRecursively(projectContext, new HashSet<IProject>());
				if (referencedProjectRecursively != null) {
					if (!referencedProjectRecursively.contains(contextOfevent)) {
						restriction = "Editing is restricted on file " + file.getFullPath().toPortableString()
								+ " right now because it is outside the scope of "
								+ projectContext.getName();
					}
					// The set is allocated for each call, so clearing it only discards this call's
					// copy.
					referencedProjectRecursively.clear();
					referencedProjectRecursively = null;
				}
			} 
		}
		return restriction;
	}

}
