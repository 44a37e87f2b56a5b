package com.ibm.etools.systems.filters;


/**
 * What holds filters: a filter pool, or a filter holding nested filters.
 */
public interface SystemFilterContainer 
{
}
