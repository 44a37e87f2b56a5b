/*
 * Fills in attributes of the current file node in the JET context model and then logs them. Four
 * c:set and c:setVariable pairs run in a fixed order. Each c:set evaluates its body into an
 * attribute of the node selected by $currentFile, and the c:setVariable after it copies that
 * attribute into a context variable of the same name. The file path is built by joining three
 * c:get values with literal separators. Packaging.configureFile is called only after all four
 * variables exist, and the closing c:log reads them back as $fileName, $filePath and so on, so
 * context variables are the state the steps share.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Implements JET2Template so the JET engine can call generate with a context and a writer. It
 * holds no instance state, so every call works only from the context it is given.
 */
public class _jet_file implements JET2Template {

	/**
	 * Namespace passed to the tag factory so that each tag here resolves to the JET control tag
	 * library, which supplies c:set, c:get, c:setVariable and c:log.
	 */
	private static final String controlTagsNamespace = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
	/**
	 * Platform line separator written between tags, so the output's line endings follow the host
	 * system.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Each TagInfo holds a tag name, a source position and parallel arrays of attribute names and
	 * values, which must stay the same length and in matching order. This one targets the fileName
	 * attribute of the node selected by $currentFile.
	 */
	private static final TagInfo SET_CURRENT_FILE_TAG = 
		new TagInfo(
			"c:set", //$NON-NLS-1$
			3,
			1,
			new String [] { "select" , "name" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String [] { "$currentFile" , "fileName" } //$NON-NLS-1$ //$NON-NLS-2$
		);
	private static final TagInfo GET_RELATIVE_PATH_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			3,
			46,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentFile/relativePath" } //$NON-NLS-1$
		);
	private static final TagInfo SET_VARIABLE_FILE_NAME_TAG = 
		new TagInfo(
			"c:setVariable", //$NON-NLS-1$
			4,
			1,
			new String [] { "select" , "var" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String [] { "$currentFile/@fileName" , "fileName" } //$NON-NLS-1$ //$NON-NLS-2$
		);
	private static final TagInfo SET_TRANSFORM_ON_GENERATE_TAG = 
		new TagInfo(
			"c:set", //$NON-NLS-1$
			5,
			1,
			new String [] { "select" , "name" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String [] { "$currentFile" , "isTransformOnGenerate" } //$NON-NLS-1$ //$NON-NLS-2$
		);
	private static final TagInfo SET_VARIABLE_TRANSFORM_TAG = 
		new TagInfo(
			"c:setVariable", //$NON-NLS-1$
			6,
			1,
			new String [] { "select" , "var" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String [] { "$currentFile/@isTransformOnGenerate" , "isTransformOnGenerate" } //$NON-NLS-1$ //$NON-NLS-2$
		);
	/**
	 * The value of this attribute comes from the tag body, which generate builds from the three
	 * c:get tags that follow.
	 */
	private static final TagInfo SET_FILE_PATH_TAG = 
		new TagInfo(
			"c:set", //$NON-NLS-1$
			7,
			1,
			new String [] { "select" , "name" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String [] { "$currentFile" , "filePath" } //$NON-NLS-1$ //$NON-NLS-2$
		);
	private static final TagInfo GET_PATTERN_TEMPLATE_PATH_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			7,
			46,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$patternTemplatePath" } //$NON-NLS-1$
		);
	private static final TagInfo GET_REFERENCED_PROJECT_NAME_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			7,
			95,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentReferencedProject/displayName" } //$NON-NLS-1$
		);
	private static final TagInfo GET_FOLDER_RELATIVE_PATH_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			7,
			151,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentFolder/relativePath" } //$NON-NLS-1$
		);
	private static final TagInfo SET_VARIABLE_FILE_PATH_TAG = 
		new TagInfo(
			"c:setVariable", //$NON-NLS-1$
			8,
			1,
			new String [] { "select" , "var" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String [] { "$currentFile/@filePath" , "filePath" } //$NON-NLS-1$ //$NON-NLS-2$
		);
	private static final TagInfo SET_FILE_EXTENSION_TAG = 
		new TagInfo(
			"c:set", //$NON-NLS-1$
			9,
			1,
			new String [] { "select" , "name" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String [] { "$currentFile" , "fileExtension" } //$NON-NLS-1$ //$NON-NLS-2$
		);
	private static final TagInfo SET_VARIABLE_FILE_EXTENSION_TAG = 
		new TagInfo(
			"c:setVariable", //$NON-NLS-1$
			10,
			1,
			new String [] { "select" , "var" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String [] { "$currentFile/@fileExtension" , "fileExtension" } //$NON-NLS-1$ //$NON-NLS-2$
		);
	/**
	 * Severity info is the only attribute; the log message is the body text the c:log tag
	 * collects.
	 */
	private static final TagInfo LOG_TAG = 
		new TagInfo(
			"c:log", //$NON-NLS-1$
			13,
			1,
			new String [] { "severity" }, //$NON-NLS-1$
			new String [] { "info" } //$NON-NLS-1$
		);
	private static final TagInfo GET_FILE_NAME_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			14,
			13,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$fileName" } //$NON-NLS-1$
		);
	/**
	 * Reads the variable $filePath rather than the attribute, so it depends on the c:setVariable
	 * step having already run in generate.
	 */
	private static final TagInfo GET_FILE_PATH_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			15,
			8,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$filePath" } //$NON-NLS-1$
		);
	private static final TagInfo GET_ENABLED_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			16,
			12,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentFile/enabled" } //$NON-NLS-1$
		);
	private static final TagInfo GET_FILE_RELATIVE_PATH_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			17,
			17,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentFile/relativePath" } //$NON-NLS-1$
		);
	private static final TagInfo GET_TRANSFORM_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			18,
			14,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$isTransformOnGenerate" } //$NON-NLS-1$
		);
	private static final TagInfo GET_FILE_EXTENSION_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			19,
			18,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$fileExtension" } //$NON-NLS-1$
		);
	public _jet_file() {
		super();
	}
	/**
	 * Takes every tag through the same life cycle: create it from the context's tag factory, set
	 * its parent and TagInfo, then call doStart. For a tag with a body, it loops while
	 * okToProcessBody, writes into a nested writer and hands that writer over with
	 * handleBodyContent, then calls doEnd. out is reassigned for each body and restored from
	 * previousOut afterwards.
	 */
	public void generate(final JET2Context context, JET2Writer __out) {
		JET2Writer out = __out;

		JET2Writer previousOut = out;
		// NL goes straight to the caller's writer, between tags.
		out.write(NL);
		RuntimeTagElement reusableElement = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "set", "c:set", SET_CURRENT_FILE_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		// Top-level tags get a null parent, while each c:get inside a body is parented to its
		// enclosing tag.
		reusableElement.setRuntimeParent(null);
		reusableElement.setTagInfo(SET_CURRENT_FILE_TAG);
		reusableElement.doStart(context, out);
		previousOut = out;
		// The body is collected in a fresh nested writer rather than the caller's writer, so the
		// relativePath printed by c:get becomes the value c:set stores and does not reach the
		// output.
		while (reusableElement.okToProcessBody()) {
			// <c:get select="$currentFile/relativePath"/> 
			out = out.newNestedContentWriter();
			RuntimeTagElement reusableElement1 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_RELATIVE_PATH_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement1.setRuntimeParent(reusableElement);
			reusableElement1.setTagInfo(GET_RELATIVE_PATH_TAG);
			reusableElement1.doStart(context, out);
			reusableElement1.doEnd();

			// Hands the collected body to the c:set tag, which is how the attribute receives its
			// value.
			reusableElement.handleBodyContent(out);
		}
		// Restores the outer writer before doEnd and the next NL; without this, later text would
		// go into the last nested body writer.
		out = previousOut;
		reusableElement.doEnd();
		out.write(NL);
		// Copies $currentFile/@fileName into the variable fileName. The tag has no body, so doEnd
		// follows doStart directly.
		RuntimeTagElement reusableElement2 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "setVariable", "c:setVariable", SET_VARIABLE_FILE_NAME_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		reusableElement2.setRuntimeParent(null);
		reusableElement2.setTagInfo(SET_VARIABLE_FILE_NAME_TAG);
		reusableElement2.doStart(context, out);
		reusableElement2.doEnd();

		RuntimeTagElement reusableElement3 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "set", "c:set", SET_TRANSFORM_ON_GENERATE_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		reusableElement3.setRuntimeParent(null);
		reusableElement3.setTagInfo(SET_TRANSFORM_ON_GENERATE_TAG);
		reusableElement3.doStart(context, out);
		previousOut = out;
		// The body is the literal text false, so this step sets isTransformOnGenerate from that
		// text on every call.
		while (reusableElement3.okToProcessBody()) {
			// false 
			out = out.newNestedContentWriter();
			out.write("false"); //$NON-NLS-1$
			reusableElement3.handleBodyContent(out);
		}
		out = previousOut;
		reusableElement3.doEnd();
		out.write(NL);
		RuntimeTagElement reusableElement4 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "setVariable", "c:setVariable", SET_VARIABLE_TRANSFORM_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		reusableElement4.setRuntimeParent(null);
		reusableElement4.setTagInfo(SET_VARIABLE_TRANSFORM_TAG);
		reusableElement4.doStart(context, out);
		reusableElement4.doEnd();

		// Builds filePath from three parts. For example, with $patternTemplatePath "P", a
		// referenced project display name "Proj" and a folder relative path "a/b", the body reads
		// P/templates/Proj/a/b.
		RuntimeTagElement reusableElement5 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "set", "c:set", SET_FILE_PATH_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		reusableElement5.setRuntimeParent(null);
		reusableElement5.setTagInfo(SET_FILE_PATH_TAG);
		reusableElement5.doStart(context, out);
		previousOut = out;
		while (reusableElement5.okToProcessBody()) {
			// <c:get select="$patternTemplatePath"/> /templates/ <c:get select="$currentReferencedProject/displayName"/> / <c:get select="$currentFolder/relativePath"/> 
			out = out.newNestedContentWriter();
			RuntimeTagElement reusableElement6 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_PATTERN_TEMPLATE_PATH_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement6.setRuntimeParent(reusableElement5);
			reusableElement6.setTagInfo(GET_PATTERN_TEMPLATE_PATH_TAG);
			reusableElement6.doStart(context, out);
			reusableElement6.doEnd();

			// The literal separators go into the same nested writer as the c:get outputs, so their
			// order here fixes the order of the parts in the path.
			out.write("/templates/"); //$NON-NLS-1$
			RuntimeTagElement reusableElement7 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_REFERENCED_PROJECT_NAME_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement7.setRuntimeParent(reusableElement5);
			reusableElement7.setTagInfo(GET_REFERENCED_PROJECT_NAME_TAG);
			reusableElement7.doStart(context, out);
			reusableElement7.doEnd();

			out.write("/"); //$NON-NLS-1$
			RuntimeTagElement reusableElement8 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_FOLDER_RELATIVE_PATH_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement8.setRuntimeParent(reusableElement5);
			reusableElement8.setTagInfo(GET_FOLDER_RELATIVE_PATH_TAG);
			reusableElement8.doStart(context, out);
			reusableElement8.doEnd();

			reusableElement5.handleBodyContent(out);
		}
		out = previousOut;
		reusableElement5.doEnd();
		out.write(NL);
		// Copies $currentFile/@filePath into the filePath variable that the log tag reads later.
		RuntimeTagElement reusableElement9 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "setVariable", "c:setVariable", SET_VARIABLE_FILE_PATH_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		reusableElement9.setRuntimeParent(null);
		reusableElement9.setTagInfo(SET_VARIABLE_FILE_PATH_TAG);
		reusableElement9.doStart(context, out);
		reusableElement9.doEnd();

		RuntimeTagElement reusableElement10 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "set", "c:set", SET_FILE_EXTENSION_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		reusableElement10.setRuntimeParent(null);
		reusableElement10.setTagInfo(SET_FILE_EXTENSION_TAG);
		reusableElement10.doStart(context, out);
		previousOut = out;
		// The loop writes no text into the nested writer before handing it over, so fileExtension
		// is set from a body with no content.
		while (reusableElement10.okToProcessBody()) {
			out = out.newNestedContentWriter();
			reusableElement10.handleBodyContent(out);
		}
		out = previousOut;
		reusableElement10.doEnd();
		out.write(NL);
		RuntimeTagElement reusableElement11 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "setVariable", "c:setVariable", SET_VARIABLE_FILE_EXTENSION_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		reusableElement11.setRuntimeParent(null);
		reusableElement11.setTagInfo(SET_VARIABLE_FILE_EXTENSION_TAG);
		reusableElement11.doStart(context, out);
		reusableElement11.doEnd();

		// Called after all four attributes and variables are in place and before the log, so it
		// runs with them already set in the context.
		Packaging.configureFile(context);
		out.write(NL);
		// The log message puts each value in brackets on its own tab-indented line, so an empty
		// value shows up as [].
		RuntimeTagElement reusableElement12 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "log", "c:log", LOG_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		reusableElement12.setRuntimeParent(null);
		reusableElement12.setTagInfo(LOG_TAG);
		reusableElement12.doStart(context, out);
		previousOut = out;
		while (reusableElement12.okToProcessBody()) {
			//	File name [<c:get select="$fileName"/>]
			// 	Path [<c:get select="$filePath"/>]
			// 	Enabled? [<c:get select="$currentFile/enabled"/>]
			// 	Relative path [<c:get select="$currentFile/relativePath"/>]
			// 	Transform? [<c:get select="$isTransformOnGenerate"/>]
			// 	File extension [<c:get select="$fileExtension"/>]
			out = out.newNestedContentWriter();
			// Values read from variables ($fileName, $filePath, $isTransformOnGenerate,
			// $fileExtension) are mixed with direct reads of $currentFile (enabled, relativePath);
			// the direct reads do not depend on the earlier set steps.
			out.write("	File name ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement13 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_FILE_NAME_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement13.setRuntimeParent(reusableElement12);
			reusableElement13.setTagInfo(GET_FILE_NAME_TAG);
			reusableElement13.doStart(context, out);
			reusableElement13.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Path ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement14 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_FILE_PATH_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement14.setRuntimeParent(reusableElement12);
			reusableElement14.setTagInfo(GET_FILE_PATH_TAG);
			reusableElement14.doStart(context, out);
			reusableElement14.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Enabled? ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement15 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_ENABLED_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement15.setRuntimeParent(reusableElement12);
			reusableElement15.setTagInfo(GET_ENABLED_TAG);
			reusableElement15.doStart(context, out);
			reusableElement15.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Relative path ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement16 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_FILE_RELATIVE_PATH_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement16.setRuntimeParent(reusableElement12);
			reusableElement16.setTagInfo(GET_FILE_RELATIVE_PATH_TAG);
			reusableElement16.doStart(context, out);
			reusableElement16.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Transform? ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement17 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_TRANSFORM_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement17.setRuntimeParent(reusableElement12);
			reusableElement17.setTagInfo(GET_TRANSFORM_TAG);
			reusableElement17.doStart(context, out);
			reusableElement17.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	File extension ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement18 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_FILE_EXTENSION_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement18.setRuntimeParent(reusableElement12);
			reusableElement18.setTagInfo(GET_FILE_EXTENSION_TAG);
			reusableElement18.doStart(context, out);
			reusableElement18.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			// Passes the assembled multi-line message to c:log, which emits it at info severity.
			reusableElement12.handleBodyContent(out);
		}
		// Restores the outer writer before doEnd, as after every body.
		out = previousOut;
		reusableElement12.doEnd();
	}
}
