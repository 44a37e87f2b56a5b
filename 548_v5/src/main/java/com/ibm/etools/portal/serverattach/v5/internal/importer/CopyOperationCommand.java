package com.ibm.etools.portal.serverattach.v5.internal.importer;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.iwt.util.PathConverter;
import com.ibm.iwt.util.UserMessages;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

/**
 * This operation does the following:
 *   1. Presents a progress dialog that shows how the import is progressing.
 *   2. Invokes copy operation to do the actual import.
 *   3. Posts any error information that occured during the import although
 *      only one error is posted and not all errors that could have happened
 */
public class CopyOperationCommand extends AbstractCommand {

	private String fSourceDrive, fSourceFolder;
	private String fContainerName;
	private int fDepth = -1;
	public static final int DEFAULT_CONNECTION_TIMEOUT = 10000;
		
	/**
	 * Creates an instance of the CopyOperationCommand.
	 * @param containerName String
	 * @param sourceDrive drive letter of the source, or null
	 * @param sourceFolder folder to copy from
	 * @param depth directory depth to copy, negative for no limit
	 */
	public CopyOperationCommand(String containerName, String sourceDrive, String sourceFolder, int depth) {
		fContainerName = containerName;
		fSourceDrive = sourceDrive;
		fSourceFolder = sourceFolder;
		fDepth = depth;
	}
	/**
	 * Creates an instance of the CopyOperationCommand.
	 * @param containerName String
	 * @param sourceDrive drive letter of the source, or null
	 * @param sourceFolder folder to copy from
	 */
	public CopyOperationCommand(String containerName, String sourceDrive, String sourceFolder) {
		fContainerName = containerName;
		fSourceDrive = sourceDrive;
		fSourceFolder = sourceFolder;
		fDepth = -1;
	}
	/**
	 * Runs the copy operation.
	 */
	public void execute() {
		executeCopyOperation();
	}
	/**
	 * Runs the copy operation again.
	 */
	public void redo() {
		executeCopyOperation();
	}

	public boolean executeCopyOperation() {
		boolean success = true;
		CopyOperation copyOp = null;
		String sourcePath;

		if (fSourceDrive != null) {
			// The drive letter is joined with ":\" in front of the folder, so "C" and "temp" give
			// "C:\temp"; with no drive the folder is used as given.
			sourcePath = new StringBuffer().append(fSourceDrive).append(":\\").append(fSourceFolder).toString();
		} else {
			sourcePath = fSourceFolder;

		}

		// Every overwrite question is answered with ALL, so existing files in the target are
		// replaced without asking the user.
		IOverwriteQuery overwriteQuery = new IOverwriteQuery() {
			public String queryOverwrite(String pathString) {
				return ALL;
			}
		};

		copyOp =
			new CopyOperation(
				getSpecifiedContainerPath(),
				null,
				FileSystemStructureProvider.INSTANCE,
				overwriteQuery,
				getFileListWithDepth(getSourceDirectory(sourcePath)));

		try {
			// The dialog runs the copy forked and not cancelable, and it is closed before any
			// error or statistics message is shown.
			ImportProgressDialog dialog = new ImportProgressDialog(getShell());
			dialog.create();
			dialog.run(true, false, copyOp);
			dialog.close();
			String errorString = copyOp.getErrorString();
			// Only the single error string collected by the copy is shown; a non-empty error makes
			// the command report failure.
			if (errorString != null && errorString.length() > 0) {
				MessageDialog.openError(getShell(), Messages.getString("_UI_CopyOperation.8"), errorString);
				success = false;
			}
			else {

				if (copyOp.getStatsString() != null) {
					// Statistics are shown only when no error string was produced.
					UserMessages usrMsg= new UserMessages(((Shell) null), Messages.getString("_UI_CopyOperation.9"), copyOp.getStatsString());
					usrMsg.display();
				}
			}
			
		} catch (InvocationTargetException e) {
				success = false;
		} catch (InterruptedException e) {
				success = false;
		}catch (Exception ex){
			ServerAttachV5Plugin.getInstance().log(ex);
			success = false;	
			}
		return success;
	}
	/**
	 * Returns the path of the target container, or null if it is not valid.
	 * @return the container path or null
	 */
	private IPath getSpecifiedContainerPath() {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IPath containerFullPath = null;
		String absolutePath = PathConverter.toAbsolutePath(fContainerName);

		// A container name that fails workspace validation leaves the path null, and that null is
		// passed to the copy as its target.
		if (ws.validatePath(absolutePath, IResource.FILE | IResource.FOLDER | IResource.PROJECT).isOK())
			containerFullPath = new Path(absolutePath);

		return containerFullPath;
	}
	/**
	 * Returns the active shell of the current or default display.
	 * @return the active shell
	 */
	private Shell getShell() {
		Display display = Display.getCurrent();
		// Off the UI thread there is no current display, so the default display is used; the
		// active shell may still be null.
		if (display == null)
			display = Display.getDefault();
		return display.getActiveShell();
	}
	/**
	 * Returns the path of the source folder, or null if it is not valid.
	 * @return the container path or null
	 */
	protected IPath getContainerFullPath() {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IPath containerFullPath = getResourcePath(fSourceFolder);

		// The source folder must validate as a folder or project path, otherwise null is returned.
		if (ws.validatePath(containerFullPath.toString(), IResource.FOLDER | IResource.PROJECT).isOK())
			return containerFullPath;

		return null;
	}
	/**
	 * Returns the entry as a path, made absolute unless it is empty.
	 * @param entryName the entry name
	 * @return the path
	 */
	protected IPath getResourcePath(String entryName) {
		// An empty entry stays as an empty relative path; makeAbsolute would otherwise turn it
		// into the root "/".
		if (entryName.length() == 0)
			return new Path(entryName);
		return new Path(entryName).makeAbsolute();
	}
	/**
	 * Returns the file for the given path name.
	 * @param name the path name
	 * @return the file
	 */
	protected File getSourceDirectory(String name) {
		return new Path(name).toFile();
	}
	/**
	 * Lists the files of the directory and the files of its direct subdirectories.
	 * @param dir the directory
	 * @return the list of files
	 */
	protected List getFileList(File dir) {
		ArrayList result = new ArrayList();

		// listFiles returns null when the path is not a readable directory, which makes this loop
		// throw.
		File[] allFiles = dir.listFiles();
		for (int i = 0; i < allFiles.length; i++) {
			if (allFiles[i].isDirectory()) {
				File[] sub_files = allFiles[i].listFiles();
				for (int j = 0; j < sub_files.length; j++) {
					if (!sub_files[j].isDirectory())
						result.add(sub_files[j]);
				}
			} else {
				result.add(allFiles[i]);
			}
		}
		return result;
	}

	/**
	 * Lists the files of the directory plus, depending on fDepth, either the files of its
	 * subdirectories or the subdirectories themselves.
	 */
	protected List getFileListWithDepth(File dir) {

		int depthVal = 0;
		ArrayList result = new ArrayList();

		File[] allFiles = dir.listFiles();
		for (int i = 0; i < allFiles.length; i++) {
			if (allFiles[i].isDirectory()) {
				// depthVal counts the subdirectories seen so far, not nesting levels, so with
				// fDepth 3 only the first two subdirectories have their files added.
				depthVal++;
				// A negative fDepth adds each subdirectory itself rather than its files; a
				// non-negative fDepth adds nothing for subdirectories once the count reaches it.
				if (fDepth < 0 || fDepth > depthVal) {
					if (fDepth > depthVal) {
						File[] sub_files = allFiles[i].listFiles();
						for (int j = 0; j < sub_files.length; j++) {
							if (!sub_files[j].isDirectory())
								result.add(sub_files[j]);
						}
					} else
						result.add(allFiles[i]);
				}
			} else {
				result.add(allFiles[i]);
			}
		}
		return result;
	}
}
