/*
 * Serves files under the plug-in's state location directory by handing the request URI and that
 * directory to the inherited serveFile.
 */
package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import javax.servlet.ServletContext;

import org.eclipse.core.runtime.IPath;

public class PluginStateLocationNanolet extends Nanolet {

	public PluginStateLocationNanolet(ServletContext context) {
		super("PluginStateLocationNanolet", context);
	}

	
	@Override
	public NanoletResponse serve(String uri) {
		final IPath state = FireclipsePlugin.getDefault().getStateLocation();
		return super.serveFile(uri, state.toFile());		
	}

}
