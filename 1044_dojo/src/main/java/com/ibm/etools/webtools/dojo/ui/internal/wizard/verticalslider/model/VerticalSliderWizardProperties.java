/*
 * Keys of the vertical slider's data model properties. The model provider declares and validates
 * them, and the definition page binds its widgets to them, so the strings must stay the same in
 * all three places.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

public interface VerticalSliderWizardProperties extends CommonWizardDataModelProperties {
	public final String VALUE = "VerticalSliderWizardProperties.value"; //$NON-NLS-1$
	public final String MINIMUM = "VerticalSliderWizardProperties.mimnimum"; //$NON-NLS-1$
	public final String MAXIMUM = "VerticalSliderWizardProperties.maximum"; //$NON-NLS-1$
	public final String DISCRETEVAL = "VerticalSliderWizardProperties.discreteval"; //$NON-NLS-1$
	public final String INTERMEDIATECHGS = "VerticalSliderWizardProperties.intermediatechgs"; //$NON-NLS-1$
}
