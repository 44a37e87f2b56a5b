/*
 * Reuses the panel box layout page, with the tag name set to panelBox.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

/**
 * ExtendedAllPage  for panelBox.
 */
public class PanelBoxAllPage extends PanelBoxLayoutAllPage{
	public PanelBoxAllPage() {
		tagName = "panelBox"; //$NON-NLS-1$
	}
}
