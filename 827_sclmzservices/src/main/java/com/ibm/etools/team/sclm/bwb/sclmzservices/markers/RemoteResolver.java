/*
 * Resolves a remote error-list marker to a local copy of an SCLM member and opens that copy in an
 * editor at the marker. openFileForMarker splits the marker's action file name into project,
 * project definition, data set and member. For the parenthesised form it also takes a group and a
 * type, and it finds the connection for the marker's host. getLocalFile then finds or downloads
 * the member through the SCLM cache and records in the realname field the data set member name
 * used for later lock checks and downloads. Because of that shared field, getLocalFile must run
 * before realname is read. If the file is neither locked nor open in an editor, the user may
 * download it. Its problem markers are then replaced by one carrying the marker's attributes, and
 * the editor is opened. findActiveEditorForFile scans the active page's editors for one showing a
 * given file.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.markers;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.resources.DSNameResolver;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.HostFileTransferOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.HostFileTransferData;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;
import com.ibm.tpf.connectionmgr.errorlist.RemoteMarkerDefaultResovler;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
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

public class RemoteResolver extends RemoteMarkerDefaultResovler implements
		IzServicesConstants {

	/**
	 * The identifier string is the fully qualified name of this class.
	 */
	public static final String SCLM_SERVICES_REMOTE_MARKER_RESOLVER = "com.ibm.etools.team.sclm.bwb.sclmzservices.markers.RemoteResolver"; //$NON-NLS-1$

	public RemoteResolver() {
		super();
	}

    /* (non-Javadoc)
     * see com.ibm.tpf.connectionmgr.errorlist.RemoteMarkerDefaultResovler#openFileForMarker(java.util.Map)
     */
    public void openFileForMarker(Map markerAttributes) {
	Shell shell = SCLMTeamPlugin.getActiveWorkbenchShell();
	String systemName = (String)markerAttributes.get("hostName"); //$NON-NLS-1$
	String sourceFileName = (String)markerAttributes.get("actionFileName"); //$NON-NLS-1$
	String projectName = "";
	String projDefName = "";

	String groupName = "";
	String typeName = "";
	// Colon-separated prefixes pick the project names: PROJ:DEF:PROJ.DEV.COBOL(MEM) gives project
	// PROJ, definition DEF and source PROJ.DEV.COBOL(MEM). With two parts the definition equals
	// the project. With one part the project is the text before the first period, so
	// PROJ.DEV.COBOL(MEM) gives PROJ. Four or more parts leave both names empty.
	String[] parts = sourceFileName.split(":");
	if (parts.length == 1) {
	    projectName = sourceFileName.substring(0, sourceFileName.indexOf("."));
	    projDefName = projectName;
	}else if (parts.length == 2){
		projectName = parts[0];
		projDefName = projectName;
		sourceFileName = parts[1];
	}else if (parts.length == 3){
		projectName = parts[0];
		projDefName = parts[1];
		sourceFileName = parts[2];
	}

    // report an error if there is no connection for the host
    ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(systemName);
    // Without a connection for the marker's host there is nothing to look up, so the user is told
    // and nothing is opened.
    if (location == null) {
        MessageDialog.openInformation(shell,
                NLS.getString("RemoteResolver.MarkerResolverError"),  //$NON-NLS-1$
                NLS.getString("RemoteResolver.ConnectionNotFound", systemName));  //$NON-NLS-1$    		
        return;
    }
    
	String sourceDatasetName;
	String sourceMemberName;
	// Two forms are accepted: DS(MEM), and DS/MEM when there is no parenthesis. The slash form
	// leaves group and type empty, so getLocalFile skips the extension lookup.
	int sourceIndx = sourceFileName.indexOf("(");
	if (sourceIndx == -1) {
	    // assume as /
	    sourceIndx = sourceFileName.indexOf('/');
	    sourceDatasetName = sourceFileName.substring(0, sourceIndx);
	    sourceMemberName = sourceFileName.substring(sourceIndx+1);
	} else {
	    sourceDatasetName = sourceFileName.substring(0,sourceIndx);
	    sourceMemberName = sourceFileName.substring(sourceIndx+1);
	    // The member name is cut at the closing parenthesis, so PROJ.DEV.COBOL(MEM) gives MEM.
	    sourceMemberName = sourceMemberName.substring(0, sourceMemberName.indexOf(")"));
	    int firstPeriod = sourceFileName.indexOf(".");
	    int secondPeriod = sourceFileName.indexOf(".", firstPeriod+1);
	    // Group and type are the second and third qualifiers: in PROJ.DEV.COBOL(MEM) the periods
	    // sit at 4 and 8 and the parenthesis at 14, giving group DEV (5 to 8) and type COBOL (9 to
	    // 14).
	    groupName = sourceFileName.substring(firstPeriod+1, secondPeriod);
	    typeName = sourceFileName.substring(secondPeriod+1, sourceIndx);
	}    
    
	SclmProject projInfo = SclmResourceManager.getProjectInformation(projectName, projDefName, location, false);
	
	// Default realname to the source file name; getLocalFile() may replace it
	realname = sourceFileName;
    
    // Besides returning the file, this call may overwrite realname, which the lock check and the
    // download below use.
    IFile localFile = getLocalFile(location, projectName, projDefName, 
    		groupName, typeName, sourceDatasetName, sourceMemberName, sourceFileName, projInfo);

    if (localFile != null) {
        try {
        	// if the file is not check out point the user to the remote
            if (!SCLMCacheManager.isLocked(location, projectName, projDefName, realname) && findActiveEditorForFile(localFile) == null) {
				// A one-element array lets the Runnable pass the user's answer back to this
				// thread; it starts as true, and syncExec waits for the dialog before it is read.
				final boolean [] resp= {true};
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						resp[0] = MessageDialog.openQuestion(SCLMTeamPlugin.getActiveWorkbenchShell(),
					        NLS.getString("RemoteResolver.MarkerResolverError"),  //$NON-NLS-1$
					        ( NLS.getString("RemoteResolver.FileNotLocked")  //$NON-NLS-1$
							  + "\n\n" + NLS.getString("RemoteResolver.DownloadQuestion"))); //$NON-NLS-1$ //$NON-NLS-2$
						                                          
					}
				});			
				if (resp[0]) {
	    			ArrayList<String> dsnames = new ArrayList<String>();
	    			dsnames.add(realname);
	    			// The transfer is built for the single name in realname, so it fetches the
	    			// same member the lock check looked at.
	    			HostFileTransferData hd = new HostFileTransferData(dsnames, location, projInfo, true);
					HostFileTransferOperation operation = new HostFileTransferOperation(hd);
					try {
						// An interrupted transfer is ignored; the list of downloaded files decides
						// what happens next.
						operation.execute(new NullProgressMonitor());
					} catch (InterruptedException e) {
					}  	
	    			ArrayList<IFile> downloaded = operation.getDownloadedFiles();
	    			// When nothing was downloaded, the file found earlier in the cache stays in
	    			// use.
	    			if (downloaded.size() > 0) {
	    				localFile = downloaded.get(0);
	    			}
				}
			}
            // All problem markers on the file are removed first, so the editor shows only the
            // marker being resolved.
            localFile.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
            IMarker marker = localFile.createMarker(IMarker.PROBLEM);
            marker.setAttributes(markerAttributes);
            //  clear the character range of the marker
            marker.setAttribute(IMarker.CHAR_START, Integer.valueOf(-1));
            marker.setAttribute(IMarker.CHAR_END, Integer.valueOf(-1));
            EditorManagement.openEditor(marker);
        } catch (PartInitException e) {
            // If the editor cannot be opened, the user sees the file's raw local path; other
            // resource errors are only logged.
            MessageDialog.openInformation(SCLMTeamPlugin.getActiveWorkbenchShell(),
                    NLS.getString("RemoteResolver.MarkerResolverError"),  //$NON-NLS-1$
                    NLS.getString("RemoteResolver.FileOpenError",  //$NON-NLS-1$
                            localFile.getRawLocation().toOSString()));                                          
        } catch (CoreException e) {
        	SCLMTeamPlugin.log(IStatus.ERROR, "RemoteResolver", e, true); //$NON-NLS-1$
        }	    
    } else {
        // This branch is reached only when getLocalFile found no file, and the message shows the
        // source name parsed from the marker.
        MessageDialog.openInformation(SCLMTeamPlugin.getActiveWorkbenchShell(),
                NLS.getString("RemoteResolver.MarkerResolverError"),  //$NON-NLS-1$
                NLS.getString("RemoteResolver.FileDoesNotExist",  //$NON-NLS-1$
                		sourceFileName));                                          
    }
}


	// Name of the underlying data set member used by SCLM operations on the resolved file,
	// which may differ from the name reported in the marker
	private String realname = "";

	/**
	 * Finds or downloads the member through the SCLM cache. A three-qualifier data set name is
	 * first turned into its real data set name, with the logical source name as fallback; any
	 * other name goes straight to the logical name. Along the way realname is set to the data set
	 * member name.
	 */
	private IFile getLocalFile(ISCLMLocation location, String projectName,
			String projDefName, String groupName, String typeName,
			String sourceDatasetName, String sourceMemberName,
			String sourceFileName, SclmProject projInfo) {
	
		String[] qualifiers = sourceDatasetName.split("\\."); //$NON-NLS-1$
		String dsname = ""; //$NON-NLS-1$
		IFile localFile = null;
		String extension = ""; //$NON-NLS-1$
		// An extension is looked up only when a group was parsed and the member is known to the
		// model. It comes from the member's language through the extension preferences, and a
		// missing preference becomes empty.
		if (groupName != null && groupName.length() > 0) {
			// obtain extension
			SclmMember member = SclmResourceManager.findMember(projectName, projDefName, groupName, typeName, sourceMemberName);
			if (member != null) {
			    String language = member.getLanguage().getName();
			    extension = ExtensionPreferences.getExtension(language);
			    if (extension == null) {
			        extension = ""; //$NON-NLS-1$
			    }
			}
		}
	    // For PROJ.DEV.COBOL the real data set name is resolved from group DEV and type COBOL, and
	    // the member is fetched as that name with (MEM) appended.
	    if (qualifiers.length == 3) {						// isMaterialized
	        // DS = project.pds(member); look first for the real data set name
	        dsname = DSNameResolver.getRealDSName(location, projectName, projDefName, qualifiers[1], qualifiers[2]);
	        localFile = SCLMCacheManager.findOrDownloadMember(location, projectName, 
	                       projDefName, dsname+"("+ sourceMemberName +")", extension, false, new NullProgressMonitor());
	        // When the lookup returns a file that does not exist, it retries with the logical
	        // source name. When it returns null or an existing file, realname becomes the resolved
	        // dsname(MEM).
	        if (localFile != null && !localFile.exists()) {
		        // try the "logical" name
	            localFile = SCLMCacheManager.findOrDownloadMember(location, projectName, projDefName, sourceFileName, extension, false, new NullProgressMonitor());
		    } else {
		        realname = dsname + "("+sourceMemberName+")";		// realname is project.pds(mem)
		    }
	    } else {	        							// isLogical
	        // dsname stays empty on this path, so if no file is found below, realname becomes just
	        // (MEM).
	        localFile = SCLMCacheManager.findOrDownloadMember(location, projectName, projDefName, sourceFileName, extension, false, new NullProgressMonitor());
	    }
	    // When the final result is missing or absent on disk, realname is reset to dsname(MEM)
	    // whichever path was taken.
	    if (localFile == null || !localFile.exists()) {
	    	realname = dsname + "("+sourceMemberName+")";
	    }
		return localFile;
	}


	

	/*
	 * Answer the File open in an editor. Return null if not open.
	 */

  public static IEditorPart findActiveEditorForFile (IFile aFile) {
    	if (aFile == null)
    		return null;

    	IEditorPart result = null;
        IWorkbenchPage activePage = null;
    	IEditorReference[] editors = null;
        IWorkbenchWindow wwindow = null;

        // Null is returned as soon as any level is missing: the workbench, its active window or
        // that window's active page.
        IWorkbench workbench = SCLMTeamPlugin.getDefault().getWorkbench();
        if (workbench == null)
        	return null;

        wwindow = workbench.getActiveWorkbenchWindow();
        if (wwindow == null)
        	return null;

        activePage = wwindow.getActivePage();
        if (activePage == null)
        	return null;

        editors = activePage.getEditorReferences();
        for (int i=0; i<editors.length; i++) {
            // getEditor(false) does not restore editors that were never instantiated, so such
            // editors are skipped rather than loaded.
            IEditorPart currentEditor = editors[i].getEditor(false);
            if (currentEditor != null) {
                IEditorInput input = currentEditor.getEditorInput();
                if (input instanceof IFileEditorInput) {
	                // An editor matches when its file input is in the same project and has the
	                // same full path; the first match found is returned.
	                if (aFile.getProject().equals(((IFileEditorInput)input).getFile().getProject()) &&
	                		aFile.getFullPath().equals(((IFileEditorInput)input).getFile().getFullPath())) {
	                   result = currentEditor;
	                   break;
	                }
                }
            }
        }
        return result;
    }

}
