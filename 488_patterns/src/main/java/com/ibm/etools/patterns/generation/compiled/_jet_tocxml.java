/*
 * Writes a fixed help table-of-contents XML with an NLS type instruction and an empty toc element;
 * the context is not read.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_tocxml implements JET2Template {

	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-N$

	public _jet_tocxml() {
		super();
	}

	public void generate(final JET2Context context, final JET2Writer __out) {
		JET2Writer out = __out;
		out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>"); //$NON-NLS-1$
		out.write(NL);
		out.write("<?NLS TYPE=\"org.eclipse.help.toc\"?>"); //$NON-NLS-1$
		out.write(NL);
		out.write("<toc/>");
		out.write(NL);
	}
}
