/*
 * Handles drops onto the navigator tree by deciding whether the item under the pointer can take
 * the dragged objects and then copying, moving or importing them. validateDrop keeps the dragged
 * objects in the shared source field across its repeated calls; dragLeave and performDrop clear
 * that field. dragOver expands a collapsed tree item once the pointer has rested on it longer than
 * hoverThreshold. performDrop chooses a path by target and transfer type: named library namespaces
 * copy into a folder built from the namespace, MFTResourceTransfer data is pasted or moved,
 * FileTransfer paths are imported asynchronously, and any other type goes to the superclass.
 * Dropping message set or Java projects onto an application or library project goes through
 * handleMsetOrJavaMove, which can only add project references. getActualTarget and
 * getAdaptedResource map tree elements to workspace resources for all these paths.
 */
package com.ibm.etools.mft.navigator.resource.dnd;

import com.ibm.etools.mft.applib.intf.MBResourceFactory;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.resource.actions.CopyFilesAndFoldersOperation;
import com.ibm.etools.mft.navigator.resource.actions.FlowMoveNamespaceAction;
import com.ibm.etools.mft.navigator.resource.actions.MoveFilesAndFoldersOperation;
import com.ibm.etools.mft.navigator.resource.actions.ResourcePasteAction;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryReference;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderSchema;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PluginDropAdapter;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Provides drop support for the Resource tree viewer.
 */
public class ResourceDropAdapter extends PluginDropAdapter {

	static final public String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Time in milliseconds when the pointer reached the current tree item. Zero means no expansion
	 * is pending, either because one has already run for this item or because the pointer has not
	 * yet moved to a new item.
	 */
	protected long hoverStart = 0;
	/**
	 * Dragged objects, read once from the transfer and reused on later validateDrop calls for the
	 * same drag. Null means they have not been read, or the transfer is not MFTResourceTransfer.
	 */
	protected Object[] source = null;
	
	/**
	 * Hover time in milliseconds that dragOver waits before it expands a collapsed item.
	 */
	protected static final long hoverThreshold = 1500;
	protected boolean alwaysOverwrite = false;

	/**
	 * Creates an instance of ResourceDropAdapter
	 */
	public ResourceDropAdapter(StructuredViewer viewer) {
		super(viewer);
	}
	/**
	 * @see DropTargetListener#dragLeave(DropTargetEvent)
	 */
	public void dragLeave(DropTargetEvent event) {
		source = null;
	}

	/**
	 * @see ViewerDropAdapter#validateDrop(Object, int, TransferData)
	 */
	public boolean validateDrop(
		Object target,
		int operation,
		TransferData transferType) {

		// If the superclass accepts the drop, none of the checks below run.
		if (super.validateDrop(
			target,
			operation,
			transferType)) {
			
			return true;	
					
		}

		// Perform a quick validation on the target
		IResource realTarget = getActualTarget(target);
		// A null resource target can still accept a drop only if it is a library namespace outside
		// a schema folder. Each dragged IResource must have the same virtual folder type as the
		// category that holds the namespace. Objects that are not resources are not checked, and
		// an empty source array is accepted.
		if (realTarget == null) {
			if(target instanceof LibraryNamespace){
				// enable/disable drop into Flows and Messages categories
				AbstractVirtualFolder targetFolder = (AbstractVirtualFolder) ((LibraryNamespace) target).getParent();

				if(targetFolder instanceof VirtualFolderSchema) {
					return false;
				}
				// The source is read from the transfer only on the first call of a drag, because
				// later calls reuse the cached array.
				if(source == null){
					source = getDragSource(transferType);
				}
			
				for(Object sourceObj : source) {
					if(sourceObj instanceof IResource) {
						if(VirtualFolderUtils.getVFType(sourceObj) != targetFolder.getVFType()) {
							return false;
						}		
					}
				}
				return true;
			}
			else {
				return false;
			}
		}
		// Closed projects and resources that do not exist are rejected before the source is read.
		if (!realTarget.isAccessible())
			return false;

		realTarget = getActualTarget(target);
		if (realTarget == null)
			return false;
		// The workspace root itself can never receive dropped resources.
		if (realTarget.getType() == IResource.ROOT) {
			return false;
		}

		// Grab the source
		if (source == null) {
			source = getDragSource(transferType);
		}
		// Without readable source objects, only the type of transfer can be checked, so any of the
		// three supported transfer types is accepted.
		if (source == null) {

			if (ResourceTransfer.getInstance().isSupportedType(transferType)) {
				return true;
			}
			if (FileTransfer.getInstance().isSupportedType(transferType)) {
				return true;
			}
			if (MFTResourceTransfer.getInstance().isSupportedType(transferType)) {
				return true;
			}
			return false;
		}

		// Peform a quick validation of the source
		for(Object obj : source){
			if (obj instanceof IResource) {
				IResource res = (IResource) obj;
				if (res.getProject() == realTarget.getProject()) {
					if (ApplicationLibraryHelper.isApplicationOrLibraryProject(res.getProject()) 
						|| WorkspaceHelper.isMessageBrokerProject(realTarget.getProject())) {
						
						//resource must be copied into another resource, or into a folder - not inline in the Project
						// DON'T drop inline - user must hover over folder and select the folder
						if (realTarget instanceof IContainer) {
							return true;
						}
						else {
							return false;
						}
					}
				}
			}
		}
		
		// An empty drag has nothing to place, so it is refused.
		if(source.length <= 0){
			return false;
		}
		
		// For all remaining cases, ResourcePasteAction decides whether the source objects can be
		// transferred to this resource.
		return new ResourcePasteAction(getShell(), null).isValidTransfer(source, (IResource)realTarget);
	}
	/**
	 * This method is called while a drag is occurring; even if validateDrop()
	 * returns false. This method is subclassed here to see if a drag operation
	 * is taking place over a collapsed folder. If the drag operation is
	 * occurring over a collapsed folder for a certain time threshold, then we
	 * automatically expand the folder.
	 * 
	 * 
	 * @see org.eclipse.swt.dnd.DropTargetListener#dragOver(DropTargetEvent)
	 */
	public void dragOver(DropTargetEvent event) {
		// The target is read before super.dragOver updates it, so the comparison below can tell
		// when the pointer has moved to a different item.
		Object currentTarget = getCurrentTarget();
		super.dragOver(event);
		if (currentTarget != getCurrentTarget()) {
			// Moving to a new item restarts the hover timer for that item.
			hoverStart = System.currentTimeMillis();
		} else {
			// A zero start time means this item was already handled, so it is not expanded again
			// until the pointer moves away and comes back.
			if (hoverStart > 0) {
				long now = System.currentTimeMillis();
				// For example, with hoverStart at 1000 and now at 2600, the difference of 1600
				// exceeds 1500 and the item expands by one level.
				if (now - hoverStart > hoverThreshold) {
					// The cast assumes the viewer is a tree, which expandToLevel also relies on.
					TreeItem item = (TreeItem) event.item;
					if (item != null) {
						if (item.getExpanded() == false) {
							((TreeViewer) getViewer()).expandToLevel(item
									.getData(), 1);
						}
					}
					// Clearing the start time makes the expansion run only once for each hover.
					hoverStart = 0;
				}
			}
		}
	}
	/**
	 * @see ViewerDropAdapter#performDrop(Object)
	 */
	public boolean performDrop(Object data) {
		// Each drop starts from fresh state, so source is read again from the data passed in and
		// not from the array cached during validation.
		alwaysOverwrite = false;
		source = null;
		
		Object unselectedTarget = null;
		
		/*
		 * Drop into the Flows and Messages categories: get the project into which
		 * we're dropping and build the category folder path from the namespace
		 */
		Object target = getCurrentTarget();
		// A named, non-default namespace maps to a folder in its project. For example, project P
		// with namespace a.b.c gives folder /P/a/b/c. Each object is copied on its own, and only
		// when its virtual folder type matches the category above the namespace. The method then
		// continues into the checks below, which decide the return value.
		if(target instanceof LibraryNamespace
				&& !VirtualFolderUtils.isDefaultNamespace((LibraryNamespace)target)){
			
			LibraryNamespace targetNS = (LibraryNamespace)target;
			if(data instanceof Object[]){
				source = (Object[])data;
			}
	
			// Moves can break references, so the user must confirm them before anything is
			// changed.
			if (getCurrentOperation() == DND.DROP_MOVE) {
				if (!confirmWithUser()) {
					return false;
				}
			}
			
			IPath containerPath = new Path(targetNS.getProject().getName());
			containerPath = containerPath.append(new Path(targetNS.getNamespace().replace('.', '/')));
			IFolder relContainer = ResourcesPlugin.getWorkspace().getRoot().getFolder(containerPath);
	
			// only objects matching the category type are dropped
			for(Object obj : source){
				AbstractVirtualFolder targetFolder = (AbstractVirtualFolder) targetNS.getParent();
				if(VirtualFolderUtils.getVFType(obj) == targetFolder.getVFType()) {
					this.dragAndDropCopy(relContainer, new Object[]{obj});
				}
			}
		}
		
		IResource targetResource = null;
		// Default namespaces drop into their project
		if(target instanceof LibraryNamespace
				&& VirtualFolderUtils.isDefaultNamespace((LibraryNamespace)target))
		{
			// A default namespace has no folder of its own, so its drop target is the project.
			targetResource = ((LibraryNamespace)target).getProject();
		}
		else {
			targetResource = getActualTarget(target);
		}
		
		// This second mapping also converts before and after drop locations to the parent
		// container.
		IResource actualTarget = getActualTarget(targetResource);
		if (targetResource == null || data == null) {
			return false;
		}
		if (actualTarget == null) {
			return false;
		}
		if (actualTarget.getType() == IResource.ROOT) {
			return false;
		}
		if (data instanceof Object[]) {
			source = (Object[]) data;
		}

		// Resources cannot be dropped onto a BAR file. The user is shown an error and the drop
		// stops.
		if (targetResource instanceof IFile){
			IFile file = (IFile)targetResource;

			String foe = file.getFileExtension();
			if (foe != null && foe.equals("bar" )){
				//tell the user we do not support dropping files onto BAR files
				MessageDialog.openError(Display.getDefault().getActiveShell(), NavigatorPluginMessages.DroppingResourcesOnBARFileNotSupported_Title , NavigatorPluginMessages.DroppingResourcesOnBARFileNotSupported_Message);
				return false;
			}
			
		}
		

		if (source != null && source.length > 0 && actualTarget != null) {
			IProject aProject = actualTarget.getProject();
			// A .service file from another project stops the whole drop with an error, even when
			// other objects are valid. A .service file already in the target's project is allowed.
			for (int i=0; i<source.length; i++) {
				if (source[i] instanceof IFile) {
					IFile file = (IFile) source[i];
					if (file.getProject() != aProject) { //if source and target in the same project, it is OK
						String type = file.getFileExtension();
						if ("service".equals(type)) { //$NON-NLS-1$
							//Drag and drop of .service files is not supported
							MessageDialog.openError(Display.getDefault().getActiveShell(), NavigatorPluginMessages.DndOfServiceFileNotSupported_Title,NavigatorPluginMessages.DndOfServiceFileNotSupported_Message);
							return false;
						}
					}
				}
			}
		}
		
		// The transfer type chooses the branch: MFTResourceTransfer from the tree, FileTransfer
		// from the file system, or the superclass for anything else.
		TransferData transferType = getCurrentTransfer();

		// Drag and Drop to own virtual folders
		if (MFTResourceTransfer.getInstance().isSupportedType(transferType)) {
			if (getCurrentOperation() == DND.DROP_MOVE) {
				if (!confirmWithUser()) {
					return false;
				}
			}
			// Tree elements are mapped to resources where possible, so the checks below see
			// workspace resources.
			Object[] dropObjects = this.getResourceTransferData(data);
			List<Object> nonCommonResources = new ArrayList<Object>();

		// check if the target is an app or lib, and if mset or jar project is being dropped
			
			int msetCount = 0;
			int javaCount = 0;
			HashSet<IProject> selectedSet = new HashSet<IProject>();
			if(getCurrentTarget() instanceof IProject){
				if (ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject) getCurrentTarget()))
					{
					
					IProject libOrApp = (IProject)getCurrentTarget();
					
						//	get the message set projects
						for(Object obj : dropObjects){
							if(obj instanceof IResource){
								if (WorkspaceHelper.isMessageSetProject(((IResource)obj).getProject())){
									msetCount++;
								}
								else if (WorkspaceHelper.isJavaProject(((IResource)obj).getProject())){
									javaCount++;
								}
								// The set holds each distinct source project once, whatever the
								// number of files dragged from it.
								if(!selectedSet.contains(((IResource)obj).getProject())){
									selectedSet.add(((IResource)obj).getProject());
								}
							}
						}

					// if an mset or java project is being dropped, the entire projects will be moved in
					// otherwise just copy contents
					if(javaCount == 0 && msetCount == 0){
						for(Object obj : dropObjects){
							// If dragging from a different MB Application/Library/MSP, handle like Windows Explorer behavior
							if (targetResource.getProject() != ((IResource)obj).getProject()
								&& (ApplicationLibraryHelper.isApplicationOrLibraryProject(targetResource.getProject()) 
									|| WorkspaceHelper.isMessageBrokerProject(targetResource.getProject()))) {
								
								IFile newResource = targetResource.getWorkspace().getRoot().getFile(
										targetResource.getProject().getFullPath().append(((IResource)obj).getProjectRelativePath() ));
								targetResource = newResource;
								//check that all of the folders in the path exists, create them if not
								createFoldersIfTheyDontExist(newResource.getProject(), newResource.getFullPath().removeLastSegments(1).removeFirstSegments(1));
								
								dragAndDropCopy(newResource, new Object[]{obj});
							}
							else {
								nonCommonResources.add(obj);
							}
						}
					}
						
					// Every object was already copied across projects, so nothing is left for the
					// general copy.
					if(nonCommonResources.size() == 0 && javaCount ==0 && msetCount ==0){
						return false;
					}
					
					if (javaCount == 0 && msetCount == 0)	{
						// Only the resources from the target's own project continue to the copy
						// below.
						dropObjects = nonCommonResources.toArray(new Object[0]);
					}
					// handleMsetOrJavaMove returns true only when both counts are zero. Otherwise
					// it shows an error or adds project references and returns false, which ends
					// the drop here.
					if (!handleMsetOrJavaMove(msetCount, javaCount,libOrApp,dropObjects.length, selectedSet))
						return false;
					}
				
				}
			
			// Copies or moves the remaining objects, depending on the current operation.
			if (!dragAndDropCopy(targetResource, dropObjects)) {
				return false;
			}
		}
		// Drop resources from Windows Explorer
		else if (FileTransfer.getInstance().isSupportedType(transferType)){
			IContainer targetContainer=null;
			if(targetResource instanceof IContainer){
				targetContainer = (IContainer)targetResource;
			}
			else if (targetResource instanceof IFile){
				targetContainer = targetResource.getParent();
			}
			else {
				return false;
			}
			
			String [] dropLocations = (String[]) data;
			
			
			// if dropping on an App or Lib,see if there are any mset project resources - if so, move the project in
			if(getCurrentTarget() instanceof IProject){
				if (ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject) getCurrentTarget()))
				{
					IProject libOrApp = (IProject)getCurrentTarget();
					
					// Path segments shared with the workspace root location are removed so that a
					// path inside the workspace starts with its project name. For example, with
					// root /ws, the path /ws/Proj/f.txt becomes Proj/f.txt, and Proj is looked up.
					// Only existing, accessible message set or Java projects are counted.
					IPath root = ResourcesPlugin.getWorkspace().getRoot().getLocation();
					int msetCount = 0;
					int javaCount = 0;
					HashSet<IProject> selectedSet = new HashSet<IProject>();
					for (String dropLocation :dropLocations){
						IPath dropPath = new Path(dropLocation);
						
					    // Get the position of the project resources in the path
					    dropPath = dropPath.removeFirstSegments(dropPath.matchingFirstSegments(root));
	
					    if (dropPath != null && dropPath.segmentCount() >= 0)
					    {
					    	// First segment can be for accessing other project path
					    	IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(dropPath.segment(0));
					    	if (project != null && project.exists() && project.isAccessible()) {
					    		if(WorkspaceHelper.isMessageSetProject(project) || WorkspaceHelper.isJavaProject(project)){
					    			if(WorkspaceHelper.isMessageSetProject(project)){
					    				msetCount++;
					    			}
					    			else if (WorkspaceHelper.isJavaProject(project)){
					    				javaCount++;
					    			}
					    			if(!selectedSet.contains(project)){
					    				selectedSet.add(project);
					    			}
					    		}
					    	
					    	}
					    }
					}
					
					
				// The counts are compared with the number of dropped paths, so mixing message set
				// project paths with other files produces an error.
				if (!handleMsetOrJavaMove(msetCount, javaCount,libOrApp,dropLocations.length, selectedSet))
					return false;
				}
			}
			
			
			// The import is queued to run later on the UI thread, so this check sees only that it
			// was scheduled.
			if(!dragAndDropImport(targetContainer, dropLocations)){
				return false;
			}
		}
				else {
			// Transfer types other than MFTResourceTransfer and FileTransfer are left to the
			// plugin drop support of the superclass.
			return super.performDrop(data);
		}

		return true;
	}
	
	/**
	 * Warns that the drop may break references. For a single object the message names that object,
	 * so source must hold an IResource at index 0. Only the first button, OK, gives true; every
	 * other result gives false.
	 */
	private boolean confirmWithUser() {
		
		String[] dialogButtonLabels = { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };
		MessageDialog questionDialog;
		if (source.length == 1) {
			questionDialog = new MessageDialog(
					Display.getDefault().getActiveShell(), 
					NavigatorPluginMessages.DndOfFileCouldBreakRefs_Title, 
					null, 
					NLS.bind(NavigatorPluginMessages.DndOfFileCouldBreakRefs_Message, 
							((IResource) source[0]).getName()), 
					MessageDialog.WARNING, dialogButtonLabels, 0);	
		} else {
			questionDialog = new MessageDialog(
					Display.getDefault().getActiveShell(), 
					NavigatorPluginMessages.DndOfFileCouldBreakRefs_Title, 
					null, 
					NavigatorPluginMessages.DndOfFilesCouldBreakRefs_Message, 
					MessageDialog.WARNING, dialogButtonLabels, 0);
		}
		
		int result = questionDialog.open();

		if (result == 0) {
			return true;
		}

		return false;
	
	}

	/**
	 * Creates one missing folder per call and then recurses into it with the remaining segments.
	 * For example, root App with path a/b creates App/a and then App/a/b. A failed creation is
	 * ignored, and the recursion still descends into that folder handle.
	 */
	protected void createFoldersIfTheyDontExist(IContainer rootPath, IPath pathToCreate) {
		
		if(rootPath == null || pathToCreate == null || pathToCreate.segmentCount() == 0){
			return;
		}
		else {
			IFolder newFolder = rootPath.getFolder(new Path(pathToCreate.segment(0)));
			if(!newFolder.exists()){
				try {
					newFolder.create(true, true, new NullProgressMonitor());
				} catch (CoreException e) {	}
			}
			createFoldersIfTheyDontExist(newFolder, pathToCreate.removeFirstSegments(1));
		}
		
	}

	/**
	 * Handles drops that contain message set or Java projects on an application or library.
	 * dropSelection is the total number of dropped items, so a project drop must contain only that
	 * kind. A project that already belongs to an application or library produces an error.
	 * Otherwise, after the user confirms, references are added from the default project of
	 * libOrApp. Each path that starts with a positive count returns false, so only a drop with
	 * both counts at zero continues.
	 */
	protected boolean handleMsetOrJavaMove(int msetCount, int javaCount, IProject libOrApp,int dropSelection, HashSet<IProject> selectionSet) {

		// get the first project that already belongs to an app/lib
		IProject app = null;
		// HashSet order decides which project is checked first when several belong to an
		// application or library.
		for (IProject project : selectionSet) {			   							        
	        if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(project)) {
	        	app = project;
	        	break;
	        }
		}

		
		// Every dropped item must come from a message set project. For example, two message set
		// items among three dropped items produce the error below.
		if(msetCount > 0 && msetCount != dropSelection){
			// mset selection error
				String errorDescription = "";
				if (ApplicationLibraryHelper.isApplicationProject(libOrApp))
					errorDescription = NavigatorPluginMessages.MoveMSetContentDialog_error_app;
				else 
					errorDescription = NavigatorPluginMessages.MoveMSetContentDialog_error_lib;

			
				Status status = new Status(Status.ERROR, "com.ibm.etools.mft.navigator", 0,errorDescription, null);
				ErrorDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				NavigatorPluginMessages.MoveMSetContentDialog_error_title, 
				NavigatorPluginMessages.MoveMSetContentDialog_error_desc,
				status);
				return false;
		}
	
		if(javaCount > 0 && javaCount != dropSelection){
			// java selection error
				String errorDescription = "";
				if (ApplicationLibraryHelper.isApplicationProject(libOrApp))
					errorDescription = NavigatorPluginMessages.MoveMSetContentDialog_JavaError_app;
				else 
					errorDescription = NavigatorPluginMessages.MoveMSetContentDialog_JavaError_lib;

			
				Status status = new Status(Status.ERROR, "com.ibm.etools.mft.navigator", 0,errorDescription, null);
				ErrorDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				NavigatorPluginMessages.MoveMSetContentDialog_error_title, 
				NavigatorPluginMessages.MoveMSetContentDialog_error_desc,
				status);
				return false;
		}
		
		//project is already in an app/lib, don't allow drop and pop error dialog
		if(app != null && WorkspaceHelper.isJavaProject(app)){
			IProject libOrAppReferencingJavaProject = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(app);
			String javaProjectErrorString = NavigatorPluginMessages.MoveMSetContentDialog_error_java_part_of_app;
			if(!ApplicationLibraryHelper.isApplicationProject(libOrAppReferencingJavaProject))
				javaProjectErrorString = NavigatorPluginMessages.MoveMSetContentDialog_error_java_part_of_lib;

			String errorDescription =  NLS.bind(javaProjectErrorString, libOrAppReferencingJavaProject.getName());
			Status status = new Status(Status.ERROR, "com.ibm.etools.mft.navigator", 0,errorDescription, null);
			ErrorDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
			NavigatorPluginMessages.MoveMSetContentDialog_error_title, 
			NavigatorPluginMessages.MoveMSetContentDialog_error_desc,
			status);
			return false;
		} else if(app != null && WorkspaceHelper.isMessageSetProject(app)){
			IProject libOrAppReferencingMsetProject = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(app);
			String msetProjectErrorString = NavigatorPluginMessages.MoveMSetContentDialog_error_mset_part_of_app;
			if(!ApplicationLibraryHelper.isApplicationProject(libOrAppReferencingMsetProject))
				msetProjectErrorString = NavigatorPluginMessages.MoveMSetContentDialog_error_mset_part_of_lib;

			String errorDescription =  NLS.bind(msetProjectErrorString, libOrAppReferencingMsetProject.getName());
			Status status = new Status(Status.ERROR, "com.ibm.etools.mft.navigator", 0,errorDescription, null);
			ErrorDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
			NavigatorPluginMessages.MoveMSetContentDialog_error_title, 
			NavigatorPluginMessages.MoveMSetContentDialog_error_desc,
			status);
			return false;
		}
		
		// If the user agrees, the default broker project of the application or library gets a
		// reference to each selected project. Failures to add a reference are ignored, and the
		// dialog text names only the first project in set order.
		if(msetCount > 0){
			// get a nice app/lib name in the title and dialog
			String titleString = NavigatorPluginMessages.MoveMSetContentDialog_title_lib;
			String descString = NavigatorPluginMessages.MoveMSetContentDialog_desc_lib;
			if (ApplicationLibraryHelper.isApplicationProject(libOrApp)){
				titleString = NavigatorPluginMessages.MoveMSetContentDialog_title_app;
				descString = NavigatorPluginMessages.MoveMSetContentDialog_desc_app;
			}
			titleString = NLS.bind(titleString, libOrApp.getName());
			descString = NLS.bind(descString, libOrApp.getName(),selectionSet.iterator().next().getName());

			if(MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
							titleString,
							descString)){
				// move projects in 
				
				IProject destProject = MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(libOrApp).getDefaultMBProject();
				IProject destProjectHandle = destProject;
				
				IProject msProject;
				for (Iterator iter = selectionSet.iterator(); iter.hasNext();) {
					msProject = (IProject) iter.next();
					try {
						WorkspaceHelper.addProjectReference(destProjectHandle, msProject);
					} catch (CoreException e) {							
					}
				
				}
			}
			// only project references are added; the drop itself is never performed
			return false;
		}
		
			// Java projects follow the same flow as message set projects, with Java-specific
			// dialog text.
			if(javaCount > 0){
			String titleString = NavigatorPluginMessages.MoveMSetContentDialog_JavaTitle_lib;
			String descString = NavigatorPluginMessages.MoveMSetContentDialog_JavaDesc_lib;
			if (ApplicationLibraryHelper.isApplicationProject(libOrApp)){
				titleString = NavigatorPluginMessages.MoveMSetContentDialog_JavaTitle_app;
				descString = NavigatorPluginMessages.MoveMSetContentDialog_JavaDesc_app;
			}
			
			titleString = NLS.bind(titleString, libOrApp.getName());
			descString = NLS.bind(descString, libOrApp.getName(),selectionSet.iterator().next().getName());
			if(MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
					titleString,
					descString)){
				// move projects in 
				
				IProject destProject = MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(libOrApp).getDefaultMBProject();
				IProject destProjectHandle = destProject;
				
				IProject jProject;
				for (Iterator iter = selectionSet.iterator(); iter.hasNext();) {
					jProject = (IProject) iter.next();
					try {
						WorkspaceHelper.addProjectReference(destProjectHandle, jProject);
					} catch (CoreException e) {							
					}
				
				}
				
			}

			return false;
		}

		
		return true;
	}
	
	/**
	 * Returns an array of the same length and order as the input. Namespace elements are kept as
	 * they are, adaptables become their resources, and anything that cannot be converted keeps its
	 * original object. The data must be an Object array.
	 */
	private Object[] getResourceTransferData(Object data) {
		
		// Build a new list that contains the adapters for logical objects.
		Object[] objects = (Object[]) data;
		Object[] convertedArray = new Object[objects.length];
		for (int i = 0; i < objects.length; i++) {
			Object object = objects[i];
			// namespace elements are kept as they are
			if (object instanceof NamespaceElement)
				convertedArray[i] = object;
			else if (object instanceof IAdaptable) {
				convertedArray[i] = getAdaptedResource(object);
			}
			if (convertedArray[i] == null) {
				convertedArray[i] = object;
			}
		}

		return convertedArray;
	}
	

	/**
	 * Returns the actual target for a drag operation.
	 */
	protected IResource getActualTarget(Object obj) {
		
        // The default flow namespace drops into its parent. In the categories view, a parent that
        // is a virtual folder is skipped as well, so the drop goes to the project.
        if(obj instanceof DefaultFlowNamespace){        	
            
        	if(VirtualFolderUtils.isHideCategories()) {
            	obj = ((DefaultFlowNamespace)obj).getParent();
            }
        	else {
	        	obj = ((DefaultFlowNamespace)obj).getParent();
	        	// drop into the project in non-categories view
	        	if(obj instanceof AbstractVirtualFolder) {
	        		obj = ((AbstractVirtualFolder)obj).getParent();
	        	}
	        } 
        	       	
        }
        else if(obj instanceof DefaultMessageNamespace){        	
            
        	// The default message namespace drops into the physical folder of its message set.
        	if(VirtualFolderUtils.isHideCategories()) {
            	obj = ((MessageSetFolder)((DefaultMessageNamespace)obj).getParent()).getFolder();
        	}
        	else {
	        	Object parent = ((DefaultMessageNamespace)obj).getParent();
	        	// drop into the messageset folder in non-categories view
	        	if(parent instanceof AbstractVirtualFolder) {
	        		obj = ((MessageSetFolder)((AbstractVirtualFolder)parent).getParent()).getFolder();
	        	}
        	}
        }
        else if(obj instanceof IContainer) {
            // Application and library containers are mapped to the physical container that holds
            // their contents.
            obj = ApplicationLibraryContentsHelper.getPhysicalContainerForAppLibLocation((IContainer)obj);
        }
        else if(obj instanceof LibraryReference){
        	// A library reference drops into the physical container of the project it references.
        	obj = ApplicationLibraryContentsHelper.getPhysicalContainerForAppLibLocation(
        		(((LibraryReference)obj).getProjectReference()));
        }
        else if (obj instanceof IAdaptable) {
			obj = getAdaptedResource(obj);
        }

		if (obj instanceof IResource) {
			IResource resource = (IResource) obj;
			// Dropping before or after an item means dropping beside it, so its parent container
			// becomes the target. For example, dropping between two files in folder F gives F.
			if (getCurrentLocation() == LOCATION_AFTER || getCurrentLocation() == LOCATION_BEFORE) {
				return resource.getParent();
			}
			return resource;
		}
		return null;
	}

	private IResource getAdaptedResource(Object object) {
		if (object instanceof IResource) {
			return (IResource) object;
		} else if (object instanceof IAdaptable) {
			
			// Drag/Drop with Hide Categories
			if (VirtualFolderUtils.isHideCategories()){
				// When categories are hidden, the standard IResource adapter is used even for
				// namespace elements. Otherwise, namespace elements supply their own resource.
				return (IResource) ((IAdaptable) object).getAdapter(IResource.class);
			}
			
			if(object instanceof NamespaceElement){
				NamespaceElement neObject = (NamespaceElement)object;
				return neObject.getAdaptedResource();			
			}

			return (IResource) ((IAdaptable) object).getAdapter(IResource.class); 
		}
		return null;
	}

	/**
	 * Returns the current drag source
	 */
	protected Object[] getDragSource(TransferData data) {
		// Only MFTResourceTransfer data is decoded while dragging. For other types the method
		// returns null, which validateDrop treats as source objects that cannot be read.
		MFTResourceTransfer transfer = MFTResourceTransfer.getInstance();
		if (transfer.isSupportedType(data)) {
			return (Object[]) transfer.nativeToJava(data);
		}
		return null;
	}

	protected Shell getShell() {
		return getViewer().getControl().getShell();
	}

	protected Display getDisplay() {
		return this.getViewer().getControl().getDisplay();
	}

	protected boolean dragAndDropImport(final IContainer target,
			final String[] names) {
		// Run the import operation asynchronously.
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				// The workbench shell is activated before the copy runs, so that any dialogs the
				// copy shows have an active parent.
				getShell().forceActive();
				CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(
						getShell());
				operation.copyFiles(names, target);
			}
		});
		return true;
	}

	protected boolean dragAndDropCopy(final IResource target,
			final Object[] resources) {
		// A copy pastes every object and returns true. A move chooses its action from the first
		// selected element, and its paths return false once they have started or skipped the
		// action.
		if (getCurrentOperation() == DND.DROP_COPY) {
			ResourcePasteAction pasteAction = new ResourcePasteAction(getShell(), null);
			pasteAction.pasteMFTObjects(resources, (IResource) target);
		} else {
			StructuredSelection sel = new StructuredSelection(resources);
			Object o = sel.getFirstElement();
			// Namespace moves run only when the target is a project. For any other target, nothing
			// happens.
			if(o instanceof FlowNamespace){
				if (target instanceof IProject) {
					FlowMoveNamespaceAction moveNamespaceAction = new FlowMoveNamespaceAction(getShell());
					moveNamespaceAction.selectionChanged(sel);
					moveNamespaceAction.setDestAndRun((IProject)target);
				}
				return false;
			} else if (o instanceof IResource) {
				IResource movingTarget = target;
				// Moving onto a file moves into the folder that holds it.
				if (movingTarget instanceof IFile) {
					movingTarget = movingTarget.getParent();
				}
				if (movingTarget instanceof IContainer) {
					MoveFilesAndFoldersOperation operation = new MoveFilesAndFoldersOperation(
							getShell());
					IResource[] movingResources = new IResource[resources.length];
					for (int i = 0; i < resources.length; i++) {
						// One object that is not a resource cancels the whole move before anything
						// changes.
						if (!(resources[i] instanceof IResource)) {
							return false;
						}
						movingResources[i] = (IResource) resources[i];
					}
					operation.copyResources(movingResources,
							(IContainer) movingTarget);
					return false;

				} else {
					return false;
				}
			} 
		}
		return true;
	}

}
