package com.ibm.etools.logging.adapter;

import org.eclipse.hyades.logging.adapter.IProcessUnit;

/**
 * A marker interface for a filter process unit
 *
 */
public interface IFilter extends IProcessUnit
{
}
