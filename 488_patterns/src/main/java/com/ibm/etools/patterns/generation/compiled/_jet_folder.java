/*
 * Runs as a JET2 template for the current folder element. It first calls Packaging.configureFolder
 * on the context, then logs the folder's name, enabled flag and relative path at info severity. A
 * single c:log tag carries the message, and its body is built in a nested writer.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Packaging;

public class _jet_folder implements org.eclipse.jet.JET2Template {

	private static final String _jetns_c = "org.eclipse.jet.controlTags";

	private static final String NL = System.getProperty("line.separator");

	/**
	 * The log tag's severity is fixed at info, and the three c:get descriptors below supply the
	 * values that fill its body.
	 */
	private static final org.eclipse.jet.taglib.TagInfo _td_c_log_4_1 = new org.eclipse.jet.taglib.TagInfo(
			"c:log", 4, 1, new String[] { "severity" }, new String[] { "info" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_5_8 = new org.eclipse.jet.taglib.TagInfo(
			"c:get",
			5,
			8,
			new String[] { "select" },
			new String[] { "$currentFolder/folderName" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_6_12 = new org.eclipse.jet.taglib.TagInfo(
			"c:get", 6, 12, new String[] { "select" }, new String[] { "$currentFolder/enabled" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_7_17 = new org.eclipse.jet.taglib.TagInfo(
			"c:get",
			7,
			17,
			new String[] { "select" },
			new String[] { "$currentFolder/relativePath" });

	/**
	 * Constructor
	 */
	public _jet_folder() {
		super();
	}

	/**
	 * Main entry point.
	 * @param context
	 * @param __out
	 */
	public void generate(final org.eclipse.jet.JET2Context context,
			final org.eclipse.jet.JET2Writer __out) {
		org.eclipse.jet.JET2Writer out = __out;

		// we have to configure the set before we log it
		Packaging.configureFolder(context);

		// Packaging.configureFolder has already run by this point, so the logged values reflect
		// the context after that call.
		out.write(NL);
		org.eclipse.jet.taglib.RuntimeTagElement _log0 = context.getTagFactory().createRuntimeTag(
				_jetns_c, "log", "c:log", _td_c_log_4_1);
		_log0.setRuntimeParent(null);
		_log0.setTagInfo(_td_c_log_4_1);
		_log0.doStart(context, out);
		org.eclipse.jet.JET2Writer _saveOut1 = out;
		// Each pass writes three tab-prefixed, bracketed lines into a fresh nested writer and
		// hands that text to the log tag as its message.
		while (_log0.okToProcessBody()) {
			out = out.newNestedContentWriter();
			out.write("\tName [");
			org.eclipse.jet.taglib.RuntimeTagElement _get2 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_5_8);
			_get2.setRuntimeParent(_log0);
			_get2.setTagInfo(_td_c_get_5_8);
			_get2.doStart(context, out);
			_get2.doEnd();
			out.write("]");
			out.write(NL);
			out.write("\tEnabled? [");
			org.eclipse.jet.taglib.RuntimeTagElement _get3 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_6_12);
			_get3.setRuntimeParent(_log0);
			_get3.setTagInfo(_td_c_get_6_12);
			_get3.doStart(context, out);
			_get3.doEnd();
			out.write("]");
			out.write(NL);
			out.write("\tRelative path [");
			org.eclipse.jet.taglib.RuntimeTagElement _get4 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_7_17);
			_get4.setRuntimeParent(_log0);
			_get4.setTagInfo(_td_c_get_7_17);
			_get4.doStart(context, out);
			_get4.doEnd();
			out.write("]");
			out.write(NL);
			_log0.handleBodyContent(out);
		}
		// The caller's writer is restored before the tag ends, so it receives only the leading
		// line separator written by this template.
		out = _saveOut1;
		_log0.doEnd();
	}
}
