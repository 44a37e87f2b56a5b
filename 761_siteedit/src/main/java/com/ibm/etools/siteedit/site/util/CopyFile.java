/*
 * Copies files and folder trees from the local file system into an Eclipse project as workspace
 * resources, with optional overwrite prompts. Target paths may be absolute file-system paths under
 * the project location or project-relative paths; absolute ones are trimmed to project-relative
 * before the project resolves them. Folder copies walk the source directory recursively, skip
 * directories named CVS in any letter case, and create missing project folders before copying
 * their contents. A "Yes to All" answer is kept on the instance, so later copies through the same
 * object stop prompting.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.webedit.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CopyFile {
	private IProject project = null;
	/**
	 * Set only by a "Yes to All" answer in doCopyFolderWithOverwriteCheck, and never cleared
	 * afterwards, so one instance should serve one copy session.
	 */
	private boolean alwaysOverwrite = false;

	public CopyFile(IProject project) {
		this.project = project;
		alwaysOverwrite = false;
	}
	
	/**
	 * Returns true when either path is null. Returns false when the source is missing, a core
	 * error occurs, or an existing file is kept. Existing files are replaced only when bcheck is
	 * false or the user agrees. A null shell with bcheck set counts as a refusal.
	 */
	public boolean docopy(IPath from, IPath to, boolean bcheck, Shell pshell){
		boolean bool = true;
		if(from == null || to == null){
			return bool;
		}

		IFile destination = getDestination(to);
		FileInputStream fi = null;
		try {
			// Opened before the existence test so the same stream feeds setContents or create; the
			// finally block closes it on every path.
			fi = new FileInputStream(from.toFile());
			
			if(destination.exists()){
				if(bcheck){
					if(pshell != null){
						if(checkOverwrite(pshell, destination)){
							destination.setContents(fi, true, false, null);
						}
						else{
							bool = false; // File Not Overwritten alter return value
						}			
					}
					else{
						bool = false; // File Not Overwritten alter return value
					}			
				}
				else{
					destination.setContents(fi, true, false, null);
				}
			}
			else{
				destination.create(fi, true, null);
			} 
			
		}catch(FileNotFoundException ex){
			Logger.log(ex);
			bool = false; // File Not Found alter return value
		}catch(CoreException ex){
			Logger.log(ex);
			bool = false;  // unknown error alter return value
		}finally{
			try {
				if(fi != null) fi.close();
			} catch (IOException ex) {
				Logger.log(ex);
			}
		}	
		return bool;	
	}
	
	public boolean doCopy(IPath from, IPath to) {
		
		//don't show dialog if resource alread exist
		return docopy(from, to, false, null);

	}


	public boolean doCopyWithOverwriteCheck(IPath from, IPath to, Shell shell){
		//show dialog if resource alread exist
		return docopy(from, to, true, shell);
	}

	/**
	 * Strips the project location from an absolute target the same way getDestination does, then
	 * lets the workspace copy the resource, forcing past out-of-sync state.
	 */
	public boolean doCopy(IFile from, IPath to) {
		boolean bool = false;
		if(from == null || to == null){
			return bool;
		}
		
		IPath webroot = project.getLocation();
		IPath mpath = to;

		if(mpath.matchingFirstSegments(webroot) >= webroot.segmentCount()){
			mpath = mpath.removeFirstSegments(project.getLocation().segmentCount());		
		}		
							
		
		try {
			from.copy(mpath, true, null);
		}catch(CoreException ex){}

		
		return bool;
	}


	public void doCopyFolder(IPath from, IPath to) {

		if(from == null || to == null){
			return;
		}
		// listFiles yields null when the source is not a readable directory, which ends the walk
		// quietly.
		File[] filesToCopy = from.toFile().listFiles();
		if(filesToCopy == null){
			return;
		}

		for(int j = 0; j < filesToCopy.length; j++){
			File file = filesToCopy[j];
			IPath path = new Path(file.toString());
					
			if(path.toFile().isDirectory() && ! path.lastSegment().equalsIgnoreCase("CVS")){
				IPath mpath = to.append(path.toFile().getName());

				IPath webroot = project.getLocation();

				// Drops as many leading segments as the project location has. For example, with
				// location /ws/proj, /ws/proj/web/img becomes web/img, a path getFolder accepts.
				if(mpath.segmentCount() > webroot.segmentCount()){
					mpath = mpath.removeFirstSegments(webroot.segmentCount());
				}
		
				IFolder newfolder = project.getFolder(mpath);
				if(!newfolder.exists()){
					try {
						newfolder.create(true, true, null);
					}catch(CoreException ex){}						
				}
				//recursive call for sub folders
				doCopyFolder(path, mpath);
			}
			else{							
				// Files go through doCopy, so an existing target is replaced without asking.
				doCopy(path, to.append(file.getName()));
			}
		}
		return;
	}

	/**
	 * The bools flag inverts the overwrite check. With true, existing files are replaced silently;
	 * with false, each one is confirmed in a dialog.
	 */
	public void doCopyFolder(IPath from, IPath to, boolean bools) {

		if(from == null || to == null){
			return;
		}
		File[] filesToCopy = from.toFile().listFiles();
		if(filesToCopy == null){
			return;
		}

		for(int j = 0; j < filesToCopy.length; j++){
			File file = filesToCopy[j];
			IPath path = new Path(file.toString());
					
			if(path.toFile().isDirectory() && ! path.lastSegment().equalsIgnoreCase("CVS")){
				IPath mpath = to.append(path.toFile().getName());

				IPath webroot = project.getLocation();

				if(mpath.segmentCount() > webroot.segmentCount()){
					mpath = mpath.removeFirstSegments(webroot.segmentCount());
				}
	
				IFolder newfolder = project.getFolder(mpath);
				if(!newfolder.exists()){
					try {
						newfolder.create(true, true, null);
					}catch(CoreException ex){}						
				}
				//recursive call for sub folders
				doCopyFolder(path, mpath, bools);
			}
			else{							
				// Falls back to the default display when called off the UI thread. With no active
				// shell, a confirming copy skips existing files.
				Display shell = Display.getCurrent();
				if(shell == null)shell = Display.getDefault();
				
				docopy(path, to.append(file.getName()), !bools, shell.getActiveShell());
							
			}
		}
		return;
	}

	/**
	 * Converts a target only if it begins with every segment of the project location. For example,
	 * /ws/proj/web/a.html under /ws/proj gives web/a.html; any other path is used as already
	 * project-relative.
	 */
	private IFile getDestination(IPath mpath) {

		IPath webroot = project.getLocation();
		IPath topath = mpath;
		if(topath.matchingFirstSegments(webroot) >= webroot.segmentCount()){
			topath = topath.removeFirstSegments(project.getLocation().segmentCount());		
		}		
	
		return project.getFile(topath);   // entry point for file existence test
	
	}
	
	/**
	 * Returns false when the arguments are null, the source cannot be listed, or the user cancels
	 * at this level. Otherwise it returns true. Here bools enables page-directive insertion into
	 * copied JSP files, not silent overwriting.
	 */
	public boolean doCopyFolderWithOverwriteCheck(IPath from, IPath to, Shell pshell, boolean bools) {

		if(from == null || to == null){
			return false;
		}
		File[] filesToCopy = from.toFile().listFiles();
		if(filesToCopy == null){
			return false;
		}

		for(int j = 0; j < filesToCopy.length; j++){
			File file = filesToCopy[j];
			IPath path = new Path(file.toString());
			if(path.toFile().isDirectory() && ! path.lastSegment().equalsIgnoreCase("CVS")){
				IPath mpath = to.append(path.toFile().getName());

				IPath webroot = project.getLocation();

				if(mpath.segmentCount() > webroot.segmentCount()){
					mpath = mpath.removeFirstSegments(webroot.segmentCount());
				}
		
				IFolder newfolder = project.getFolder(mpath);
				if(!newfolder.exists()){
					try {
						newfolder.create(true, true, null);
					}catch(CoreException ex){}						
				}
				//recursive call for sub folders
				doCopyFolderWithOverwriteCheck(path, mpath, pshell, bools);
			}
			else{
				IPath mpath = to.append(file.getName());
					
				IFile destination = getDestination(mpath);   // entry point for file existence test
				
				if(destination.exists()){

					String result = "";
					//Perform overwrite
					if(!alwaysOverwrite)
						result = checkOverwrites(pshell, destination.getName());
    	            						
					// Identity comparison holds because checkOverwrites only returns string
					// literals, which are interned.
					if(result == "CANCEL") return false;
					if(result == "ALL") alwaysOverwrite = true;
 					if(alwaysOverwrite || result == "YES")
						doCopy(path, mpath);
						
				}
				else{
					doCopy(path, mpath);
				}
				
				// The test matches ".jsp" anywhere in the file name, not only as the suffix. The
				// model must be released after saving so the edit reference is not held.
				if(bools  &&  mpath.lastSegment().indexOf(".jsp") >= 0){
					SiteModelUtil request = new SiteModelUtil(this.project);
					IFile ifile = getDestination(mpath);
					IDOMModel model = request.getModelForEdit(ifile,false);
					if(model != null){
						SiteMigrationUtil.insertPageDirective(model,"");
						request.saveModel(ifile,model);
						model.releaseFromEdit();
					}
				}
			}
		}
		return true;
	}

	/**
	 * Shows a four-button question with Yes as default and maps the pressed button's index to a
	 * keyword. For example, Yes to All is index 1, giving "ALL".
	 */
	private String checkOverwrites(Shell shell, String sname){
		String answer = "CANCEL";

		String message = NLS.bind(IDEWorkbenchMessages.CopyFilesAndFoldersOperation_overwriteQuestion, new Object[] {sname});
		String[] allButtonLabels = {
			IDialogConstants.YES_LABEL,
			IDialogConstants.YES_TO_ALL_LABEL,
			IDialogConstants.NO_LABEL,
			IDialogConstants.CANCEL_LABEL
		};
		Window dialog = new MessageDialog(shell, IDEWorkbenchMessages.CopyFilesAndFoldersOperation_question, null, message, 
							MessageDialog.QUESTION, allButtonLabels, 0);
		dialog.open();
		int result = dialog.getReturnCode();

		String[] buttons = {"YES","ALL","NO","CANCEL"};
		// Closing the dialog without a button leaves a return code of -1, which is treated as
		// Cancel.
		if(result == -1) 
			return "CANCEL";
		else
			answer = buttons[result];

		return answer;

	}
	

    /**
     * Asks a yes/no question on the shell's UI thread through syncExec, so callers on other
     * threads block until the user answers. The one-element array lets the anonymous Runnable hand
     * the answer back, since it may only capture final locals.
     */
    private boolean checkOverwrite(Shell pshell, IResource p) {
		final Shell shell = pshell;
		final IResource destination = p;
		final boolean[] result = new boolean[1];
		Runnable query = new Runnable() {
			public void run() {
				result[0] = MessageDialog.openQuestion(
					shell,
					IDEWorkbenchMessages.CopyFilesAndFoldersOperation_resourceExists,
					NLS.bind(IDEWorkbenchMessages.CopyFilesAndFoldersOperation_overwriteQuestion, new Object[] {
						destination.getFullPath().makeRelative()}));
					}
		};
		shell.getDisplay().syncExec(query);
		return result[0];
	}
}
