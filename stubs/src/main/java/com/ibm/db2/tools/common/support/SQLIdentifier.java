/*
 * Stand-in for the maker's SQL identifier rules (com.ibm.db2.tools.common.support), outside code that is not
 * fetched. An ordinary (undelimited) identifier character is an upper-case letter or one of the national
 * characters $ # @; digits are 0-9. The platform code is accepted for every platform alike.
 * Only the members the project calls are present.
 */
package com.ibm.db2.tools.common.support;

public class SQLIdentifier
{
    public static boolean isOrdinaryChar(char c, int platform)
    {
        return (c >= 'A' && c <= 'Z') || c == '$' || c == '#' || c == '@';
    }

    public static boolean isOrdinaryDigit(char c) { return c >= '0' && c <= '9'; }
}
