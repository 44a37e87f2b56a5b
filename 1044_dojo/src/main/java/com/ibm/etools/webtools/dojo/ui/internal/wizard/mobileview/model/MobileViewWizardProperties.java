/*
 * Keys for the mobile view wizard's data model: the generated view ID, the selected-view flag,
 * whether a heading is included, and the heading's back, move-to and text values. Each constant is
 * the property name stored in the model, and MobileViewWizardModelProvider registers each of them
 * in getPropertyNames.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

public interface MobileViewWizardProperties extends
		CommonWizardDataModelProperties {

	public static final String VIEW_ID = "MobileViewWizardProperties.mobile.view.id"; //$NON-NLS-1$
	public static final String SELECTED_VIEW = "MobileViewWizardProperties.selected.view"; //$NON-NLS-1$
	public static final String INCLUDE_HEADING = "MobileViewWizardProperties.include.heading"; //$NON-NLS-1$
	public static final String MARKUP_HEADING_BACK_VALUE = "MobileViewWizardProperties.markup.heading.back.value"; //$NON-NLS-1$
	public static final String MARKUP_HEADING_MOVE_TO_VALUE = "MobileViewWizardProperties.markup.heading.moveto.value"; //$NON-NLS-1$
	public static final String MARKUP_HEADING_TEXT_VALUE = "MobileViewWizardProperties.markup.heading.text.value"; //$NON-NLS-1$
}
