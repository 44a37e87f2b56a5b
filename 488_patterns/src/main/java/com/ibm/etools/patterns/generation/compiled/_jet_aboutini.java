/*
 * Writes a fixed about.ini properties file to the JET2Writer for an Eclipse feature. Only one
 * property is set, aboutText, whose %blurb value refers to a key defined in about.properties; all
 * other lines are comments describing optional properties.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_aboutini implements JET2Template {
    
    private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
    
    public _jet_aboutini() {
        super();
    }

    public void generate(final JET2Context context, final JET2Writer __out)
    {
        JET2Writer out = __out;
        // The Java escapes here produce a backslash wrapped in double quotes in the output, so the
        // line reads # java.io.Properties file (ISO 8859-1 with "\" escapes).
        out.write("# java.io.Properties file (ISO 8859-1 with \"\\\" escapes)"); //$NON-NLS-1$
        out.write(NL);
        out.write("# \"%key\" are externalized strings defined in about.properties"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("# This file does not need to be translated"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("# Property \"aboutText\" contains blurb for \"About\" dialog (translated)"); //$NON-NLS-1$
        out.write(NL);
        // The leading % marks blurb as a key to be looked up in about.properties rather than
        // literal text, so the About dialog shows the translated entry.
        out.write("aboutText = %blurb"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        // The remaining writes emit only comment lines, so none of these properties get a value in
        // the generated file.
        out.write("# Property \"windowImage\" contains path to window icon (16x16)"); //$NON-NLS-1$
        out.write(NL);
        out.write("# 	Needed for primary features only"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("# Property \"aboutImage\" contains path to product image (500x330 or 115x164)"); //$NON-NLS-1$
        out.write(NL);
        out.write("# 	Needed for primary features only"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("# Property \"appName\" contains name of the application (translated)"); //$NON-NLS-1$
        out.write(NL);
        out.write("# 	Needed for primary features only"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("# Property \"welcomePage\" contains path to welcome page (special XML-based format)"); //$NON-NLS-1$
        out.write(NL);
        out.write("# 	Optional"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("# Property \"welcomePerspective\" contains welcome page perspective"); //$NON-NLS-1$
        out.write(NL);
        out.write("# 	Optional"); //$NON-NLS-1$
        out.write(NL);
    }
}
