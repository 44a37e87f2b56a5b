/*
 * Adds a file-browse attribute part whose browse action copies an image chosen from the file
 * system into a fixed icons folder under WebContent of the current project. It then sets the
 * part's value to the copied file's path and fires a value change. browse calls importImageFile,
 * which takes the file name from getImageFileName, creates the destination folder, asks before
 * replacing an existing file and hands the copy to copyFile. copyFile runs validateEdit first when
 * it overwrites. A cancelled chooser yields null; a declined overwrite or any failure yields an
 * empty string; browse ignores both.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.wizard.ODCWizardUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.jsf.support.attrview.parts.FileBrowsePart;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ODCIconFileImportPart extends FileBrowsePart {

	private final String separator = new Character('/').toString();
	
	public ODCIconFileImportPart(Composite composite, String name) {
		super(composite, name);
	}

	public void dispose() {
		super.dispose();
	}
	
	protected void browse(TypedEvent typedevent)
	{
		// Without docUtil there is no project or file chooser to work with, so the button does
		// nothing.
		if(docUtil == null)
			return; 

		
		String fileName = null;
		
		// The path is relative to the project root: "/WebContent/ibmjsfres/bf/icons".
		String destinationFolderPath = new StringBuffer()
			.append(separator).append("WebContent").append(separator)
			.append("ibmjsfres").append(separator)
			.append("bf").append(separator)
			.append("icons").toString();
		
		fileName = importImageFile(destinationFolderPath);
		
		// Null (chooser cancelled) or "" (declined or failed) leaves the current value in place
		// and fires no event.
		if (fileName != null && fileName.length() > 0) {			
			setString(fileName);
			fireValueChange(typedevent);
		}
		
		return;
	}
	
	protected Button createBrowseButton(Composite parent) {
		return PartsUtil.createFileBrowseButton(parent);
	}

	/*
	 * Imports a file chosen from the file system into the given folder of the project.
	 * @param destinationParentFolderPathString the folder in the project to import the file to.
	 */
	private String importImageFile(String destinationParentFolderPathString) {
		
		// Prompt for a file name
		String selectedFileString = docUtil.getFileUtil().selectFile(((Control)getParent()).getShell(), 
				2);
		// This flag stays true unless the user declines to replace an existing file.
		boolean doWrite = true;

		if (selectedFileString == null)
			return null;
		
		String selectedFileNameString = getImageFileName(selectedFileString); 
		
		// For example, a project at "/Proj" gives "/Proj/WebContent/ibmjsfres/bf/icons".
		IPath pathToImport = docUtil.getProject().getFullPath().append(destinationParentFolderPathString);

		// The folder handle goes through ODCWizardUtil.forceFolderCreate, and the target file
		// handle is taken from the folder it returns.
		IFile iFile = ODCWizardUtil.forceFolderCreate(ResourcesPlugin.getWorkspace().getRoot().getFolder(pathToImport)).getFile(selectedFileNameString);
		
		// On success this becomes "ibmjsfres/bf/icons/" plus the file name, so it has no
		// WebContent prefix and no leading slash.
		String returnString = null;
		try {
			if (iFile.exists()) {
				// The user confirms before an existing icon is overwritten; declining returns ""
				// so the old value is kept.
				doWrite = 
					showQuestion(ResourceHandler.getString("_UI_ODC_TOOLS_ODCIconFileImportPart.Name_conflict_2"), //$NON-NLS-1$
								 MessageFormat.format(ResourceHandler.getString("_UI_ODC_TOOLS_ODCIconFileImportPart.{0}_already_exist._Do_you_want_to_replace_it____3"), new Object[] {selectedFileNameString} )); //$NON-NLS-1$
				if( doWrite )
					returnString = copyFile(iFile,
							selectedFileString, 
							selectedFileNameString, 
							new StringBuffer().append("ibmjsfres").append(separator)
							.append("bf").append(separator)
							.append("icons").append(separator).toString());
				else
					returnString="";
			}
			else {
				returnString = copyFile(iFile, 
						selectedFileString, 
						selectedFileNameString, 
						new StringBuffer().append("ibmjsfres").append(separator)
						.append("bf").append(separator)
						.append("icons").append(separator).toString());
			}
		}	
		catch (FileNotFoundException e) {
			// Copy failures return "" with no message; only the read-only case in copyFile shows
			// an error dialog.
			returnString="";
		}
		catch (CoreException e) {
			returnString="";
		}
		catch (IOException e) {
			returnString="";
		}

		return returnString;
	}
	
	/**
	 * Keeps the last '/'-separated token, so "/home/u/img/a.gif" gives "a.gif". A string made only
	 * of separators gives "".
	 */
	private String getImageFileName(String strPath) {
		StringTokenizer tokens = new StringTokenizer(strPath, separator);
		String fileName = ""; //$NON-NLS-1$
		
		while (tokens.hasMoreTokens()) {
			fileName = tokens.nextToken();
		}
		
		return fileName;
	}

	/**
	 * Shown over the active HTML edit domain's dialog parent; returns true when the user presses
	 * OK.
	 */
	private boolean showQuestion(String title, String question) {
		Shell parent = ((HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain()).getDialogParent();
	
		return MessageDialog.openConfirm(parent, title, question);
	}
	
	private void showError(String title, String message) {
		Shell parent = ((HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain()).getDialogParent();
		
		MessageDialog.openError(parent, title, message);
	}
	
	/**
	 * Streams the source into dest, replacing its contents if it exists and creating it otherwise,
	 * and returns destPath + destFile. For example, "ibmjsfres/bf/icons/" + "a.gif".
	 */
	private String copyFile(IFile dest, String absoluteSourceFile, String destFile, String destPath) throws FileNotFoundException, CoreException, IOException {
		String returnString="";
		
		// The absolute source path is marked as UNC before it is converted to a java.io.File.
		IPath sourcePath = new Path(absoluteSourceFile).makeUNC(true);
		FileInputStream in = null;
		try {
			in = new FileInputStream(sourcePath.toFile());
			if( dest.exists() ) {
				if( validateEdit(dest, ((Control)getParent()).getShell()) ) {
					// force is true and history is not kept; no progress monitor is passed.
					dest.setContents(in, true, false, null);
					returnString=destPath + destFile;
				}
				else {
					// A read-only file the workspace will not make editable is reported here, and
					// "" is returned.
					showError(ResourceHandler.getString("_UI_ODC_TOOLS_ODCIconFileImportPart.Error_13"), //$NON-NLS-1$
							ResourceHandler.getString("_UI_ODC_TOOLS_ODCIconFileImportPart.Destination_file_is_read_only._File_can_not_copy._14")); //$NON-NLS-1$
					returnString="";
				}
			}
			else {
				dest.create(in, true, null);
				returnString=destPath + destFile;
			}
		}
		catch (FileNotFoundException e) {
			throw e;
		}
		catch (CoreException e) {
			throw e;
		}
		finally {
			// The stream is closed on every path; a failure while closing is rethrown and the
			// return value is lost.
			try {
				if(in != null)
					in.close();
			}
			catch (IOException e) {
				throw e;
			}
		}
		
		return returnString;
	}
	
	private boolean validateEdit( IFile targetFile, Shell shell ) {
		// Only read-only files go through the workspace's validateEdit, which may prompt using the
		// given shell. Writable files pass straight through.
		if (targetFile.isReadOnly()) {
			return ResourcesPlugin.getWorkspace().validateEdit(new IFile[] {targetFile}, shell).isOK();
		}
		
		return true;
	}
	
}
