package com.ibm.etools.tui.models;

import java.util.List;

/** A form of a text user interface: a named element whose form elements are generated inside it. */
public interface ITuiForm extends ITuiElement {
	/** The form's elements (ITuiFormElement, usually also ITuiPositionable); by default the
	 *  container's children that are form elements. */
	default List getFormElements() {
		List elements = new java.util.ArrayList();
		if (this instanceof ITuiContainer && ((ITuiContainer) this).getChildren() != null)
			for (Object child : ((ITuiContainer) this).getChildren())
				if (child instanceof ITuiFormElement)
					elements.add(child);
		return elements;
	}
}
