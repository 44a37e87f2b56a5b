package com.ibm.etools.lmc.server.core.internal;

import java.net.URL;

import org.eclipse.wst.server.core.IModule;

/**
 * Launchable holding a URL and the web module to run on the LMC server.
 */
public class LMCLaunchable {
	private URL url;
	private IModule webModule;
	
	/**
	 * The module may be replaced later through setContent; launch reads its project.
	 */
	public LMCLaunchable(URL url, IModule wm)
	{
		this.url=url;
		this.webModule=wm;
	}
	
	public URL getURL() {
		return url;
	}
	
	/**
	 * Only the URL is shown; the module is left out.
	 */
	public String toString() {
		return "LMCLaunchable[url=" + url + "]";
	}
		
	/**
	 * Set the content of the module: which will be the project
	 */
	public void setContent(IModule in)
	{
		webModule=in;
	}
	
	/**
	 * get the content of the web module
	 */
	public IModule getContent()
	{
		return webModule;
	}
}
