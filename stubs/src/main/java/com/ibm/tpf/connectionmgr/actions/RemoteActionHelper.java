/*
 * Stand-in for the maker's TPF connection manager (com.ibm.tpf.connectionmgr), which no registry serves.
 * Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.actions;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/** Helpers of remote actions. */
public class RemoteActionHelper {
	/**
	 * Removes the markers of that type that were posted for the folder of the system: markers whose
	 * "system" attribute names the system and whose "folder" attribute starts with the folder.
	 */
	public static void removeMarkersForFolder(String system, String folder, String markerType) {
		try {
			IMarker[] markers = ResourcesPlugin.getWorkspace().getRoot().findMarkers(markerType, true, IResource.DEPTH_INFINITE);
			for (int i = 0; i < markers.length; i++) {
				String s = markers[i].getAttribute("system", null); //$NON-NLS-1$
				String f = markers[i].getAttribute("folder", ""); //$NON-NLS-1$ //$NON-NLS-2$
				if (system != null && system.equalsIgnoreCase(s) && (folder == null || f.startsWith(folder)))
					markers[i].delete();
			}
		} catch (CoreException e) {
			// the workspace is not there or the markers are gone already
		}
	}

	/**
	 * Removes the problem markers an earlier check posted for the remote file of the system: markers
	 * whose "system" attribute names the system and whose "remoteFile" attribute names the file.
	 */
	public static void removeOldMarkers(String system, String remoteFile) {
		try {
			IMarker[] markers = ResourcesPlugin.getWorkspace().getRoot().findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			for (int i = 0; i < markers.length; i++) {
				String s = markers[i].getAttribute("system", null); //$NON-NLS-1$
				String f = markers[i].getAttribute("remoteFile", null); //$NON-NLS-1$
				if (system != null && system.equalsIgnoreCase(s) && remoteFile != null && remoteFile.equalsIgnoreCase(f))
					markers[i].delete();
			}
		} catch (CoreException e) {
			// the workspace is not there or the markers are gone already
		}
	}
}
