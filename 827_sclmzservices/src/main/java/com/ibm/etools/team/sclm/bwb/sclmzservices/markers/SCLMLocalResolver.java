/*
 * Resolves the local workspace file behind a remote error marker and opens an editor on it. The
 * file name from the marker attributes is matched to a workspace file, or else to a file in the
 * SCLM cache or config project, using a loose name match. When opening, a matching listing file
 * under BuildOutput in the config project is preferred for two message-id prefixes. Otherwise the
 * source file in the config project is used, and it is made read-only unless it sits under
 * CheckedOut or an editor already has it open. A new problem marker then drives the editor to the
 * error.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.markers;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.tpf.connectionmgr.errorlist.RemoteMarkerDefaultResovler;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/**
 * This class represents a marker resolver that will operate on local project files.
 */
public class SCLMLocalResolver extends RemoteMarkerDefaultResovler 
{ 
	/**
	 * Our license statement
	 */
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
	"5724-T07" + //$NON-NLS-1$
	"(C) Copyright IBM Corp. 2009 All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Our resolver id
	 */
	public static final String SCLM_SERVICES_LOCAL_MARKER_RESOLVER = "com.ibm.etools.team.sclm.bwb.sclmzservices.markers.SCLMLocalResolver"; //$NON-NLS-1$

    /**
     * Resolves the file name held in the marker attributes to a workspace file.
     */ 
    public IFile getIFileFromMarkerAttributes(Map markerAttributes) { 
		// The path comes from the actionFileName attribute, which is taken as a file-system
		// location and looked up among workspace files.
		String sourceFileName =	(String) markerAttributes.get("actionFileName"); //$NON-NLS-1$
		IPath filePath = new Path(sourceFileName); 
		IFile localFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(filePath); 
	
		// Falls back to the cache project only when no existing workspace file matches the
		// location and the path begins with the cache project's full path.
		if ((localFile == null) || (localFile.exists() == false)) {
			IProject cacheProject = SCLMCacheManager.getCacheProject();
			IPath srcFilePath = new Path(sourceFileName);
			if (cacheProject.getFullPath().isPrefixOf(srcFilePath)) {
	
				//-------------------------------------------------------------
				//- Check the cache project for this file.
				//-------------------------------------------------------------
				String baseFileName = srcFilePath.removeFileExtension().lastSegment();
				// Looks for the base name without its extension at the cache project's top level,
				// so "/Cache/SRC/PROG1.cbl" becomes "PROG1".
				localFile = cacheProject.getFile(baseFileName); 
				
				if (!localFile.exists()) {
					IFolder folder = (IFolder)localFile.getParent();
					try {
						// Scans the sibling members for the first file whose name starts with the
						// extensionless base name, so "PROG1" would match "PROG1.cob". The result
						// depends on the order that members() returns.
						IResource[] kids = folder.members();
						String mem = localFile.getFullPath().removeFileExtension().toString();
						mem = mem.substring(mem.lastIndexOf('/')+1);
						for (int i=0;i<kids.length;i++) {
							IResource foundFile = kids[i];
							if (foundFile instanceof IFile) {
								if (foundFile.getName().startsWith(mem) || foundFile.getName().equals(mem)) {
									localFile = (IFile)foundFile;
									break;
								}
							}
						}
					}
					catch (CoreException e) {
						SCLMTeamPlugin.log(IStatus.ERROR, "getIFileFromMarkerAttributes", e); //$NON-NLS-1$
					}
				}
			}
		}
	
		// A missing file is only logged here, and the unresolved or null handle is still returned
		// to the caller.
		if ((localFile == null) || (localFile.exists() == false)) {	
			SCLMTeamPlugin.log(IStatus.ERROR, 
					"getIFileFromMarkerAttributes", //$NON-NLS-1$
					NLS.getString("SCLMLocalResolver.FileNotFound", //$NON-NLS-1$
					localFile != null ? localFile.getFullPath().toOSString() : sourceFileName));
		}
	
		return localFile; 
    } 

    /** 
     * Our specialized file open routine
     */
    public void openFileForMarker(Map markerAttributes) {
    	//-------------------------------------------------------------------            
		//- Get a few things that we're going to need.
		//- 
		//- If the file came from the cache, we fix up the path name so that
		//- it'll open the correct local file.
		//-------------------------------------------------------------------            
		IProject cacheProject = SCLMCacheManager.getCacheProject();
		// This shell is only used for the message shown when the file lies outside the cache
		// project.
		Shell shell = SCLMTeamPlugin.getActiveWorkbenchShell();
		
		String sourceFileName =	(String) markerAttributes.get("sourceFileName");         //$NON-NLS-1$
		String errorMessage =	(String) markerAttributes.get("id");         //$NON-NLS-1$
		boolean usingListingFile = false;
		
		SCLMTeamPlugin.log(IStatus.INFO, "SCLMLocalResolver", "Error file: "+sourceFileName);  //$NON-NLS-1$ //$NON-NLS-2$
		
		//- we make a special check for listing file here.
		IFile localFile = null;
		// A leading slash makes parts[0] empty, so parts[1] is the project name; a path with no
		// second segment would make this index fail.
		String[] parts = sourceFileName.split("/");  //$NON-NLS-1$
		// A listing file is tried only for cache files whose marker id starts with one of the two
		// listed prefixes.
		if (parts[1].equals(cacheProject.getName()) && 
				(errorMessage.startsWith("IGYDS0139") || 
				 errorMessage.startsWith("IGYSC0205"))) {  //$NON-NLS-1$
			//- It came from the cache, so let's look for its listing file!
			IFile referenceFile = 
				SCLMTeamPlugin.getConfigProject().getFile(sourceFileName.substring(2+cacheProject.getName().length())); 
			// The prefix removal strips "/" plus the project name plus "/". For
			// "/Cache/SRC/PROG1.cbl" this gives "SRC/PROG1.cbl", and fname becomes
			// "BuildOutput/PROG1".
			String fname = "BuildOutput/"+referenceFile.getFullPath().removeFileExtension().lastSegment();  //$NON-NLS-1$
			// The upper-case extension is tried before the lower-case one, so when both exist the
			// ".LST" file wins.
			IFile listingFile = SCLMTeamPlugin.getConfigProject().getFile(fname+".LST");  //$NON-NLS-1$
			if (listingFile.exists()) {
				localFile = listingFile;
			}
			else {
				listingFile = SCLMTeamPlugin.getConfigProject().getFile(fname+".lst");  //$NON-NLS-1$
				if (listingFile.exists()) {
					localFile = listingFile;
				}
			}
		}
		
		// A listing file is only opened for display, so the read-only step is skipped and its
		// marker is temporary.
		if (localFile!=null) {
			usingListingFile = true;
		}
		else {
			if (parts[1].equals(cacheProject.getName())) {
				//-------------------------------------------------------------
				//- It came from the cache, so let's open up the local file.
				//-------------------------------------------------------------
				localFile = SCLMTeamPlugin.getConfigProject().getFile(sourceFileName.substring(2+cacheProject.getName().length())); 
	
				// Applies the same loose prefix match as getIFileFromMarkerAttributes, this time
				// inside the config project folder.
				if (localFile.exists() == false) {
					IFolder folder = (IFolder)localFile.getParent();
					try {
						IResource[] kids = folder.members();
						String mem = localFile.getFullPath().removeFileExtension().toString();
						mem = mem.substring(mem.lastIndexOf('/')+1);
						for (int i=0;i<kids.length;i++) {
							IResource foundFile = kids[i];
							if (foundFile instanceof IFile) {
								if (foundFile.getName().startsWith(mem) || foundFile.getName().equals(mem)) {
									localFile = (IFile)foundFile;
									break;
								}
							}
						}
					}
					catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
			else {
				//-------------------------------------------------------------
				//- It didn't come from the cache, so let's alert and leave.
				//-------------------------------------------------------------
				String message = NLS.getString("SCLMLocalResolver.OutsideSCLM");   //$NON-NLS-1$
				// Files outside the cache project are not opened; the user is told and the method
				// returns.
				MessageDialog.openInformation(shell, NLS.getString("SCLMLocalResolver.LocalSyntaxCheck"), message);  //$NON-NLS-1$
				return;
			}
		}
		
		if ((localFile != null) && localFile.exists()) {
			try {
				if (!usingListingFile) {
					// segment(1) is the first folder below the project, so files under CheckedOut
					// keep their current attributes.
					if (!localFile.getFullPath().segment(1).equals("CheckedOut")) { //$NON-NLS-1$
						if (findActiveEditorForFile(localFile)==null) {
							final boolean[] resp = new boolean[1];
							resp[0] = true;
							// syncExec runs the dialog on the UI thread and blocks until it
							// returns.
							Display.getDefault().syncExec(new Runnable() {
								public void run() {
								    resp[0] = MessageDialog.openQuestion(SCLMTeamPlugin.getActiveWorkbenchShell(),
										NLS.getString("SCLMLocalResolver.LocalSyntaxCheck"), //$NON-NLS-1$
										NLS.getString("SCLMLocalResolver.ReadOnly") //$NON-NLS-1$
										);
								}
							});
							// Runs only when no editor in the active page has this file open.
							ResourceAttributes ra = localFile.getResourceAttributes();
							ra.setReadOnly(true);
							localFile.setResourceAttributes(ra);								
						}
					}
				}				
				// Removes all problem markers on the file, including those on subresources, so
				// only the new marker remains.
				localFile.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
				IMarker marker = localFile.createMarker(IMarker.PROBLEM);
				// Copies every incoming attribute onto the marker, and the position attributes
				// below then override the copied ones.
				marker.setAttributes(markerAttributes);
				
				if (usingListingFile) {
					// Zero offsets and line place the listing marker at the start of the file.
					marker.setAttribute("charStart",new Integer(0));  //$NON-NLS-1$
					marker.setAttribute("charEnd",new Integer(0));  //$NON-NLS-1$
					marker.setAttribute("lineNumber",new Integer(0));  //$NON-NLS-1$
					marker.setAttribute("priority",new Integer(0));  //$NON-NLS-1$
				}
				else {
					// A charStart of -1 tells the editor that no character range is set, so it
					// positions by the line number from the attributes.
					marker.setAttribute("charStart",new Integer(-1));   //$NON-NLS-1$
					marker.setAttribute("charEnd",new Integer(-1)); //$NON-NLS-1$
				}

				// The editor reveals the marker's position as it opens, which is why the marker
				// must exist before this call.
				EditorManagement.openEditor(marker);
				if (usingListingFile) {
					// The listing marker is only needed to position the editor, so it is removed
					// once the editor is open.
					marker.delete();
				}
			}
			catch (PartInitException e) {
				String message = NLS.getString("SCLMLocalResolver.FileOpenError", localFile.getRawLocation().toOSString());  //$NON-NLS-1$
				MessageDialog.openInformation(SCLMTeamPlugin.getActiveWorkbenchShell(), NLS.getString("SCLMLocalResolver.LocalSyntaxCheck"), message);  //$NON-NLS-1$
			}
			catch (CoreException e) {
				SCLMTeamPlugin.log(IStatus.ERROR, "SCLMLocalResolver.openFileForMarker", e); //$NON-NLS-1$
			}
		}
		else {
			String message = NLS.getString("SCLMLocalResolver.FileNotFound", localFile.getFullPath().toString());  //$NON-NLS-1$
			MessageDialog.openInformation(SCLMTeamPlugin.getActiveWorkbenchShell(), NLS.getString("SCLMLocalResolver.LocalSyntaxCheck"), message);   //$NON-NLS-1$
		}	
    }
    
	/*
	 * Retrieve the open editor, that has the provided file open
	 */
	public static IEditorPart findActiveEditorForFile(IFile aFile) {
		// Returns null at the first missing workbench piece (no file, workbench, active window or
		// page), so callers treat null as "not open".
		if ( aFile == null ) return null;
		IEditorPart result = null;		
		IEditorReference[] editors = null;
		
		IWorkbench workbench = SCLMTeamPlugin.getDefault().getWorkbench();
		if ( workbench == null ) return null;
	    IWorkbenchWindow wwindow = workbench.getActiveWorkbenchWindow();
	    if ( wwindow == null ) return null;
	    IWorkbenchPage activePage = wwindow.getActivePage();
	    if ( activePage == null ) return null;
	    
	    editors = activePage.getEditorReferences();
	    
		for (int i = 0; i < editors.length; i++) {			
			// Passing false skips editors that have not been restored yet, so only live editor
			// parts are checked.
			IEditorPart currentEditor = editors[i].getEditor(false);
			if ( currentEditor != null ) {
				IEditorInput input = currentEditor.getEditorInput();
				if ( input instanceof IFileEditorInput ) {					
					// Compares the project first and then the full path; the first editor with a
					// matching file input is returned.
					if (aFile.getProject().equals((((IFileEditorInput)input).getFile()).getProject()) ) {
						if (aFile.getFullPath().equals((((IFileEditorInput)input).getFile()).getFullPath()) ) {
							result = currentEditor;
							break;
						}
					}					
				}				
			}			
		}		
		return result;
	}
    
}
