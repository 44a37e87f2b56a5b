package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.SystemFilterPoolReferenceManagerGen;

/**
 * The references a subsystem keeps to the filter pools it uses.
 */
public interface SystemFilterPoolReferenceManager extends SystemFilterPoolReferenceManagerGen
{
}
