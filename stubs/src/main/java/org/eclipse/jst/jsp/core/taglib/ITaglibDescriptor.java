// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: the
// descriptor of a tag library record (its uri and short-name).
package org.eclipse.jst.jsp.core.taglib;

public interface ITaglibDescriptor {
	String getURI();

	String getShortName();
}
