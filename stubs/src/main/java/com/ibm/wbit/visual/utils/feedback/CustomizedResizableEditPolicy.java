// Stand-in for the integration developer's visual editor utilities (com.ibm.wbit.visual.utils, the maker's library):
// a resize/move policy with the editor's own feedback; here the plain GEF resizable feedback.
package com.ibm.wbit.visual.utils.feedback;

import org.eclipse.gef.editpolicies.ResizableEditPolicy;

public class CustomizedResizableEditPolicy extends ResizableEditPolicy {

	/** The flag the maker's constructor takes; its feedback option is not reproduced by this stand-in. */
	private final boolean flag;

	public CustomizedResizableEditPolicy(boolean flag) {
		this.flag = flag;
	}
}
