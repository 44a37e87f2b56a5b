package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.webtools.handles.LinkHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandleTargetManager;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.webtools.collection.ModuleRelativeLink;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A handle representing a struts link.
 * 
 */
public class StrutsLinkHandle extends LinkHandle {

	// The target handles for this link are cached to avoid re-comuting them
	// several times.
	//
	// For forwards and actions, the targets can be relative to a module
	// so the cache is in a map.
	// The map is indexed by a module prefix. For non-module relative
	// links or actions not in a module as a module prefix of ""
	protected HashMap targets = new HashMap();

	public static final IHandleType TYPE_LINK_HANDLE = new ClassBasedHandleType(StrutsLinkHandle.class);
	
	/**
	 * Create a link handle for the supplied link, parent, and link number.
	 * See the super class for further details.
	 * 
	 * @param link
	 * @param parent
	 * @param linkCount
	 */
	public StrutsLinkHandle(Link link, IHandle parent, int linkCount) {
		super(link, parent, linkCount);
	}

	/**
	 * Returns the target of the link outside of any module (module prefix "").
	 * @return <code>IHandle</code>
	 */
	public IHandle getTarget()
	{
		return getTarget("");
	}
	
	/**
	 * Returns the specific <code>IHandle</code> pointed to in the module
	 * of the link.  This is useful when the link is module relative.
	 * @return <code>IHandle</code>
	 */
	public IHandle getTarget(String module)
	{
		// A null cached value counts as a miss, so a module whose lookup found no target is looked
		// up again on every call.
		IHandle targetTemp = (IHandle)targets.get(module);
		if (targetTemp == null)
		{
			targetTemp = Finder.getTarget(link, module);
			// Registering with the target manager lets a later clearTarget drop this entry; the
			// map must be cleared there too or stale targets survive.
			LinkHandleTargetManager.add(this, targetTemp);
			targets.put(module, targetTemp);
		}
		
		return targetTemp;
	}
	
	
	/**
	 * @see LinkHandle#clearTarget()
	 */
	public void clearTarget() {
		super.clearTarget();
		// Both the superclass state and the per-module map are reset, so the next getTarget call
		// recomputes from the link.
		targets.clear();
	}
	
	/**
	 * @see LinkHandle#getTargetModule(String)
	 */
	public String getTargetModule(String fromModule) {
		return Finder.getTargetModule(link,fromModule);
	}
	
	/**
	 * Check if the link resolves to a resource within the component after 
	 * calculating the path from the root of the component to the supplied resource.
	 * 
	 * @param path the path to a resource
	 * @param component the component
	 * @return <code>true</code> iff the link points to the supplied resource
	 */
	public boolean resolvesToResource(String path, IVirtualComponent component) {
		IPath ipath = Model2Util.getWorkspaceRelativeDocRootPath( component);
		ipath = ipath.append(path);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(ipath);
		
		return link.equalToResource(file);
	}
	
	/**
	 * Check if the link resolves to a resource within the component after 
	 * calculating the full path to the resource.
	 * 
	 * @param fromModule the context module prefix
	 * @param path the path to a resource
	 * @param component the component
	 * 
	 * @return <code>true</code> iff the link points to the supplied resource
	 */
	public boolean resolvesToResource(String fromModule, String path, IVirtualComponent component) {
		if (!isModuleRelative())
			return resolvesToResource(path, component);
		else {
			// Module relative links are compared as strings against the prefixed path, not against
			// a workspace file.
			String linkPath = getContextRootRelativePath(fromModule, component);
			return linkPath.equals(path);
		}
	}

	/**
	 * Returns the context root relative path for this link.
	 * For example, for doc relative links, the file's doc root 
	 * relative path is needed to do the resolution.
	 */
	public String getContextRootRelativePath(String fromModule, IVirtualComponent component) {
		if (!isModuleRelative())
			return Util.getContextRootRelativePath(link, component);
		else {
			String linkPath = getRawLink();
			// check if need / in between the two
			if (linkPath.length() > 0 && linkPath.charAt(0) != '/')
				linkPath = "/" + linkPath;
			// A null fromModule would be appended as the text "null".
			return new StringBuffer().append(fromModule).append(linkPath).toString();
		}
	}
	
	
	public boolean resolvesToActionMapping(String path, IVirtualComponent component) {
		String linkPath = Util.getContextRootRelativePath(link, component);
		return doResolvesToActionMapping(linkPath, path, component);
	}
	
	public boolean resolvesToActionMapping(String fromModule, String path, IVirtualComponent component) {
		if (!isModuleRelative())
			return resolvesToActionMapping(path, component);
		else {
			String linkPath = getContextRootRelativePath(fromModule, component);
			return doResolvesToActionMapping(linkPath, path, component);
		}		
	}
	
	private boolean doResolvesToActionMapping(String linkPath, String targetPath, IVirtualComponent component) {

		boolean ret = false;
		
		// check if the target component is the same as the current component
		// if not,	then we can determine right away that the results is false
		//			because the linksmodel can telly us the target component
		//			and there is no half-way. ie: in the same component or not.
		if (!component.equals(link.getTargetComponent()))
			return false;

		List servletMappingStrings = ConfigFileIdentifierQuizMaster.getAllActionServletUrlMappingFromServlet(component);
		// The action servlet URL mappings decide whether linkPath names the action at targetPath.
		ret = Util.matchServletUrl(servletMappingStrings, targetPath, linkPath);
							
		return ret;
	}
	
	/**
	 * Whether the underlying link is module relative.
	 * @return <code>true</code> iff the link is a <code>ModuleRelativeLink</code>
	 */
	public boolean isModuleRelative()
	{
		// Module relativity depends only on the link's class, not on its text.
		return getLink() instanceof ModuleRelativeLink;
	}
	
	/**
	 * @see LinkHandle#getType()
	 */
	public IHandleType getType()
	{
		return TYPE_LINK_HANDLE;
	}	
	
	public String getRawLink() {
		return link.getRawLink();
	}
}
