// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: a tag
// library described by a .tld file.
package org.eclipse.jst.jsp.core.taglib;

import org.eclipse.core.runtime.IPath;

public interface ITLDRecord extends ITaglibRecord {
	/** The location of the .tld file. */
	IPath getPath();

	/** The tag library's short-name element (the suggested prefix), read from the .tld file. */
	default String getShortName() {
		return TLDElements.read(getPath(), "short-name"); //$NON-NLS-1$
	}

	/** The tag library's uri element, read from the .tld file. */
	default String getURI() {
		return TLDElements.read(getPath(), "uri"); //$NON-NLS-1$
	}

	/** The record's uri and short-name. */
	default ITaglibDescriptor getDescriptor() {
		final ITLDRecord r = this;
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
