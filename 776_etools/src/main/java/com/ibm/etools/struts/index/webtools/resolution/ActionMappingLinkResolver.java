/*
 * Resolves a link to the action mapping it names within a module. The raw link loses its query
 * string, passes the ignore-dynamic-links preference check, and has the first matching action
 * servlet URL pattern stripped to leave an action path. That path is looked up in the current
 * module's configuration, or in a target module when the link names one. Each failure returns a
 * result object rather than null.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.model.NoResolverKnown;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.Finder;

import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ActionMappingLinkResolver extends ModuleRelativeLinkResolver {

	protected ResolutionResult resolve(ModuleRelativeLinkWrapper link, String module) {
		ResolutionResult ret = null;
		IVirtualComponent component = link.getSourceComponent();
		if (component == null)
			return new BrokenLinkFailure(link);

		// Null here means no servlet patterns are mapped, and removePattern then returns links
		// unchanged.
		List urlPatterns = getAllActionMappingServletUrlPatterns(component);
		String rawLink = link.getRawLink();
		if (rawLink == null)
			return new BrokenLinkFailure(link);

		rawLink = stripParameters(rawLink);

		// Undefined or javascript links are left unresolved when the
		// preference to ignore unresolved dynamic links is set
		IGeneralLinkTag wrappedLink = link.getWrappedLink();
		// This check runs on the raw text before any pattern is removed, so a javascript: prefix
		// is still visible. When the preference is off, such links go on through normal lookup.
		if ((wrappedLink.isUndefined() || rawLink.toLowerCase().startsWith("javascript:")) //$NON-NLS-1$
				&& LinksBuilderPlugin.getLinksBuilderPlugin().getPreferenceIgnoreUnresolvedDynamic(
						component.getProject())) {
			return new NoResolverKnown(link);
		}
		rawLink = removePattern(urlPatterns, rawLink);
		ActionMappingHandle handle = null;
		// A form action must exist in the current module; otherwise the link is broken before any
		// target module is considered. The handle found here is then replaced by one of the
		// lookups below.
		if ("form".equalsIgnoreCase(link.getWrappedLink().getTagName())) { //$NON-NLS-1$
			handle = Finder.getActionMappingHandleFromConfig(rawLink, module, component);
			if (handle == null) {
				return new BrokenLinkFailure(link);
			}
		}

		// calculate the target module
		String targetModule = Finder.calculateTargetModule(link.getWrappedLink(), module);
		if (targetModule != null) {
			// Since there is a target module, redo the work of
			// ModuleRelativeLinkResolver to get the proper parameter
			// to hand back to the Finder for getting the handle
			String path = Finder.calculateContextRelativeLink(link.getWrappedLink(), module);
			if (path == null) {
				return new BrokenLinkFailure(link);
			}
			// Remove parameters, if any
			path = stripParameters(path);
			path = removePattern(urlPatterns, path);
			// Makes the path relative to the target module; for example "/admin/login" with target
			// module "/admin" becomes "/login".
			if (path.startsWith(targetModule))
				path = path.substring(targetModule.length());
			handle = Finder.getActionMappingHandleFromConfig(path, targetModule, component);

		} else {
			handle = Finder.getActionMappingHandleFromConfig(rawLink, module, component);
		}

		if (handle == null) {
			return new BrokenLinkFailure(link);
		}
		ret = new ResolutionTarget(handle);
		return ret;
	}

	/**
	 * @param component
	 * @return the action servlet url patterns, or null if there are none
	 */
	private List getAllActionMappingServletUrlPatterns(IVirtualComponent component) {
		List patterns = ConfigFileIdentifierQuizMaster.getAllActionServletUrlMappingFromServlet(component);
		if (patterns.isEmpty())
			return null;
		return patterns;
	}

	private String removePattern(List urlPatterns, String rawlink) {
		if (null == urlPatterns)
			return rawlink;
		String prefix, suffix, urlPattern;
		for (Iterator iter = urlPatterns.iterator(); iter.hasNext();) {
			urlPattern = (String) iter.next();
			int ind = urlPattern.indexOf('*');
			if (ind == 0) { // begin with '*'
				if (rawlink.endsWith(urlPattern.substring(1))) {
					// For "/login.do" and "*.do" this keeps 9 - 4 + 1 = 5 characters, which drops
					// the ".do" suffix.
					return rawlink.substring(0, rawlink.length() - urlPattern.length() + 1);
				}
			} else if (ind == urlPattern.length() - 1) { // end with '*'
				if (rawlink.startsWith(urlPattern.substring(0, ind))) {
					rawlink = rawlink.substring(urlPattern.length() - 1);
					// Prefix and middle-wildcard matches lose their leading slash in the
					// substring, so one is added back.
					return new StringBuffer("/").append(rawlink).toString();
				}
			} else if (ind == -1) { // without '*'
				if (rawlink.equals(urlPattern))
					return rawlink;
			} else { // '*' in the middle
				prefix = urlPattern.substring(0, ind);
				suffix = urlPattern.substring(ind + 1);
				if (rawlink.startsWith(prefix) && rawlink.endsWith(suffix)) {
					int endInd = rawlink.length() - suffix.length();
					rawlink = rawlink.substring(prefix.length(), endInd);
					return new StringBuffer("/").append(rawlink).toString();
				}
			}
		}
		return rawlink;
	}
	
	/**
	 * Cuts at the first '?', so "/login.do?id=1" becomes "/login.do"; a link that starts with '?'
	 * becomes empty.
	 */
	private String stripParameters(String rawLink) {
		int index = rawLink.indexOf("?");
		if (index >= 0)
			return rawLink.substring(0,index);
		return rawLink;
	}
}
