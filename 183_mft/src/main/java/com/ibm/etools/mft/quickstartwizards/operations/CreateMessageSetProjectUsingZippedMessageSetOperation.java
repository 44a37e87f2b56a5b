package com.ibm.etools.mft.quickstartwizards.operations;

import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.msg.builder.MessageSetNature;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Creates a project and message set folder, then extracts the matching part of a zip file into the
 * project. Errors are logged and shown in a dialog instead of thrown.
 */
public class CreateMessageSetProjectUsingZippedMessageSetOperation extends WorkspaceModifyOperation {

	private IProject fProjectToCreate = null;
	private IFolder fFolderToCreate = null;
	private IPath fZippedMessageSetPath = null;
	private String fAbsoluteZipFileName = null;
	private ZipFile fZipFile = null;
	IProgressMonitor fMonitor = null;


	/**
	 * Constructor
	 */
	public CreateMessageSetProjectUsingZippedMessageSetOperation(IProject newProject, IFolder newMessageSet, IPath zippedMessageSetPath, String absoluteZipFileName) {
		super();
	    fProjectToCreate = newProject;
	    fFolderToCreate = newMessageSet;
	    fZippedMessageSetPath = zippedMessageSetPath;
	    fAbsoluteZipFileName = absoluteZipFileName;
	}


	/**
	 * execute
	 */
	protected void execute(IProgressMonitor progressMonitor) throws CoreException, InvocationTargetException, InterruptedException {

		// Kept in a field so every step uses the same monitor.
		fMonitor = progressMonitor;

		// Set A work total of 3
		fMonitor.beginTask("", 3);

		ZipEntry zipEntry = null;
		IFile newFile = null;
		InputStream inputStream = null;
		IWorkspace workspace = null;
		IWorkspaceRoot workspaceRoot = null;;

		// Create the project.
		try {
		    workspace = ResourcesPlugin.getWorkspace();
		    workspaceRoot = workspace.getRoot();
		    IProjectDescription projectDescription = 
		    	workspace.newProjectDescription(fProjectToCreate.getName());  // project name
			// The location is always null here, so this project always lands in the default
			// workspace location.
			projectDescription.setLocation(null);  // Null, since the location is always inside the workspace
			fProjectToCreate.create(projectDescription, fMonitor);
			fProjectToCreate.open(fMonitor);
			MessageSetNature.addProjectNatures(fMonitor, fProjectToCreate);
			fMonitor.worked(1);
		} catch (Exception e) { // NOSONAR : Catch all exceptions so we can log and alert the user.
			String errorTitle = QuickStartWizardsMessages.getString("Error_unzippingMessageSetIntoWorkspace_title"); //$NON-NLS-1$
			String errorMessage = e.getMessage();
			Status errorStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, errorMessage, e);
      QuickstartwizardsPlugin.getDefault().getLog().log(
          errorStatus);
			MessageDialog.openError( Display.getCurrent().getActiveShell(), errorTitle, errorMessage);
			fMonitor.done();
			// Without a project nothing else can be created, so the operation stops after
			// reporting.
			return;
		} 


		// Create the message set folder
		try {
			// Force is set so the folder is created even if the file system is out of sync with
			// the workspace.
			fFolderToCreate.create(true, true, fMonitor);
			fMonitor.worked(1);
		} catch (Exception e) {  // NOSONAR : Catch all exceptions so we can log and alert the user.
			String errorTitle = QuickStartWizardsMessages.getString("Error_unzippingMessageSetIntoWorkspace_title"); //$NON-NLS-1$
			String errorMessage = e.getMessage();
			Status errorStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, errorMessage, e);
      QuickstartwizardsPlugin.getDefault().getLog().log(
          errorStatus);
			MessageDialog.openError( Display.getCurrent().getActiveShell(), errorTitle, errorMessage);
			fMonitor.done();
			return;
		} 

		
		// Unzip the message set into the folder
		try {
			
			// A one-segment path is itself the zip prefix and gets the project name put in front
			// of it; with more segments the project name is used as the prefix and entry names map
			// straight to workspace paths.
			boolean doNotConsiderTheFirstSegment = (fZippedMessageSetPath.segmentCount() == 1);

			IPath tempNormalizedPathToZippedMessageSet;
			if (doNotConsiderTheFirstSegment) {
				// The trailing separator keeps prefix "Set" from matching an entry such as
				// "SetOther/x".
				tempNormalizedPathToZippedMessageSet = (new Path(fZippedMessageSetPath.toString())).addTrailingSeparator();
			} else {
			    tempNormalizedPathToZippedMessageSet = (new Path(fProjectToCreate.getName())).addTrailingSeparator();
			}
			String normalizedPathToZippedMessageSet = tempNormalizedPathToZippedMessageSet.toString();
			fZipFile = new ZipFile(this.fAbsoluteZipFileName);
			Enumeration<? extends ZipEntry> entries = fZipFile.entries();

			// Process the entries of the zipped message set.
			while (entries.hasMoreElements()) {
				zipEntry = entries.nextElement();

				// Entries outside the selected prefix are skipped entirely.
				if (zipEntry.getName().startsWith(normalizedPathToZippedMessageSet)) {

					IPath tempRelativePathWithinProjectOfUnzippedFile;
					if (doNotConsiderTheFirstSegment) {
						tempRelativePathWithinProjectOfUnzippedFile = (new Path(fProjectToCreate.getName())).addTrailingSeparator().append(zipEntry.getName());
					} else {
						tempRelativePathWithinProjectOfUnzippedFile = new Path(zipEntry.getName());
					}

					// Only entries that resolve to a location inside the new project are extracted
					if (!new Path(fProjectToCreate.getName()).isPrefixOf(tempRelativePathWithinProjectOfUnzippedFile)) {
						// Entries that would resolve outside the project, e.g. through "..", are
						// not written.
						continue;
					}

					// Create the target container (folder) for this entry.  If the entry is a file, we need to create one level up.
					if (zipEntry.isDirectory()) {
						new ContainerGenerator(tempRelativePathWithinProjectOfUnzippedFile).generateContainer(fMonitor);
					} else {
						// A file entry's path includes the file name, so only its parent folders
						// are generated.
						new ContainerGenerator(tempRelativePathWithinProjectOfUnzippedFile.removeLastSegments(1)).generateContainer(fMonitor);
					}

					// If this entry is a file (a leaf node), write the file to disk
					if (!zipEntry.isDirectory()) {
						try {
							newFile = workspaceRoot.getFile(tempRelativePathWithinProjectOfUnzippedFile);
							inputStream = fZipFile.getInputStream(zipEntry);
							// An existing file is overwritten, so duplicate entries end with the
							// contents of the last one.
							if (newFile.exists()) {
								newFile.setContents(inputStream, IFile.FORCE, fMonitor);
							} else {
								newFile.create(inputStream, true, fMonitor);
							}
							// Keeping the entry time makes the extracted file show the archive's
							// timestamp instead of the time of extraction.
							newFile.setLocalTimeStamp(zipEntry.getTime());
							inputStream.close();
						} catch (Exception e) { // NOSONAR : Catch all exceptions so we can log and alert the user.
							String errorTitle = QuickStartWizardsMessages.getString("Error_unzippingMessageSetIntoWorkspace_title"); //$NON-NLS-1$
							String errorMessage = e.getMessage();
							Status errorStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, errorMessage, e);
              QuickstartwizardsPlugin.getDefault().getLog().log(
                  errorStatus);
							MessageDialog.openError( Display.getCurrent().getActiveShell(), errorTitle, errorMessage);
						}
					}

				} // if (zipEntry.getName().startsWith(normalizedPathToZippedMessageSet))
			} // while (entries.hasMoreElements())
			// The zip is closed only on the normal path; after an exception the finally block ends
			// the monitor but does not close it.
			fZipFile.close();
			fMonitor.worked(1);

		} catch (Exception e) {  // NOSONAR : Catch all exceptions so we can log and alert the user.
			String errorTitle = QuickStartWizardsMessages.getString("Error_unzippingMessageSetIntoWorkspace_title"); //$NON-NLS-1$
			String errorMessage = QuickStartWizardsMessages.format("Error_unzippingMessageSetIntoWorkspace_message", new Object[] {fZippedMessageSetPath.toString(), fAbsoluteZipFileName, e.getMessage() } ); //$NON-NLS-1$
			Status errorStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, errorMessage, e);
      QuickstartwizardsPlugin.getDefault().getLog().log(
          errorStatus);
			MessageDialog.openError( Display.getCurrent().getActiveShell(), errorTitle, errorMessage);
		} finally {
			fMonitor.done();
		}

	}
	
}
