package com.ibm.etools.mft.integration.perspective.internal.util;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.integration.perspective.internal.Messages;
import com.ibm.etools.mft.navigator.OverlayImageDescriptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IDecoratorManager;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class UIHelper {

	public final static String copyright = 
		"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
		"Copyright Sample Vendor 2014, 2015 - " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$ 
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Sample Vendor."; //$NON-NLS-1$
	
	/*
	 * close all editors
	 */
	public static boolean closeAllEditors() {
		// Assumes an active workbench window and page; when no window is active this throws, so
		// callers must run on the UI thread with a window open.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		
		// find out all dirty editors
		IEditorPart[] dirtyParts = page.getDirtyEditors();
		
		if (dirtyParts != null && dirtyParts.length > 0) {
			// ask user to pick the parts he wants to save.
			// The rest of dirty editors would be closed without being saved
			LabelProvider labelProvider = new LabelProvider() {
				@Override
				public String getText(Object element) {
					IEditorPart editorPart = (IEditorPart) element;
					return editorPart.getEditorInput().getName();
				}
				
			};
			// Every dirty editor is listed and preselected, so accepting the dialog unchanged
			// saves all of them; unchecking one means its changes are discarded by the final
			// close.
			ListSelectionDialog listSelectionDialog = new ListSelectionDialog(window.getShell(), dirtyParts,
					ArrayContentProvider.getInstance(), labelProvider, Messages.SAVE_RESOURCES_DIALOG_DESCRIPTION);
			listSelectionDialog.setTitle(Messages.SAVE_RESOURCES_DIALOG_TITLE);
			listSelectionDialog.setInitialSelections(dirtyParts);
			// Cancel leaves every editor open and dirty, and the false result tells the caller
			// nothing was closed.
			if (listSelectionDialog.open() == SelectionDialog.CANCEL) {
				return false;
			}
			Object [] selections = listSelectionDialog.getResult();
			if (selections != null && selections.length > 0) {
				for (int i=0; i<selections.length; i++) {
					IEditorPart part = (IEditorPart) selections[i];
					// Saving without a confirmation prompt because the user already chose these
					// parts in the dialog; each saved part is closed at once.
					page.saveEditor(part, false);
					page.closeEditor(part, false);
				}
			}
		}
		
		// Closes whatever remains without saving, which includes any dirty editor the user left
		// unchecked.
		page.closeAllEditors(false);
		
		return true;
	}
	
	/*
	 * Returns active Shell
	 */
	public static Shell getWorkbenchShell() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window.getShell();
	} // end of method
	
	/*
	 * Returns active page
	 */
	public static IWorkbenchPage getActiveWorkbenchPage() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window.getActivePage();
	} // end of method
	
	/*
	 * Returns IFile edited by the specified editor reference
	 */
	public static IFile getInputFileFromEditorReference(IEditorReference editorRef) {
		// Stays null for a null reference, a non-file input, or an editor whose input cannot be
		// restored.
		IFile inputFile = null;
		
		if (editorRef != null) {
			try {
				IEditorInput editorInput = editorRef.getEditorInput();
				if (editorInput instanceof IFileEditorInput) {
					IFileEditorInput fileInput = (IFileEditorInput) editorInput;
					inputFile = fileInput.getFile();
				}
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
		
		return inputFile;
	} // end of method
	
	/*
	 * Returns all open editors files in a project 
	 */
	public static IFile[] getOpenFilesInProject(IProject project) {
		// Returns null, not an empty array, when the page has no editor references; callers must
		// check for null.
		IFile openFiles[] = null;
		
		// traverse over all open editors
		IWorkbenchPage page = UIHelper.getActiveWorkbenchPage();
		// Relies on an active workbench page; with no active window this fails before any project
		// check.
		IEditorReference[] editorRefs = page.getEditorReferences();
		
		if (editorRefs != null && editorRefs.length > 0) {
			// get all referenced projects in order to check if
			// an opened resources is in a referenced project and then
			// should be taken into account as well 
			HashSet<IProject> referencedProjects = (HashSet<IProject>) ApplicationLibraryHelper.getReferencedProjectRecursively(project, new HashSet<IProject>());
			
			// valid files 
			List<IFile> fileList = new ArrayList<IFile>();
			
			for (int i=0; i<editorRefs.length; i++) {
				IFile inputFile = getInputFileFromEditorReference(editorRefs[i]);
				if (inputFile != null) {
					// check the containing project
					if (inputFile.getProject() == project ||
							(referencedProjects != null && referencedProjects.contains(inputFile.getProject()))) {
						fileList.add(inputFile);
					}
				}
			}
			
			// Non-null here even when no editor matched, giving an empty array in that case.
			openFiles = fileList.toArray(new IFile[fileList.size()]);
			
			// release all other resources
			if(referencedProjects != null) {
				referencedProjects.clear();
				referencedProjects = null;
			}
		} // end if valid editor references
		
		return openFiles;
	} // end of method
	
	/*
	 * Returns the image descriptor for the specified IFile object.
	 * This is only supported for workbench supported resource types. 
	 */
	public static ImageDescriptor getImageDescriptor(IFile resource) {
		// Content-type lookup through the editor registry comes first; the adapter lookup is only
		// a fallback when that yields nothing.
		ImageDescriptor imageDescriptor = null;
		
		if (resource != null) {
			try {
				IContentDescription contentDescription = resource.getContentDescription();
				if (contentDescription != null) {
					IContentType contentType = contentDescription.getContentType();
					if (contentType != null) {
						imageDescriptor = PlatformUI.getWorkbench().getEditorRegistry()
								.getImageDescriptor(resource.getName(), contentType);
					}
				}
			} catch (CoreException exception) {
				// can be ignored. An image descriptor can not be retrieved for the specified contentType
			}
		}
		
		// we didn't get an image descriptor before, we try with the
		// workbench adapter.
		IWorkbenchAdapter adapter = resource != null ? (IWorkbenchAdapter) resource.getAdapter(IWorkbenchAdapter.class) : null;
		// Covers a null content description, an unknown content type, or a CoreException from the
		// content lookup.
		if (imageDescriptor == null && adapter != null) {
			imageDescriptor = adapter.getImageDescriptor(resource);
		}
		
		return imageDescriptor;
	} // end of method
	
	/**
	 * Returns true if running on linux platform  
	 *
	 * @return True if running on linux platform, false otherwise 
	 */
	public static boolean areRunningOnLinux() {
		String osName = System.getProperty("os.name"); //$NON-NLS-1$
		// Case-insensitive substring match, so any os.name containing "linux" in any casing
		// counts.
		if (osName != null && osName.toLowerCase().indexOf("linux") > -1) //$NON-NLS-1$
			return true;
		return false;
	}
	
	/**
	 *---------------------------------------------------------------------------------------
	 *Adds error/warning decoration to a given image. 
	 *If resource is in error marker then an error icon is overlaid on top of the given image.
	 *If no warnings/error markers are found on the given resource then image is unchanged and
	 *the image is returned as is. 
	 *     
	 * @param descriptor Base Image to decorate
	 * @param resource Resource used to check for markers
	 * @return Decorated image or unchanged image
	 *---------------------------------------------------------------------------------------
	 */	
	public static ImageDescriptor decorateImage(ImageDescriptor descriptor,IResource resource) {
		
		// With no error or warning marker, the caller's descriptor is returned unchanged rather
		// than a copy.
		ImageDescriptor returnedImage=descriptor; 
		
		if (descriptor==null) {
			return null;
		}
		
		if (resource==null) {
			return returnedImage;
		}
		
		//Check for error markers on the resource
		int markerSeverity=ResourceHelper.getInstance().getSeverityOfMostSevereMarker(resource);
		// Error takes precedence; only the single most severe marker decides the overlay, so an
		// error and a warning together show only the error.
		if (markerSeverity==IMarker.SEVERITY_ERROR) {
			
			// Loads the image data just to size the overlay to the base image, so the decorated
			// icon keeps the original dimensions.
			ImageData iData=descriptor.getImageData();
			Point size=new Point(iData.width,iData.height);
			
			// 64 selects the error overlay
			returnedImage=new OverlayImageDescriptor(descriptor,64,size);
		}
		//Check for warning markers on the resource
		else if (markerSeverity==IMarker.SEVERITY_WARNING) {

			ImageData iData=descriptor.getImageData();
			Point size=new Point(iData.width,iData.height);
			
			// 32 selects the warning overlay
			returnedImage=new OverlayImageDescriptor(descriptor,32,size);
		}

		return returnedImage;
	}

	/**
	 *---------------------------------------------------------------------------------------
	 *Returns Decoration manager for this workbench
	 *
	 * @return Handle to the decoration manager for this workbench window
	 *---------------------------------------------------------------------------------------
	 */	
	private static IDecoratorManager getDecorationManager() {
		return PlatformUI.getWorkbench().getDecoratorManager();
	} 
	
	/**
	 *---------------------------------------------------------------------------------------
	 *Registers a listener for the changes in decoration   
	 *     
	 * @param listener Listener to register for decoration change.
	 *---------------------------------------------------------------------------------------
	 */
	public static void addDecorationListener(ILabelProviderListener listener){
		// Null listeners are ignored rather than passed to the decorator manager.
		if (listener!=null) {
			getDecorationManager().addListener(listener);
		}
	}
	/**
	 *---------------------------------------------------------------------------------------
	 *De registers a listener for the changes in decoration   
	 *     
	 * @param listener Listener to de register for decoration change.
	 *---------------------------------------------------------------------------------------
	 */
	public static void removeDecorationListener(ILabelProviderListener listener){
		if (listener!=null) {
			getDecorationManager().removeListener(listener);
		}
	}
}
