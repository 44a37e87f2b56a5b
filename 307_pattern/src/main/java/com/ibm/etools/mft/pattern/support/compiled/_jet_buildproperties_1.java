/*
 * Writes fixed text to the writer and never reads the context: a bin.includes key listing
 * META-INF/, nl/ and .project, and a src.includes key listing .project, META-INF/,
 * build.properties and nl/. Each list line except the last ends in a backslash, so the properties
 * format joins the lines into one value.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_buildproperties_1 implements JET2Template {

	
	private static final String NL = System.getProperty("line.separator");

	public void generate(final JET2Context context, final JET2Writer __out) {
    
    JET2Writer out = __out;
		

out.write("bin.includes = META-INF/,\\");
    out.write(NL);
    out.write("               nl/,\\");
    out.write(NL);
    out.write("               .project");
    out.write(NL);
    out.write("src.includes = .project,\\");
    out.write(NL);
    out.write("               META-INF/,\\");
    out.write(NL);
    out.write("               build.properties,\\");
    out.write(NL);
    out.write("               nl/");
    out.write(NL);
    // The output ends with this indentation and no line separator.
    out.write("               ");

	}

}
