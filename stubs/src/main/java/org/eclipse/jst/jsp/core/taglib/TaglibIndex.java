// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves. The real
// index scans the workspace (web.xml, jars, tag dirs); this one resolves a reference that names a
// .tld file, absolute or relative to the folder of the referring file, and finds nothing else.
package org.eclipse.jst.jsp.core.taglib;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public final class TaglibIndex {
	/**
	 * The tag libraries visible from a workspace folder (a web content root): the .tld files below it.
	 */
	public static ITaglibRecord[] getAvailableTaglibRecords(IPath workspacePath) {
		java.util.List<ITaglibRecord> list = new java.util.ArrayList<ITaglibRecord>();
		org.eclipse.core.resources.IResource res = workspacePath == null ? null
				: org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().findMember(workspacePath);
		if (res != null && res.getLocation() != null)
			collectTlds(res.getLocation().toFile(), list);
		return list.toArray(new ITaglibRecord[list.size()]);
	}

	private static void collectTlds(File dir, java.util.List<ITaglibRecord> list) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory())
				collectTlds(files[i], list);
			else if (files[i].getName().toLowerCase().endsWith(".tld")) //$NON-NLS-1$
				list.add(resolve(null, files[i].getAbsolutePath(), false));
		}
	}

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
