package com.ibm.etools.siteedit.site.edit.dnd;

import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.util.SiteUtil;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * <p>
 * Base drop target listener for transfers that carry file paths. Depending on
 * the dropped paths the drop adds pages, applies a CSS file or applies a
 * template.
 * </p>
 * 
 */
abstract class AbstractSitePathTransferDropTargetListener extends
		AbstractSiteTransferDropTargetListener {

	/**
	 * Creates a path transfer drop target listener using the specified GEF
	 * viewer as a target.
	 * 
	 * @param viewer
	 *            the GEF viewer registered as a target
	 * @param xfer
	 *            the transfer type
	 */
	public AbstractSitePathTransferDropTargetListener(EditPartViewer viewer,
			Transfer xfer) {
		super(viewer, xfer);
	}

	/**
	 * Returns null when the dropped data cannot be turned into paths, and an empty array when
	 * there is no data yet; getCommandName treats null as "no command".
	 */
	protected abstract IPath[] calcurateSourcePathes();

	protected String getCommandName() {
		return getCommandName(getDropDetail());
	}

	/**
	 * Get Command Name
	 */
	private String getCommandName(int originalEventDetail) {
		// The paths are computed again on every call, because the transfer data may only become
		// available late in the drag.
		IPath[] sources = getSourcePathes();
		if (sources != null) {

			if (isAcceptableForAddPages(sources)) {
				
				// A command that was refused earlier set the detail to DROP_NONE; it is restored
				// so that the pages drop can show the user's operation again.
				if (getCurrentEvent().detail == DND.DROP_NONE) {
					getCurrentEvent().detail = originalEventDetail;
				}
				
				// For example, holding Alt makes getDropDetail return DROP_COPY, so the request
				// becomes "drop.pages.copy".
				if (originalEventDetail == DND.DROP_COPY) {
					return "drop.pages.copy"; //$NON-NLS-1$
				} else {
					return "drop.pages"; //$NON-NLS-1$
				}

			} else if (isAcceptableForAddCSS(sources)) {
				// AddCSS
				// Action Always COPY.
				getCurrentEvent().detail = DND.DROP_COPY;
				return "drop.css"; //$NON-NLS-1$
				
			} else if (isAcceptableForApplyTemplate(sources)) {
				// Apply Template
				// Action Always COPY.
				getCurrentEvent().detail = DND.DROP_COPY;
				return "drop.template"; //$NON-NLS-1$
				
			}
			
		}
		
		// Any other combination, including null paths, is refused so that the cursor shows no
		// drop.
		getCurrentEvent().detail = DND.DROP_NONE;
		return null;
	}

	/**
	 * Pages are acceptable when every path has a site-relative extension and,
	 * if it is a workspace file, can be added to the navigation.
	 * 
	 * @param pathes
	 */
	protected boolean isAcceptableForAddPages(IPath[] pathes) {
		// An empty array passes this check, because the loop never returns false.
		for (int i = 0; i < pathes.length; i++) {
			String ext = pathes[i].getFileExtension();
			if (!SiteUtil.checkSiteRelativeExtension(ext)) {
				return false;
			}

			// Files outside the workspace give null here and are checked by extension only.
			IFile file = SiteResourceUtil.fileForLocation(pathes[i]);
			if (file != null) {
				if (!SiteUtil.canAddToNavigation(file)) {
					return false;
				}
			}
		}
		return true;
	}

	protected boolean isAcceptableForApplyTemplate(IPath[] pathes) {
		// A template can only be applied one file at a time.
		if (pathes.length != 1) {
			return false;
		}

		// 12: template file kind
		if (FileTypeUtil.whatKindOfFile(pathes[0]) == 12) {
			return true;
		}

		return false;
	}

	/**
	 * Only a single CSS file is accepted; checking it after the pages check means a page extension
	 * wins.
	 */
	protected boolean isAcceptableForAddCSS(IPath[] pathes) {
		if (pathes.length != 1) {
			return false;
		}
		
		// 5: CSS file kind
		if (FileTypeUtil.whatKindOfFile(pathes[0]) == 5) {
			return true;
		}

		return false;
	}

	protected void handleDragOperationChanged() {
		// The operation chosen by the user is remembered before the superclass runs, because the
		// code above can overwrite event.detail.
		originalCurrentEventDetail = getCurrentEvent().detail;

		super.handleDragOperationChanged();
	}

	protected void handleDrop() {
		super.handleDrop();
		// The event is reported as a copy after the drop.
		getCurrentEvent().detail = DND.DROP_COPY;
	}

	private int originalCurrentEventDetail;
	int privateCurrentStateMask;

	public void dragEnter(DropTargetEvent event) {
		// The initial operation is kept so that getDropDetail can return it later.
		originalCurrentEventDetail = event.detail;
		super.dragEnter(event);
	}

	public int getDropDetail() {
		// The Alt state forces a copy, whatever the platform reports.
		if ((privateCurrentStateMask & SWT.ALT) != 0) {
			return DND.DROP_COPY;
		}

		return originalCurrentEventDetail;
	}

	protected void updateTargetRequest() {
		super.updateTargetRequest();
		// The command reads the dropped paths from the request under this key.
		getTargetRequest().getExtendedData().put(
				"site.request.extenede.key.pathes", getSourcePathes()); //$NON-NLS-1$
	}

	protected IPath[] getSourcePathes() {
		return calcurateSourcePathes();
	}

	protected void unload() {
		super.unload();
	}
}
