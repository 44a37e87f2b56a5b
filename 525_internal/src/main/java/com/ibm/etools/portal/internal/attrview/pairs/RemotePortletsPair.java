/*
 * Pairs a RemotePortletsData model for the page with a RemotePortletsTablePart, whose columns come
 * from RemotePortletsData.COLUMNS.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.RemotePortletsTablePart;
import com.ibm.etools.portal.internal.attrview.data.RemotePortletsData;

import org.eclipse.swt.widgets.Composite;

public class RemotePortletsPair extends PortalPair {

	public RemotePortletsPair(AVPage page, Composite parent, String label){
		super();
		// These two locals fill the first two boolean slots of the table part, and both are false.
		boolean table_cb = false;
		boolean table_mcb = false;
		data = new RemotePortletsData(page);
		// The third flag is passed as a literal false, so the table is built with all three flags
		// off.
		part = new RemotePortletsTablePart(data,parent,label,table_cb,table_mcb,false,RemotePortletsData.COLUMNS);
	}

}
