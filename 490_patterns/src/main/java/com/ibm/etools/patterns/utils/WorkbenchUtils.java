/*
 * Static helpers around the Eclipse workspace and workbench: finding files and folders, testing
 * resource types, reading selections, refreshing resources, switching auto-build, revealing a
 * resource in open views, opening wizards and copying streams. Resource lookups go through
 * getWorkspace and getWorkspaceRoot. UI lookups go through getWorkbench, which yields null when no
 * workbench is running. Many methods catch and swallow exceptions and return null, a partial list
 * or nothing. No state is kept between calls.
 */
package com.ibm.etools.patterns.utils;

import com.ibm.etools.patterns.PatternsUIPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.osgi.framework.Bundle;

public class WorkbenchUtils {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Workbench wizards are initialised with the workbench and the current selection before the
     * dialog is built. The returned int is the dialog's return code from open.
     */
    public static int  openWizard(Wizard wizard) {
        if (wizard instanceof IWorkbenchWizard) {
            ((IWorkbenchWizard)wizard).init(WorkbenchUtils.getWorkbench(), WorkbenchUtils.getCurrentActiveWorkbenchWindowSelection());
        }
        WizardDialog dialog = new WizardDialog(WorkbenchUtils.getActiveWorkbenchShell(), wizard);
        dialog.create();
        return dialog.open();
    }

    public static List getFiles(IFolder containerFolder, String fileExtension) {
        List files = new ArrayList();
        try {
            // Any exception while listing the folder, or one that escapes the loop, ends the
            // search and returns the files found so far.
            IResource[] members = containerFolder.members();
            for (int i = 0; i < members.length; i++) {
                internalGetFiles(members[i], files, fileExtension);
            }
        } catch (Exception e) {
        }

        return files;
    }

    /**
     * Adds matching files to theFiles and descends into subfolders depth-first. It returns the
     * same list it was given. Other resource types are ignored.
     */
    private static List internalGetFiles(IResource theResource, List theFiles, String fileExtension) {
        try {
            if (theResource.getType() == IResource.FILE) {
                IFile theFile = (IFile)theResource;
                // getFileExtension yields null for a file with no extension, so the call throws.
                // The catch below then skips just that file.
                if (theFile.getFileExtension().equals(fileExtension)) {
                    theFiles.add(theFile);  
                }
            } else if (theResource.getType() == IResource.FOLDER) {
                // An exception while listing one folder drops the rest of that folder but not its
                // siblings.
                IResource[] members = ((IFolder)theResource).members();
                for (int i = 0; i < members.length; i++) {
                    internalGetFiles(members[i], theFiles, fileExtension);
                }
            }
        } catch (Exception e) {
        }
        
        return theFiles;
    }
    
	/**
	 * Never returns null. A missing window or a selection that is not structured becomes
	 * StructuredSelection.EMPTY.
	 */
	public static IStructuredSelection getCurrentActiveWorkbenchWindowSelection() {
		IStructuredSelection currentSelection = null;
		IWorkbenchWindow activeWorkbenchWindow = getActiveWorkbenchWindow();
		if (activeWorkbenchWindow != null) {
			ISelection selection = activeWorkbenchWindow
					.getSelectionService().getSelection();
			if (selection instanceof IStructuredSelection) {
				currentSelection = (IStructuredSelection) selection;
			}
		}
		if (currentSelection == null)
			currentSelection = StructuredSelection.EMPTY;
		return currentSelection;
	}    
	
	public static IViewPart findInActivePerspective(String viewId) {
        IViewPart part = null;
        // getActivePage dereferences the window without a null check. A missing window or page
        // therefore throws, and the catch turns that into a null result.
        try {
            IWorkbenchPage page = getActivePage();
            part = page.findView(viewId);
        } catch (Exception e) {
        }
        return part;
    }

    /**
     * Probes the file by opening and closing its contents. Only a failure whose status code is 274
     * triggers a refresh, and that refresh covers the file alone. Other CoreExceptions from the
     * read are swallowed.
     */
    public static void refreshIfNeeded(IFile file) throws CoreException {
        if (file == null)
            return;

        try {
            InputStream contents = file.getContents();
            try {
                contents.close();
            }
            catch (IOException e) {
                // ignore on close.
            }
        }
        catch (CoreException e) {
            if (e.getStatus().getCode() == 274)
                file.refreshLocal(IResource.DEPTH_ZERO, null);
        }
    }

    public static void refreshProject(IProject project) {
        try {
            // DEPTH_INFINITE refreshes the project and everything under it. A failure is only
            // logged.
            project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
        } catch (CoreException e) {
           PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
        }
    }

    /**
     * Example: {"a","b"} gives "{ 'a','b' }", an empty array gives "{  }", and null gives "".
     */
    public static String convertStringArrayToString(String[] strings){
    	StringBuffer buf = new StringBuffer();
    	
    	if (strings == null) {
    		return ""; //$NON-NLS-1$
    	}
    	
    	buf.append("{ "); //$NON-NLS-1$
    	
    	for (int i = 0; i < strings.length; i++) {
    		buf.append("'" + strings[i] + "'"); //$NON-NLS-1$ //$NON-NLS-2$
    		if ( i+1 < strings.length) {
    			buf.append(","); //$NON-NLS-1$
    		}
    	}
    	
    	buf.append(" }"); //$NON-NLS-1$
    	
    	return buf.toString();
    }
    
    public static IFile getWorkspaceFileFromLocalLocation(String localLocation) {
		IWorkspaceRoot root = getWorkspaceRoot();
		// getFileForLocation returns null for a location that maps to no workspace file. That null
		// is passed on unchanged.
		IFile file = root.getFileForLocation(new Path(localLocation));
		if (file != null)
			return file;
		return null;
    }
    
	/**
	 * The tests run in a fixed order, project, then file, then folder, and the first that passes
	 * picks how the project is found. A path that passes none of them gives null.
	 */
	public static IProject getProject(IPath thePath) {
		if (thePath != null) {
			if (isProject(thePath))
				return getWorkspaceRoot().getProject(thePath.toOSString());
			else if (isFile(thePath))
				return getWorkspaceRoot().getFile(thePath).getProject();
			else if (isFolder(thePath))
				return getWorkspaceRoot().getFolder(thePath).getProject();
		}
		return null;
	}

	/**
	 * These checks only ask whether the path is valid for that resource type. They say nothing
	 * about whether a resource exists there.
	 */
	public static boolean isFolder(IPath thePath) {
		if (thePath != null)
			return getWorkspace().validatePath(thePath.toOSString(), IResource.FOLDER).isOK();
		return false;
	}

	public static boolean isFile(IPath thePath) {
		if (thePath != null)
			return getWorkspace().validatePath(thePath.toOSString(), IResource.FILE).isOK();
		return false;
	}

	public static boolean isProject(IPath thePath) {
		if (thePath != null)
			return getWorkspace().validatePath(thePath.toOSString(), IResource.PROJECT).isOK();
		return false;
	}
	
	/**
	 * Returns only the first element of a structured selection. An empty or unstructured selection
	 * gives null.
	 */
	public static Object getSelection(ISelection selection) {
		if (selection == null)
			return null;

		Object result = null;
		if (selection instanceof IStructuredSelection) {
			Iterator iter = ((IStructuredSelection) selection).iterator();
			if (iter.hasNext())
				result = iter.next();
		}
		
		return result;
	}
	/**
	 * Unlike getSelection, an unstructured or null selection gives null here, while an empty
	 * structured selection gives an empty list.
	 */
	public static List getSelectionList(ISelection selection) {
		List selectionList = null;
		if (selection != null && selection instanceof IStructuredSelection) {
			IStructuredSelection structSelection = (IStructuredSelection)selection;
			selectionList = new ArrayList();
			Iterator selectionIter = structSelection.iterator();
			while(selectionIter.hasNext()) {
				Object selectedObj = selectionIter.next();
				selectionList.add(selectedObj);
			}
		}
		return selectionList;
	}
	

	
	   /**
      * Answers if the resources in a structured selection are all of a certain type.  For example,
      * if theType = IResource.PROJECT, then the method checks if all resources in the selection
      * are projects.
      * 
      * @param selection  The structured selection
      * @param theType  The resource type
      * @return boolean - True or false if every resource is or isn't that type
      */
     public static boolean allResourcesAreOfType(IStructuredSelection selection, int theType) {
         
         // An empty selection passes and returns true. Any element that is not an IResource fails
         // at once.
         for (Iterator iterator = selection.iterator(); iterator.hasNext();) {
             Object currObject = iterator.next();
             if (currObject instanceof IResource) {
                 if (!resourceIsType((IResource) currObject, theType))
                     return false;
             }
             else
                 return false;
         }
         return true;
     }

     /**
      * Answers if the resource is of a certain type.  Valid types are:<p>
      *   FILE = 1 <p>
      *   FOLDER = 1 << 1 <p>
      *   PROJECT = 1 << 2 <p>
      *   ROOT = 1 << 3 <p>
      * 
      * @param resource  The resource
      * @param theType  The resource type
      * @return boolean  return true if the resource is of that type
      */
     public static boolean resourceIsType(IResource resource, int theType) {
         // The test is a bitwise AND, so theType may combine types. Example: FILE|FOLDER = 3
         // matches a file of type 1 or a folder of type 2, but not a project of type 4.
         if ((resource.getType() & theType) != 0)
             return true;
         return false;
     }
	
	public static void selectAndReveal(final IResource resource) {
        IWorkbenchWindow window = getActiveWorkbenchWindow();
        if (window == null) {
            return;
        }
        IWorkbenchPage page = window.getActivePage();
        if (page == null) {
            return;
        }

        // get all the view and editor parts
        List parts = new ArrayList();

        // Views and editors are both collected so the resource can be revealed in every open part
        // that supports selection targeting.
        parts.addAll(Arrays.asList(page.getViewReferences()));
        parts.addAll(Arrays.asList(page.getEditorReferences()));
        final StructuredSelection selection = new StructuredSelection(resource);
        
        for (Iterator iter = parts.iterator(); iter.hasNext();) {
            IWorkbenchPartReference ref = (IWorkbenchPartReference) iter.next();
            // With false, parts that were never created are not restored and come back null. Those
            // parts are skipped.
            IWorkbenchPart part = ref.getPart(false);
            // get the part's ISetSelectionTarget implementation
            ISetSelectionTarget target = null;
            if (part instanceof ISetSelectionTarget) {
                target = (ISetSelectionTarget) part;
            } else if (part != null){
                // Parts that do not implement the interface directly may still supply it as an
                // adapter.
                target = (ISetSelectionTarget) part.getAdapter(ISetSelectionTarget.class);
            }

            if (target != null) {
                final ISetSelectionTarget finalTarget = target;
                Shell activeWorkbnchShell = WorkbenchUtils.getActiveWorkbenchShell();
                // The reveal is queued on the display thread with asyncExec, so it runs later and
                // not before this method returns. This relies on an active shell to reach the
                // display.
                activeWorkbnchShell.getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        finalTarget.selectReveal(selection);
                    }
                });
            }
        }
	}
	
	public static IWorkspace getWorkspace() {
	    return ResourcesPlugin.getWorkspace(); 
	}
	
	public static IWorkspaceRoot getWorkspaceRoot() {
		return getWorkspace().getRoot();
	}
	
	
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return getWorkbench().getActiveWorkbenchWindow();
	}
	
	/**
	 * getDescription returns a copy, so the change takes effect only when it is passed back to
	 * setDescription.
	 */
	public static void enableBuilder() throws CoreException {
		IWorkspaceDescription desc = getWorkspace().getDescription();
		boolean isAutoBuilding = desc.isAutoBuilding();
		desc.setAutoBuilding(true);
		ResourcesPlugin.getWorkspace().setDescription(desc);
		
		
	}
	public static void disableBuilder() throws CoreException {
		IWorkspaceDescription desc = getWorkspace().getDescription();
		boolean isAutoBuilding = desc.isAutoBuilding();
		// Turns auto-building off with the same copy-modify-set sequence as enableBuilder.
		desc.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(desc);
	}
	
	public static IWorkbench getWorkbench() {
		// Returns null when no workbench is running, for example in a headless run. Callers such
		// as getActiveWorkbenchShell check for this.
		if (PlatformUI.isWorkbenchRunning())
			return PlatformUI.getWorkbench();
		else
			return null;
	}
	public static Shell getActiveWorkbenchShell() {
		IWorkbench workbench = getWorkbench();
		if(workbench == null) return null;
		IWorkbenchWindow activeWorkbenchWindow = workbench.getActiveWorkbenchWindow();
		if(activeWorkbenchWindow == null) return null;
		return activeWorkbenchWindow.getShell();
	}
	
	/**
	 * An exception from the root lookup, such as a path the root rejects, gives null. A returned
	 * handle may point to a file that does not exist.
	 */
	public static IFile getFile(IPath path) {
		IFile jspFile = null;
		try {
			jspFile = getWorkspaceRoot().getFile(path);
		} catch (Exception e) {}
		return jspFile;
	}
	public static IFolder getFolder(IPath path) {
		IFolder folder = null;
		try {
			folder = getWorkspaceRoot().getFolder(path);
		} catch (Exception e) {}
		return folder;
	}
	public static IWorkbenchPage getActivePage() {
		return getActiveWorkbenchWindow().getActivePage();
	}    
	/**
	 * Copies in 10 KB chunks until read returns -1, then closes both streams even if copying
	 * throws. If either stream is null, nothing is read or closed and the result is false.
	 */
	public static boolean copyFile(InputStream from, OutputStream to) throws IOException {
		if (from != null && to != null) {
			try {
				byte[] buffer = new byte[10 * 1024];
				while (true) {
					int bytesRead = from.read(buffer);
					if (bytesRead == -1)
						break;
					to.write(buffer, 0, bytesRead);
				}
				return true;
			} finally {
				try { from.close(); } catch (Exception e) {}
				try { to.close(); } catch (Exception e) {}
			}
		}
		return false;
	}
	
	/**
	 * Returns null when the bundle is not installed or the file cannot be opened. Passing false to
	 * openStream means the path is used as given, without argument substitution. The caller owns
	 * the returned stream and must close it.
	 */
	public static InputStream readPluginFile(String pluginID, String path) {
	    
	    Bundle bundle = Platform.getBundle(pluginID);
	    
	    if(bundle == null) return null;

	    InputStream stream = null;
	    try {
	        stream = FileLocator.openStream(bundle, new Path(path), false);
	    } catch (IOException e) {
	    }
	    return stream;
	    
	}

	
}
