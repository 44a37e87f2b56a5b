/*
 * Adds XSD and WSDL files from application or library projects to a broker archive, reusing the
 * copy logic inherited from WorkspaceFileCopyCompiler. The filtering and eligibility checks narrow
 * which resources reach the inherited copy. The extension set and message keys supply the
 * inherited checks. Each add wraps that copy in a per-file BARCompilerLog that is started before
 * the copy and written to the user and service log streams after it.
 */
package com.ibm.etools.mft.bar.compiler.xsdwsdl;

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
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

public class XSDWSDLCompiler extends WorkspaceFileCopyCompiler {
	
	/**
	 * A new log for this resource replaces the inherited report field before the copy. If the base
	 * call throws, the exception propagates with no log output from this method.
	 */
	public void addToBarFile(IResource file, OutputStream barFile,
			OutputStream metadataBarFile, OutputStream userLogFile,
			OutputStream serviceLogFile, Set referencedFiles,
			Set externalReferencedFiles, IProgressMonitor monitor,
			Properties compilerContext) throws Exception {
		this.report = new BARCompilerLog(file);
		this.report.start();
		super.addToBarFile(file, barFile, metadataBarFile, userLogFile, serviceLogFile, referencedFiles, externalReferencedFiles, monitor, compilerContext);
		// OK entries and log output are written only while the report field is still set after the
		// base copy.
		if (this.report != null) {
			this.report.updateUserLog(IStatus.OK, null);
			this.report.updateServiceLog(IStatus.OK, null);
			this.report.generateLogs(userLogFile, serviceLogFile);
		}
	}

	/**
	 * Keeps an entry only if it is an IFile, its project passes either the application or the
	 * library test, and its extension is "xsd" or "wsdl". The result is a new list in input order,
	 * and non-file entries are dropped.
	 */
	public List filterFiles(List target) {
		List result = new ArrayList();
		Iterator iter = target.iterator();
		while (iter.hasNext()) {
			Object name = iter.next();
			if (name instanceof IFile) {
				IProject project = ((IFile)name).getProject();
				if ((WorkspaceHelper.isApplicationProject(project) || WorkspaceHelper.isLibraryProject(project)) && 
						(FileTypeHelper.doesResourceHaveThisExtension((IFile)name, "xsd") || FileTypeHelper.doesResourceHaveThisExtension((IFile)name, "wsdl"))) //$NON-NLS-1$ //$NON-NLS-2$
					result.add((IFile)name);
			}
		}
		return result;
	}	

	public IStatus canAddToBarFile(IResource containerFile) {
		IPath projectRelativePath = containerFile.getProjectRelativePath();
		// The first gate passes the project-relative path as a URI to the inherited boolean check.
		// A failure there gives an ERROR status naming the resource, before the project type is
		// looked at.
		if ( !super.canAddToBarFile(org.eclipse.emf.common.util.URI.createURI(projectRelativePath.toString()))) {
			String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_srcFolder_error, new Object[] {containerFile.getName()}); 
			return new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", IStatus.OK, msg, null); //$NON-NLS-1$	
		}
		
		IProject project = containerFile.getProject();
		// The second gate depends on the project type. Resources in application or library
		// projects go on to the inherited resource check, and any other project yields a CANCEL
		// status.
		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
			return super.canAddToBarFile(containerFile);
		}
		else {
			String msg = NLS.bind(BARCompilerMessages.XSDWSDLCompiler_canAddToBAR_container_error, new Object[] {containerFile.getName()});
			return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", IStatus.OK, msg, null); //$NON-NLS-1$
		}
	}

	
	public String getAddedBarEntryName(IResource file,
			Properties compilerContext) {
		return getAddedBarEntryNameWithPathNoVersion(file, compilerContext);
	}
	
	/**
	 * A new set is returned on each call, so changes a caller makes never reach later calls.
	 */
	protected Set getWorkspaceExtensions() {
		Set extensions = new HashSet();
		extensions.add("wsdl"); //$NON-NLS-1$
		extensions.add("xsd"); //$NON-NLS-1$
		return extensions;
	}
	
	protected String getInvalidFileTypeMessageKey() {
		return BARCompilerMessages.XSDWSDLCompiler_BAR_canAdd_not_xsd_or_wsdl; 
	}

	protected String getFileNotFoundMessageKey() {
		return BARCompilerMessages.XSDWSDLCompiler_BAR_canAdd_warning1;
	}

}
