package com.ibm.etools.jsf.pagecode.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/** The page code (code-behind) helpers of the JSF tools (written for the build: only what callers use). */
public class CodeBehindUtil {

	/** The workspace file the page document was read from, or null. */
	public static IFile getFileForPage(IDOMDocument doc) {
		String base = doc == null || doc.getModel() == null ? null : doc.getModel().getBaseLocation();
		Path path = base == null ? null : new Path(base);
		return path == null || path.segmentCount() < 2 ? null : ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}
}
