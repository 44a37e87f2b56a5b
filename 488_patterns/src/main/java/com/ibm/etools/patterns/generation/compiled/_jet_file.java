/*
 * Runs as a JET2 template for the current file element: it stores several attributes on
 * $currentFile through c:set tags, copies each one into a variable of the same name with
 * c:setVariable, calls Packaging.configureFile on the context, and then logs the resulting values
 * at info severity. Every tag is created through the context's tag factory, started, given its
 * body where it has one, and ended before the next tag begins. This order lets each setVariable
 * read the attribute written just before it. Tag bodies are written into nested writers, so the
 * template itself writes only line separators to the caller's writer.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Packaging;

/**
 * Holds no instance state, so the static tag descriptors below are shared by every call to
 * generate.
 */
public class _jet_file implements org.eclipse.jet.JET2Template {

	/**
	 * Namespace of the JET control tag library; every tag in both templates is looked up in the
	 * tag factory by this namespace plus a short tag name.
	 */
	private static final String _jetns_c = "org.eclipse.jet.controlTags";

	/**
	 * Line separator of the host platform, so the separators this template writes match the local
	 * line endings.
	 */
	private static final String NL = System.getProperty("line.separator");

	/**
	 * Each TagInfo records a tag's qualified name, its line and column in the template source, and
	 * its attribute names paired by index with their values. The field suffixes repeat that line
	 * and column, as in 3 and 1 here.
	 */
	private static final org.eclipse.jet.taglib.TagInfo _td_c_set_3_1 = new org.eclipse.jet.taglib.TagInfo(
			"c:set", 3, 1, new String[] { "select", "name" }, new String[] {
					"$currentFile", "fileName" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_3_46 = new org.eclipse.jet.taglib.TagInfo(
			"c:get", 3, 46, new String[] { "select" }, new String[] {
					"$currentFile/relativePath" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_setVariable_4_1 = new org.eclipse.jet.taglib.TagInfo(
			"c:setVariable", 4, 1, new String[] { "select", "var" },
			new String[] { "$currentFile/@fileName", "fileName" });

	/**
	 * The body for this attribute is the literal text "false" (written in the loop further down),
	 * so the template never computes isTransformOnGenerate from the model.
	 */
	private static final org.eclipse.jet.taglib.TagInfo _td_c_set_5_1 = new org.eclipse.jet.taglib.TagInfo(
			"c:set", 5, 1, new String[] { "select", "name" }, new String[] {
					"$currentFile", "isTransformOnGenerate" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_setVariable_6_1 = new org.eclipse.jet.taglib.TagInfo(
			"c:setVariable", 6, 1, new String[] { "select", "var" },
			new String[] { "$currentFile/@isTransformOnGenerate",
					"isTransformOnGenerate" });

	/**
	 * The body for filePath is built from three c:get tags with literal separators between them,
	 * each one defined in a descriptor below.
	 */
	private static final org.eclipse.jet.taglib.TagInfo _td_c_set_7_1 = new org.eclipse.jet.taglib.TagInfo(
			"c:set", 7, 1, new String[] { "select", "name" }, new String[] {
					"$currentFile", "filePath" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_7_46 = new org.eclipse.jet.taglib.TagInfo(
			"c:get", 7, 46, new String[] { "select" }, new String[] { "$patternTemplatePath" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_7_95 = new org.eclipse.jet.taglib.TagInfo(
			"c:get",
			7,
			95,
			new String[] { "select" },
			new String[] { "$currentReferencedProject/displayName" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_7_151 = new org.eclipse.jet.taglib.TagInfo(
			"c:get",
			7,
			151,
			new String[] { "select" },
			new String[] { "$currentFolder/relativePath" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_setVariable_8_1 = new org.eclipse.jet.taglib.TagInfo(
			"c:setVariable", 8, 1, new String[] { "select", "var" }, new String[] {
					"$currentFile/@filePath", "filePath" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_set_9_1 = new org.eclipse.jet.taglib.TagInfo(
			"c:set", 9, 1, new String[] { "select", "name" }, new String[] {
					"$currentFile", "fileExtension" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_setVariable_10_1 = new org.eclipse.jet.taglib.TagInfo(
			"c:setVariable", 10, 1, new String[] { "select", "var" },
			new String[] { "$currentFile/@fileExtension", "fileExtension" });

	/**
	 * The log message is the tag's body text; each line in it is a tab, a label and a bracketed
	 * value.
	 */
	private static final org.eclipse.jet.taglib.TagInfo _td_c_log_13_1 = new org.eclipse.jet.taglib.TagInfo(
			"c:log", 13, 1, new String[] { "severity" }, new String[] { "info" });

	/**
	 * Reads the $fileName variable rather than the element attribute, so the log shows the
	 * variable's value after setVariable and after Packaging.configureFile have run.
	 */
	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_14_13 = new org.eclipse.jet.taglib.TagInfo(
			"c:get", 14, 13, new String[] { "select" }, new String[] { "$fileName" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_15_8 = new org.eclipse.jet.taglib.TagInfo(
			"c:get", 15, 8, new String[] { "select" }, new String[] { "$filePath" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_16_12 = new org.eclipse.jet.taglib.TagInfo(
			"c:get", 16, 12, new String[] { "select" }, new String[] { "$currentFile/enabled" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_17_17 = new org.eclipse.jet.taglib.TagInfo(
			"c:get",
			17,
			17,
			new String[] { "select" },
			new String[] { "$currentFile/relativePath" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_18_14 = new org.eclipse.jet.taglib.TagInfo(
			"c:get",
			18,
			14,
			new String[] { "select" },
			new String[] { "$isTransformOnGenerate" });

	private static final org.eclipse.jet.taglib.TagInfo _td_c_get_19_18 = new org.eclipse.jet.taglib.TagInfo(
			"c:get",
			19,
			18,
			new String[] { "select" },
			new String[] { "$fileExtension" });

	/**
	 * Constructor
	 */
	public _jet_file() {
		super();
	}

	/**
	 * Main entry point.
	 * @param context
	 * @param __out
	 */
	public void generate(final org.eclipse.jet.JET2Context context,
			final org.eclipse.jet.JET2Writer __out) {
		// out is reassigned to a nested writer inside each body loop and restored afterwards;
		// __out keeps the caller's writer unchanged.
		org.eclipse.jet.JET2Writer out = __out;
		out.write(NL);
		org.eclipse.jet.taglib.RuntimeTagElement _set0 = context.getTagFactory().createRuntimeTag(
				_jetns_c, "set", "c:set", _td_c_set_3_1);
		// Top-level tags get a null runtime parent, while tags in a body get the enclosing tag as
		// their parent.
		_set0.setRuntimeParent(null);
		_set0.setTagInfo(_td_c_set_3_1);
		_set0.doStart(context, out);
		// Saved so the outer writer can be restored once the body loop has swapped in nested
		// writers.
		org.eclipse.jet.JET2Writer _saveOut1 = out;
		// The tag decides how many times its body runs; each pass captures the body in a fresh
		// nested writer and hands it back through handleBodyContent.
		while (_set0.okToProcessBody()) {
			out = out.newNestedContentWriter();
			// Writes $currentFile/relativePath into the nested writer, so that text becomes the
			// body given to the fileName c:set.
			org.eclipse.jet.taglib.RuntimeTagElement _get2 = context.getTagFactory().createRuntimeTag(
					_jetns_c, "get", "c:get", _td_c_get_3_46);
			_get2.setRuntimeParent(_set0);
			_get2.setTagInfo(_td_c_get_3_46);
			_get2.doStart(context, out);
			_get2.doEnd();
			_set0.handleBodyContent(out);
		}
		out = _saveOut1;
		_set0.doEnd();
		out.write(NL);
		// Must come after the c:set above has ended, because it selects the @fileName attribute
		// that the c:set wrote.
		org.eclipse.jet.taglib.RuntimeTagElement _setVariable3 = context.getTagFactory()
				.createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_4_1);
		_setVariable3.setRuntimeParent(null);
		_setVariable3.setTagInfo(_td_c_setVariable_4_1);
		_setVariable3.doStart(context, out);
		_setVariable3.doEnd();
		org.eclipse.jet.taglib.RuntimeTagElement _set4 = context.getTagFactory().createRuntimeTag(
				_jetns_c, "set", "c:set", _td_c_set_5_1);
		_set4.setRuntimeParent(null);
		_set4.setTagInfo(_td_c_set_5_1);
		_set4.doStart(context, out);
		org.eclipse.jet.JET2Writer _saveOut5 = out;
		while (_set4.okToProcessBody()) {
			out = out.newNestedContentWriter();
			// The body is only this literal, so the isTransformOnGenerate attribute is set to the
			// text "false".
			out.write("false");
			_set4.handleBodyContent(out);
		}
		out = _saveOut5;
		_set4.doEnd();
		out.write(NL);
		org.eclipse.jet.taglib.RuntimeTagElement _setVariable6 = context.getTagFactory()
				.createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_6_1);
		_setVariable6.setRuntimeParent(null);
		_setVariable6.setTagInfo(_td_c_setVariable_6_1);
		_setVariable6.doStart(context, out);
		_setVariable6.doEnd();
		org.eclipse.jet.taglib.RuntimeTagElement _set7 = context.getTagFactory().createRuntimeTag(
				_jetns_c, "set", "c:set", _td_c_set_7_1);
		_set7.setRuntimeParent(null);
		_set7.setTagInfo(_td_c_set_7_1);
		_set7.doStart(context, out);
		org.eclipse.jet.JET2Writer _saveOut8 = out;
		// The body joins patternTemplatePath, "/templates/", the referenced project's displayName,
		// "/" and the current folder's relativePath. For example, "p", "Proj" and "src" give
		// "p/templates/Proj/src".
		while (_set7.okToProcessBody()) {
			out = out.newNestedContentWriter();
			org.eclipse.jet.taglib.RuntimeTagElement _get9 = context.getTagFactory().createRuntimeTag(
					_jetns_c, "get", "c:get", _td_c_get_7_46);
			_get9.setRuntimeParent(_set7);
			_get9.setTagInfo(_td_c_get_7_46);
			_get9.doStart(context, out);
			_get9.doEnd();
			out.write("/templates/");
			org.eclipse.jet.taglib.RuntimeTagElement _get10 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_7_95);
			_get10.setRuntimeParent(_set7);
			_get10.setTagInfo(_td_c_get_7_95);
			_get10.doStart(context, out);
			_get10.doEnd();
			out.write("/");
			org.eclipse.jet.taglib.RuntimeTagElement _get11 = context.getTagFactory().createRuntimeTag(
					_jetns_c, "get", "c:get", _td_c_get_7_151);
			_get11.setRuntimeParent(_set7);
			_get11.setTagInfo(_td_c_get_7_151);
			_get11.doStart(context, out);
			_get11.doEnd();
			_set7.handleBodyContent(out);
		}
		out = _saveOut8;
		_set7.doEnd();
		out.write(NL);
		org.eclipse.jet.taglib.RuntimeTagElement _setVariable12 = context.getTagFactory()
				.createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_8_1);
		_setVariable12.setRuntimeParent(null);
		_setVariable12.setTagInfo(_td_c_setVariable_8_1);
		_setVariable12.doStart(context, out);
		_setVariable12.doEnd();
		org.eclipse.jet.taglib.RuntimeTagElement _set13 = context.getTagFactory().createRuntimeTag(
				_jetns_c, "set", "c:set", _td_c_set_9_1);
		_set13.setRuntimeParent(null);
		_set13.setTagInfo(_td_c_set_9_1);
		_set13.doStart(context, out);
		org.eclipse.jet.JET2Writer _saveOut14 = out;
		// This body writes no text before the nested writer is handed back to the tag.
		while (_set13.okToProcessBody()) {
			out = out.newNestedContentWriter();
			_set13.handleBodyContent(out);
		}
		out = _saveOut14;
		_set13.doEnd();
		out.write(NL);
		// This is the last variable copy; Packaging.configureFile runs only after all four
		// attributes and variables have been set.
		org.eclipse.jet.taglib.RuntimeTagElement _setVariable15 = context.getTagFactory()
				.createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_10_1);
		_setVariable15.setRuntimeParent(null);
		_setVariable15.setTagInfo(_td_c_setVariable_10_1);
		_setVariable15.doStart(context, out);
		_setVariable15.doEnd();

		// we have to configure the set before we log it
		Packaging.configureFile(context);

		// The log that follows reads the context after Packaging.configureFile, so any changes it
		// makes to these values appear in the logged text.
		out.write(NL);
		org.eclipse.jet.taglib.RuntimeTagElement _log16 = context.getTagFactory().createRuntimeTag(
				_jetns_c, "log", "c:log", _td_c_log_13_1);
		_log16.setRuntimeParent(null);
		_log16.setTagInfo(_td_c_log_13_1);
		_log16.doStart(context, out);
		org.eclipse.jet.JET2Writer _saveOut17 = out;
		// Each value is bracketed and followed by a line separator; the labels come from the
		// literals and the values from the c:get tags below.
		while (_log16.okToProcessBody()) {
			out = out.newNestedContentWriter();
			out.write("\tFile name [");
			org.eclipse.jet.taglib.RuntimeTagElement _get18 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_14_13);
			_get18.setRuntimeParent(_log16);
			_get18.setTagInfo(_td_c_get_14_13);
			_get18.doStart(context, out);
			_get18.doEnd();
			out.write("]");
			out.write(NL);
			out.write("\tPath [");
			org.eclipse.jet.taglib.RuntimeTagElement _get19 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_15_8);
			_get19.setRuntimeParent(_log16);
			_get19.setTagInfo(_td_c_get_15_8);
			_get19.doStart(context, out);
			_get19.doEnd();
			out.write("]");
			out.write(NL);
			out.write("\tEnabled? [");
			org.eclipse.jet.taglib.RuntimeTagElement _get20 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_16_12);
			_get20.setRuntimeParent(_log16);
			_get20.setTagInfo(_td_c_get_16_12);
			_get20.doStart(context, out);
			_get20.doEnd();
			out.write("]");
			out.write(NL);
			out.write("\tRelative path [");
			org.eclipse.jet.taglib.RuntimeTagElement _get21 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_17_17);
			_get21.setRuntimeParent(_log16);
			_get21.setTagInfo(_td_c_get_17_17);
			_get21.doStart(context, out);
			_get21.doEnd();
			out.write("]");
			out.write(NL);
			out.write("\tTransform? [");
			org.eclipse.jet.taglib.RuntimeTagElement _get22 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_18_14);
			_get22.setRuntimeParent(_log16);
			_get22.setTagInfo(_td_c_get_18_14);
			_get22.doStart(context, out);
			_get22.doEnd();
			out.write("]");
			out.write(NL);
			out.write("\tFile extension [");
			org.eclipse.jet.taglib.RuntimeTagElement _get23 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_19_18);
			_get23.setRuntimeParent(_log16);
			_get23.setTagInfo(_td_c_get_19_18);
			_get23.doStart(context, out);
			_get23.doEnd();
			out.write("]");
			out.write(NL);
			_log16.handleBodyContent(out);
		}
		// Restoring the outer writer before doEnd leaves the caller's writer as the final output
		// target.
		out = _saveOut17;
		_log16.doEnd();
	}
}
