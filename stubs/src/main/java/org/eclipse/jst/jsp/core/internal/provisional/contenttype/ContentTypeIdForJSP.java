// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: the ids of
// the JSP content types it defines.
package org.eclipse.jst.jsp.core.internal.provisional.contenttype;

public class ContentTypeIdForJSP {
	public final static String ContentTypeID_JSP = "org.eclipse.jst.jsp.core.jspsource"; //$NON-NLS-1$
	public final static String ContentTypeID_JSPFRAGMENT = "org.eclipse.jst.jsp.core.jspfragmentsource"; //$NON-NLS-1$

	private ContentTypeIdForJSP() {
	}
}
