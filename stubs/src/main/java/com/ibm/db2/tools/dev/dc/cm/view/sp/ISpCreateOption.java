/*
 * Stand-in for the maker's development-center contract of a stored procedure wizard's options page
 * (com.ibm.db2.tools.dev.dc.cm.view.sp), outside code that is not fetched. Only the members the project and the
 * assistant call.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

public interface ISpCreateOption
{
    /** The specific name the user gave ("" for none). */
    String getSpecific();

    /** The jar ID a Java procedure is built into, possibly schema-qualified. */
    String getJarID();

    /** The Java package of a Java procedure. */
    String getPackage();

    /** Whether a Java procedure uses static SQL (SQLJ). */
    boolean isStatic();

    /** Whether the procedure is built for debugging. */
    boolean isBuildForDebug();
}
