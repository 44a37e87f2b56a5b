/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.sqlbuilder.model;

/** String helpers of the SQL builder. */
public class SQLStringHelper
{
    /** The text with leading and trailing blanks (and line ends) removed. */
    public static String trimBlanks(String text)
    {
        return text == null ? null : text.trim();
    }
}
