/*
 * Lets the user edit an object field and a property field together as one dotted expression, then
 * splits the answer back into the two fields.
 */
package com.ibm.etools.webtools.customtag.support.ui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;

/** The Browse button of a target object/property pair: "object.property" goes to the two fields. */
public class ObjectPropertyBrowseListener extends ObjectBrowseListener {
	private final Text fPropertyText;

	public ObjectPropertyBrowseListener(Text objectText, Text propertyText) {
		super(objectText);
		fPropertyText = propertyText;
	}

	public void handleEvent(Event event) {
		String property = fPropertyText.getText();
		String value = ask(property.length() == 0 ? fText.getText() : fText.getText() + '.' + property);
		if (value == null)
			return;
		// The split is at the first dot, so "cart.addr.city" gives object "cart" and property
		// "addr.city"; with no dot the property field is cleared.
		int dot = value.indexOf('.');
		fText.setText(dot < 0 ? value : value.substring(0, dot));
		fPropertyText.setText(dot < 0 ? "" : value.substring(dot + 1)); //$NON-NLS-1$
	}
}
