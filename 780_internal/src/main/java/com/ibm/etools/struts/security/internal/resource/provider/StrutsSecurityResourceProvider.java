/*
 * Builds the struts part of the security resource tree and tests URL patterns against struts
 * resources. getAllChildResourcesFor expands the tree one level at a time. The web module seed
 * yields one struts group wrapper, the group yields one wrapper per struts module of the project,
 * and a module yields one wrapper per action link. generateNodeForWrapper turns each of those
 * three wrapper kinds into its matching tree node. patternMatch decides whether a security pattern
 * covers a module or struts resource, either by exact case-insensitive comparison or by a
 * single-wildcard check.
 */
package com.ibm.etools.struts.security.internal.resource.provider;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.IStrutsConstants;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.security.internal.nodes.StrutsActionNode;
import com.ibm.etools.struts.security.internal.nodes.StrutsModuleNode;
import com.ibm.etools.struts.security.internal.nodes.StrutsSubParentNode;
import com.ibm.etools.struts.security.internal.wrappers.StrutsActionWrapper;
import com.ibm.etools.struts.security.internal.wrappers.StrutsModuleWrapper;
import com.ibm.etools.struts.security.internal.wrappers.StrutsSecurityWrapper;
import com.ibm.etools.struts.security.internal.wrappers.StrutsSubParentWrapper;
import com.ibm.etools.webtools.security.base.internal.resource.providers.ISecurityResourceWrapper;
import com.ibm.etools.webtools.security.base.internal.resource.providers.ResourceNode;
import com.ibm.etools.webtools.security.base.internal.resource.providers.SecurityResourceProvider;
import com.ibm.etools.webtools.security.base.internal.resource.providers.SecurityResourceWrapper;
import com.ibm.etools.webtools.security.base.internal.util.SecurityUtilities;
import com.ibm.etools.webtools.security.web.internal.resource.provider.WebModuleResourceWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.javaee.core.UrlPatternType;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsSecurityResourceProvider extends SecurityResourceProvider {

	public ResourceNode generateNodeForWrapper(
			SecurityResourceWrapper wrapper, IProject project) {
		// Stays null for any wrapper other than the three struts kinds, so no node is created for
		// it.
		ResourceNode result = null;

		if (wrapper instanceof StrutsSubParentWrapper) {
			result = new StrutsSubParentNode(wrapper.getImage(), wrapper
					.getLabel(), wrapper, project);
		} else if (wrapper instanceof StrutsModuleWrapper) {
			result = new StrutsModuleNode(wrapper.getImage(), wrapper
					.getLabel(), wrapper, project);
		} else if (wrapper instanceof StrutsActionWrapper) {
			result = new StrutsActionNode(wrapper.getImage(), wrapper
					.getLabel(), wrapper, project);
		}

		return result;
	}

	/**
	 * If the seed web module resource is given, the result contains the struts
	 * group wrapper; for the group it contains the modules, and for a module
	 * its actions.
	 */
	public List getAllChildResourcesFor(SecurityResourceWrapper resourceWrapper) {
		// Other wrapper types give an empty list, so the struts branches below are reached only
		// for wrappers that are also WebModuleResourceWrapper instances.
		if (!(resourceWrapper instanceof WebModuleResourceWrapper)) {
			return Collections.EMPTY_LIST;
		}

		List result = new ArrayList();
		WebModuleResourceWrapper parent = (WebModuleResourceWrapper) resourceWrapper;
		// find the seed of parent (usually the WebContent wrapper)
		ISecurityResourceWrapper seed = findSeed(parent);

		// Without a web module seed there is no model to read the project from, so the result is
		// empty.
		if (!(seed instanceof WebModuleResourceWrapper)) {
			return Collections.EMPTY_LIST;
		}
		// In the first two branches, the seed's model provider is what locates the project.
		IModelProvider webEdit = ((WebModuleResourceWrapper) seed).getWebEdit();

		// When called on the seed itself, the only child is the struts group wrapper, built around
		// the project's struts action servlet.
		if (resourceWrapper == seed) {
			IVirtualComponent virtualComponent = ComponentCore
					.createComponent(ProjectUtilities.getProject(webEdit
							.getModelObject()));
			Servlet servlet = (Servlet) ConfigFileIdentifierQuizMaster
					.getStrutsActionServlet(virtualComponent);
			StrutsSubParentWrapper wrapper = new StrutsSubParentWrapper(
					servlet, null, webEdit);
			wrapper.setLabel(ResourceHandler.Category_StrutsGroup_Label);
			wrapper.setImage(Images.getActionMapping16());
			// In all three branches, each child gets the wrapper being expanded as its parent.
			wrapper.setParent(parent);
			result.add(wrapper);
		} else if (resourceWrapper instanceof StrutsSubParentWrapper) {

			try {
				// Creates one module wrapper per module name of the project, each carrying the
				// struts config file links of that module.
				Set<String> modules = StrutsReferencesUtil
						.getModulesForProject(ProjectUtilities
								.getProject(webEdit.getModelObject()), null);
				Iterator<String> iterator = modules.iterator();
				while (iterator.hasNext()) {
					String moduleName = iterator.next();
					Set<ILink> links = StrutsReferencesUtil
							.getStrutsConfigFilesInAModule(ProjectUtilities
									.getProject(webEdit.getModelObject()),
									moduleName, null);
					// A module name that is null or empty is shown with the DEFAULTMODULE label,
					// while the wrapper keeps the raw name; for example, "" becomes DEFAULTMODULE.
					String label = moduleName;
					if (label == null)
						label = "";
					if (label.length() == 0)
						label = IStrutsConstants.DEFAULTMODULE;
					// module should just be moduleName
					StrutsModuleWrapper moduleWrapper = new StrutsModuleWrapper(
							moduleName, moduleName, parent.getWebEdit(), links);
					moduleWrapper.setLabel(label);
					moduleWrapper.setImage(Images.getModule16());
					moduleWrapper.setParent(parent);
					result.add(moduleWrapper);
				}
			} catch (ReferenceException e) {
				// A failed reference lookup only prints the stack trace, and modules added before
				// the failure stay in the result.
				e.printStackTrace();
			}
		} else if (resourceWrapper instanceof StrutsModuleWrapper) {
			// A module's children are its action links, and each link's name serves as both the
			// wrapper's name and its label.
			Set<ILink> actionMappingHandles = ((StrutsModuleWrapper) resourceWrapper)
					.getActionsHandles();

			Iterator<ILink> iter = actionMappingHandles.iterator();
			while (iter.hasNext()) {
				ILink amh = iter.next();
				StrutsActionWrapper actionWrapper = new StrutsActionWrapper(
						amh, amh.getName(), parent.getWebEdit());
				actionWrapper.setLabel(amh.getName());
				actionWrapper.setImage(Images.getActionMapping16());
				actionWrapper.setParent(parent);
				result.add(actionWrapper);
			}

		}

		// Empty for a web module wrapper that is neither the seed nor a struts wrapper.
		return result;
	}

	/**
	 * Checks whether the pattern matches one of the URL patterns of the
	 * target, either exactly (ignoring case) or through a single wildcard.
	 * 
	 * In web module case, we need to handle this case:
	 * 
	 * <action path="/test/*" forward="something.jsp">
	 * 
	 * @param pattern
	 *            could be a String or UrlPatternType
	 * @param target
	 */
	public boolean patternMatch(Object pattern, SecurityResourceWrapper target) {
		// A pattern of any other type leaves this null.
		String stringPattern = null;

		if (pattern instanceof String)
			stringPattern = (String) pattern;
		else if (pattern instanceof UrlPatternType)
			stringPattern = ((UrlPatternType) pattern).getValue();

		boolean match = false;
		// Only module and struts security wrappers can match; any other target returns false
		// without reading its URL patterns.
		if (target instanceof StrutsModuleWrapper
				|| target instanceof StrutsSecurityWrapper) {

			List urlPatterns = target.getURLPatterns();
			Iterator iter = urlPatterns.iterator();
			// Stops at the first URL pattern that matches.
			while (iter.hasNext() && !match) {
				String urlPattern = (String) iter.next();
				if (stringPattern.toUpperCase()
						.equals(urlPattern.toUpperCase())) {
					match = true;
				} else {
					// A non-exact pattern is tried further only when SecurityUtilities accepts it
					// as a wildcard.
					if (!SecurityUtilities.isValidWildCard(stringPattern))
						continue;
					int index = stringPattern.indexOf("*");
					String pre = null;
					if (index > 0)
						pre = stringPattern.substring(0, index);
					String post = null;
					if (index + 1 < stringPattern.length())
						post = stringPattern.substring(index + 1, stringPattern
								.length());

					if (target instanceof StrutsModuleWrapper) {
						/*-
						 * note
						 * 	1. WildCard is checked in the order of "pre" and then "post"
						 * 	2. "pre" proceeds "post": e.g. "pre*post"
						 */
						if (pre != null && !urlPattern.equals(pre)) {
							continue;
						}
						if (post != null && !urlPattern.endsWith(post)) {
							continue;
						}
						match = true;
					} else {
						// Rebuilds the URL pattern's directory part from each segment without
						// ".do", each followed by '/'; "/test/login.do" splits into "", "test" and
						// "login.do", giving before = "/test/".
						String[] split = urlPattern.split("/");
						String before = "";
						for (int i = 0; i < split.length; i++) {
							String string = split[i];
							int pos = string.indexOf(".do");
							if (pos == -1)
								before += (string + "/");
						}

						if (!(stringPattern.startsWith(before) || stringPattern
								.startsWith("*"))) {
							continue;
						}
						if (pre != null && !urlPattern.startsWith(pre))
							continue;
						if (post != null && !urlPattern.endsWith(post))
							continue;
						match = true;
					}
				}
			}
		}

		// False when the target type does not qualify or no URL pattern passed either check.
		return match;
	}

	/**
	 * Forwards to the Object version; without the cast, overload resolution would pick this method
	 * again and recurse.
	 */
	public boolean patternMatch(String pattern, SecurityResourceWrapper target) {
		return patternMatch((Object) pattern, target);
	}
}
