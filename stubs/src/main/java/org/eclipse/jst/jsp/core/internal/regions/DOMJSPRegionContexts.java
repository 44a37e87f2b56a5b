// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: the names of
// the JSP text regions its JSP source parser gives (the parser interns them, so they compare by ==).
package org.eclipse.jst.jsp.core.internal.regions;

import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;

public interface DOMJSPRegionContexts extends DOMRegionContext {
	public static final String JSP_COMMENT_CLOSE = "JSP_COMMENT_CLOSE"; //$NON-NLS-1$
	public static final String JSP_COMMENT_OPEN = "JSP_COMMENT_OPEN"; //$NON-NLS-1$
	public static final String JSP_COMMENT_TEXT = "JSP_COMMENT_TEXT"; //$NON-NLS-1$
	public static final String JSP_DIRECTIVE_CLOSE = "JSP_DIRECTIVE_CLOSE"; //$NON-NLS-1$
	public static final String JSP_DIRECTIVE_NAME = "JSP_DIRECTIVE_NAME"; //$NON-NLS-1$
	public static final String JSP_DIRECTIVE_OPEN = "JSP_DIRECTIVE_OPEN"; //$NON-NLS-1$
	public static final String JSP_ROOT_TAG_NAME = "JSP_ROOT_TAG_NAME"; //$NON-NLS-1$
}
