// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: a tag
// library found at a URL (for example a .tld inside a jar on a container's classpath).
package org.eclipse.jst.jsp.core.taglib;

import java.net.URL;

public interface IURLRecord extends ITaglibRecord {
	/** The location (jar or folder) the URL was found in. */
	String getBaseLocation();

	String getShortName();

	String getURI();

	/** The URL of the .tld. */
	URL getURL();

	/** The record's uri and short-name. */
	default ITaglibDescriptor getDescriptor() {
		final IURLRecord r = this;
		return new ITaglibDescriptor() {
			public String getURI() {
				return r.getURI();
			}
			public String getShortName() {
				return r.getShortName();
			}
		};
	}
}
