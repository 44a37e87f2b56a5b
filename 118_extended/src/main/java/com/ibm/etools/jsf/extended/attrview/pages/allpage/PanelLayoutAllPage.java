/*
 * Reuses PanelBoxLayoutAllPage's attribute handling unchanged under the panelLayout tag name.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

public class PanelLayoutAllPage extends PanelBoxLayoutAllPage {
	
	public PanelLayoutAllPage() {
		tagName = "panelLayout"; //$NON-NLS-1$
	}
}
