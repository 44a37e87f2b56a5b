/*
 * Stand-in for the maker's smart-control constants (com.ibm.datatools.common.ui.diagnoser.util.SmartConstants,
 * IBM Data Studio), outside code that is not fetched: the kinds of value a smart control checks.
 * Only the members the project calls.
 */
package com.ibm.datatools.common.ui.diagnoser.util;

public interface SmartConstants
{
    /** An SQL schema name. */
    int SQL_SCHEMA = 1;
}
