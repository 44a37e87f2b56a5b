// Stand-in for com.ibm.iwt.thumbnail.FileInfo, a file shown in the maker's thumbnail views (IBM web
// tooling library, not served): where it is, the label it is shown with, and whether it lies outside
// the workspace or inside an archive (then its entry name).
package com.ibm.iwt.thumbnail;

import org.eclipse.core.runtime.IPath;

public interface FileInfo {

	IPath getLocation();

	String getLabel();

	boolean isExternal();

	boolean isArchived();

	String getEntryName();
}
