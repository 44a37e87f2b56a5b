package com.ibm.etools.iseries.core.ui.validators;

/** Checks a member type (source type such as RPGLE): up to 10 characters, never quoted. */
public class ValidatorISeriesMemberType extends ValidatorISeriesName
{
    public ValidatorISeriesMemberType(boolean isProfile)
    {
        super("member type", false, 10); //$NON-NLS-1$
    }
}
