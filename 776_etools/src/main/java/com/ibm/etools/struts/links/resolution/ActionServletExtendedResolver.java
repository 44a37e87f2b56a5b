/*
 * Resolves a URI link whose intermediate target is a Struts action servlet to the matching action
 * mapping, or to a failure that carries a message. accept decides whether the servlet qualifies,
 * and resolve then looks up the mapping by the link's server-root-relative path.
 */
package com.ibm.etools.struts.links.resolution;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.links.resolution.base.UriLink;
import com.ibm.etools.links.resolution.model.ExtendedLinkResolver;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionFailure;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.osgi.util.NLS;

public class ActionServletExtendedResolver implements ExtendedLinkResolver {

	public ActionServletExtendedResolver() {
		super();
	}
	public boolean accept(Link link, Object interimTarget) {

		boolean ret = false;
		// Assumes the interim target is a Servlet; any other type raises ClassCastException.
		Servlet servlet = (Servlet) interimTarget;

		if (ConfigFileIdentifierQuizMaster.isActionServlet(link.getSourceComponent(), servlet)) {
			ret = true;
		}

		return ret;

	}

	public ResolutionResult resolve(Link link, Object interimTarget) {

		final UriLink uriLink = (UriLink) link;
		// Looks up a handle for the path within the link's source component; null means nothing
		// matched.
		IHandle targetHandle =
			Util.getTarget(
				link.getSourceComponent(),
				uriLink.getServerRootRelativePath().toString(),
				true);

		ResolutionResult resolution;
		if (targetHandle != null) {
			// A non-null handle is cast to ActionMappingHandle and unwrapped to its mapping.
			resolution = new ResolutionTarget(((ActionMappingHandle) targetHandle).getActionMapping());

		} else {
			resolution = new ResolutionFailure() {
				public String getMessage() {
					// The message is rebuilt on each call, binding the path into the localized
					// text.
					return NLS.bind(ResourceHandler.CouldNotFindActionMappingForX, uriLink.getServerRootRelativePath()); 
				}
			};
		}

		return resolution;
	}

}
