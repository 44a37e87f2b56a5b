/*
 * Wraps another navigation handler and, when tracing is enabled, records the view id before and
 * after delegating, plus the action and outcome, as one navigation block sent through
 * TraceLogger.log. When tracing is off it only delegates.
 */
package com.ibm.faces.trace;

import javax.faces.application.NavigationHandler;
import javax.faces.context.FacesContext;

public class TraceNavigationHandler extends NavigationHandler {
	NavigationHandler oldHandler = null;

	public TraceNavigationHandler(NavigationHandler handler) {
		oldHandler = handler;
	}

	public void handleNavigation(FacesContext context, String fromAction,
			String outcome) {

		if (!TraceLogger.isEnabled()) {
			oldHandler.handleNavigation(context, fromAction, outcome);
			return;
		}

		StringBuffer sb = new StringBuffer();

		sb.append("<navigation>\n");
		sb.append("<from-view>").append(FacesContext.getCurrentInstance().getViewRoot().getViewId()).append("</from-view>\n");
		sb.append("<action>").append(fromAction).append("</action>\n");
		sb.append("<outcome>").append(outcome).append("</outcome>\n");
		
		// The delegate must run between the two view-id reads, because it is what may replace the
		// view root; if it leaves the root unchanged, from-view and to-view are the same.
		oldHandler.handleNavigation(context, fromAction, outcome);
		
		sb.append("<to-view>").append(FacesContext.getCurrentInstance().getViewRoot().getViewId()).append("</to-view>\n");
		sb.append("</navigation>\n");
		
		TraceLogger.log(sb.toString());
	}

}
