/*
 * Background job, shown to the user, that finds or downloads one SCLM member into the workspace.
 * If the returned file lies under the Downloaded folder of the config project, the job moves it to
 * the matching path under CheckedOut. The resulting file handle is kept for callers to read
 * through getFile after the job has run. A missing file or a failed move ends the job with
 * CANCEL_STATUS and a logged error.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Job that fetches a sclm member and moves a downloaded copy to the checked out folder
 */
public class GetMemberJob extends Job {	
	
	/**
	 * Identify the member to fetch; they are passed unchanged to the cache manager in run.
	 */
	private final String locationString;
	private final String projectName;
	private final String projectAlternate;
	private final String groupName;
	private final String typeName;
	private final String shortName;
	private final String extension;
	private final String dsName;
	/**
	 * Written by run; null until run has set it, and it points at the CheckedOut copy after a
	 * successful move.
	 */
	private IFile file;	

	public GetMemberJob(String jobName, String locationString, String projectName, String projectAlternate, String groupName, String typeName, String shortName, String extension, String dsName) {
		super(jobName);
		setUser(true);
		this.locationString = locationString;
		this.projectName = projectName;
		this.projectAlternate = projectAlternate;
		this.groupName = groupName;
		this.typeName = typeName;
		this.shortName = shortName;
		this.extension = extension;
		this.dsName = dsName;
	}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		
		// Uses the cache copy when present and downloads otherwise, with progress reported to the
		// job's monitor.
		file = SCLMCacheManager.findOrDownloadSclmMember(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(locationString),
				projectName,  projectAlternate,  groupName,  typeName,  shortName,  extension,  dsName, true, monitor);
		
		// A null or nonexistent file cancels the job rather than returning an error status.
		if ((file == null) || (!file.exists())) {
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("BrowseAction.Failed"), "");
			return Status.CANCEL_STATUS;
		}
		
		String pathString = file.getFullPath().toOSString();
		// Builds the prefix separator + config project path with separators removed + separator +
		// "Downloaded", e.g. "\Cfg\Downloaded" on Windows for a config project at "\Cfg".
		String cmpString = File.separator + SCLMTeamPlugin.getConfigProject().getFullPath().toOSString().replace(File.separator, "") + File.separator + "Downloaded";
		
		if (pathString.startsWith(cmpString)) {
			// replace changes every occurrence of "Downloaded" in the path, not only the folder
			// segment.
			String newPathString = pathString.replace("Downloaded", "CheckedOut");
			IPath path = Path.fromOSString(newPathString);
			try {	
				// Takes the text from the separator after the project segment up to the last
				// separator; e.g. "\Cfg\CheckedOut\P\A.txt" gives "\CheckedOut\P", the folder that
				// must exist before the move.
				String folder = newPathString.substring(newPathString.substring(1).indexOf(File.separator)+1, newPathString.lastIndexOf(File.separator));
				ResourceOperations.createFolder(file.getProject(), folder, File.separator);
				file.move(path, true, monitor); 
			} catch (CoreException ce) {
				ce.printStackTrace();
				SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("BrowseAction.Failed"), ce.getMessage());
				return Status.CANCEL_STATUS;
			}
			// Re-resolves the handle at the new path, because the old handle still names the
			// Downloaded location.
			file =file.getWorkspace().getRoot().getFile(Path.fromOSString(newPathString));	
		} 
		// A file outside the Downloaded folder is returned in place with OK status.
		return Status.OK_STATUS;
	}
	
	public IFile getFile() {
		return file;
	}
}
