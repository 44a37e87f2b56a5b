package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

/**
 * Interface to provide a current suitable focus page.
 */

public interface FocusPageProvider {
	/**
	 * Page that should receive focus at present.
	 */
	public AttributesPage getFocusPage();
	public PropertyPart getFocusPart();
}
