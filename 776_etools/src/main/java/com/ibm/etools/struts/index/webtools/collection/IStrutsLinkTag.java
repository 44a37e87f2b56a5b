package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linksmanagement.collection.ILinkTag;

/**
 * Interface used for all structs links.
 * This is to easily allow for cast to any of the
 * subtypes of struts links.
 *  
 *
 */
public interface IStrutsLinkTag extends ILinkTag {
	
}
