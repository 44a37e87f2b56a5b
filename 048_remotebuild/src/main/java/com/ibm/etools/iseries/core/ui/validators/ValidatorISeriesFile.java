package com.ibm.etools.iseries.core.ui.validators;

/** Checks a file name (quoted names allowed unless for QSYS commands). */
public class ValidatorISeriesFile extends ValidatorISeriesName
{
    public ValidatorISeriesFile(boolean isValidForQsys, boolean isProfile)
    {
        super("file", !isValidForQsys, 10); //$NON-NLS-1$
    }
}
