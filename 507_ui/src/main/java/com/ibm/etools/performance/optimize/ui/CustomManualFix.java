package com.ibm.etools.performance.optimize.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A rule's own description of how to fix what it found by hand, contributed as the class of the
 * <code>styled_description</code> element of a section's <code>manualFix</code> (the plain
 * alternative is a <code>plain_description</code> text). The suggestion shows the part it
 * creates in its collapsible manual fix area. Subclasses need a constructor without parameters.
 */
public abstract class CustomManualFix {
	private SuggestionSection section;

	/**
	 * Tells the fix which suggestion it belongs to, before {@link #createPart} is called.
	 */
	public void setSection(SuggestionSection suggestionSection) {
		section = suggestionSection;
	}

	/**
	 * @return the suggestion this fix belongs to (its rule and results), or null before it is set
	 */
	public SuggestionSection getSection() {
		return section;
	}

	/**
	 * Creates the description in the parent with the form toolkit.
	 * 
	 * @return the control holding the description
	 */
	public abstract Control createPart(Composite parent, FormToolkit toolkit);
}
