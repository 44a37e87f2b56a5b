package com.ibm.etools.webtools.dojo.ui.internal.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * <p>
 * Utility function for pages
 * </p>
 */

public class PageUtil extends com.ibm.etools.webedit.common.utils.PageUtil {

	/**
	 * Given a document and the target to link to, creates a path string that
	 * points from the document to the target.
	 *
	 * @param target the path indicating where to point to
	 * @param container the path indicating where to the document exists
	 * @return the path that points to the target from the container. Returns
	 * <b>target</b> as default if any of the parameters are invalid
	 */
	public static String createRelativeLinkText(IPath target, IPath container) {
		// Falls back to the target's full path when the paths share every segment of the
		// container.
		String relativeLinkText = target.toString();
		IFile targetResource = ResourcesPlugin.getWorkspace().getRoot().getFile(target);
		IFile containerResource = ResourcesPlugin.getWorkspace().getRoot().getFile(container);
		if ((targetResource != null) && (containerResource != null)) {
			IPath webPageServerRootRelativePath = DojoPageUtil.getServerRootRelativePath(container);
			IPath dojoFileServerRootRelativePath = DojoPageUtil.getServerRootRelativePath(target);
			int matchingSegments = webPageServerRootRelativePath.matchingFirstSegments(dojoFileServerRootRelativePath);
			StringBuilder relative = new StringBuilder();
			if (webPageServerRootRelativePath.segmentCount() != matchingSegments) {
				// Add the "../" the number of times we have to go "up" to get to common ancestor
				// Note: -1 straight off the bat because last segment of container is always its leaf name (page.html)
				int numDirsUp = webPageServerRootRelativePath.segmentCount() - matchingSegments - 1;
				for (int i = 0; i < numDirsUp; i++) {
					relative.append("../"); //$NON-NLS-1$
				}

				// Now append difference between the target and the servers root
				relative.append(dojoFileServerRootRelativePath.removeFirstSegments(matchingSegments).makeRelative());
				relativeLinkText = relative.toString();
			}

		}
		return relativeLinkText;
	}

	/**
	 * Utility for getting the IFile for an HTMLEditDomain's base location.
	 * 
	 * Returns <b>null</b> if this HTMLEditDomain does not have a managed
	 *         model.
	 * @param editDomain the edit domain of the page
	 * @return the file of the page, or <b>null</b>
	 */
	public static IFile getFile(HTMLEditDomain editDomain) {
		IFile file = null;
		IDOMModel model = editDomain.getActiveModel();
		if (model != null) {
			String location = model.getBaseLocation();
			// A blank location or the unmanaged-model marker means there is no workspace file, so
			// the result is null.
			if (location != null
					&& !location.trim().isEmpty()
					&& !"org.eclipse.wst.sse.core.IModelManager.UNMANAGED_MODEL" //$NON-NLS-1$
							.equals(location)) {
				IPath path = new Path(location);
				file = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(path);
			}
		}
		return file;
	}
}
