/*
 * Resolves links whose interim target is the Faces servlet to the JSP pages behind them. accept
 * takes a link only when the interim target is a Servlet that IntegrationUtils recognizes as the
 * Faces servlet for the link's source component. resolve then strips the context root from the
 * server-root-relative URI and maps the rest through the servlet's URL patterns in
 * getActionServletTarget. It returns a ResolutionTarget for a found page, or a BrokenLinkFailure
 * otherwise.
 */
package com.ibm.etools.model2.faces.index.webtools.resolution;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.base.UriLink;
import com.ibm.etools.links.resolution.base.UriLinkResolver;
import com.ibm.etools.links.resolution.model.ExtendedLinkResolver;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.model2.faces.util.IntegrationUtils;
import com.ibm.etools.model2.webtools.ImageUtility;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class FacesExtendedLinkResolver implements ExtendedLinkResolver {
	public boolean accept(Link link, Object interimTarget) {
		if (link != null && interimTarget != null && interimTarget instanceof Servlet) {
			Servlet servlet = (Servlet) interimTarget;
			return IntegrationUtils.isFacesServlet(servlet, link.getSourceComponent()); 
		}
		return false;
	}

	public ResolutionResult resolve(Link link, Object interimTarget) {
		IVirtualComponent component = link.getSourceComponent();
		// The cast relies on every link reaching resolve being a UriLink.
		UriLink uriLink = ((UriLink) link); 
		String contextRootRelativePath = UriLinkResolver.stripContextRoot(uriLink.getServerRootRelativePath().toString(), component);
		IHandle handle = getActionServletTarget(component, contextRootRelativePath);
		
		ResolutionResult ret = null;
		if (handle == null) {
			ret = new BrokenLinkFailure(link);
		}
		else
			ret = new ResolutionTarget(handle);
		return ret;
	}	
	
	/**
	 * Tries each servlet URL pattern in order and returns the first page handle found, or null
	 * when no pattern yields one; linkPath is reset to the input path for each pattern.
	 */
	public static final IHandle getActionServletTarget(IVirtualComponent component, String path) {
		List patterns = IntegrationUtils.getUrlPatterns(component);
		
		IHandle ret = null;
		Iterator iter = patterns.iterator();
		WebComponentHandle componentHandle = Model2ImageUtil.getWebComponentHandle(component);
		String linkPath = ""; //$NON-NLS-1$
		while (iter.hasNext()) {
			linkPath = path;
			String pattern = (String) iter.next();
			if (IntegrationUtils.isPrefixUrlPattern(pattern)) {
				String prefix = pattern.substring(0, pattern.length() - 1);
				if (linkPath.startsWith(prefix)) {
					linkPath = linkPath.substring(prefix.length());
					if (!linkPath.startsWith("/"))
						linkPath = "/" + linkPath; //$NON-NLS-1$ //$NON-NLS-2$
					ret = ImageUtility.getWebPageHandle(linkPath, componentHandle);
					if (ret != null) return ret;
				}
			}
			else if (IntegrationUtils.isSuffixUrlPattern(pattern) && pattern.length() > 2) {
				String suffix = pattern.substring(1, pattern.length());
				if (linkPath.endsWith(suffix)) {
					linkPath = linkPath.substring(0,linkPath.length()-suffix.length());
					linkPath = linkPath + ".jsp"; //$NON-NLS-1$
					ret = ImageUtility.getWebPageHandle(linkPath, componentHandle);
					if (ret != null) return ret;
				}
			}
		}		
		return null;			
	}
}
