/*
 * Calls Packaging.configureFolder on the context and then logs the current folder's name, enabled
 * flag and relative path at info severity. The c:log body is built in a nested writer from three
 * c:get reads of the node selected by $currentFolder, each wrapped in a tab-indented label and
 * brackets. Nothing is stored back into the context, and because the configure call comes first,
 * the logged values are read after it has run.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_folder implements JET2Template {

	private static final String controlTagsNamespace = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Severity info is the only attribute; the message is the collected body.
	 */
	private static final TagInfo LOG_TAG = 
		new TagInfo(
			"c:log", //$NON-NLS-1$
			4,
			1,
			new String [] { "severity" }, //$NON-NLS-1$
			new String [] { "info" } //$NON-NLS-1$
		);
	private static final TagInfo GET_FOLDER_NAME_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			5,
			8,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentFolder/folderName" } //$NON-NLS-1$
		);
	private static final TagInfo GET_ENABLED_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			6,
			12,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentFolder/enabled" } //$NON-NLS-1$
		);
	private static final TagInfo GET_RELATIVE_PATH_TAG = 
		new TagInfo(
			"c:get", //$NON-NLS-1$
			7,
			17,
			new String [] { "select" }, //$NON-NLS-1$
			new String [] { "$currentFolder/relativePath" } //$NON-NLS-1$
		);
	public _jet_folder() {
		super();
	}
	public void generate(final JET2Context context, JET2Writer __out) {
		JET2Writer out = __out;

		JET2Writer previousOut = out;
		// Runs before any output or tag, ahead of the log that reads $currentFolder.
		Packaging.configureFolder(context);
		out.write(NL);
		// Follows the same life cycle as the other templates: create the tag, give it a null
		// parent as a top-level tag, call doStart, run the body loop, then call doEnd.
		RuntimeTagElement reusableElement = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "log", "c:log", LOG_TAG); //$NON-NLS-1$ //$NON-NLS-2$
		reusableElement.setRuntimeParent(null);
		reusableElement.setTagInfo(LOG_TAG);
		reusableElement.doStart(context, out);
		previousOut = out;
		while (reusableElement.okToProcessBody()) {
			//	Name [<c:get select="$currentFolder/folderName"/>]
			// 	Enabled? [<c:get select="$currentFolder/enabled"/>]
			// 	Relative path [<c:get select="$currentFolder/relativePath"/>]
			out = out.newNestedContentWriter();
			out.write("	Name ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement1 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_FOLDER_NAME_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			// Each c:get is parented to the enclosing c:log tag and writes into the nested body
			// writer, not the caller's writer.
			reusableElement1.setRuntimeParent(reusableElement);
			reusableElement1.setTagInfo(GET_FOLDER_NAME_TAG);
			reusableElement1.doStart(context, out);
			reusableElement1.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Enabled? ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement2 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_ENABLED_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement2.setRuntimeParent(reusableElement);
			reusableElement2.setTagInfo(GET_ENABLED_TAG);
			reusableElement2.doStart(context, out);
			reusableElement2.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			out.write("	Relative path ["); //$NON-NLS-1$
			RuntimeTagElement reusableElement3 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", GET_RELATIVE_PATH_TAG); //$NON-NLS-1$ //$NON-NLS-2$
			reusableElement3.setRuntimeParent(reusableElement);
			reusableElement3.setTagInfo(GET_RELATIVE_PATH_TAG);
			reusableElement3.doStart(context, out);
			reusableElement3.doEnd();

			out.write("]"); //$NON-NLS-1$
			out.write(NL);
			// Passes the three-line message to c:log.
			reusableElement.handleBodyContent(out);
		}
		// Restores the caller's writer before doEnd; otherwise later writes would land in the
		// nested body writer.
		out = previousOut;
		reusableElement.doEnd();
	}
}
