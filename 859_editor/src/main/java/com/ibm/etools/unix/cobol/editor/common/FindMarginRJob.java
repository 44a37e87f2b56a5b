/*
 * Works out whether a COBOL file uses compatible (right margin 72) or extended (right margin 252)
 * source format, as a background Eclipse job. It starts from the margin stored in the file's
 * scoped preferences and falls back to the global extended-format preference. It then waits for
 * RSE, finds the remote project and path behind the file, and reads the compiler options from the
 * ADATA model. The result comes back as a MarginRStatus. Every early exit returns CANCEL severity
 * but still carries the best format known so far.
 */
package com.ibm.etools.unix.cobol.editor.common;

import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.unix.cobol.editor.IUnixCobolEditorConstants;
import com.ibm.etools.unix.cobol.editor.Messages;
import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CobolScopedPreferenceManager;
import com.ibm.etools.unix.cobol.projects.adata.AdataModel;
import com.ibm.etools.unix.cobol.projects.adata.AdataOptions;
import com.ibm.etools.unix.cobol.projects.adata.AdataRecordType;
import com.ibm.etools.unix.cobol.projects.builder.RemoteCobolBuildManager;

import java.util.EnumSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class FindMarginRJob extends Job implements IUnixCobolEditorConstants {
	private IFile _file;

	public FindMarginRJob(IFile file) {
		super(NLS.bind(Messages.FindMarginRJob_progressText, //
				file.getFullPath().toString()));
		_file = file;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		int marginR = CobolScopedPreferenceManager.getInstance().getMarginR(_file);
		// SourceFormat.get maps only -1, 72 and 252 to a constant; a stored margin of 72 gives
		// COMPAT and -1 gives UNKNOWN.
		SourceFormat filePreferenceFormat = SourceFormat.get(marginR), sourceFormat;

		// With no known per-file format, the global preference decides: set gives EXTEND, unset
		// gives COMPAT.
		if (filePreferenceFormat == SourceFormat.UNKNOWN) {
			IPreferenceStore preferenceStore = Activator.getDefault()
					.getPreferenceStore();
			if (preferenceStore
					.getBoolean("com.ibm.etools.unix.cobol.projects.sourceFormatExtend")) //$NON-NLS-1$
				sourceFormat = SourceFormat.EXTEND;
			else
				sourceFormat = SourceFormat.COMPAT;
		} 
		else 
			sourceFormat = filePreferenceFormat;
	
		// Stays UNKNOWN unless the ADATA options are read successfully, which keeps the preference
		// write below from happening on partial failure.
		SourceFormat adataFormat = SourceFormat.UNKNOWN;
		
		// If we can't initialize the RSE then log an error and return the source format we (think) we know
		try {
			// The system registry and remote project managers used below need RSE to be fully
			// initialized first.
			RSECorePlugin.waitForInitCompletion();
		} catch (Exception e) {
			com.ibm.etools.unix.cobol.editor.Activator
					.logError(
							"Could not initialize RSE to check for extended COBOL format for Lpex parsing", //$NON-NLS-1$
							e);
			return new MarginRStatus(IStatus.CANCEL, sourceFormat);
		}
		
		// Now let's try to read more about the file, from the Adata
		try {
			IProject project = _file.getProject();
			String path = null;
			RemoteCobolBuildManager manager = null;
	
			// A file opened straight from a remote system lives in the RemoteSystemsTempFiles
			// project. Its remote path and subsystem id are kept as properties of the local copy.
			// They lead to the host and then to the remote project associated with that path,
			// whose build manager supplies ADATA.
			if(project.getName().equals("RemoteSystemsTempFiles")) { //$NON-NLS-1$
				SystemIFileProperties properties = new SystemIFileProperties(_file);
				path = properties.getRemoteFilePath();
				String subsystemId = properties
						.getRemoteFileSubSystem();
				ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
				ISubSystem fs = registry.getSubSystem(subsystemId);
				IHost host = fs.getHost();
				project = ProjectsUtil.findAssociatedProject(host, path);
				if (project == null)
					return new MarginRStatus(IStatus.CANCEL, sourceFormat);
				manager = new RemoteCobolBuildManager(project);
			} else {
				// Other projects must carry the remote Unix nature. Their remote manager maps the
				// local file to its remote counterpart, and that file's absolute path keys the
				// ADATA lookup.
				if (!project
						.hasNature("com.ibm.etools.systems.projects.core.remoteunixnature")) //$NON-NLS-1$
					return new MarginRStatus(IStatus.CANCEL, sourceFormat);
				
				IRemoteProjectManager remoteManager = RemoteProjectManagerManager
						.getInstance().getRemoteProjectManagerFor(project);
				manager = new RemoteCobolBuildManager(project);
				IRemoteFile remoteFile = (IRemoteFile) remoteManager
						.getRemoteObjectForResource(_file,
								new NullProgressMonitor());
				if (remoteFile == null)
					return new MarginRStatus(IStatus.CANCEL, sourceFormat);
				path = remoteFile.getAbsolutePath();
			}
			
			AdataModel adataModel;
			// Holds the project's monitor while loading, so jobs that lock the same project
			// instance load ADATA one at a time.
			synchronized(project) {
				// Only the OPTIONS record type is requested, because only the compile options are
				// needed here.
				adataModel = manager.getAdataModel(path, EnumSet
						.of(AdataRecordType.OPTIONS),
						new NullProgressMonitor());
			}
			if (adataModel == null)
				return new MarginRStatus(IStatus.CANCEL, sourceFormat);
			
			AdataOptions options = adataModel.getCompilationUnit()
					.getCompilationOptions();
			if (options.isExtendedSourceFormat())
				adataFormat = SourceFormat.EXTEND;
			else
				adataFormat = SourceFormat.COMPAT;			
		} catch (Exception e) {
			com.ibm.etools.unix.cobol.editor.Activator
					.logError(
							"Could not load Adata to check for extended COBOL format for Lpex parsing", //$NON-NLS-1$
							e);
			return new MarginRStatus(IStatus.CANCEL, sourceFormat);
		}

		// The Adata tells the actual source format, so store it in the
		// file's preferences.
		if (adataFormat != filePreferenceFormat
				&& adataFormat != SourceFormat.UNKNOWN) {
			CobolScopedPreferenceManager.getInstance().setMarginR(_file,
					adataFormat.getMarginR());
			sourceFormat = adataFormat;
		}

		return new MarginRStatus(IStatus.OK, sourceFormat);
	}
}
