// Stand-in for outside code: WTP org.eclipse.jst.jsp.ui ActionContributorJSP (not in ~/.m2); here it adds nothing to the SSE source-editor action contributor.
package org.eclipse.jst.jsp.ui.internal.editor;

import org.eclipse.wst.sse.ui.internal.actions.ActionContributor;

/** Action bar contributor of the JSP source editor. */
public class ActionContributorJSP extends ActionContributor {
	public ActionContributorJSP() {
		super();
	}
}
