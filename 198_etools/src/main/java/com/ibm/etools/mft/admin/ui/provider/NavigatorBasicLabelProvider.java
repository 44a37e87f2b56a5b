/*
 * Labels navigator items like NavigatorLabelProvider, but wraps each MBDAElement in a new
 * NavigatorBasicAdapterImpl instead of asking the element for its adapter. Other objects fall back
 * to the inherited IAdaptable lookup.
 */
package com.ibm.etools.mft.admin.ui.provider;

import com.ibm.etools.mft.admin.ui.INavigatorAdapter;
import com.ibm.etools.mft.admin.ui.model.MBDAElement;
import com.ibm.etools.mft.admin.ui.model.NavigatorBasicAdapterImpl;

public class NavigatorBasicLabelProvider extends NavigatorLabelProvider {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * NavigatorBasicLabelProvider constructor comment.
	 */
	public NavigatorBasicLabelProvider() {
		super();
	}
	/**
	 * @see com.ibm.etools.mft.admin.ui.provider.NavigatorLabelProvider#getNavigatorAdapter(java.lang.Object)
	 */
	protected INavigatorAdapter getNavigatorAdapter(Object obj) {
		if (obj instanceof MBDAElement) {
			// A fresh adapter is built on every call, for both text and image requests.
			return new NavigatorBasicAdapterImpl((MBDAElement)obj);
		}
		return super.getNavigatorAdapter(obj);
	}
}
