// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: a tag
// library that a taglib reference resolved to.
package org.eclipse.jst.jsp.core.taglib;

public interface ITaglibRecord {
	/** A record for a .tld file. */
	int TLD = 1;
	/** A record for a tag library packaged in a .jar file. */
	int JAR = 1 << 1;
	/** A record for a folder of .tag files. */
	int TAGDIR = 1 << 2;
	/** A record for a tag library found at a URL. */
	int URL = 1 << 3;

	int getRecordType();
}
