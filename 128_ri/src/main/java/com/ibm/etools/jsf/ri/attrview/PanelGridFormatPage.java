/*
 * Reuses the base panel format page but disposes its alignment combo right after the base group is
 * built, so a panel grid shows no alignment control.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.PanelFormatPage;
import com.ibm.etools.jsf.support.attrview.parts.ComboPart;

public class PanelGridFormatPage extends PanelFormatPage {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.PanelFormatPage#createGroupPanel()
	 */
	protected void createGroupPanel() {
		super.createGroupPanel();
		// The combo is nulled after disposal so later code can skip it.
		if (alignPart != null) {
			((ComboPart) alignPart).dispose();
			alignPart = null;
		}
	}
}
