/*
 * Parser error that keeps the offending Token next to the message, line and position handed to
 * ELParserException.
 */
package com.ibm.etools.siteedit.core.internal.el.parser;

import com.ibm.etools.siteedit.core.internal.el.ELParserException;
import com.ibm.etools.siteedit.core.internal.el.node.Token;

public class ParserException extends ELParserException
{
    private static final long serialVersionUID = 1L;
    Token token;

    public ParserException(Token token, String message, int line, int pos)
    {
        super(message, line, pos);
        // Stored as given, so getToken returns it unchanged, possibly null.
        this.token = token;
    }

    public Token getToken()
    {
        return token;
    }
}
