// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: a tag
// library packaged in a .jar file (META-INF/*.tld).
package org.eclipse.jst.jsp.core.taglib;

import org.eclipse.core.runtime.IPath;

public interface IJarRecord extends ITaglibRecord {
	/** The location of the .jar file. */
	IPath getLocation();

	String getShortName();

	String getURI();
}
