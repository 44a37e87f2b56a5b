/*
 * Works out where a pattern's resources live and records it both as a resourcesPath attribute on
 * $currentPattern and as the variable $resourcesPath. A choose tag picks exactly one of two
 * branches. If the pattern has a templatePackage it is used; otherwise the pattern's package is
 * used. Each branch first sets the attribute from a get tag's output and then copies that
 * attribute into the variable. After that, Packaging.configurePatternResources is called and the
 * resulting path is logged at info severity. Every tag body is written into its own nested writer,
 * and the enclosing writer is restored after each loop, so text reaches the right tag.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_resources implements JET2Template {

	private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$

	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-N$

	private static final TagInfo _td_c_choose_4_1 = new TagInfo("c:choose", //$NON-NLS-1$
			4,
			1,
			new String[] {},
			new String[] {});

	/**
	 * Under XPath, boolean() of a node-set is true whenever the node exists. A templatePackage
	 * that is present but empty still takes this branch and gives an empty resourcesPath.
	 */
	private static final TagInfo _td_c_when_6_2 = new TagInfo("c:when", //$NON-NLS-1$
			6,
			2,
			new String[] {"test"}, //$NON-NLS-1$
			new String[] {"boolean($currentPattern/templatePackage)"}); //$NON-NLS-1$

	/**
	 * The set tag stores its own body text as the resourcesPath attribute of $currentPattern. That
	 * body is the output of the get tag nested inside it.
	 */
	private static final TagInfo _td_c_set_7_3 = new TagInfo("c:set", //$NON-NLS-1$
			7,
			3,
			new String[] {"select", "name"}, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] {"$currentPattern", "resourcesPath"}); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TagInfo _td_c_get_7_56 = new TagInfo("c:get", //$NON-NLS-1$
			7,
			56,
			new String[] {"select"}, //$NON-NLS-1$
			new String[] {"$currentPattern/templatePackage"}); //$NON-NLS-1$

	/**
	 * Reads back the attribute just set, so the variable $resourcesPath holds the same text as the
	 * attribute.
	 */
	private static final TagInfo _td_c_setVariable_8_3 = new TagInfo("c:setVariable", //$NON-NLS-1$
			8,
			3,
			new String[] {"select", "var"}, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] {"$currentPattern/@resourcesPath", "resourcesPath"}); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Runs only when the when test above was false. It uses the pattern's package in place of
	 * templatePackage.
	 */
	private static final TagInfo _td_c_otherwise_10_2 = new TagInfo("c:otherwise", //$NON-NLS-1$
			10,
			2,
			new String[] {},
			new String[] {});

	private static final TagInfo _td_c_set_11_3 = new TagInfo("c:set", //$NON-NLS-1$
			11,
			3,
			new String[] {"select", "name"}, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] {"$currentPattern", "resourcesPath"}); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TagInfo _td_c_get_11_56 = new TagInfo("c:get", //$NON-NLS-1$
			11,
			56,
			new String[] {"select"}, //$NON-NLS-1$
			new String[] {"$currentPattern/package"}); //$NON-NLS-1$

	private static final TagInfo _td_c_setVariable_12_3 = new TagInfo("c:setVariable", //$NON-NLS-1$
			12,
			3,
			new String[] {"select", "var"}, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] {"$currentPattern/@resourcesPath", "resourcesPath"}); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TagInfo _td_c_log_17_1 = new TagInfo("c:log", //$NON-NLS-1$
			17,
			1,
			new String[] {"severity"}, //$NON-NLS-1$
			new String[] {"info"}); //$NON-NLS-1$

	/**
	 * Reads the variable filled by whichever choose branch ran.
	 */
	private static final TagInfo _td_c_get_18_13 = new TagInfo("c:get", //$NON-NLS-1$
			18,
			13,
			new String[] {"select"}, //$NON-NLS-1$
			new String[] {"$resourcesPath"}); //$NON-NLS-1$

	public _jet_resources() {
		super();
	}

	public void generate(final JET2Context context, final JET2Writer __out) {
		JET2Writer out = __out;
		// Outer writer is saved so it can be restored after the body.
		out.write(NL);
		RuntimeTagElement reTagElement_6 = context.getTagFactory().createRuntimeTag(_jetns_c, "choose", "c:choose", _td_c_choose_4_1); //$NON-NLS-1$ //$NON-NLS-2$
		reTagElement_6.setRuntimeParent(null);
		reTagElement_6.setTagInfo(_td_c_choose_4_1);
		reTagElement_6.doStart(context, out);
		JET2Writer __out1 = out;
		while (reTagElement_6.okToProcessBody()) {
			out = out.newNestedContentWriter();
			RuntimeTagElement reTagElement_7 = context.getTagFactory().createRuntimeTag(_jetns_c, "when", "c:when", _td_c_when_6_2); //$NON-NLS-1$ //$NON-NLS-2$
			reTagElement_7.setRuntimeParent(reTagElement_6);
			reTagElement_7.setTagInfo(_td_c_when_6_2);
			// Evaluates the templatePackage test; okToProcessBody then decides whether this
			// branch's body runs.
			reTagElement_7.doStart(context, out);
			JET2Writer __out2 = out;
			while (reTagElement_7.okToProcessBody()) {
				out = out.newNestedContentWriter();
				out.write("		"); //$NON-NLS-1$
				RuntimeTagElement reTagElement_8 = context.getTagFactory().createRuntimeTag(_jetns_c, "set", "c:set", _td_c_set_7_3); //$NON-NLS-1$ //$NON-NLS-2$
				reTagElement_8.setRuntimeParent(reTagElement_7);
				reTagElement_8.setTagInfo(_td_c_set_7_3);
				reTagElement_8.doStart(context, out);
				JET2Writer __out3 = out;
				// The get tag's output lands in this nested writer and becomes the attribute
				// value. For example, a templatePackage of "a.b" makes resourcesPath equal "a.b".
				while (reTagElement_8.okToProcessBody()) {
					out = out.newNestedContentWriter();
					RuntimeTagElement reTagElement_9 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_7_56); //$NON-NLS-1$ //$NON-NLS-2$
					reTagElement_9.setRuntimeParent(reTagElement_8);
					reTagElement_9.setTagInfo(_td_c_get_7_56);
					reTagElement_9.doStart(context, out);
					reTagElement_9.doEnd();
					reTagElement_8.handleBodyContent(out);
				}
				// Restores the when body's writer before the setVariable tag. The line separator
				// written next must not become part of the attribute value.
				out = __out3;
				reTagElement_8.doEnd();
				out.write(NL);
				// Must follow the set tag's doEnd, because it selects the @resourcesPath attribute
				// that the set tag writes there.
				RuntimeTagElement reTagElement_10 = context.getTagFactory().createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_8_3); //$NON-NLS-1$ //$NON-NLS-2$
				reTagElement_10.setRuntimeParent(reTagElement_7);
				reTagElement_10.setTagInfo(_td_c_setVariable_8_3);
				reTagElement_10.doStart(context, out);
				reTagElement_10.doEnd();
				reTagElement_7.handleBodyContent(out);
			}
			out = __out2;
			reTagElement_7.doEnd();
			// Created after the when tag finishes. The choose parent lets it act only when the
			// when branch did not.
			RuntimeTagElement reTagElement_11 = context.getTagFactory().createRuntimeTag(_jetns_c, "otherwise", "c:otherwise", _td_c_otherwise_10_2); //$NON-NLS-1$ //$NON-NLS-2$
			reTagElement_11.setRuntimeParent(reTagElement_6);
			reTagElement_11.setTagInfo(_td_c_otherwise_10_2);
			reTagElement_11.doStart(context, out);
			JET2Writer __out4 = out;
			while (reTagElement_11.okToProcessBody()) {
				out = out.newNestedContentWriter();
				out.write("		"); //$NON-NLS-1$
				RuntimeTagElement reTagElement_12 = context.getTagFactory().createRuntimeTag(_jetns_c, "set", "c:set", _td_c_set_11_3); //$NON-NLS-1$ //$NON-NLS-2$
				reTagElement_12.setRuntimeParent(reTagElement_11);
				reTagElement_12.setTagInfo(_td_c_set_11_3);
				reTagElement_12.doStart(context, out);
				JET2Writer __out5 = out;
				// Same capture as in the when branch, but it reads $currentPattern/package. For
				// example, a package of "c.d" gives resourcesPath "c.d".
				while (reTagElement_12.okToProcessBody()) {
					out = out.newNestedContentWriter();
					RuntimeTagElement reTagElement_13 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_11_56); //$NON-NLS-1$ //$NON-NLS-2$
					reTagElement_13.setRuntimeParent(reTagElement_12);
					reTagElement_13.setTagInfo(_td_c_get_11_56);
					reTagElement_13.doStart(context, out);
					reTagElement_13.doEnd();
					reTagElement_12.handleBodyContent(out);
				}
				out = __out5;
				reTagElement_12.doEnd();
				out.write(NL);
				// As in the when branch, this copies the freshly set attribute into $resourcesPath
				// and depends on the set tag having ended first.
				RuntimeTagElement reTagElement_14 = context.getTagFactory().createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_12_3); //$NON-NLS-1$ //$NON-NLS-2$
				reTagElement_14.setRuntimeParent(reTagElement_11);
				reTagElement_14.setTagInfo(_td_c_setVariable_12_3);
				reTagElement_14.doStart(context, out);
				reTagElement_14.doEnd();
				reTagElement_11.handleBodyContent(out);
			}
			out = __out4;
			reTagElement_11.doEnd();
			reTagElement_6.handleBodyContent(out);
		}
		// Back to the top-level writer, so the following separator and later output are not
		// absorbed by the choose tag.
		out = __out1;
		reTagElement_6.doEnd();
		out.write(NL);
		// Called only after the choose tag has ended, so the resourcesPath attribute and variable
		// are already set from one of the two branches.
		Packaging.configurePatternResources(context);
		// The log body is captured in a nested writer and handed to the log tag, so "Resources
		// [...]" becomes the log message and is not written to the template output.
		RuntimeTagElement reTagElement_15 = context.getTagFactory().createRuntimeTag(_jetns_c, "log", "c:log", _td_c_log_17_1); //$NON-NLS-1$ //$NON-NLS-2$
		reTagElement_15.setRuntimeParent(null);
		reTagElement_15.setTagInfo(_td_c_log_17_1);
		reTagElement_15.doStart(context, out);
		JET2Writer __out6 = out;
		while (reTagElement_15.okToProcessBody()) {
			out = out.newNestedContentWriter();
			out.write("	Resources ["); //$NON-NLS-1$
			RuntimeTagElement reTagElement_16 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_18_13); //$NON-NLS-1$ //$NON-NLS-2$
			reTagElement_16.setRuntimeParent(reTagElement_15);
			reTagElement_16.setTagInfo(_td_c_get_18_13);
			reTagElement_16.doStart(context, out);
			reTagElement_16.doEnd();
			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			reTagElement_15.handleBodyContent(out);
		}
		// Restores the top-level writer after the log body has been consumed.
		out = __out6;
		reTagElement_15.doEnd();
	}
}
