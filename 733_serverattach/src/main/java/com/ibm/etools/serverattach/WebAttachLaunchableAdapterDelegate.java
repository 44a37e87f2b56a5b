package com.ibm.etools.serverattach;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.server.core.IWebModule;
import org.eclipse.jst.server.core.Servlet;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.eclipse.wst.server.core.util.HttpLaunchable;
import org.eclipse.wst.server.core.util.NullModuleArtifact;
import org.eclipse.wst.server.core.util.WebResource;

public class WebAttachLaunchableAdapterDelegate extends LaunchableAdapterDelegate {
	public Object getLaunchable(IServer server, IModuleArtifact deployableObject) throws CoreException {
		String urlPath = null;
		AttachServer s = getAttachServer(server);
		if (s != null) {
			String modulePart = getModulePath(deployableObject, s);
			String artifactPart = getObjectPath(deployableObject);
			if (modulePart == null || modulePart.length()<1) {
				urlPath = new StringBuffer("http://").append(s.getServer().getHost()).toString();
			} else {
				urlPath = modulePart;
				if (artifactPart != null)
					urlPath = new StringBuffer(modulePart).append(artifactPart).toString();
			}
			if (urlPath != null)
				return getHttpLaunchable(urlPath);
		}
		// not an attach server
		return null;
	}
	
	private String getModulePath(IModuleArtifact deployableObject, AttachServer server) {
		// get the module root
		String modulePart = null;
		if (deployableObject != null && 
				(deployableObject instanceof Servlet 
						|| deployableObject instanceof WebResource 
						|| deployableObject instanceof NullModuleArtifact )) {
			IModule m = deployableObject.getModule();
			if (m != null && m.getModuleType().getId().equals("jst.web")) {
				modulePart = new StringBuffer("http://").append(server.getServer().getHost()).toString();
				int httpPort = server.getHttpPort();
				if (httpPort > 0) {
					modulePart = new StringBuffer(modulePart).append(":").append(httpPort).toString();
				}
				if (modulePart.endsWith("/") == false)
					modulePart = new StringBuffer(modulePart).append("/").toString();
				IWebModule wm = (IWebModule)m.getAdapter(IWebModule.class);
				String contextRoot = wm.getContextRoot();
				if (contextRoot != null) {
					modulePart = new StringBuffer(modulePart).append(contextRoot).toString();
				}
				// The trailing slash lets getObjectPath's result, which has no leading slash, be
				// appended directly.
				if (modulePart.endsWith("/") == false)
					modulePart = new StringBuffer(modulePart).append("/").toString();
			}
		}
		return modulePart;
	}
	
	private String getObjectPath(IModuleArtifact deployableObject) {
		// get the specific object in the module
		String artifactPart = null;
		if (deployableObject instanceof Servlet) {
			Servlet s = (Servlet)deployableObject;
			if (s.getAlias() != null) {
				artifactPart = s.getAlias();
				// The module part already ends in a slash, so one leading slash is removed to
				// avoid a doubled one.
				if (artifactPart.startsWith("/")) {
					artifactPart = artifactPart.substring(1);
				}
			} else {
				// A servlet with no alias is reached through the servlet/ prefix plus its class
				// name, e.g. servlet/com.x.MyServlet.
				artifactPart = new StringBuffer("servlet/").append(s.getServletClassName()).toString();
			}
		} else if (deployableObject instanceof WebResource){
			WebResource wa = (WebResource)deployableObject;
			artifactPart = wa.getPath().toString();
			if (artifactPart.startsWith("/"))
				artifactPart = artifactPart.substring(1);
		}
		return artifactPart;
	}
	
	private AttachServer getAttachServer(IServer server) {
		AttachServer as = null;
		if (server != null) {
			// get the original server if this is a working copy
			if (server.isWorkingCopy())
				server = ((IServerWorkingCopy)server).getOriginal();
			try {
				as = (AttachServer)server.getAdapter(AttachServer.class);
				// Any failure in the cast or the lookup, including a null adapter, is caught below
				// and yields null rather than an exception.
				String id = as.getServer().getServerType().getId();
				if (id.equals("com.ibm.etools.serverattach")) {
					return as;
				} else { // not an attach server
					return null;
				}
			} catch (Exception e) { // could not convert to attach server
				return null;
			}
		}
		return as;
		
	}
	/**
	 * Text that is not a valid URL gives null instead of an exception, and getLaunchable passes
	 * that on as no launchable.
	 */
	private HttpLaunchable getHttpLaunchable(String theURL) {
		HttpLaunchable launchable = null;
		try {
			URL url = new URL(theURL);
			launchable = new HttpLaunchable(url);
		} catch (MalformedURLException e) {
			return null;
		}
		return launchable;
	}
}
