/*
 * Pairs a DefaultData model for the page with an AVCheckButtonPart. No explicit super() call
 * appears, but the protected base constructor still runs.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.data.DefaultData;

import org.eclipse.swt.widgets.Composite;

public class DefaultPair extends PortalPair {

	public DefaultPair(AVPage page, Composite parent, String string) {
		data = new DefaultData(page);
		// The arguments match those of the other check-button pairs.
		part = new AVCheckButtonPart(data,parent,null,string,false,3);
	}

}
