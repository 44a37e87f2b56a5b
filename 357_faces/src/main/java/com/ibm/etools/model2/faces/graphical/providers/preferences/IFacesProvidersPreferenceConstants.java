/*
 * String keys for the two line-color preferences, shared by the provider and the preference page
 * to read and write the stored colors.
 */
package com.ibm.etools.model2.faces.graphical.providers.preferences;

/**
 * Web preference constants 
 * 
 */
public interface IFacesProvidersPreferenceConstants 
{    
    public static final String FACES_OUTCOME_LINE_COLOR = "facesOutcomeLineColor"; //$NON-NLS-1$
    public static final String FACES_ACTION_REF_OUTCOME_LINE_COLOR = "facesActionRefOutcomeLineColor"; //$NON-NLS-1$
    public static final String FACES_ACTION_REF_LINE_COLOR = "facesActionRefLineColor"; //$NON-NLS-1$
}
