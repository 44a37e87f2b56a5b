/*
 * Checks whether a workspace resource can go into a broker archive as a rules file, names its
 * archive entry, and copies its bytes into the archive stream while reporting to the user and
 * service logs. canAddToBarFile first asks the superclass about the resource's project-relative
 * path, then accepts only files whose extension is "rules". addToBarFile builds a BARCompilerLog
 * in fReport for the call, starts it before any update, and writes both logs through generateLogs.
 * filterFiles keeps files whose project has one of three tooling natures, and also keeps any file
 * whose nature lookup fails.
 */
package com.ibm.etools.mft.bar.compiler.rule;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.IBARFileExtensionConstants;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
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

/**
 * Adds rule files to the BAR file
 *
 */

public class DecisionServiceCompiler extends AbstractBarGeneratorDelegate implements IBarGeneratorDelegate, BARConstants, IBARFileExtensionConstants {

	/**
	 * Log for the current addToBarFile call; it is created at the start of each call and set back
	 * to null only after the success path, so it stays set when an exception is rethrown.
	 */
	private BARCompilerLog fReport;
	
	public IStatus canAddToBarFile(IResource wfResource)
	{
		BARTrace.debug(this.getClass(), "canAddToBarFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		// The superclass check gets the project-relative path as an EMF URI; failing it gives an
		// ERROR status, while a wrong file type below only gives CANCEL.
		boolean isValid = super.canAddToBarFile( org.eclipse.emf.common.util.URI.createURI(wfResource.getProjectRelativePath().toString()));
		if (!isValid)
		{
			String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_srcFolder_error, new Object[] { wfResource.getName() });
			return new Status(IStatus.ERROR,"com.ibm.etools.mft.bar.compiler",0,msg,null); //$NON-NLS-1$
		}
		if (wfResource.getType() == IResource.FILE )				
		{
			IFile resToAdd = (IFile) wfResource;
			String extension = resToAdd.getFileExtension();
			if (extension != null )
			{
				// The match ignores case, so "Approve.RULES" is accepted as well as
				// "Approve.rules".
				if (extension.equalsIgnoreCase("rules")) //$NON-NLS-1$
				{	
					String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_success, new Object[] { resToAdd.getName() });
					return new Status(IStatus.OK,"com.ibm.etools.mft.bar.compiler",0,msg,null); //$NON-NLS-1$
				}
				else
				{
					// Files with any other extension are refused with CANCEL and a message naming
					// the file.
					String msg = NLS.bind(BARCompilerMessages.DecisionServiceCompiler_BAR_canAdd_not_rule, new Object[] { resToAdd.getName() });
					return new Status(IStatus.CANCEL,"com.ibm.etools.mft.bar.compiler",0,msg,null); //$NON-NLS-1$
				}
			}
		}
		// Reached for folders and other non-file resources, and for files that have no extension.
		String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error, new Object[] { wfResource.getName() });
		return new Status(IStatus.CANCEL,"com.ibm.etools.mft.bar.compiler",0,msg,null); //$NON-NLS-1$
	}

	public String getAddedBarEntryName(IResource wfResource, Properties props)
	{
		BARTrace.debug(this.getClass(), "getAddedBarEntryName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		IPath appEntryPath = wfResource.getProjectRelativePath();
		// Example: for "rules/loan/Approve.Rules" the entry name is "rules/loan/Approve" and the
		// extension is "Rules"; the path is rebuilt as "rules/loan/Approve.Rules", so lastSegment
		// gives "Approve.Rules". In both branches the result is the file name with its extension.
		String appEntryName = appEntryPath.removeFileExtension().toString();
		// The cast means this method must only be given file resources; a folder would raise
		// ClassCastException.
		String extension = ((IFile) wfResource).getFileExtension();
		if (extension != null && extension.equalsIgnoreCase("rules")) //$NON-NLS-1$
		{
			appEntryPath = new Path(appEntryName).addFileExtension(extension);
		}
		return appEntryPath.lastSegment();
	}

	public void addToBarFile(IResource wfResource, OutputStream barOutputStream, 
			OutputStream barDocOutputStream, OutputStream userLogStream, OutputStream logStream, Set dependencies, Set preValidationDependencies, IProgressMonitor monitor, Properties buildProperties) throws Exception
	{
		BARTrace.debug(this.getClass(), "addToBarFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		// The path is kept for the failure text written to the service log.
		String originalPath = wfResource.getProjectRelativePath().toString();
		// Create a logger.
		fReport = new BARCompilerLog(wfResource);
		fReport.start();
		
		IFile resToAddToBar = (IFile) wfResource;
		
		try{	
			// Copies the file's contents into the archive stream; each failure kind below is
			// logged differently.
			BrokerArchiveUtil.copyFile(resToAddToBar, barOutputStream);
		}catch(FileNotFoundException fileNotFoundException){
			BARTrace.error(this.getClass(),"addToBarFile","addToBarFile",fileNotFoundException);  //$NON-NLS-1$   //$NON-NLS-2$
			// A missing file is logged only at INFO and is not rethrown, so the method goes on to
			// the success logging after the try block.
			String userLogMessage = NLS.bind(BARCompilerMessages.DecisionServiceCompiler_BAR_canAdd_warning, new Object[] {resToAddToBar.getName().toString()});
			// Update the userlog
			fReport.updateUserLog(IStatus.INFO, userLogMessage);
			//Update the servicelog
			fReport.updateServiceLog(IStatus.INFO, userLogMessage);
			//Generate the userlog.
			fReport.generateLogs(userLogStream, logStream);
		}catch(CoreException coreException){

			BARTrace.error(this.getClass(),"addToBarFile","addToBarFile",coreException);  //$NON-NLS-1$   //$NON-NLS-2$
				// Update the userlog
			fReport.updateUserLog(IStatus.INFO, coreException.getMessage());
			//Update the servicelog
			String stLog = NLS.bind(BARMessages.BrokerArchiveFile_failure,new String[]{originalPath})+"\n"; //$NON-NLS-1$
			// The service log gets the failure message together with the exception, then the
			// exception's localized text.
			fReport.updateServiceLog(coreException, stLog);
			fReport.updateServiceLog(IStatus.INFO,coreException.getLocalizedMessage());
			
			//Generate the userlog.
			fReport.generateLogs(userLogStream, logStream);
			// Rethrown only after the logs are written, so the caller still sees the failure and
			// both streams hold the details.
			throw coreException;
			
		}catch(IOException ioException)
		{
			BARTrace.error(this.getClass(),"addToBarFile","addToBarFile",ioException);  //$NON-NLS-1$   //$NON-NLS-2$
			// I/O failures are logged at ERROR, whereas CoreException messages go in at INFO.
			fReport.updateUserLog(IStatus.ERROR, ioException.getMessage());
			// Update the servicelog
			String stLog = NLS.bind(BARMessages.BrokerArchiveFile_failure,
			new String[] { originalPath })+"\n"; //$NON-NLS-1$
			fReport.updateServiceLog(ioException,stLog);
			fReport.updateServiceLog(IStatus.ERROR, ioException.getLocalizedMessage());
			
			// Generate the userlog.
			fReport.generateLogs(userLogStream, logStream);
			throw(ioException);
		}

		// OK with a null message closes both logs once the copy has finished.
		fReport.updateUserLog(IStatus.OK, null);
		fReport.updateServiceLog(IStatus.OK, null);
		
		// Generate the userlog.
		fReport.generateLogs(userLogStream, logStream);
		fReport = null;		
	}

	@Override
	public IStatus isValidResource(IResource resource)
	{
		return BrokerArchiveUtil.isValidResource(resource);
	}

	public List filterFiles(List resourcesToFilter) {		
		List<IFile> filteredFiles = new ArrayList<IFile>();
		// The raw list is taken to hold only IFile objects; any other element fails at next().
		Iterator<IFile> i = resourcesToFilter.iterator();
		while (i.hasNext()) {
			IFile nextFile = i.next();
			try {
				// Skip files whose project has none of the supported natures
				if(!nextFile.getProject().hasNature("com.ibm.etools.msgbroker.tooling.applicationNature") &&  //$NON-NLS-1$
				   !nextFile.getProject().hasNature("com.ibm.etools.msgbroker.tooling.libraryNature") &&  //$NON-NLS-1$
				   !nextFile.getProject().hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")) { //$NON-NLS-1$
					
					// Files in projects without any of the three natures are dropped.
					continue;	
				}
			} catch (CoreException e) {
				// When the nature lookup throws, the error is traced and the file is still added.
				BARTrace.error(this.getClass(),"filterFiles", "FilterFiles", e);  //$NON-NLS-1$   //$NON-NLS-2$
			}			
			filteredFiles.add(nextFile);
		}
				
		return filteredFiles;
	}

}
