/*
 * Writes a fixed build.properties text with three properties: bin.includes, src.includes and
 * source.nl1.jar. The context is never read, so the only thing that varies between runs is the
 * platform line separator. Each list value spans several lines by ending every entry but the last
 * with a continuation backslash.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_buildproperties implements JET2Template {
	
	
	
	/**
	 * Create a new instance of the template
	 */
	public _jet_buildproperties() {
		super();
	}

	/**
	 * Host line separator written after every line, including after the last entry of each list.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	
	
	/**
	 * Each entry is written as one line ending in a backslash (the \\ in the Java literal is a
	 * single backslash), which tells a properties reader that the value continues on the next
	 * line; the final entry of each list, nl/, has none and so ends the value. An entry added
	 * after nl/ needs the backslash moved onto nl/.
	 */
	public void generate(JET2Context context, JET2Writer __out)
	{
		
		
		
		
		
		// bin.includes holds 21 entries: META-INF/, nine plugin_ locale files, nine about_ locale
		// files, nl1.jar and nl/.
		__out.write("bin.includes = META-INF/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_zh_TW.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_zh_CN.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_pt_BR.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_ko.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_ja.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_it.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_fr.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_es.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_de.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_zh_TW.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_zh_CN.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_pt_BR.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_ko.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_ja.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_it.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_fr.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_es.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_de.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               nl1.jar,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               nl/"); //$NON-NLS-1$
		__out.write(NL);
		// src.includes holds 25 entries: the same eighteen locale files with the about_ files
		// first and the locales in the opposite order, plus META-INF/, build.properties, src/,
		// .classpath, .project, bin/ and nl/.
		__out.write("src.includes = META-INF/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_de.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_es.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_fr.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_it.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_ja.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_ko.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_pt_BR.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_zh_CN.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               about_zh_TW.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               build.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_de.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_es.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_fr.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_it.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_ja.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_ko.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_pt_BR.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_zh_CN.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin_zh_TW.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               src/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               .classpath,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               .project,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               bin/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               nl/"); //$NON-NLS-1$
		__out.write(NL);
		// A one-line property with no continuation, mapping the source of nl1.jar to src/.
		__out.write("source.nl1.jar = src/"); //$NON-NLS-1$
		__out.write(NL);
	}
}
