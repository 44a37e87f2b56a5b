/*
 * Stand-in for the maker's common trace facility (com.ibm.db2.tools.common), outside code that is not fetched.
 * Entry and exit of traced methods are written to standard error when tracing is on (system property
 * "db2.tools.trace" = true). Only the members the project calls are present.
 */
package com.ibm.db2.tools.common;

public class CommonTrace
{
    private final String where;

    private CommonTrace(String where) { this.where = where; }

    public static boolean isTrace() { return Boolean.getBoolean("db2.tools.trace"); }

    public static CommonTrace create(String pkg, String cls, String method)
    {
        return create(pkg, cls, null, method, null);
    }

    public static CommonTrace create(String pkg, String cls, Object obj, String method, Object[] args)
    {
        CommonTrace t = new CommonTrace(pkg + "." + cls + "." + method);
        if (isTrace())
            System.err.println("> " + t.where + (args == null ? "" : " " + java.util.Arrays.asList(args)));
        return t;
    }

    public static void exit(CommonTrace trace)
    {
        if (isTrace() && trace != null)
            System.err.println("< " + trace.where);
    }

    /** Writes the exit and gives back the result. */
    public static Object exit(CommonTrace trace, Object result)
    {
        if (isTrace() && trace != null)
            System.err.println("< " + trace.where + " = " + result);
        return result;
    }

    private static final java.util.BitSet levels = new java.util.BitSet();
    private static String traceFile;
    private static java.util.Vector filter;

    /** Turns a trace level on (1: trace, 9: filtered). */
    public static synchronized void set(int level) { levels.set(level); }

    public static synchronized void clear(int level) { levels.clear(level); }

    /** Traces go to the end of this file from now on (it is made when absent). */
    public static synchronized void setTraceFile(String fileName) throws java.io.IOException
    {
        if (fileName != null && fileName.length() > 0)
            new java.io.FileOutputStream(fileName, true).close();
        traceFile = fileName;
    }

    /** With level 9 on, only traces whose place starts with one of these names are written. */
    public static synchronized void setFilter(java.util.Vector names) { filter = names; }

    /** Writes a line of the traced method when level 1 is on (and the filter, if on, lets its place through). */
    public static synchronized void write(CommonTrace trace, String text)
    {
        if (!levels.get(1) || trace == null) return;
        if (levels.get(9) && filter != null) {
            boolean pass = false;
            for (int i = 0; i < filter.size(); i++) pass |= trace.where.startsWith(String.valueOf(filter.get(i)));
            if (!pass) return;
        }
        String line = trace.where + ": " + text;
        if (traceFile == null || traceFile.length() == 0) {
            System.err.println(line);
            return;
        }
        try (java.io.PrintStream out = new java.io.PrintStream(new java.io.FileOutputStream(traceFile, true))) {
            out.println(line);
        } catch (java.io.IOException e) {
            System.err.println(line);
        }
    }
}
