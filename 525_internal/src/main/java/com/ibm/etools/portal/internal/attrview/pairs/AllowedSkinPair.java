/*
 * Pairs an AllowedSkinData model for the page with an AVEMFTableEditorPart. The columns are taken
 * from AllowedSkinData.COLUMNS, so the table and its model share one layout.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFTableEditorPart;
import com.ibm.etools.portal.internal.attrview.data.AllowedSkinData;

import org.eclipse.swt.widgets.Composite;

public class AllowedSkinPair extends PortalPair {

	public AllowedSkinPair(AVPage page, Composite composite, String string) {
		super();
		data = new AllowedSkinData(page);
		// The flag arguments match those used by AllowedPortletsPair.
		part = new AVEMFTableEditorPart(data,composite,string,true,true,false,AllowedSkinData.COLUMNS);
	}

}
