/*
 * Treats the link's raw text as a forward name and asks the finder for that forward in one module.
 * It returns the forward handle as the target, or a broken link when none is found, and never
 * returns null.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.struts.index.webtools.Finder;

public class ForwardLinkResolver extends ModuleRelativeLinkResolver {

	/* (non-Javadoc)
	 * @see com.ibm.etools.struts.index.webtools.resolution.ModuleRelativeLinkResolver#resolve(com.ibm.etools.struts.index.webtools.resolution.ModuleRelativeLinkWrapper, java.lang.String)
	 */
	protected ResolutionResult resolve(ModuleRelativeLinkWrapper link, String module) {
		ResolutionResult ret = null;
        
		IHandle target = Finder.getForwardHandle(link.getRawLink(), module, link.getSourceComponent());

		if (target == null)
			ret = new BrokenLinkFailure(link);
		else
			ret = new ResolutionTarget(target);

		return ret;
	}
}
