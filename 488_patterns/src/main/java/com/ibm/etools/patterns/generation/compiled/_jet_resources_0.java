/*
 * Copies each enabled file of the current pattern into a templates folder under the pattern's
 * path, logging every copy. A folder tag sets up the target folder, an iterate tag walks
 * $currentPattern/files/file and binds $currentFile, and for each file the file.jet template is
 * included before the enabled test. Each enabled file is logged, copied as binary, and then passed
 * to Packaging.addPackagePatternFileActions. Apart from the log message, no tag body here gets a
 * nested writer, so the text written by these bodies goes directly to out.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_resources_0 implements JET2Template {

	private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$

	private static final String _jetns_ws = "org.eclipse.jet.workspaceTags"; //$NON-NLS-1$

	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-N$

	/**
	 * The folder path is built from the $patternRelativePath and $patternTemplatePath variables,
	 * followed by a fixed "templates" segment.
	 */
	private static final TagInfo _td_ws_folder_4_1 = new TagInfo("ws:folder", //$NON-NLS-1$
			4,
			1,
			new String[] {"path"}, //$NON-NLS-1$
			new String[] {"{$patternRelativePath}/{$patternTemplatePath}/templates"}); //$NON-NLS-1$

	/**
	 * Binds each file node in turn to $currentFile for the tags in the loop body.
	 */
	private static final TagInfo _td_c_iterate_5_2 = new TagInfo("c:iterate", //$NON-NLS-1$
			5,
			2,
			new String[] {"select", "var"}, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] {"$currentPattern/files/file", "currentFile"}); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TagInfo _td_c_include_6_3 = new TagInfo("c:include", //$NON-NLS-1$
			6,
			3,
			new String[] {"template"}, //$NON-NLS-1$
			new String[] {"templates/generator/configuration/file.jet"}); //$NON-NLS-1$

	/**
	 * A string comparison, so only the exact text "true" enables a file. Values such as "TRUE" or
	 * an empty value skip it.
	 */
	private static final TagInfo _td_c_if_7_3 = new TagInfo("c:if", //$NON-NLS-1$
			7,
			3,
			new String[] {"test"}, //$NON-NLS-1$
			new String[] {"$currentFile/enabled = 'true'"}); //$NON-NLS-1$

	private static final TagInfo _td_c_log_8_4 = new TagInfo("c:log", //$NON-NLS-1$
			8,
			4,
			new String[] {"severity"}, //$NON-NLS-1$
			new String[] {"info"}); //$NON-NLS-1$

	private static final TagInfo _td_c_get_9_26 = new TagInfo("c:get", //$NON-NLS-1$
			9,
			26,
			new String[] {"select"}, //$NON-NLS-1$
			new String[] {"$currentPattern/package"}); //$NON-NLS-1$

	private static final TagInfo _td_c_get_9_68 = new TagInfo("c:get", //$NON-NLS-1$
			9,
			68,
			new String[] {"select"}, //$NON-NLS-1$
			new String[] {"$currentFile/relativePath"}); //$NON-NLS-1$

	/**
	 * The source is resolved in the workspace under the project named by
	 * org.eclipse.jet.resource.project.name plus the file's relativePath. The target is built from
	 * $fileName and $fileExtension, which this method does not set, so they must already be in the
	 * context. binary "true" asks for a byte-for-byte copy.
	 */
	private static final TagInfo _td_ws_copyFile_11_4 = new TagInfo("ws:copyFile", //$NON-NLS-1$
			11,
			4,
			new String[] {"src", "srcContext", "target", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] {"{$org.eclipse.jet.resource.project.name}/{$currentFile/relativePath}", "workspace", "{$fileName}{$fileExtension}", "true"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public _jet_resources_0() {
		super();
	}

	public void generate(final JET2Context context, final JET2Writer __out) {
		JET2Writer out = __out;
		out.write(NL);
		RuntimeTagElement reTagElement_17 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_4_1); //$NON-NLS-1$ //$NON-NLS-2$
		reTagElement_17.setRuntimeParent(null);
		reTagElement_17.setTagInfo(_td_ws_folder_4_1);
		reTagElement_17.doStart(context, out);
		// This loop runs without a nested writer, so text written inside it goes to out and is not
		// captured by the folder tag.
		while (reTagElement_17.okToProcessBody()) {
			RuntimeTagElement reTagElement_18 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_5_2); //$NON-NLS-1$ //$NON-NLS-2$
			reTagElement_18.setRuntimeParent(reTagElement_17);
			reTagElement_18.setTagInfo(_td_c_iterate_5_2);
			reTagElement_18.doStart(context, out);
			while (reTagElement_18.okToProcessBody()) {
				// Included for every file, ahead of the enabled test, so it runs even for files
				// that are then skipped.
				RuntimeTagElement reTagElement_19 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_6_3); //$NON-NLS-1$ //$NON-NLS-2$
				reTagElement_19.setRuntimeParent(reTagElement_18);
				reTagElement_19.setTagInfo(_td_c_include_6_3);
				reTagElement_19.doStart(context, out);
				reTagElement_19.doEnd();
				RuntimeTagElement reTagElement_20 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_7_3); //$NON-NLS-1$ //$NON-NLS-2$
				reTagElement_20.setRuntimeParent(reTagElement_18);
				reTagElement_20.setTagInfo(_td_c_if_7_3);
				reTagElement_20.doStart(context, out);
				while (reTagElement_20.okToProcessBody()) {
					RuntimeTagElement reTagElement_21 = context.getTagFactory().createRuntimeTag(_jetns_c, "log", "c:log", _td_c_log_8_4); //$NON-NLS-1$ //$NON-NLS-2$
					reTagElement_21.setRuntimeParent(reTagElement_20);
					reTagElement_21.setTagInfo(_td_c_log_8_4);
					reTagElement_21.doStart(context, out);
					// The log message has its own nested writer, for example "Copying file to
					// pattern [com.x/docs/a.html]", and out is restored right after so the copy
					// step writes to the outer writer.
					JET2Writer __out1 = out;
					while (reTagElement_21.okToProcessBody()) {
						out = out.newNestedContentWriter();
						out.write("Copying file to pattern ["); //$NON-NLS-1$
						RuntimeTagElement reTagElement_22 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_9_26); //$NON-NLS-1$ //$NON-NLS-2$
						reTagElement_22.setRuntimeParent(reTagElement_21);
						reTagElement_22.setTagInfo(_td_c_get_9_26);
						reTagElement_22.doStart(context, out);
						reTagElement_22.doEnd();
						out.write("/"); //$NON-NLS-1$
						RuntimeTagElement reTagElement_23 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_9_68); //$NON-NLS-1$ //$NON-NLS-2$
						reTagElement_23.setRuntimeParent(reTagElement_21);
						reTagElement_23.setTagInfo(_td_c_get_9_68);
						reTagElement_23.doStart(context, out);
						reTagElement_23.doEnd();
						out.write("]"); //$NON-NLS-1$
						out.write(NL);
						reTagElement_21.handleBodyContent(out);
					}
					out = __out1;
					reTagElement_21.doEnd();
					out.write("			"); //$NON-NLS-1$
					RuntimeTagElement reTagElement_24 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_11_4); //$NON-NLS-1$ //$NON-NLS-2$
					reTagElement_24.setRuntimeParent(reTagElement_20);
					reTagElement_24.setTagInfo(_td_ws_copyFile_11_4);
					reTagElement_24.doStart(context, out);
					reTagElement_24.doEnd();
					out.write("	"); //$NON-NLS-1$
					out.write(NL);
					// Runs once per enabled file, after that file's copy tag has finished.
					Packaging.addPackagePatternFileActions(context);
					reTagElement_20.handleBodyContent(out);
				}
				reTagElement_20.doEnd();
				reTagElement_18.handleBodyContent(out);
			}
			reTagElement_18.doEnd();
			reTagElement_17.handleBodyContent(out);
		}
		// Ends the folder tag only after every file has been iterated, so all copies happen inside
		// the folder's body.
		reTagElement_17.doEnd();
	}
}
