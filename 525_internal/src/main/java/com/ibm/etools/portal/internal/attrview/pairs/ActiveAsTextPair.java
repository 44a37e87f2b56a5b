/*
 * Pairs an ActiveAsTextData model built from the page with an AVStringPart under the given parent;
 * PortalPair's accessors then expose both.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.ActiveAsTextData;

import org.eclipse.swt.widgets.Composite;

public class ActiveAsTextPair extends PortalPair {

	public ActiveAsTextPair(AVPage page, Composite parent, String label) {
		super();
		// The data must exist before the part, because the part is built around it.
		data = new ActiveAsTextData(page);
		part = new AVStringPart(data,parent,label,true);
	}

}
