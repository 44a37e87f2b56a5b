/*
 * A handle-type filter, set up in its constructor to select only StrutsLinkHandle link handles,
 * used when collecting a page's Struts links.
 */
package com.ibm.etools.model2.diagram.struts.providers.item;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;

public class StrutsLinkHandleTypeFilter extends HandleTypeFilter
{
	public StrutsLinkHandleTypeFilter()
	{
		IHandleType [] types = new IHandleType [] 
		{
			StrutsLinkHandle.TYPE_LINK_HANDLE
		};
		this.setFilter(types, true);
	}
}
