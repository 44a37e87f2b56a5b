/*
 * Stand-in for the maker's development-center parser token (com.ibm.db2.tools.dev.dc.cm.parser.cc), outside code
 * that is not fetched: where a token of the parsed text begins. Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.parser.cc;

public class Token
{
    public int beginLine;
    public String image;

    public Token(String image, int beginLine)
    {
        this.image = image;
        this.beginLine = beginLine;
    }
}
