/*
 * Base debug breakpoint that reports the WebLogic model identifier, which ties breakpoints of this
 * kind to that debug model.
 */
package com.ibm.etools.weblogic.server.debug.breakpoints;

import com.ibm.etools.weblogic.server.debug.WeblogicModelPresentation;

import org.eclipse.debug.core.model.Breakpoint;

public class WeblogicBreakpoint extends Breakpoint
{
	public String getModelIdentifier()
	{
		return WeblogicModelPresentation.MODEL_ID;
	}
}
