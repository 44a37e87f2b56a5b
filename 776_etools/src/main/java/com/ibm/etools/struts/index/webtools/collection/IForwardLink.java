package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.struts.emf.strutsconfig.Forward;

/**
 * Forward link
 */
public interface IForwardLink extends IStrutsLinkTag {
	
	/**
	 * Get corresponding global forward
	 * @return Forward | null
	 */
	public Forward getForward();

}
