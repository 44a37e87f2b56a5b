package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.WebEditCommonPlugin;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.IStructuredModel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * This utility returns results as a Status object for various kinds of validation.
 *
 */
public class ValidateEditUtil  {

	
  private static final IStatus STATUS_OK = new Status(IStatus.OK, WebEditCommonPlugin.PLUGIN_ID, 0, "OK", null);
  private static final IStatus STATUS_ERROR = new Status(IStatus.ERROR, WebEditCommonPlugin.PLUGIN_ID, 1, "ERROR", null);
  
    /**
     * Convenience method to call the validateEdit(IFile) method with a structuredModel as a param
     * @param structuredModel
     * @return
     */
  public static IStatus validateEdit(IStructuredModel structuredModel, Shell shell, boolean allowReadOnly) {
    if (structuredModel == null) {
      return STATUS_ERROR;
    }
    String baseLoc = structuredModel.getBaseLocation();
    if (baseLoc == null || baseLoc.length() == 0) {
      return STATUS_ERROR;
    } 
    IPath path = new Path(baseLoc);
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    IFile ifile = root.getFileForLocation( path );
    
    // a writable file outside the workspace needs no validation
    if ( ifile == null && path != null )
    {
    	File file = new File( path.toOSString( ) );
    	if ( file.exists( ) && file.canWrite( ) )
    	{
    		return STATUS_OK;
    	}
    }
    
    return validateEdit(ifile, shell, allowReadOnly);
  }
    
  /**
   * Returns an IStatus similar to ValidateEdit method on IWorkspace
   * @param ifile - file to check 
   * @param shell - if null, runs silently
   * @param allowReadOnly - if true, a file that does not exist yet is accepted
   * @return
   */
  public static IStatus validateEdit(IFile ifile, Shell shell, boolean allowReadOnly) {
    if (ifile == null) {
      return STATUS_ERROR;
    }
  	if (! ifile.exists()) {
  		return (allowReadOnly) ? STATUS_OK : STATUS_ERROR;
    }
  	else if (! ifile.isReadOnly()) {
  		return STATUS_OK;
  	}
  	// ifile is read only at this point - check if it's on "disk"
  	IPath path = ifile.getProject().getLocation().append(ifile.getName());
    File file = path.toFile();
    long fileModificationTimeBeforeValidateEdit = file.lastModified();
    long ifileLongStampBeforeValidateEdit = ifile.getModificationStamp();   
    // validateEdit may prompt the user or check the file out, which can change its content on
    // disk.
    IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[]{ifile}, shell);
    if (! status.isOK()) { // user hit cancel or another error status occurred
      return status;
    }

    long fileModificationTimeAfterValidateEdit = file.lastModified();
    long ifileLongStampAfterValidateEdit = ifile.getModificationStamp();
    // A changed disk timestamp means the file was rewritten; a dirty open model is left alone,
    // otherwise the resource is refreshed to keep the workspace in sync.
    if (fileModificationTimeBeforeValidateEdit != fileModificationTimeAfterValidateEdit ) {
    
      IModelManagerPlugin plugin = (IModelManagerPlugin) Platform.getPlugin("com.ibm.sse.model");
      IStructuredModel structuredModel = plugin.getModelManager().getExistingModelForRead(ifile);
      if (structuredModel != null && structuredModel.isDirty()) {
        structuredModel.releaseFromRead();    
      }
      else {
       // refresh the file so that no file sync warning occurs
        try {
          ifile.refreshLocal(IResource.DEPTH_ONE, null);
        }
        catch (CoreException e) {
          return STATUS_ERROR;
        } finally {
          // The read reference taken by getExistingModelForRead is released whether or not refresh
          // succeeds.
          if (structuredModel != null) {
            structuredModel.releaseFromRead();
          }
        }
      }
    }
    // Any change in the file during validation is reported as an error so the caller does not edit
    // stale content.
    if (fileModificationTimeBeforeValidateEdit != fileModificationTimeAfterValidateEdit || ifileLongStampBeforeValidateEdit != ifileLongStampAfterValidateEdit) {

      return STATUS_ERROR;
    }
    
    return STATUS_OK;
}

/**
 * @param readOnlyFiles
 * @return
 */
public static boolean handleValidateReadOnly(final IFile[] readOnlyFilesArray) {
	// One-element arrays let the runnable passed to syncExec hand results back to this thread.
	final boolean[] hasDisplayed = new boolean[] { false };
	final boolean[] userApproved = new boolean[] { false };

	Display display = Display.getDefault();
	if (display != null) {
		// syncExec blocks until the dialog step finishes on the UI thread.
		display.syncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				if (window != null) {
					Shell shell = window.getShell();
					if (shell != null) {
						userApproved[0] = validateEdit(readOnlyFilesArray, shell);
						hasDisplayed[0] = true;
					}
				}
			}
		});
	}

	// Without a workbench shell, validation runs with a null shell, which means no UI.
	if (!hasDisplayed[0]) {
		// no display or workbench window is available,
		// try to just ask without the dialog
		userApproved[0] = validateEdit(readOnlyFilesArray, null);
		return userApproved[0];
	}
	return userApproved[0];
}


/**
 * Calls the workspace once to validate edit of all given files and
 * refreshes every file whose modification stamp changed meanwhile.
 * Returns true only if the status is OK and no file changed.
 */
static boolean validateEdit(IFile[] fileArray, Shell shell) {
	boolean didContentChange = false;
	Map map1 = createModificationStampMap(fileArray);


	IStatus status = ResourcesPlugin.getWorkspace().validateEdit(fileArray, shell);

	// A multi-status may still carry changed files, so stamps are compared and those files
	// refreshed even when the result is not OK.
	if (status.isOK() || status.isMultiStatus()) {
		Map map2 = createModificationStampMap(fileArray);
		Iterator iMap = map1.keySet().iterator();
		while (iMap.hasNext()) {
			IFile file = (IFile) iMap.next();
			if (!map1.get(file).equals(map2.get(file))) {
				didContentChange = true;
				try {
					file.refreshLocal(IResource.DEPTH_ONE, null);
				} catch (CoreException e) {
					// ignored
				}
			}
		}
	}
	return status.isOK() && !didContentChange;
}

private static Map createModificationStampMap(IFile[] fileArray) {
	Map map = new HashMap();
	for (int i = 0; i < fileArray.length; i++) {
		IFile file = fileArray[i];
		// Missing or null files get no entry, so they are never compared or refreshed.
		if (file != null && file.exists()) {
			map.put(file, new Long(file.getModificationStamp()));
		}
	}
	return map;
}
}
