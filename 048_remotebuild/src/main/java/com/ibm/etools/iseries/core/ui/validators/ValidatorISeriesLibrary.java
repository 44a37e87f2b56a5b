package com.ibm.etools.iseries.core.ui.validators;

/** Checks a library name (quoted names allowed unless for QSYS commands). */
public class ValidatorISeriesLibrary extends ValidatorISeriesName
{
    public ValidatorISeriesLibrary(boolean isValidForQsys, boolean isProfile)
    {
        super("library", !isValidForQsys, 10); //$NON-NLS-1$
    }
}
