/*
 * Writes a fixed Eclipse `.classpath` XML listing the `jet2java` and `src` source folders, the JRE
 * and required-plugins containers, and the `bin` output folder. The context is never read, so the
 * output is the same for every call apart from the platform line separator.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_classpath implements JET2Template {
    /**
     * Each line break in the output uses the generating JVM's separator.
     */
    private static final String NL = System.getProperty("line.separator");

    public void generate(final JET2Context context, final JET2Writer __out) {
        JET2Writer out = __out;
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.write(NL);
        out.write("<classpath>");
        out.write(NL);
        out.write("\t<classpathentry kind=\"src\" path=\"jet2java\"/>");
        out.write(NL);
        out.write("\t<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/>");
        out.write(NL);
        out.write("\t<classpathentry kind=\"con\" path=\"org.eclipse.pde.core.requiredPlugins\"/>");
        out.write(NL);
        out.write("\t<classpathentry kind=\"src\" path=\"src\"/>");
        out.write(NL);
        out.write("\t<classpathentry kind=\"output\" path=\"bin\"/>");
        out.write(NL);
        out.write("</classpath>");
        out.write(NL);
    }
}
