/*
 * Fully qualified keys for the data model used when a pattern is created. Their string values
 * differ from the keys in INewPatternProjectDataModelProperties, so the two PROJECT_NAME keys do
 * not collide even if both are stored in one model.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

public interface IPatternCreationDataModelProperties
{
    public final static String PROJECT_NAME = "com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PROJECT_NAME"; //$NON-NLS-1$
    
    public final static String PATTERN_NAME = "com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_NAME"; //$NON-NLS-1$
    
    public final static String PATTERN_ID = "com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_ID"; //$NON-NLS-1$
    
    public final static String PATTERN_FOLDER = "com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_FOLDER"; //$NON-NLS-1$
    
    public final static String ELEM_MOBILE_PATTERN_SET = "com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.ELEM_MOBILE_PATTERN_SET"; //$NON-NLS-1$
}
