/*
 * Calls Packaging.configureGroup on the context and then logs six properties of the node selected
 * by $currentGroup at info severity: id, display name, description, visible, expand and the
 * documentation flag. The single c:log tag collects its message in a nested writer. Six c:get tags
 * write into it, each placing one value between a tab-indented label and brackets, one line per
 * property. Nothing is stored back into the context, and because the configure call happens first,
 * the logged values are those present after it.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Holds no instance state; generate works only from the context and writer it receives.
 */
public class _jet_group implements JET2Template {

	private static final String controlTagsNamespace = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Severity info is the only attribute; the message text comes from the tag body.
	 */
	private static final TagInfo LOG_TAG = 
		new TagInfo(
			"c:log", //$NON-NLS-1$
			4,
			1,
			new String [] { "severity" }, //$NON-NLS-1$
			new String [] { "info" } //$NON-NLS-1$
		);
	/**
	 * Source position and select path for reading the group id; the other c:get infos below differ
	 * only in position and selected path.
	 */
	private static final TagInfo GET_GROUP_ID_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			5,
			6,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentGroup/groupId" } //$NON-NLS-1$
		);
	private static final TagInfo GET_DISPLAY_NAME_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			6,
			8,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentGroup/displayName" } //$NON-NLS-1$
		);
	private static final TagInfo GET_DESCRIPTION_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			7,
			15,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentGroup/description" } //$NON-NLS-1$
		);
	private static final TagInfo GET_VISIBLE_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			8,
			11,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentGroup/visible" } //$NON-NLS-1$
		);
	private static final TagInfo GET_EXPAND_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			9,
			10,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentGroup/expand" } //$NON-NLS-1$
		);
	/**
	 * The output labels this value Documentation, but the attribute it selects is
	 * generateDocumentation.
	 */
	private static final TagInfo GET_DOCUMENTATION_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			10,
			17,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentGroup/generateDocumentation" } //$NON-NLS-1$
		);
	public _jet_group() {
		super();
	}
	public void generate(final JET2Context context, JET2Writer __out) {
		JET2Writer out = __out;

		JET2Writer previousOut = out;
		// Called first, before the NL and the log, so the log sees the context as it stands after
		// configuration.
		Packaging.configureGroup(context);
		out.write(NL);
		// A top-level tag, hence the null parent; the six c:get tags in its body use it as their
		// runtime parent.
		RuntimeTagElement reusableElement = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "log", "c:log", LOG_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		reusableElement.setRuntimeParent(null);
		reusableElement.setTagInfo(LOG_TAG);
		reusableElement.doStart(context, out);
		// In the body loop out switches to a nested writer, so the labels and values become the
		// log message instead of template output.
		previousOut = out;
		while (reusableElement.okToProcessBody()) {
			//	Id [<c:get select="$currentGroup/groupId"/>]
			// 	Name [<c:get select="$currentGroup/displayName"/>]
			// 	Description [<c:get select="$currentGroup/description"/>]
			// 	Visible [<c:get select="$currentGroup/visible"/>]
			// 	Expand [<c:get select="$currentGroup/expand"/>]
			// 	Documentation [<c:get select="$currentGroup/generateDocumentation"/>]
			out = out.newNestedContentWriter();
			// Each property follows the same pattern of label text, c:get value, closing bracket
			// and NL, so reordering these blocks reorders the lines in the message.
			out.write("	Id ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement1 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_GROUP_ID_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement1.setRuntimeParent(reusableElement);
			reusableElement1.setTagInfo(GET_GROUP_ID_TAG);
			reusableElement1.doStart(context, out);
			reusableElement1.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Name ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement2 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_DISPLAY_NAME_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement2.setRuntimeParent(reusableElement);
			reusableElement2.setTagInfo(GET_DISPLAY_NAME_TAG);
			reusableElement2.doStart(context, out);
			reusableElement2.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Description ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement3 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_DESCRIPTION_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement3.setRuntimeParent(reusableElement);
			reusableElement3.setTagInfo(GET_DESCRIPTION_TAG);
			reusableElement3.doStart(context, out);
			reusableElement3.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Visible ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement4 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_VISIBLE_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement4.setRuntimeParent(reusableElement);
			reusableElement4.setTagInfo(GET_VISIBLE_TAG);
			reusableElement4.doStart(context, out);
			reusableElement4.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Expand ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement5 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_EXPAND_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement5.setRuntimeParent(reusableElement);
			reusableElement5.setTagInfo(GET_EXPAND_TAG);
			reusableElement5.doStart(context, out);
			reusableElement5.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Documentation ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement6 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_DOCUMENTATION_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement6.setRuntimeParent(reusableElement);
			reusableElement6.setTagInfo(GET_DOCUMENTATION_TAG);
			reusableElement6.doStart(context, out);
			reusableElement6.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			// Hands the six-line message to c:log.
			reusableElement.handleBodyContent(out);
		}
		// Restores the caller's writer before doEnd; otherwise later writes would land in the
		// nested body writer.
		out = previousOut;
		reusableElement.doEnd();
	}
}
