/*
 * Link handle whose target is a Struts action mapping, resolved per module and cached in the
 * inherited targets map. An ActionMappingLink looks up its own action mapping handle, while any
 * other link goes through Finder.getTarget and the links resolution service. Each newly resolved
 * target is registered with LinkHandleTargetManager before it is cached. Path matching prefixes
 * the raw link with the source module and, on a mismatch, tests it against the action servlet URL
 * mappings.
 */
package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.IHandleTypeFilter;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.webtools.handles.LinkHandleTargetManager;
import com.ibm.etools.model2.webtools.handles.WebToolsHandleManager;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.collection.ActionMappingLink;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class LinkToActionHandle extends StrutsLinkHandle {
	/**
	 * The type defined once for all elements
	 */
	public static final IHandleType TYPE_LINK_HANDLE = new ClassBasedHandleType(LinkToActionHandle.class);

	/**
	 * A filter for Features that can be accessed by this handle
	 */
	public static final IHandleTypeFilter ACTION_MAPPING_HANDLE_FILTER =
		new HandleTypeFilter(new IHandleType[] { ActionMappingHandle.TYPE_ACTION_MAPPING_HANDLE });

	/**
	 * The manager argument is accepted but not passed on to the superclass.
	 */
	public LinkToActionHandle(Link link, IHandle parent, WebToolsHandleManager manager, int linkCount) {
		super(link, parent, linkCount);
	}

	/**
	 * ActionMappingLink resolves the mapping itself; any other link falls back to the general
	 * resolution service for that module.
	 */
	public ActionMappingHandle getActionMappingHandle(String module) {
		if(getLink() instanceof ActionMappingLink)
			return ((ActionMappingLink)getLink()).getActionMappingHandle(module);

		return (ActionMappingHandle)Finder.getTarget(getLink(), module);
	}

	public IHandle getTarget() {
		// The empty string is the cache key for the module-free lookup. A null result is stored as
		// well, but because get then returns null again, the lookup repeats on every call until a
		// target is found.
		IHandle targetTemp = (IHandle) targets.get("");
		if(targetTemp == null){
			if(getLink() instanceof ActionMappingLink) {
				targetTemp = ((ActionMappingLink)getLink()).getActionMappingHandle();
			}
			else
			{
				targetTemp = (ActionMappingHandle)Finder.getTarget(getLink(), "");
			}
			LinkHandleTargetManager.add(this, targetTemp);
			targets.put("", targetTemp);
		}
		return targetTemp;
	}
	
	/**
	 * Caches per module name; a lookup that yields null is retried on the next call, as in
	 * getTarget().
	 */
	public IHandle getTarget(String module) {
		IHandle targetTemp = (IHandle) targets.get(module);
		if(targetTemp == null){
			targetTemp = getActionMappingHandle(module);
			LinkHandleTargetManager.add(this, targetTemp);
			targets.put(module, targetTemp);
		}
		return targetTemp;
   	}

	public String getTargetModule(String fromModule) {
		return super.getTargetModule(fromModule);
	}

	/**
	 * Compares the raw link text exactly with path, and only when this handle's project equals the
	 * given project.
	 */
	public boolean resolvesToActionMapping(String path, IProject project) {
		if (this.getProjectHandle().getProject().equals(project)) {
			return getRawLink().equals(path);
		}
		else {
			return false;
		}			
	}
	
	/**
	 * Builds the module-relative form of the raw link before comparing. For example, fromModule
	 * "/admin" and raw link "login.do" give "/login.do", then "/admin/login.do". An empty or null
	 * raw link never matches.
	 */
	public boolean resolvesToActionMapping(String fromModule, String path, IVirtualComponent component) {
		String linkPath = this.getLink().getRawLink();

		if(linkPath == null || "".equals(linkPath))
			return false;
		
		if(linkPath.charAt(0) != '/')
			linkPath = new StringBuffer("/").append(linkPath).toString();
		
		linkPath = new StringBuffer(String.valueOf(fromModule)).append(linkPath).toString();

		// An exact match skips reading the servlet URL mappings.
		if(linkPath.equals(path))
			return true;
		
		// Let's see if it matches pattern
		return match(linkPath, path, component);
	}
	
	/**
	 * Reads every action servlet URL mapping of the component and lets Util decide whether
	 * targetPath and linkPath match under any of them.
	 */
	private boolean match(String linkPath, String targetPath, IVirtualComponent component) {
		List servletMappingStrings = ConfigFileIdentifierQuizMaster.getAllActionServletUrlMappingFromServlet(component);

		return Util.matchServletUrl(servletMappingStrings, targetPath, linkPath);
	}

	/**
	 * Both overloads return false because this handle only ever targets action mappings, never
	 * plain resources.
	 */
	public boolean resolvesToResource(String path, IProject project) {
		return false;
	}

	public boolean resolvesToResource(String fromModule, String path, IProject project) {
		return false;
	}

	/**
	 * The type is fixed and does not depend on project.
	 */
	public IHandleType getTargetType(IProject project) {
		return ActionMappingHandle.TYPE_ACTION_MAPPING_HANDLE;
	}
	
	// Handle methods
	/**
	 * Overrides the method of IHandle.  This method always returns the
	 * TYPE_LINK_HANDLE
	 * @return  TYPE_LINK_HANDLE
	 */
	public IHandleType getType() {
		return TYPE_LINK_HANDLE;
	}
}
