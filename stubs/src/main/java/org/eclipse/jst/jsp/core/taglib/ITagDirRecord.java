// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: a folder
// of .tag files (WEB-INF/tags).
package org.eclipse.jst.jsp.core.taglib;

import org.eclipse.core.runtime.IPath;

public interface ITagDirRecord extends ITaglibRecord {
	/** The location of the folder. */
	IPath getPath();
}
