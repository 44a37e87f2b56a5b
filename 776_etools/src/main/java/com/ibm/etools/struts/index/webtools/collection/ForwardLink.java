package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linksmanagement.collection.ILinkTarget;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.index.webtools.Finder;
import com.ibm.etools.struts.index.webtools.Util;

/**
 * Link Representing abstraction of a forward link.
 *
 */
public class ForwardLink extends StrutsLink implements IForwardLink {

	/**
	 * Create a new Forward Link.
	 */
	public ForwardLink(String tagName, String attributeName,
			String rawLink) {
		super(tagName, attributeName, rawLink);
		setUseServerContextRootSensitive(false);
	}

	/**
	 * Get corresponding Forward for link (if it is valid).
	 * @return Forward | null
	 */
	public Forward getForward() {
		ForwardHandle handle = getForwardHandle();
		return (handle == null) ? null : handle.getForward();
	}

	/**
	 * Get corresponding ForwardHandle for link (if it is valid), 
	 * assuming that the link is not to be made module relative.
	 */
	public ForwardHandle getForwardHandle() {
		// Empty or missing text never resolves to a forward.
		if (getRawLink() == null || getRawLink().length() == 0)
			return null;
		
		ForwardHandle ret = null;
		
		// check that the action servlet is defined
		if (!ConfigFileIdentifierQuizMaster.hasActionServletDefined(getContainerComponent()))
			ret = null;
		else {

			String rawLink = getRawLink();
					
			ret = Util.getForwardHandle(getContainerComponent(), rawLink);
		}

		return ret;
	}
	
	/**
	 * Get corresponding ForwardHandle for link (if it is valid), in the 
	 * supplied context module. This method should be used when the link
	 * is module relative.
	 * ex: /sub1=/sub1/submodule
	 * 			/sub1 link is module relative
	 * moduleContext = /sub1 in this case.
	 */
	public ForwardHandle getForwardHandle(String moduleContext) {
		// Unlike the no-argument form, this skips the action servlet check and resolves in the
		// given module.
		return Finder.getForwardHandle(getRawLink(), moduleContext, getContainerComponent());
	}

	/**
	 * @see ILinkTag#getTarget()
	 */
	public ILinkTarget getTarget() {
		return new StrutsLinkTarget(getForward());
	}

	/**
	 * When module relative, we basically only care if this returns true
	 * @see StrutsLink#isBrokenForContext(String)
	 */
	protected boolean isBrokenForContext(String module) {
		// A forward missing from the given module makes the link broken in that context.
		if (getForwardHandle(module) == null) 
			return true;
		else 
			return false;
	}

}
