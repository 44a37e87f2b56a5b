/*
 * Resolves an action input link for one module in one of two ways. If the source component treats
 * input as a forward for that module, it looks up the named action mapping and targets that
 * mapping's input. Otherwise it uses the inherited module-relative resolution.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.Finder;
import com.ibm.etools.struts.index.webtools.Util;

public class ActionInputLinkResolver extends ModuleRelativeLinkResolver {

	/* (non-Javadoc)
	 * @see com.ibm.etools.struts.index.webtools.resolution.ModuleRelativeLinkResolver#resolve(com.ibm.etools.struts.index.webtools.resolution.ModuleRelativeLinkWrapper, java.lang.String)
	 */
	protected ResolutionResult resolve(ModuleRelativeLinkWrapper link, String module) {
		ResolutionResult ret = null;
		
		// The cast requires this resolver to receive only action input wrappers; any other wrapper
		// type throws ClassCastException here.
		ActionInputLinkWrapper actionInputLink = (ActionInputLinkWrapper)link;
		String actionName = actionInputLink.getActionPath();
		
		if (Util.isInputForward(link.getSourceComponent(), module)) {
			ActionMappingHandle actionHandle = Finder.getActionMappingHandleFromConfig(actionName, module, link.getSourceComponent());
			if (actionHandle != null) {		
				IHandle target = actionHandle.getInputTarget(module);
				// A mapping without an input target for this module leaves ret null, so it ends up
				// as a broken link below.
				if (target != null)
				ret = new ResolutionTarget(target);
			}
		} else 
			ret = super.resolve(actionInputLink, module);
       
        // Turns every null outcome into a broken link: a missing mapping, a missing input target,
        // or a null from the inherited resolution.
        if (ret == null) 
			ret = new BrokenLinkFailure(link);
       		
		return ret;
	}

}
