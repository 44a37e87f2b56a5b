/*
 * Writes indented trace lines to standard output when the "finest" debug option is true and
 * tracing has not been switched off through enable(false). enter() and exit() raise and lower a
 * shared depth counter. Every other printer uses that depth to build its line prefix, so calls
 * nested between an enter and its exit appear indented. Each line shows the simple class name
 * taken from the caller's object or Class, followed by the message.
 */
package com.ibm.etools.websphere.util.v51.internal;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;

public class DBG {

    /**
     * This is set only once, in the static block below, so turning tracing on needs the debug
     * option when the class loads.
     */
    static boolean traceOn = false;
    /**
     * This is a runtime switch. Both it and traceOn must be true before anything prints.
     */
    static boolean enable = true;
    static {
        String res = Platform
                .getDebugOption("com.ibm.etools.websphere.util.v51/debug/finest");
        if (res != null)
            if (!traceOn)
                if (res.equals("true"))
                    traceOn = true;
    }

    /**
     * Nesting depth shared by all callers. Each prefix has indent+1 marker characters. An exit
     * without a matching enter pushes this below zero, and the prefix loops then add nothing.
     */
    static int indent = 0;

    /**
     * Prints one line per list element as "label[index] =element". A null list prints a single "is
     * null" line instead.
     */
    public static void dbg(Object obj, String msg, List list) {
        if (traceOn && enable) {
            String str = "-";
            String name = null;
            // Keeps the last dot-separated token. For example, "a.b.Foo" gives "Foo", and a nested
            // class keeps its "$" form.
            StringTokenizer stringtokenizer = new StringTokenizer(obj
                    .getClass().getName(), ".");
            while (stringtokenizer.hasMoreTokens())
                name = stringtokenizer.nextToken();
            for (int i = 0; i < indent; i++)
                str += "-";

            // The message is concatenated directly, so a null msg prints as "null" here, while the
            // element branch below uses an empty label.
            if (list == null) {
                System.out.println(str + " " + name + "**" + msg + "is null **");
                return;
            }

            String label = "";
            if (msg != null)
                label = msg;
            Iterator iter = list.iterator();
            int index = 0;
            while (iter.hasNext()) {
                System.out.println(str + " " + name + " " + label + "["
                        + index++ + "] =" + iter.next());
            }

        }
    }

    /**
     * Array form of the list printer. It uses the same prefix, the same null handling and the same
     * "label[index] =value" lines.
     */
    public static void dbg(Object obj, String msg, Object[] objs) {
        if (traceOn && enable) {
            String str = "-";
            String name = null;
            StringTokenizer stringtokenizer = new StringTokenizer(obj
                    .getClass().getName(), ".");
            while (stringtokenizer.hasMoreTokens())
                name = stringtokenizer.nextToken();
            for (int i = 0; i < indent; i++)
                str += "-";

            if (objs == null) {
                System.out.println(str + " " + name + "**" + msg + "is null **");
                return;
            }

            String label = "";
            if (msg != null)
                label = msg;
            final int size = objs.length;
            for (int index = 0; index < size; index++) {
                System.out.println(str + " " + name + " " + label + "[" + index
                        + "] =" + objs[index]);
            }
        }
    }

    /**
     * The stack trace goes to standard output between the two marker lines, so it stays next to
     * the surrounding trace. Here msg is shown as a method name with "()".
     */
    public static void dbg(Object obj, String msg, Throwable ex) {
        if (traceOn && enable) {
            String str = "-";
            String name = null;
            StringTokenizer stringtokenizer = new StringTokenizer(obj
                    .getClass().getName(), ".");

            while (stringtokenizer.hasMoreTokens())
                name = stringtokenizer.nextToken();
            for (int i = 0; i < indent; i++)
                str += "-";
            System.out.println(str + " " + name + "::" + msg
                    + "() EXCEPTION! vvvvvvvvvvvv");
            ex.printStackTrace(System.out);
            System.out.println(str + " " + name + "::" + msg
                    + "() EXCEPTION! ^^^^^^^^^^^^");
        }
    }

    /**
     * Writes a single message line at the current depth, with a "-" prefix.
     */
    public static void dbg(Object obj, String msg) {
        if (traceOn && enable) {
            String str = "-";
            String name = null;
            StringTokenizer stringtokenizer = new StringTokenizer(obj
                    .getClass().getName(), ".");
            while (stringtokenizer.hasMoreTokens())
                name = stringtokenizer.nextToken();
            for (int i = 0; i < indent; i++)
                str += "-";
            System.out.println(str + " " + name + " " + msg);
        }
    }

    public static void enable(boolean enable) {
        DBG.enable = enable;
    }

    /**
     * The depth is raised before the prefix is built. Starting at depth 0, enter prints ">>
     * Foo::bar()" and leaves depth 1, so a dbg call then prints "-- Foo msg".
     */
    public static void enter(Object obj, String msg) {
        if (traceOn && enable) {
            String str = ">";
            String name = null;
            StringTokenizer stringtokenizer = new StringTokenizer(obj
                    .getClass().getName(), ".");

            while (stringtokenizer.hasMoreTokens())
                name = stringtokenizer.nextToken();
            indent++;
            for (int i = 0; i < indent; i++)
                str += ">";
            System.out.println(str + " " + name + "::" + msg + "()");

        }
    }

    /**
     * The prefix is built before the depth is lowered, so it has the same length as the matching
     * enter. From depth 1 it prints "<< Foo::bar()" and returns to depth 0.
     */
    public static void exit(Object obj, String msg) {
        if (traceOn && enable) {
            String str = "<";
            String name = null;
            StringTokenizer stringtokenizer = new StringTokenizer(obj
                    .getClass().getName(), ".");
            while (stringtokenizer.hasMoreTokens())
                name = stringtokenizer.nextToken();
            for (int i = 0; i < indent; i++)
                str += "<";
            indent--;
            System.out.println(str + " " + name + "::" + msg + "()");

        }
    }

    /**
     * Class form of enter, for static methods that have no instance. It shares the same depth
     * counter as the object form.
     */
    public static void enter(Class obj, String msg) {
        if (traceOn && enable) {
            String str = ">";
            String name = null;
            StringTokenizer stringtokenizer = new StringTokenizer(obj.getName(),
                    ".");
            while (stringtokenizer.hasMoreTokens())
                name = stringtokenizer.nextToken();
            indent++;
            for (int i = 0; i < indent; i++)
                str += ">";
            System.out.println(str + " " + name + "::" + msg + "()");

        }
    }

    /**
     * Class form of exit. It mirrors enter(Class) by printing first and then decrementing the
     * depth.
     */
    public static void exit(Class obj, String msg) {
        if (traceOn && enable) {
            String str = "<";
            String name = null;
            StringTokenizer stringtokenizer = new StringTokenizer(obj.getName(),
                    ".");

            while (stringtokenizer.hasMoreTokens())
                name = stringtokenizer.nextToken();
            for (int i = 0; i < indent; i++)
                str += "<";
            indent--;
            System.out.println(str + " " + name + "::" + msg + "()");

        }
    }

    /**
     * Takes no class name. It prints a leading space and "+" markers sized by the current depth.
     */
    public static void sdbg(String msg) {
        if (traceOn && enable) {
            String str = "+";
            for (int i = 0; i < indent; i++)
                str += "+";
            System.out.println(" " + str + " " + msg);
        }
    }

}
