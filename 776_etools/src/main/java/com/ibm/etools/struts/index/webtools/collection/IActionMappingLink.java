package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;

/**
 * ActionMapping link
 */
public interface IActionMappingLink extends IStrutsLinkTag {
	
	/**
	 * Get corresponding ActionMapping
	 * @return ActionMapping | null
	 */
	public ActionMapping getActionMapping();
}
