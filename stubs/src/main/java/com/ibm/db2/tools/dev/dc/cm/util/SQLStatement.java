/*
 * Stand-in for the maker's development-center SQL statement (com.ibm.db2.tools.dev.dc.cm.util), outside code that
 * is not fetched: the text of an SQL statement a stored procedure is made from. Only the members the project uses.
 */
package com.ibm.db2.tools.dev.dc.cm.util;

public class SQLStatement
{
    private String text;

    public SQLStatement(String text) { this.text = text; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    /** The statement's DML text (the same text as getText). */
    public String getDML() { return text; }

    public void setDML(String text) { this.text = text; }

    public String toString() { return text; }
}
