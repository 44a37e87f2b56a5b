package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.model.ResolutionMap;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigModelHandle;
import com.ibm.etools.struts.index.webtools.collection.ActionMappingLink;
import com.ibm.etools.struts.index.webtools.collection.ModuleRelativeLink;
import com.ibm.etools.struts.index.webtools.collection.StrutsLink;
import com.ibm.etools.struts.index.webtools.resolution.ControllerBasedLink;
import com.ibm.etools.struts.index.webtools.resolution.ModuleRelativeLinkWrapper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A Finder allows the client to search the Struts model for Objects. 
 * 
 */
public class Finder {
	/**
	 * Static helpers only; not instantiable.
	 */
	private Finder() {}
	
	/** 
	 * Returns the Struts ForwardHandle (a subclass of IHandle) that is named
	 * forwardName in module or null if no such handle is defined.
	 * Note: forwardName is the name of the global forward.
	 */
	public static final ForwardHandle getForwardHandle(
		String forwardName,
		String module, IVirtualComponent component) {
			
		ForwardHandle ret = null;
		// Without an action servlet in the component there is no Struts model to search, so null
		// is returned.
		if(ConfigFileIdentifierQuizMaster.hasActionServletDefined(component))
			ret = Util.getForwardHandle(component, forwardName, module);
		return ret;
	}

	/** 
	 * Returns the Struts ActionMapping (a subclass of IHandle) that link
	 * resolves to in fromModule or null if no such ActionMappingHandle is defined.
	 */
	public static final ActionMappingHandle getActionMappingHandleForLink(
		ModuleRelativeLinkWrapper link,
		String fromModule) {
			
		ControllerBasedLink controllerBasedLink = new ControllerBasedLink(link, fromModule);

		ResolutionResult result = LinksResolutionPlugin.getDefault().resolve(controllerBasedLink);
		// 2: the result is a single resolved target
		if (result.getType() == 2) {
			Object target = ((ResolutionTarget)result).getTarget();
			if (target != null) {
				// A non-handle target is mapped to its handle through the Uber Index; the result
				// is returned only if it is an ActionMappingHandle.
				if (! (target instanceof IHandle))
					target = StrutsPlugin.getDefault().getUberIndex().getHandle(target);
				
				if(target instanceof ActionMappingHandle)
					return (ActionMappingHandle)target;
			}		
		}

		return null;
	}

	/** 
	 * Returns the Struts ActionMapping (a subclass of IHandle) named 
	 * actionMappingName in module or null if no such ActionMappingHandle is defined.
	 */

	public static final ActionMappingHandle getActionMappingHandleFromConfig(
		String actionMappingName,
		String module,
		IVirtualComponent component) {
		return Util.getActionMappingHandle(actionMappingName, component, module);
	}

	/**
	 * Returns a handle of the target of the link or null if there is no target
	 * in the Uber Index that is currently associated with this link in the 
	 * context of fromModule.  
	 */
	public static final IHandle getTarget(Link link, String fromModule) {
		IHandle ret = null;
		ResolutionResult result = LinksResolutionPlugin.getDefault().resolve(link);
		
		Object target = null;
		
		// Any other result type leaves target null and the method returns null.
		switch (result.getType()) {
			// 1: the result is a map of results per module
			case 1 :
				ResolutionMap map = (ResolutionMap)result;
				
				// A map result is narrowed to fromModule; a missing entry or a non-single result
				// for that module yields null.
				result = map.getResult(fromModule);
				if(result != null && result.getType() == 2)
					target = ((ResolutionTarget)result).getTarget();
				break;
			// 2: the result is a single resolved target
			case 2 :
				target = ((ResolutionTarget)result).getTarget();
				break;
		}
		
		if (target != null) {
			if (target instanceof IHandle) 
				ret = (IHandle) target;
			else
				ret = StrutsPlugin.getDefault().getUberIndex().getHandle(target);
		}
		return ret;
	}

	/**
	 * Returns the Module, or an empty string, that link targets in the Uber Index when 
	 * fromModule is the source module.
	 */
	public static final String getTargetModule(Link link, String fromModule) {
		// Action mapping links always go on to module calculation; other links do so only when
		// they resolve to a Struts config model handle.
		if(!(link instanceof ActionMappingLink))
		{
			IHandle target = getTarget(link, fromModule);

			if(!(target instanceof StrutsConfigModelHandle))
				return "";
		}
		
		return calculateTargetModule(link, fromModule);
	}


	public static final String calculateTargetModule(Link link, String fromModule) {
		String linkPath = null;
		String targetModule = fromModule;
		
		if(link instanceof StrutsLink) {
			StrutsLink sl = (StrutsLink)link;
			
			// An explicit module attribute overrides fromModule and is given a leading slash, e.g.
			// "admin" becomes "/admin".
			if(sl.getModuleAttribute() != null) {
				targetModule = sl.getModuleAttribute();
				
				if(!targetModule.startsWith("/"))
					targetModule = new StringBuffer("/").append(targetModule).toString();
			}
		}
		
		linkPath = calculateContextRelativeLink(link, targetModule);
		
		return findMatchingModule(linkPath, link.getContainerComponent());
	}
	
	public static final String calculateContextRelativeLink(Link link, String fromModule) {
		String linkPath = null;
		
		if(link instanceof ModuleRelativeLink) {
			linkPath = link.getRawLink();
			
			if(!linkPath.startsWith("/"))
				linkPath = new StringBuffer("/").append(linkPath).toString();
			
			// Module-relative links are prefixed with the module, e.g. module "/admin" and raw
			// link "save.do" give "/admin/save.do". A null module becomes the text "null".
			linkPath = new StringBuffer(String.valueOf(fromModule)).append(linkPath).toString();
		} else {
			// Link is context root sensitive
			if(link.isServerContextRootSensitive())
				linkPath = Util.getContextRootRelativePath(link, link.getContainerComponent());
			else {
				linkPath = link.getRawLink();
			
				if(!linkPath.startsWith("/"))
					linkPath = new StringBuffer("/").append(linkPath).toString();
			}
		}
		
		return linkPath;
	}
	
	public static final String findMatchingModule(String linkPath, IVirtualComponent component) {
		// Picks the longest module name that prefixes linkPath, so "/admin/sub" beats "/admin".
		// The empty result means no module matched. Only the module is lowercased, not linkPath.
		List modules = ConfigFileCache.getConfigFileCacheForComponent(component).getModuleNames();
			
		String ret = "";

		for(Iterator iter = modules.iterator(); iter.hasNext();) {
			String module = (String)iter.next();

			if(linkPath.startsWith(module.toLowerCase()))
				if(module.length() > ret.length())
					ret = module;
		}
		
		return ret;
	}

	public static final FormBeanHandle getFormBeanHandle(String name, String module, IVirtualComponent component) {
		return (FormBeanHandle) Util.getFormBeanHandle(component, name, module);
	}
}
