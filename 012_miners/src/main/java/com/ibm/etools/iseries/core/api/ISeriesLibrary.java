/*
 * Names a library as the object of type *LIB with that name in library QSYS.
 */
package com.ibm.etools.iseries.core.api;

import com.ibm.as400.access.AS400;

/** A host library. */
public class ISeriesLibrary extends ISeriesObject
{
    public ISeriesLibrary(AS400 system, String name)
    {
        super(system, "QSYS", name, "*LIB"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
