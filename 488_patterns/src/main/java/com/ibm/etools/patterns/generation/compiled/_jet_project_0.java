/*
 * Writes an Eclipse project description XML whose name is the current plugin's package with ".doc"
 * appended, and which declares the PDE manifest and schema builders and the plugin nature.
 * Everything is fixed text except the name, which is filled in by one top-level get tag that reads
 * from the context.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_project_0 implements JET2Template {

	private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$

	/**
	 * The JVM's line separator, so the generated file's line endings depend on the platform
	 * running the generator.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-N$

	/**
	 * Makes the get tag below evaluate $currentPlugin/package against the context's model.
	 */
	private static final TagInfo _td_c_get_3_8 = new TagInfo("c:get", //$NON-NLS-1$
			3,
			8,
			new String[] {"select"}, //$NON-NLS-1$
			new String[] {"$currentPlugin/package"}); //$NON-NLS-1$

	public _jet_project_0() {
		super();
	}

	public void generate(final JET2Context context, final JET2Writer __out) {
		JET2Writer out = __out;
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"); //$NON-NLS-1$
		out.write(NL);
		out.write("<projectDescription>");
		out.write(NL);
		out.write("	<name>"); //$NON-NLS-1$
		// With no parent, the get tag writes its value straight into out, between the "<name>" and
		// ".doc</name>" fragments. For example, a package of "com.example.p" yields
		// "<name>com.example.p.doc</name>". If the select finds nothing, only the surrounding text
		// is written.
		RuntimeTagElement reTagElement_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_3_8); //$NON-NLS-1$ //$NON-NLS-2$
		reTagElement_1.setRuntimeParent(null);
		reTagElement_1.setTagInfo(_td_c_get_3_8);
		reTagElement_1.doStart(context, out);
		reTagElement_1.doEnd();
		out.write(".doc</name>"); //$NON-NLS-1$
		out.write(NL);
		out.write("	<comment></comment>");
		out.write(NL);
		out.write("	<projects>");
		out.write(NL);
		out.write("	</projects>");
		out.write(NL);
		out.write("	<buildSpec>");
		out.write(NL);
		out.write("		<buildCommand>");
		out.write(NL);
		out.write("			<name>org.eclipse.pde.ManifestBuilder</name>");
		out.write(NL);
		out.write("			<arguments>");
		out.write(NL);
		out.write("			</arguments>");
		out.write(NL);
		out.write("		</buildCommand>");
		out.write(NL);
		out.write("		<buildCommand>");
		out.write(NL);
		out.write("			<name>org.eclipse.pde.SchemaBuilder</name>");
		out.write(NL);
		out.write("			<arguments>");
		out.write(NL);
		out.write("			</arguments>");
		out.write(NL);
		out.write("		</buildCommand>");
		out.write(NL);
		out.write("	</buildSpec>");
		out.write(NL);
		out.write("	<natures>");
		out.write(NL);
		out.write("		<nature>org.eclipse.pde.PluginNature</nature>");
		out.write(NL);
		out.write("	</natures>");
		out.write(NL);
		out.write("</projectDescription>");
		out.write(NL);
	}
}
