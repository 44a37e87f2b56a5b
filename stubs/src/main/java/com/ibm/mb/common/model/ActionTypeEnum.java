/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

/** The kinds of action a pattern parameter can declare. */
public enum ActionTypeEnum
{
    VALIDATE, ENABLE, SET_VALUE, CUSTOM
}
