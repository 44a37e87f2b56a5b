/*
 * Built for onScript packets: it wraps the href in a CrossfireScript, records the page and script
 * URL pair in the plugin's file tree, stores the script on the thread under its href and has the
 * thread's breakpoints manager initialize breakpoints for that href. An href that is not a valid
 * URI stops the constructor early.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.UrlsToFileTree;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireBreakpointsManager;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireExceptionNoThreadFound;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireJSDIPlugin;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireScript;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireScriptLoadRequest;

import java.net.URISyntaxException;
import java.util.List;

import org.eclipse.wst.jsdt.debug.core.jsdi.ScriptReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.ScriptLoadEvent;

@SuppressWarnings("unchecked")
public class CrossfireScriptLoadEvent extends CrossfireEvent implements ScriptLoadEvent {

	private CrossfireScript script;
		
	public CrossfireScriptLoadEvent(CrossfireDebugTarget target, String contextId, String href) throws CrossfireExceptionNoThreadFound {
		super(target, target.getVM().findThread(contextId) );
		try {
			script = new CrossfireScript(this.target(), this.thread, href);
			/* push the script url into the fileTree */
			FireclipsePlugin plugin = FireclipsePlugin.getDefault();
			// Without the plugin, the file tree is skipped but the script is still registered on
			// the thread.
			if (plugin != null) {
				UrlsToFileTree urlMap = plugin.getUrlsToFileTree();
				urlMap.addUrl(thread.getContext().getHref(), href);
			}
		}
		catch(URISyntaxException e) {
			if (CrossfireJSDIPlugin.debug())
				System.out.println("CrossfireScriptLoadEvent FAILS, href not a valid URI "+href);
			// Returning here leaves script null and skips both the thread registration and the
			// breakpoint setup.
			return;
		}
		
		thread.put(href,script);
		CrossfireBreakpointsManager man = thread.getBreakpointsManager();
		man.initializeBreakpoints(href);
	}

	/**
	 * @see com.ibm.etools.webtools.debug.jsdi.crossfire.event.CrossfireEvent#getEventRequestClass()
	 */
	@Override
	public Class getEventRequestClass() {
		return CrossfireScriptLoadRequest.class;
	}

	/**
	 * @see org.eclipse.wst.jsdt.debug.core.jsdi.event.ScriptLoadEvent#script()
	 */
	public ScriptReference script() {
		// When construction stopped early, the last script the VM reports is used instead; an
		// empty list leaves the result null.
		if (script==null) {
			List scripts = this.virtualMachine().allScripts();
			if (!scripts.isEmpty())
				script = (CrossfireScript)scripts.get(scripts.size()-1);
		}
		return script;
	}

}
