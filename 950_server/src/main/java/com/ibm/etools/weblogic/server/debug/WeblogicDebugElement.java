/*
 * Base for elements that belong to a WeblogicDebugTarget. The target is fixed at construction and
 * exposed both as the IDebugTarget and for the launch.
 */
package com.ibm.etools.weblogic.server.debug;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;

public abstract class WeblogicDebugElement extends BaseDebugElement {
	
	private WeblogicDebugTarget debugTarget;
	
	public WeblogicDebugElement(WeblogicDebugTarget debugTarget) {
		this.debugTarget = debugTarget;
	}
	
	public abstract IDebugElement getSubElement();
	
	public String getLabel() {return null;}

	public IDebugTarget getDebugTarget() { return debugTarget; }
	
	public ILaunch getLaunch() { return getWeblogicDebugTarget().getLaunch(); }
	
	protected WeblogicDebugTarget getWeblogicDebugTarget() { return debugTarget; }

	//by default pass straight through
	public void handleDebugEvents(DebugEvent[] events) {
		// Each incoming event is fired again with this element as its source, keeping its kind and
		// detail.
		refireEventSet(events);
	}

}
