/*
 * Incrementally indexes adapter files whose extension is inadapter or outadapter. Added and
 * changed files share one path: old referential error markers are cleared, the file is recorded in
 * the inherited SYMBOL_TABLE and REFERENCED_TABLE under its project-relative path and a message
 * set or project name, its previous method binding rows are deleted, and one row per method
 * binding plus one category row are added. Removed files only report progress.
 */
package com.ibm.etools.mft.adapters.builder;

import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.etools.mft.adapters.IAdapterConstants;
import com.ibm.etools.mft.adapters.utils.AdapterFileParser;
import com.ibm.etools.mft.adapters.utils.AdapterUtils;
import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.BuilderReferentialErrorMarker;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Delta scdl builder.
 *
 */
public class AdapterBuilder extends AbstractBuilder {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2014 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Builder id.
	 */
	public static final String BUILDERID = "com.ibm.etools.mft.adapters.adapterbuilder";

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#getBuilderId()
	 */
	public String getBuilderId() {
		return BUILDERID;
	}

	public boolean isBuildable(IFile file) {
		String ext = file.getFileExtension();
		// Case-insensitive, so Foo.INADAPTER is built too; a file without an extension gives null,
		// which equalsIgnoreCase treats as no match.
		return "inadapter".equalsIgnoreCase(ext) || "outadapter".equalsIgnoreCase(ext);
		
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#isPassive()
	 */
	public boolean isPassive() {
		return true;
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processAddedFile(IFile, IProgressMonitor)
	 */
	protected void processAddedFile(IFile deltaFile, IProgressMonitor monitor) throws CoreException {
		processChangedFile(deltaFile, monitor);
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processChangedFile(IFile, IProgressMonitor)
	 */
	protected void processChangedFile(IFile deltaFile, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(NLS.bind(AdapterStrings.AdapterBuilder_progress_scdl_file, new Object[] { deltaFile.getName() }), 1);

		monitor.worked(1);
		handleChangedFile(deltaFile);

		monitor.done();
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processRemovedFile(IFile, IProgressMonitor)
	 */
	protected void processRemovedFile(IFile deltaFile, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(NLS.bind(AdapterStrings.AdapterBuilder_progress_scdl_file, new Object[] { deltaFile.getName() }), 1);
		monitor.worked(1);
		monitor.done();
	}
	
	/*
	 * Handle the changed delta file.
	 */
	private void handleChangedFile(IFile deltaFile) throws CoreException {
	    // Markers from the last build are removed first so that a rebuild does not leave stale
	    // problems on the file.
	    BuilderReferentialErrorMarker.removeAllBuildReferentialErrorMarkers(deltaFile);
		
		IPath projectPath = deltaFile.getProjectRelativePath();
		// The project-relative path is the key for this file's rows, for example
		// adapters/Order.inadapter for that file in its project.
		String rootUri = projectPath.toString();
		String name = getMessageSetName(deltaFile.getProject());
		
		SYMBOL_TABLE.addSymbol(deltaFile, rootUri, name);
		REFERENCED_TABLE.addReference(deltaFile, rootUri, name);
		// Deletes the method binding rows the previous build recorded for this file before
		// re-adding them, so a binding removed from the file does not linger in the table.
		removeMethodBindings(rootUri);
		
		// process method bindings
		Object[] deps = AdapterFileParser.getMethodBindings(deltaFile);
		// The parser may return null, in which case no method binding rows are added.
		if (deps != null) {
			for (int i = 0; i < deps.length; i++)
				SYMBOL_TABLE.addSymbol(deltaFile, deps[i].toString(), rootUri, IAdapterConstants.METHOD_BINDING);
		}
		
		String category = AdapterUtils.getType(deltaFile);
		// Stored with DATA category, so removeMethodBindings, which matches only DATA
		// methodBinding, leaves this row in place.
		SYMBOL_TABLE.addSymbol(deltaFile, category, rootUri, IAdapterConstants.CATEGORY);
	}
	
	protected final void removeMethodBindings(String rootUri) {
		String[] sNames = {"OBJ_REFERENCE", "DATA"}; //$NON-NLS-1$ //$NON-NLS-2$
		String[] values = {rootUri, IAdapterConstants.METHOD_BINDING};
		// Column names and values pair up by index: rows whose OBJ_REFERENCE is rootUri and whose
		// DATA is methodBinding, the same values the loop in handleChangedFile writes.
		IStatus status = SYMBOL_TABLE.delete(sNames, values);
		// A null status is ignored; any non-OK status is logged at SEVERE level through the
		// plug-in logger, and the build continues.
		if (status != null && status.getSeverity() != IStatus.OK)
			AdapterPlugin.logEvent(status.getException(), status.getMessage());
	}

	/*
	 * Retrieve the name of the message model associated with the project.
	 */
	private String getMessageSetName(IProject project) {
		IFolder messageSetFolder = MessageSetUtils.getFirstMessageSetFolder(project);
		MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(messageSetFolder);		
		
		// Falls back to the project name when the first message set folder holds no message set;
		// for example a project MyProj without one gives MyProj.
		if (messageSetHelper.getMessageSet() != null)
			return messageSetHelper.getMessageSetName();
		else
			return project.getName();
	}

}
