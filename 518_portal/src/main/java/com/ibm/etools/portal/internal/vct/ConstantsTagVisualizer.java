/*
 * Shows nothing for the constants tag. When a call control exists and the tag sits in the control
 * JSP, it first increments the portlet reference count.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class ConstantsTagVisualizer extends AbstractVisualizer {
	public VisualizerReturnCode doStart(Context context) {
		VisualizerCallControlJSP callControl = VctUtil.getCallControl(context);
		if(callControl!=null && callControl.isInCotrolJSP(context)){
			callControl.incrementPortletRef();
		}

		// 自体は可視化を行いません。
		return putBlank(context);
	}
}
