/*
 * Resolves a module-relative link once for each Struts module its source file belongs to, and
 * collects the results in a map keyed by module name. The incoming link must be a
 * ModuleRelativeLinkWrapper or a subclass. Its source location is mapped to a workspace file, and
 * the file's module memberships are looked up. For each module, a controller-based link is
 * resolved by the links resolution plugin.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.struts.index.webtools.indexing.StrutsModuleIndexing;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

public class ModuleRelativeLinkResolver implements LinkResolver {

	public ResolutionResult resolve(Link link) {
	
		ModuleMembershipResolutionMap ret = new ModuleMembershipResolutionMap();
		// Any other link type makes this cast throw ClassCastException.
		ModuleRelativeLinkWrapper moduleRelativeLink = (ModuleRelativeLinkWrapper)link;

		Set moduleContexts = getModuleContexts(moduleRelativeLink);
		Iterator iter = moduleContexts.iterator();
		while (iter.hasNext()) {
			String module = (String) iter.next();
			ret.put(module,resolve(moduleRelativeLink,module));
		}
		return ret;
	}

	protected ResolutionResult resolve(ModuleRelativeLinkWrapper link, String module) {
		
		ControllerBasedLink controllerBasedLink = new ControllerBasedLink(link, module);

		return LinksResolutionPlugin.getDefault().resolve(controllerBasedLink);

	}
	
	protected Set getModuleContexts(ModuleRelativeLinkWrapper link) {

		IPath path = link.getSourceLocation();
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		
 		if (file == null) {
 			// A location that maps to no workspace file gives no modules, so the returned map
 			// stays empty.
 			return Collections.EMPTY_SET;
 		} else {
 			return StrutsModuleIndexing.getModuleMemberships(file);
 		}
	}
}
