/*
 * Writes a fixed Eclipse help table-of-contents XML document whose toc element is empty, with
 * three lines each ended by the platform line separator; the context is never read.
 */
package com.ibm.etools.mft.pattern.support.compiled;

public class _jet_tocxml implements org.eclipse.jet.JET2Template {

	private static final java.lang.String NL = System.getProperty("line.separator");//$NON-NLS-1$

	/**
	 * Run the JET2Template.
	 */
	public void generate(final org.eclipse.jet.JET2Context context, org.eclipse.jet.JET2Writer __out)
	{
		org.eclipse.jet.JET2Writer out = __out;
		out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>"); //$NON-NLS-1$
		out.write(NL);
		out.write("<?NLS TYPE=\"org.eclipse.help.toc\"?>"); //$NON-NLS-1$
		out.write(NL);
		out.write("<toc/>"); //$NON-NLS-1$
		out.write(NL);

	}

}
