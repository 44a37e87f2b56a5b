/*
 * Stand-in for the maker's development-center parser error (com.ibm.db2.tools.dev.dc.cm.parser.cc), outside code
 * that is not fetched: a syntax error and the token it was found at. Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.parser.cc;

public class ParseException extends Exception
{
    public Token currentToken;

    public ParseException(String message, Token currentToken)
    {
        super(message);
        this.currentToken = currentToken;
    }
}
