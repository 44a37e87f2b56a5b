// Stand-in for com.ibm.iwt.thumbnail.ImageThreadManager, the maker's loader of thumbnail images
// (IBM web tooling library, not served). Here images are rendered on the calling thread: the
// manager runs each load at once.
package com.ibm.iwt.thumbnail;

public class ImageThreadManager {
	/** Renders file with renderer at the given size; null when the renderer gives nothing. */
	public IRenderData render(IRenderer renderer, FileInfo file, int width, int height) {
		if (renderer == null || file == null)
			return null;
		return renderer.getRenderData(file, width, height, (org.eclipse.swt.widgets.Control) null);
	}

}
