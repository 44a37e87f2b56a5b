package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.runtime.IPath;

public class PluginStateLocationNanolet extends Nanolet {

	public PluginStateLocationNanolet(String urlPattern) {
		super("PluginStateLocationNanolet", urlPattern);
	}

	
	@Override
	public NanoletResponse serve(String uri) {
		final IPath state = FireclipsePlugin.getDefault().getStateLocation();
		return super.serveFile(uri, state.toFile());		
	}

}
