/*
 * Declares the model keys for the slider wizard on top of the common wizard keys; the provider
 * registers, defaults and validates them, and the page binds its fields to them by these exact
 * strings.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

public interface HorizontalSliderWizardProperties extends CommonWizardDataModelProperties {

    public static final String VALUE = "HorizontalSliderWizardProperties.value"; //$NON-NLS-1$
    public static final String MINIMUM = "HorizontalSliderWizardProperties.mimnimum"; //$NON-NLS-1$
    public static final String MAXIMUM = "HorizontalSliderWizardProperties.maximum"; //$NON-NLS-1$
    public static final String DISCRETEVAL = "HorizontalSliderWizardProperties.discreteval"; //$NON-NLS-1$
    public static final String INTERMEDIATECHGS = "HorizontalSliderWizardProperties.intermediatechgs"; //$NON-NLS-1$

}
