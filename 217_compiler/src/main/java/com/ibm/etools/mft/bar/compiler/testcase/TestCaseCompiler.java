/*
 * Adds files with the "testcase" extension from shared library projects to a broker archive,
 * reusing the copy logic inherited from WorkspaceFileCopyCompiler. The filtering and eligibility
 * checks here accept only shared library projects. The extension set and message keys supply the
 * inherited checks. Each add wraps the inherited copy in a BARCompilerLog that is started before
 * the copy and written to the user and service log streams after it.
 */
package com.ibm.etools.mft.bar.compiler.testcase;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.WorkspaceFileCopyCompiler;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.logicalmodelhelpers.FileTypeHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class TestCaseCompiler extends WorkspaceFileCopyCompiler {
	
	/**
	 * Each call puts a new log for this resource into the inherited report field, so entries never
	 * carry over from an earlier file. If the inherited call throws, the exception propagates and
	 * no logs are written here.
	 */
	public void addToBarFile(IResource file, OutputStream barFile,
			OutputStream metadataBarFile, OutputStream userLogFile,
			OutputStream serviceLogFile, Set referencedFiles,
			Set externalReferencedFiles, IProgressMonitor monitor,
			Properties compilerContext) throws Exception {
		this.report = new BARCompilerLog(file);
		this.report.start();
		super.addToBarFile(file, barFile, metadataBarFile, userLogFile, serviceLogFile, referencedFiles, externalReferencedFiles, monitor, compilerContext);
		// If the report field is null once the base copy returns, the OK entries and log output
		// are skipped.
		if (this.report != null) {
			this.report.updateUserLog(IStatus.OK, null);
			this.report.updateServiceLog(IStatus.OK, null);
			this.report.generateLogs(userLogFile, serviceLogFile);
		}
	}	
	
	/**
	 * Builds a new list, in input order, holding only IFile entries that sit in a shared library
	 * project and carry the "testcase" extension. Other object types are dropped, empty input
	 * gives an empty list, and the input list is left unchanged.
	 */
	public List filterFiles(List target) {
		List result = new ArrayList();
		Iterator iter = target.iterator();
		while (iter.hasNext()) {
			Object name = iter.next();
			if (name instanceof IFile && (WorkspaceHelper.isSharedLibraryProject(((IFile)name).getProject()) && FileTypeHelper.doesResourceHaveThisExtension((IFile)name, "testcase"))) //$NON-NLS-1$
				result.add((IFile)name);
		}
		return result;
	}	

	public IStatus canAddToBarFile(IResource containerFile) {
		IProject project = containerFile.getProject();
		if (WorkspaceHelper.isSharedLibraryProject(project)) {
			return super.canAddToBarFile(containerFile);
		}
		String msg = NLS.bind(BARCompilerMessages.TestCaseCompiler_canAddToBAR_container_error, new Object[] {containerFile.getName()});
		// The severity is CANCEL rather than ERROR while the status code stays IStatus.OK, so
		// callers see a refusal, not a failure.
		return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", IStatus.OK, msg, null); //$NON-NLS-1$
	}	
	
	public String getAddedBarEntryName(IResource file,
			Properties compilerContext) {
		return getAddedBarEntryNameWithPathNoVersion(file, compilerContext);
	}

	protected Set getWorkspaceExtensions() {
		Set extensions = new HashSet();
		extensions.add("testcase"); //$NON-NLS-1$
		return extensions;
	}

	protected String getInvalidFileTypeMessageKey() {
		return BARCompilerMessages.TestCaseCompiler_BAR_canAdd_not_testcase;
	}

	protected String getFileNotFoundMessageKey() {
		return BARCompilerMessages.TestCaseCompiler_BAR_canAdd_warning1;
	}

}
