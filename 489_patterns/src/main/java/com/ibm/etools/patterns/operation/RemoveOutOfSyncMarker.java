package com.ibm.etools.patterns.operation;

import com.ibm.etools.patterns.PatternMessages;
import com.ibm.etools.patterns.PatternsPlugin;

import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * RemoveOutOfSyncMarker 
 * 
 * This runs to delete the out of sync warnings from a pattern instance project to indicate everything is synced.
 *
 */
public class RemoveOutOfSyncMarker implements IWorkspaceRunnable {

	IProject patternInstance;

	/**
	 * default constructor
	 **/
	public RemoveOutOfSyncMarker() {

	}

	/**
	 * run the process to remove the warning from the files inside the patternInstance that are marked as out of sync.
	 * 
	 * @param monitor
	 **/
	public void run(IProgressMonitor monitor) throws CoreException {
		// Unlike adding markers, removal does not require referenced projects, so stale markers
		// are cleared regardless.
		if (patternInstance == null || !patternInstance.exists())
			return;
		
		String patternInstanceName = patternInstance.getName();
		IFolder folder = patternInstance.getFolder(PatternMessages.PatternInstanceProject_folderName);

		if (folder != null && folder.exists()) {
			try {
				for (IResource resource : folder.members()) {
					if (resource instanceof IFile) {
						IFile file = (IFile) resource;
						String configName = NLS.bind(PatternMessages.PatternInstanceProject_configFileName, patternInstanceName)+ ".xml"; 
						if (configName.equals(file.getName())) {
							removeWarningMarkerToFile(file);
						} else if ("html".equalsIgnoreCase(file.getFileExtension()) || "htm".equalsIgnoreCase(file.getFileExtension()) || "shtm".equalsIgnoreCase(file.getFileExtension())) {
							removeWarningMarkerToFile(file);
						}
					}
				}
			} catch (CoreException e) {
				PatternsPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			}
		}
	}

	/**
	 * Get the pattern instance that is being handled
	 **/
	public IProject getPatternInstance() {
		return patternInstance;
	}

	/**
	 * Set the pattern instance that is being handled.
	 **/
	public void setPatternInstance(IProject patternInstance) {
		this.patternInstance = patternInstance;
	}

	/**
	 * Remove the warning marker of (warning regarding out of sync) file.
	 * 
	 * @param file
	 */
	protected void removeWarningMarkerToFile(IFile file) {
		try {
			
			// DEPTH_ZERO and no subtypes: only markers of exactly this type on the file itself are
			// removed.
			IMarker[] markers = file.findMarkers("com.ibm.etools.patterns.outOfSync", false, IResource.DEPTH_ZERO);
			
			if (markers != null && markers.length > 0) {
				for (int i = 0; i < markers.length; i++) {
					// Deletes every matching marker, not just one, in case duplicates exist.
					markers[i].delete();
				}
			}
		} catch (CoreException e) {
			PatternsPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
		}

	}
}
