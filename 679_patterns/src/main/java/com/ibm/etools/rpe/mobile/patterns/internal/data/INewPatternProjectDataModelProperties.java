/*
 * Keys for the data model of the new pattern project wizard.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

public interface INewPatternProjectDataModelProperties
{
    public final static String PROJECT_NAME = "INewPatternProjectDataModelProperties.PROJECT_NAME"; //$NON-NLS-1$
    
    public final static String TOOKIT_INSTALLERS = "INewPatternProjectDataModelProperties.TOOKIT_INSTALLERS"; //$NON-NLS-1$   
}
