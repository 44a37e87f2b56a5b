package com.ibm.etools.iseries.core.ui.validators;

/** Checks a member name (quoted names allowed unless for QSYS commands). */
public class ValidatorISeriesMember extends ValidatorISeriesName
{
    public ValidatorISeriesMember(boolean isValidForQsys, boolean isProfile)
    {
        super("member", !isValidForQsys, 10); //$NON-NLS-1$
    }
}
