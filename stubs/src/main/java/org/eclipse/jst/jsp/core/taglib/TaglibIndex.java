// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves. The real
// index scans the workspace (web.xml, jars, tag dirs); this one resolves a reference that names a
// .tld file, absolute or relative to the folder of the referring file, and finds nothing else.
package org.eclipse.jst.jsp.core.taglib;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public final class TaglibIndex {
	private TaglibIndex() {
	}

	/**
	 * @param basePath the file that holds the taglib directive
	 * @param reference the taglib uri of the directive
	 * @return the record of the .tld file, or null when the reference names none
	 */
	public static ITaglibRecord resolve(String basePath, String reference, boolean crossProjects) {
		if (reference == null || !reference.toLowerCase().endsWith(".tld")) //$NON-NLS-1$
			return null;
		File file = new File(reference);
		if (!file.isAbsolute() && basePath != null)
			file = new File(new File(basePath).getParentFile(), reference);
		if (!file.isFile())
			return null;
		final IPath path = new Path(file.getAbsolutePath());
		return new ITLDRecord() {
			public int getRecordType() {
				return TLD;
			}

			public IPath getPath() {
				return path;
			}

			public String toString() {
				return "TLD " + path; //$NON-NLS-1$
			}
		};
	}
}
