/*
 * Pairs a RemoteCacheScopeData model for the page with an AVEMFDropdownPart, following the same
 * pattern as the other dropdown pairs.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portal.internal.attrview.data.RemoteCacheScopeData;

import org.eclipse.swt.widgets.Composite;

public class RemoteCacheScopePair extends PortalPair {

	public RemoteCacheScopePair(AVPage page, Composite parent, String label) {
		super();
		data = new RemoteCacheScopeData(page);
		// The dropdown is built around the data assigned just above.
		part = new AVEMFDropdownPart(data,parent,label,true);
	}

}
