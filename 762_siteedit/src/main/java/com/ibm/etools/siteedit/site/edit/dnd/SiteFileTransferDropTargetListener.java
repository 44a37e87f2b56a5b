/*
 * Turns the file names carried by an external file drop into paths for the path-based drop
 * listener base class.
 */
package com.ibm.etools.siteedit.site.edit.dnd;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.FileTransfer;

/**
 * 外部からのfile Transfer.<br/>
 * 
 */
class SiteFileTransferDropTargetListener extends
		AbstractSitePathTransferDropTargetListener {

	public SiteFileTransferDropTargetListener(EditPartViewer viewer) {
		super(viewer, FileTransfer.getInstance());
	}

	protected IPath[] calcurateSourcePathes() {
		Object content = ((FileTransfer) getTransfer())
				.nativeToJava(getCurrentEvent().currentDataType);
		// With the no-data trace option on, the native data is ignored and only event.data is
		// used.
		if (SiteDragDropUtil._isTracingEmuratingNoDataTransfer()) {
			content = null;
		}
		if (content == null) {
			content = getCurrentEvent().data;
		}
		// With no data at all, an empty array is returned, and it passes the base class's
		// add-pages check because that loop has nothing to reject; a payload that is not a String
		// array, or any listed file that does not exist, gives null, which refuses the drop.
		if (content == null) {
			// No transfer data available
			return new IPath[0];
		} else {
			if (!(content instanceof String[])) {
				return null;
			} else {
				String[] data = (String[]) content;
				IPath[] result = new IPath[data.length];
				for (int i = 0; i < data.length; i++) {
					result[i] = new Path(data[i]);
					if (!result[i].toFile().exists()) {
						return null;
					}
				}
				return result;
			}
		}
	}

}
