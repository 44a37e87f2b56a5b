/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

/** The parameters of a pattern. */
public class Parameters
{
    /** One pattern parameter. */
    public static class Parameter
    {
    }
}
