/*
 * Logs an info message describing one referenced project: its id, display name and enabled flag,
 * each read from $currentReferencedProject. Packaging.configureReferencedProject runs first, so
 * whatever it puts into the context is present before the selects are evaluated. The message body
 * is built in a nested writer and handed to the log tag rather than written to the output. The
 * only text that reaches the output is a single line separator.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_project_1 implements JET2Template {

	private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$

	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-N$

	/**
	 * Marks the log tag's message with severity info.
	 */
	private static final TagInfo _td_c_log_4_1 = new TagInfo("c:log", //$NON-NLS-1$
			4,
			1,
			new String[] {"severity"}, //$NON-NLS-1$
			new String[] {"info"}); //$NON-NLS-1$

	private static final TagInfo _td_c_get_5_6 = new TagInfo("c:get", //$NON-NLS-1$
			5,
			6,
			new String[] {"select"}, //$NON-NLS-1$
			new String[] {"$currentReferencedProject/referencedProjectId"}); //$NON-NLS-1$

	private static final TagInfo _td_c_get_6_11 = new TagInfo("c:get", //$NON-NLS-1$
			6,
			11,
			new String[] {"select"}, //$NON-NLS-1$
			new String[] {"$currentReferencedProject/displayName"}); //$NON-NLS-1$

	private static final TagInfo _td_c_get_7_12 = new TagInfo("c:get", //$NON-NLS-1$
			7,
			12,
			new String[] {"select"}, //$NON-NLS-1$
			new String[] {"$currentReferencedProject/enabled"}); //$NON-NLS-1$

	public _jet_project_1() {
		super();
	}

	public void generate(final JET2Context context, final JET2Writer __out) {
		JET2Writer out = __out;
		// Must stay ahead of the log tag, because the three get tags read
		// $currentReferencedProject and run only after this call.
		Packaging.configureReferencedProject(context);
		out.write(NL);
		RuntimeTagElement reTagElement_2 = context.getTagFactory().createRuntimeTag(_jetns_c, "log", "c:log", _td_c_log_4_1); //$NON-NLS-1$ //$NON-NLS-2$
		reTagElement_2.setRuntimeParent(null);
		reTagElement_2.setTagInfo(_td_c_log_4_1);
		reTagElement_2.doStart(context, out);
		// Keeps the outer writer so it can be restored once the log body has been consumed.
		JET2Writer __out1 = out;
		while (reTagElement_2.okToProcessBody()) {
			// Each pass of the body writes into a fresh nested writer, so the log message collects
			// only the text of this pass. For example, "\tId [p1]", "\tProject [Demo]" and
			// "\tEnabled? [true]", each on its own line.
			out = out.newNestedContentWriter();
			out.write("	Id ["); //$NON-NLS-1$
			RuntimeTagElement reTagElement_3 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_5_6); //$NON-NLS-1$ //$NON-NLS-2$
			reTagElement_3.setRuntimeParent(reTagElement_2);
			reTagElement_3.setTagInfo(_td_c_get_5_6);
			reTagElement_3.doStart(context, out);
			reTagElement_3.doEnd();
			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Project ["); //$NON-NLS-1$
			RuntimeTagElement reTagElement_4 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_6_11); //$NON-NLS-1$ //$NON-NLS-2$
			reTagElement_4.setRuntimeParent(reTagElement_2);
			reTagElement_4.setTagInfo(_td_c_get_6_11);
			reTagElement_4.doStart(context, out);
			reTagElement_4.doEnd();
			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Enabled? ["); //$NON-NLS-1$
			RuntimeTagElement reTagElement_5 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_7_12); //$NON-NLS-1$ //$NON-NLS-2$
			reTagElement_5.setRuntimeParent(reTagElement_2);
			reTagElement_5.setTagInfo(_td_c_get_7_12);
			reTagElement_5.doStart(context, out);
			reTagElement_5.doEnd();
			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			// Passes the collected text to the log tag, which uses it as the message instead of
			// copying it to the template output.
			reTagElement_2.handleBodyContent(out);
		}
		// Puts back the outer writer, so doEnd and any later writes do not go into the nested body
		// writer.
		out = __out1;
		reTagElement_2.doEnd();
	}
}
