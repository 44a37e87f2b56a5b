/*
 * Stand-in for the maker's routines-model parameter type (com.ibm.datatools.routines.core.model.ParameterType),
 * outside code that is not fetched: a prepared SQL type of a routine parameter. Callers so far only hold it
 * (the web service UDF generator's prepared VARCHAR/CLOB/INTEGER types), so it carries no members yet.
 */
package com.ibm.datatools.routines.core.model;

public class ParameterType
{
}
