package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.index.webtools.resolution.ActionInputLinkWrapper;

/**
 * Link representing the input attribute of the action element.
 * Takes an extra argument of the action attribute of the link
 * to be used during resolution.
 */
public class ActionInputLink extends StrutsLink {

	private String actionPath;
	/**
	 * Create a new Action Input Link.
	 */
	public ActionInputLink(String tagName, LinkTagAttribute inputAttribute, LinkTagAttribute pathAttribute) {
		// The link's own text is the input attribute; the path attribute is kept only for
		// resolution through the wrapper.
		super(tagName, inputAttribute.name, inputAttribute.value);
		actionPath = pathAttribute.value;
	}
	

	/**
     * Checks whether the link is broken in the supplied module context.
     * When the input is treated as a forward, the owning action mapping
     * is resolved and its input target looked up in the module.
     *
     * @return <code>true</code> iff the link is broken
     */
    protected boolean isBrokenForContext(String moduleContext) {
    	// Only when input is treated as a forward is the link checked against the owning action
    	// mapping; otherwise the normal link check applies.
    	if (Util.isInputForward(getContainerComponent(), moduleContext)) {
    		Link actionInputLinkWrapper = new ActionInputLinkWrapper(this);
    		ResolutionResult result = LinksResolutionPlugin.getDefault().resolve(actionInputLinkWrapper);
    		// type 2: resolved to a single target
    		if (result.getType() == 2) {
    			ActionMappingHandle actionHandle = (ActionMappingHandle)((ResolutionTarget) result).getTarget();
    			// The mapping resolved but has no input target in this module, so the link counts
    			// as broken.
    			if (actionHandle.getInputTarget(moduleContext) == null)
    				return true;
    			else
    				return false;
    		}
    		else 
    			return true;
    	}
    	else
    		return super.isBrokenForContext(moduleContext);
    }
    
    public String getActionPath() {
    	return actionPath;
    }
    

}
