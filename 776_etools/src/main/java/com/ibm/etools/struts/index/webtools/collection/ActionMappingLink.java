package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionMap;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.linksmanagement.collection.ILinkTarget;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.index.webtools.resolution.ActionMappingLinkWrapper;
import com.ibm.etools.struts.util.StrutsProjectUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Link representing link to action mapping.
 */
public class ActionMappingLink extends StrutsLink implements IActionMappingLink {

	/**
	 * Create a new Action Mapping Link.
	 */
	public ActionMappingLink(String tagName, String attributeName,
			String rawLink) {
		super(tagName, attributeName, rawLink);
		// Action paths are not resolved relative to the server context root.
		setUseServerContextRootSensitive(false);
	}

	

	/**
	 * Get corresponding ActionMapping for link (if it is valid).
	 * 
	 * @return ActionMapping | null
	 */
	public ActionMapping getActionMapping() {
		ActionMappingHandle handle = getActionMappingHandle();
		return (handle == null) ? null : handle.getActionMapping();
	}
	
	public String getContainerModule() {
		// get the module for the link, will help us determine what to pass to
		// MODEL resolution
		
		IFile containerFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path (this.getSourceLocation()));
		
		
		// Module names are matched as prefixes of the doc root relative path of the containing
		// file.
		String sourceLocation = Model2Util.getDocRootRelativePath(containerFile).toString();
		List modules = ConfigFileCache.getConfigFileCacheForComponent(getContainerComponent()).getModuleNames();
		String ret = null;
		
		
		int longest = 0;
		for (Iterator iter = modules.iterator(); iter.hasNext();) {
			String moduleName = (String) iter.next();
			if (sourceLocation.indexOf(moduleName) == 0)
			{
				// The longest matching prefix wins, so "/sub1/deep" beats "/sub1" for
				// "/sub1/deep/page.jsp".
				if (moduleName.length() > longest)
				{
					ret = moduleName;
					longest = moduleName.length();
				}
			}
			
		}
		
		// see if the container file is truly in the module
		if (!Util.isModuleMember(containerFile, ret))
			return null;

		return ret;
	}

	/**
	 * Get corresponding ActionMappingHandle for link (if it is valid), using
	 * the container's module when the project's Struts version is 1.
	 * 
	 * @return ActionMappingHandle | null
	 */
	public ActionMappingHandle getActionMappingHandle() {
		ActionMappingHandle ret = null;
		// Only Struts version 1 projects use module context; all others resolve with the empty
		// module.
		if (StrutsProjectUtil.getStrutsVersion(getContainerComponent().getProject()) == 1) {
	
			String moduleContext = getContainerModule();
	
			// Files outside any module resolve in the default module "".
			if (moduleContext == null) {
				ret = getActionMappingHandle("");  //$NON-NLS-1$
			}
			else {
				ret = getActionMappingHandle(moduleContext);
			}
		}
		else {
			ret = getActionMappingHandle(""); //$NON-NLS-1$
		}
		
		return ret;
	}
	
	
	/**
	 * Get corresponding ActionMappingHandle for link (if it is valid).
	 * 
	 * @return ActionMappingHandle | null
	 */
	public ActionMappingHandle getActionMappingHandle(String moduleContext) {
		Link actionMappingLinkWrapper = new ActionMappingLinkWrapper(this);
		ResolutionResult result = LinksResolutionPlugin.getDefault().resolve(actionMappingLinkWrapper);
		
		// type 1: a map of results per module; type 2: a single target
		if (result.getType() == 1) {
			// A map result is narrowed to the entry for this module; only a single target there is
			// accepted.
			result = ((ResolutionMap) result).getResult(moduleContext);
			if (result != null && result.getType() == 2) {
				return (ActionMappingHandle)((ResolutionTarget) result).getTarget();
			}
		}
		// Any other result type, or no entry for the module, means the link is unresolved.
		return null;
	}

	/**
	 * @see ILinkTag#getTarget()
	 */
	public ILinkTarget getTarget() {
		return new StrutsLinkTarget(getActionMapping());
	}



	/* (non-Javadoc)
	 * @see com.ibm.etools.struts.index.webtools.collection.StrutsLink#isBrokenForContext(java.lang.String)
	 */
	protected boolean isBrokenForContext(String module) {
		if (getActionMappingHandle(module) == null) 
			return true;
		else 
			return false;
	}

}
