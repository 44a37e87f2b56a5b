/*
 * Base for BAR generator delegates that copy one workspace file unchanged into the broker archive.
 * canAddToBarFile first asks the superclass whether the path may be added, then accepts a file
 * only if its extension matches, ignoring case, one in the subclass's getWorkspaceExtensions set.
 * addToBarFile copies the file with BrokerArchiveUtil.copyFile and, on success, records its
 * project in projectsToExport. The report field is shared between calls: a preset log is reused,
 * otherwise the method creates one, writes the final logs and resets the field to null. Subclasses
 * supply the extension set and the message patterns for missing and wrongly typed files.
 */
package com.ibm.etools.mft.bar.compiler;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

public abstract class WorkspaceFileCopyCompiler extends AbstractBarGeneratorDelegate implements IBarGeneratorDelegate, BARConstants {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Log for the current add. When a caller or subclass sets it before addToBarFile, the method
	 * appends to it but leaves the final status lines and generateLogs to that owner.
	 */
	protected BARCompilerLog report;

	public IStatus isValidResource(IResource resource) {
		return BrokerArchiveUtil.isValidResource(resource);
	}


	/**
	 * If copyFile returns false, neither log entries nor the project are added, and the method
	 * still reaches the closing block.
	 */
	public void addToBarFile(IResource resource, OutputStream noresourceBarStream,
			OutputStream resourceBarStream, OutputStream userLogStream, OutputStream serviceLogStream,
			Set entrySet, Set projectsToExport, IProgressMonitor progressMonitor, Properties addToBarArgs) throws Exception {

		BARTrace.debug(this.getClass(),"addToBarFile","");
		String path = resource.getProjectRelativePath().toOSString();
		// Records whether this call owns the log. It is false only when the log is created below,
		// which makes this call write the final statuses and clear the field.
		boolean initLogsGenerated = true;
		if (report == null) {
			report = new BARCompilerLog(resource);
			report.start();
			initLogsGenerated = false;	
		}
		
		// Precondition: the resource must be an IFile, or the cast throws ClassCastException;
		// canAddToBarFile returns OK only for files.
		IFile file = (IFile) resource;
		try {
			if(BrokerArchiveUtil.copyFile(file, noresourceBarStream)) {
				if(!initLogsGenerated) {
					report.updateUserLog(IStatus.OK, null);
					report.addElapsedTime();
					report.updateServiceLog(IStatus.OK, null);
				}
				// Only files that were actually copied add their project, so projectsToExport
				// lists just the projects that contributed entries.
				projectsToExport.add(file.getProject());
			}
			
		}
		catch (FileNotFoundException e) {
			BARTrace.error(this.getClass(),"addToBarFile","addToBarFile", e);
			String param = file.getName().toString();
			// The subclass key is used as the NLS pattern itself, with the file name as {0}. This
			// exception is logged at INFO and is not rethrown, so control continues to the closing
			// block.
			String serviceMessage = NLS.bind(getFileNotFoundMessageKey(), new Object[] { param }); //$NON-NLS-1$
			report.updateUserLog(IStatus.INFO, serviceMessage);
			report.updateServiceLog(IStatus.INFO, serviceMessage);
			report.generateLogs(userLogStream, serviceLogStream);
		}
		catch (CoreException exception) {
			BARTrace.error(this.getClass(),"addToBarFile","addToBarFile", exception);
			report.updateUserLog(IStatus.INFO, exception.getMessage());

			// CoreException and IOException get the same handling: a failure line naming the
			// project-relative path goes to the service log, the logs are flushed to both streams,
			// and the exception is rethrown.
			String errorMessage = NLS.bind(BARMessages.BrokerArchiveFile_failure, new String[] { path }) + "\n";
			report.updateServiceLog(exception, errorMessage);
			report.updateServiceLog(IStatus.INFO, exception.getLocalizedMessage());
			report.generateLogs(userLogStream, serviceLogStream);
			throw exception;
		}
		catch (IOException ex) {
			BARTrace.error(this.getClass(),"addToBarFile","addToBarFile", ex);
			report.updateUserLog(IStatus.ERROR, ex.getMessage());
			
			String errorMessage = NLS.bind(BARMessages.BrokerArchiveFile_failure, new String[] { path }) + "\n";
			report.updateServiceLog(ex, errorMessage);
			report.updateServiceLog(IStatus.ERROR, ex.getLocalizedMessage());
			report.generateLogs(userLogStream, serviceLogStream);
			throw ex;
		}
		
		// Only an owned log gets the final OK statuses and generateLogs, and the field is reset so
		// the next call starts a new log.
		if(report!=null) {
			if(!initLogsGenerated) {
				report.updateUserLog(IStatus.OK, null);
				report.updateServiceLog(IStatus.OK, null);
				report.generateLogs(userLogStream, serviceLogStream);
				if(report!=null)
					report = null;
			}
		}
	}

	protected abstract String getFileNotFoundMessageKey();
	protected abstract  String getInvalidFileTypeMessageKey();
	
	/**
	 * There are four outcomes. ERROR if the superclass rejects the path. OK for a file whose
	 * extension is in the set, so "Flow.MSGFLOW" against {"msgflow"} passes. CANCEL with the
	 * subclass's invalid-type message for any other extension. CANCEL with the generic message for
	 * non-files or files without an extension.
	 */
	public IStatus canAddToBarFile(IResource resource) {
		BARTrace.debug(this.getClass(),"canAddToBarFile","");
		IStatus status = null;
		// The superclass check works on an EMF URI built from the project-relative path, not on
		// the IResource.
		URI uri = org.eclipse.emf.common.util.URI.createURI(resource.getProjectRelativePath().toString());
		
		if (!super.canAddToBarFile(uri) ) {
			Object [] srcFolderArgs = new Object [] {resource.getName()};
			String srcFileMsg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_srcFolder_error, srcFolderArgs);
			status = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", 0,
					srcFileMsg , null);
		}
		
		else {
			if(resource.getType()==IResource.FILE) {
				IFile file = (IFile) resource;
				String extension = file.getFileExtension();
				Set validExtensions = getWorkspaceExtensions();
				// A file without an extension falls through to the generic CANCEL below rather
				// than the type-specific one.
				if (extension != null) {
					Iterator iterator = validExtensions.iterator();
					while (iterator.hasNext()) {
						if (extension.equalsIgnoreCase((String) iterator.next())) {
							Object[] args = { file.getName() };
							String fileMsg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_success, args);
							status = new Status(IStatus.OK, "com.ibm.etools.mft.bar.compiler", 0,
									fileMsg, null);
							return status;
						}
					}
					Object[] args = { file.getName() };
					String fileMsg = NLS.bind(getInvalidFileTypeMessageKey(), args);
					status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", 0,
							fileMsg, null);
					return status;
				} 
			}
			Object [] invalidFileArgs = new Object [] {resource.getName()}; 
			String invalidFileMsg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error, invalidFileArgs);
			status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", 0,
					invalidFileMsg, null);
		}
		return status;
	}

	
	/**
	 * Gets the entry name of the object added to BAR file,
	 * which is the plain file name.
	 * @param resource the file being added
	 * @return the file name
	 */
	public String getAddedBarEntryName(IResource resource, Properties properties) {
		BARTrace.debug(this.getClass(),"getAddedBarEntryName","");
		return ((IFile) resource).getName();

	}
	/**
	 * If the object's extension is of some supported type
	 * then this method returns the resource relative path,
	 * with the version number appended when one is given;
	 * otherwise it returns the unchanged project relative path
	 * @param resource
	 * @return
	 */
	protected String getAddedBarEntryNameWithPath(IResource resource, Properties properties) {
		BARTrace.debug(this.getClass(),"getAddedBarEntryNameWithPath","");
		IPath relativePath = resource.getProjectRelativePath();
		String nameWithoutExtension = relativePath.removeFileExtension().toString();
		String extension = ((IFile)resource).getFileExtension();
		if(properties!=null) {
			String versionNumber = properties.getProperty("versionNumber");
			if((versionNumber!=null) && !(versionNumber.equals(""))) {
				nameWithoutExtension = new StringBuilder().append(nameWithoutExtension).append('_').append(versionNumber).toString();
			}
		}
		
		if (extension != null) {
			Set validExtensions = getWorkspaceExtensions();
			if (extension != null) {
				for (String validExtension: (Set<String>)validExtensions) {
					if (extension.equalsIgnoreCase(validExtension)) {
						String entryName = nameWithoutExtension;
						// The path is rebuilt with the file's own extension, so its case is kept.
						// Several case-insensitive matches all produce the same value.
						relativePath = new Path(entryName).addFileExtension(extension);
					}
				}
			}
		}
		return relativePath.toOSString();
	}
	
	/**
	 * If the object's extension is of some supported type
	 * then this method returns the resource relative path
	 * for valid object; otherwise it returns the unchanged
	 * project relative path
	 * @param resource
	 * @return
	 */
	protected String getAddedBarEntryNameWithPathNoVersion(IResource resource, Properties properties) {
		BARTrace.debug(this.getClass(),"getAddedBarEntryNameWithPath","");
		IPath relativePath = resource.getProjectRelativePath();
		String nameWithoutExtension = relativePath.removeFileExtension().toString();
		String extension = ((IFile)resource).getFileExtension();
		
		if (extension != null) {
			Set validExtensions = getWorkspaceExtensions();
			if (extension != null) {
				for (String validExtension: (Set<String>)validExtensions) {
					if (extension.equalsIgnoreCase(validExtension)) {
						String entryName = nameWithoutExtension;
						relativePath = new Path(entryName).addFileExtension(extension);
					}
				}
			}
		}
		return relativePath.toOSString();
	}

	/**
	 * The set is read as Strings and compared ignoring case; an empty set makes canAddToBarFile
	 * reject every file that has an extension.
	 */
	protected abstract Set getWorkspaceExtensions();
}
