/*
 * Stand-in for the maker's development-center parser model (com.ibm.db2.tools.dev.dc.cm.parser), outside code that
 * is not fetched: a Java type as written in a method's signature ("void", "int", "java.lang.String[]"). The class
 * name is the stand-in's (callers only call getTypeName on a method's return type).
 */
package com.ibm.db2.tools.dev.dc.cm.parser;

public class TypeInfo
{
    private final String typeName;

    public TypeInfo(String typeName) { this.typeName = typeName.replaceAll("\\s+", ""); }

    public String getTypeName() { return typeName; }

    public String toString() { return typeName; }
}
