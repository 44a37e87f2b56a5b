/*
 * Creates a link marker on a file for an edge by running a marker-building runnable as a workspace
 * operation, then returns the marker, or null when the operation fails.
 */
package com.ibm.etools.model2.faces.graphical.providers.edge;

import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.model2.base.BlockCreateLinkMarkerRunnable;
import com.ibm.etools.model2.faces.Logger;
import com.ibm.etools.model2.providers.edge.EdgeProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

public class FacesEdgeUtil {
	
	public static IMarker createOutcomeMarker(EdgeProvider provider, LinkLocation locations, IFile file) {
		NullProgressMonitor monitor = new NullProgressMonitor();
		BlockCreateLinkMarkerRunnable r = new BlockCreateLinkMarkerRunnable(locations, file);
		IMarker marker = null;
		try {
			// Running inside the workspace batches resource change notifications; on a
			// CoreException the failure is logged under the provider's string form.
			ResourcesPlugin.getWorkspace().run(r, monitor);
			marker = r.getMarker();
		} catch(CoreException e) {
			// marker stays null
			Logger.logException(provider.toString(), e);
		}
		
		return marker;
	}

}
