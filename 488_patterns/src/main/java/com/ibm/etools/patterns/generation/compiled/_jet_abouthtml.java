package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_abouthtml implements JET2Template {
    
    /**
     * Taken from the JVM running the generator, so the page's line endings follow that machine.
     */
    private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
    
    public _jet_abouthtml() {
        super();
    }

    /**
     * Uses nothing from the context; each call writes the same lines in the same order.
     */
    public void generate(final JET2Context context, final JET2Writer __out)
    {
        JET2Writer out = __out;
        out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">"); //$NON-NLS-1$
        out.write(NL);
        out.write("<html>"); //$NON-NLS-1$
        out.write(NL);
        out.write("<head>"); //$NON-NLS-1$
        out.write(NL);
        // The declared charset is ISO-8859-1, so any text written into this page has to stay
        // within that character set to display as written.
        out.write("	<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=iso-8859-1\">"); //$NON-NLS-1$
        out.write(NL);
        out.write("	<title>IBM Websphere Integration Developer</title>"); //$NON-NLS-1$
        out.write(NL);
        out.write("</head>"); //$NON-NLS-1$
        out.write(NL);
        out.write("<body>"); //$NON-NLS-1$
        out.write(NL);
        out.write("<h2>IBM Websphere Integration Developer</h2>"); //$NON-NLS-1$
        out.write(NL);
        out.write("<h3>Copyright</h3>"); //$NON-NLS-1$
        out.write(NL);
        out.write("<p>"); //$NON-NLS-1$
        out.write(NL);
        out.write("(c) Copyright IBM Corporation 2000, 2011.  All rights reserved."); //$NON-NLS-1$
        out.write(NL);
        out.write("</p>"); //$NON-NLS-1$
        out.write(NL);
        out.write("<p>"); //$NON-NLS-1$
        out.write(NL);
        out.write("<br>"); //$NON-NLS-1$
        out.write(NL);
        out.write("\"This offering is based on technology from the Eclipse Project\"<br>"); //$NON-NLS-1$
        out.write(NL);
        out.write("<a href=\"http://www.eclipse.org\">http://www.eclipse.org</a>"); //$NON-NLS-1$
        out.write(NL);
        out.write("</p>"); //$NON-NLS-1$
        out.write(NL);
        out.write("</body>"); //$NON-NLS-1$
        out.write(NL);
        out.write("</html>"); //$NON-NLS-1$
        out.write(NL);
    }
}
