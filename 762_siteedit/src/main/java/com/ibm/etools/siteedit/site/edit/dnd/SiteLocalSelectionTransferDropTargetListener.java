/*
 * Turns a local selection of workspace files being dropped into their file system locations, so
 * that the path-based drop listener base class can classify the drop as pages, a CSS file or a
 * template.
 */
package com.ibm.etools.siteedit.site.edit.dnd;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Drop target listener for workspace files transferred through
 * <code>LocalSelectionTransfer</code>.
 * 
 */
public class SiteLocalSelectionTransferDropTargetListener extends
		AbstractSitePathTransferDropTargetListener {

	/**
	 * Creates a SiteLocalSelectionTransferDropTargetListener using the
	 * specified GEF viewer.
	 * 
	 * @param viewer
	 *            the GEF viewer to use as target of transfer
	 */
	public SiteLocalSelectionTransferDropTargetListener(EditPartViewer viewer) {
		this(viewer, LocalSelectionTransfer.getTransfer());
	}

	public SiteLocalSelectionTransferDropTargetListener(EditPartViewer viewer,
			LocalSelectionTransfer xfer) {
		super(viewer, xfer);
	}

	protected IPath[] calcurateSourcePathes() {
		ISelection data = ((LocalSelectionTransfer) getTransfer()).getSelection();
		// Any selection that is not structured gives null, and the base class then refuses the
		// drop.
		if (!(data instanceof IStructuredSelection)) {
			return null;
		}
		ArrayList result = new ArrayList();
		for (Iterator it = ((IStructuredSelection) data).iterator(); it.hasNext();) {
			Object element = it.next();
			// A single element that is not a file rejects the whole selection with null; an empty
			// selection gives an empty array, which passes the base class's add-pages check.
			if (!(element instanceof IFile)) {
				return null;
			}
			result.add(((IFile) element).getLocation());
		}
		return (IPath[]) result.toArray(new IPath[result.size()]);
	}
}
