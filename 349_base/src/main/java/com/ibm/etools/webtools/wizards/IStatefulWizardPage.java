package com.ibm.etools.webtools.wizards;

/**
 * A wizard page that keeps widget values (such as a combo's history) in its dialog settings
 * between uses of its wizard; the wizard saves them when it finishes.
 */
public interface IStatefulWizardPage {

	/** Stores the page's widget values in its dialog settings. */
	void saveWidgetValues();

	/** Puts back the widget values stored by saveWidgetValues. */
	void restoreWidgetValues();
}
