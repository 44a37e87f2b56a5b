/*
 * Writes one scriptlet line that calls Generation.onGenerate with the context and four values read
 * from the JET context, each placed between double quotes as a string argument. The four gets run
 * in order, each with a null parent because none is nested. Each get writes its value into out
 * between the literal pieces.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_mainjet_0 implements JET2Template {

	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Reads $pluginName; this variable and the other three must be bound in the context before
	 * generate runs.
	 */
	private static final TagInfo _td_control_get_4_71 = new TagInfo("control:get", //$NON-NLS-1$
		4, 
		71, 
		new String[] {
			"select" //$NON-NLS-1$
					}, 
		new String[] {
			"$pluginName" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_control_get_4_110 = new TagInfo("control:get", //$NON-NLS-1$
		4, 
		110, 
		new String[] {
			"select" //$NON-NLS-1$
					}, 
		new String[] {
			"$currentPlugin/pluginId" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_control_get_4_161 = new TagInfo("control:get", //$NON-NLS-1$
		4, 
		161, 
		new String[] {
			"select" //$NON-NLS-1$
					}, 
		new String[] {
			"$currentPattern/patternId" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_control_get_4_214 = new TagInfo("control:get", //$NON-NLS-1$
		4, 
		214, 
		new String[] {
			"select" //$NON-NLS-1$
					}, 
		new String[] {
			"$patternTemplatePath" //$NON-NLS-1$
		}
	);

	public void generate(JET2Context context, JET2Writer __out) {
		JET2Writer out = __out;

 		// With pluginName A, pluginId a.b, patternId p1 and patternTemplatePath t, the output is
 		// <% com.ibm.etools.mft.pattern.support.Generation.onGenerate(context, "A", "a.b", "p1",
 		// "t"); %> followed by a line break.
 		out.write( "<% com.ibm.etools.mft.pattern.support.Generation.onGenerate(context, \"" ); //$NON-NLS-1$
 		RuntimeTagElement _c1 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "get", "control:get", _td_control_get_4_71); //$NON-NLS-1$ //$NON-NLS-2$
 		_c1.setRuntimeParent(null);
 		_c1.setTagInfo(_td_control_get_4_71);
 		_c1.doStart(context, out);
 		_c1.doEnd();
 		out.write( "\", \"" ); //$NON-NLS-1$
 		RuntimeTagElement _c2 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "get", "control:get", _td_control_get_4_110); //$NON-NLS-1$ //$NON-NLS-2$
 		_c2.setRuntimeParent(null);
 		_c2.setTagInfo(_td_control_get_4_110);
 		_c2.doStart(context, out);
 		_c2.doEnd();
 		out.write( "\", \"" ); //$NON-NLS-1$
 		RuntimeTagElement _c3 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "get", "control:get", _td_control_get_4_161); //$NON-NLS-1$ //$NON-NLS-2$
 		_c3.setRuntimeParent(null);
 		_c3.setTagInfo(_td_control_get_4_161);
 		_c3.doStart(context, out);
 		_c3.doEnd();
 		out.write( "\", \"" ); //$NON-NLS-1$
 		RuntimeTagElement _c4 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "get", "control:get", _td_control_get_4_214); //$NON-NLS-1$ //$NON-NLS-2$
 		_c4.setRuntimeParent(null);
 		_c4.setTagInfo(_td_control_get_4_214);
 		_c4.doStart(context, out);
 		_c4.doEnd();
 		// Closes the last string argument, the call and the scriptlet on the same line.
 		out.write( "\"); %>" ); //$NON-NLS-1$
 		out.write(NL);
 	}

}
