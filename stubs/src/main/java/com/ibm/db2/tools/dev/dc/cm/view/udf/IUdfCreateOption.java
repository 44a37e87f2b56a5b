/*
 * Stand-in for the maker's development-center contract of a user-defined function wizard's options page
 * (com.ibm.db2.tools.dev.dc.cm.view.udf), outside code that is not fetched. Only the members the assistant calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

public interface IUdfCreateOption
{
    /** The jar ID a Java function is built into. */
    String getJarID();

    /** The specific name the user gave the function ("" for none). */
    String getSpecific();
}
