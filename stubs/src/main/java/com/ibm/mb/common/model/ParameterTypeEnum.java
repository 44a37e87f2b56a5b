/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

/** The value types a pattern parameter's schema can declare. */
public enum ParameterTypeEnum
{
    STRING, INTEGER, BOOLEAN
}
