/*
 * Redirects links whose interim target is a servlet extending the Struts ActionServlet to the
 * matching action mapping. accept checks the servlet's class against the source component's class
 * hierarchy. resolve takes the link as a UriLink and splits its context-root-relative path into a
 * module prefix and an action path. It then strips URL patterns from the action path and asks
 * Finder for the action mapping handle.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.base.UriLink;
import com.ibm.etools.links.resolution.model.ExtendedLinkResolver;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.index.webtools.Finder;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebType;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Resolves links that target a Struts ActionServlet to the matching action mapping.
 */
public class StrutsExtendedLinkResolver implements ExtendedLinkResolver {

	/**
	 * @see ExtendedLinkResolver#accept(Link, Object)
	 */
	public boolean accept(Link link, Object interimTarget) {
	
		// A null link or target, a target that is not a Servlet, a web type that is not a servlet
		// type, or a missing class name all lead to rejection.
		if ((link != null) && (interimTarget != null)) {

			if (interimTarget instanceof Servlet) {
				Servlet servlet = (Servlet) interimTarget;
				WebType webType = servlet.getWebType();
				if ((webType != null) && webType.isServletType()) {
					ServletType servletType = (ServletType) webType;
					String className = servletType.getClassName();
					if (className != null) {
						return SubClassLookupCache.isSubclass(
							link.getSourceComponent(),
							className,
							"org.apache.struts.action.ActionServlet");
					}
				}
			}
		}

		return false;
	}


	/**
	 * @see ExtendedLinkResolver#resolve(Link, Object)
	 */
	public ResolutionResult resolve(Link link, Object interimTarget) {

		IVirtualComponent component = link.getSourceComponent();
		UriLink uriLink = (UriLink)link;

		String contextRootRelativePath = Util.stripContextRoot(uriLink.getServerRootRelativePath().toString(), component);
		// The leading slash makes sure lastIndexOf finds one, so both substrings below stay in
		// range.
		if (!contextRootRelativePath.startsWith("/")) {
			contextRootRelativePath = "/" + contextRootRelativePath;
		}
		// The action path keeps its slash. "/admin/login.do" gives action "/login.do" and prefix
		// "/admin", while "/login.do" gives an empty prefix.
		String actionPath = contextRootRelativePath.substring(contextRootRelativePath.lastIndexOf("/"));
		String modulePrefix = contextRootRelativePath.substring(0, contextRootRelativePath.lastIndexOf("/"));
		
		//need to handle multiple url patterns. We'll strip a pattern off and try to find actions with the resulting
		//actionpath, for each pattern in sequence.
		try {			
			List urlPatterns= Util.getUrlPatterns(component);
			for(Iterator i = urlPatterns.iterator(); i.hasNext(); ){
					// Each pattern is tried in turn on the current action path. A non-null result
					// replaces it, so later patterns see the already stripped path.
					String aPattern = (String)i.next();
					String llactionPath = 	StrutsUtil.removePattern(aPattern,actionPath);
					if (llactionPath != null) {	//match
						actionPath = llactionPath;			
					}
			}
		}
		catch (Exception e) {e.printStackTrace(); }
		
		
		IHandle handle = Finder.getActionMappingHandleFromConfig(actionPath, modulePrefix, component);

		ResolutionResult ret = null;
		// A missing mapping is reported as a broken link failure rather than null.
		if (handle == null) {
			ret = new BrokenLinkFailure(link);
		} else {
			ret = new ResolutionTarget(handle);
		}

		return ret;
	}
}
