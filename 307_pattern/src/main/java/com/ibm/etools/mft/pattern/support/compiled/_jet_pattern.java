/*
 * Generates a pattern plug-in's workspace files by running a fixed tree of JET control tags and
 * workspace tags against the context's model. It works in four top-level blocks, in order. The
 * first fills a documentation folder: it either copies the pattern specification's enabled files
 * or generates five HTML pages. The second writes the parameter schema, metadata and template
 * files, the third writes the message Java class and base properties, and the fourth writes nine
 * locale properties files, only when translation plug-ins are requested. Most generated files are
 * followed by a call to a Patterns helper with that file's name, and Packaging runs last.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Packaging;
import com.ibm.etools.mft.pattern.support.Patterns;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_pattern implements JET2Template {
	/**
	 * Namespace id passed to createRuntimeTag for the c: tags (choose, when, otherwise, if,
	 * iterate, setVariable, include).
	 */
	private static final String _jetns_c = "org.eclipse.jet.controlTags";
	/**
	 * Namespace id passed to createRuntimeTag for the ws: tags (folder, file, copyFile).
	 */
	private static final String _jetns_ws = "org.eclipse.jet.workspaceTags";
	/**
	 * Platform line separator, so the newlines echoed into the template output match the JVM's
	 * operating system.
	 */
	private static final String NL = System.getProperty("line.separator");
	/**
	 * Root folder for documentation output; both parts of the path are XPath variables resolved
	 * from the context when the tag starts.
	 */
	private static final TagInfo _td_ws_folder_4_1 = new TagInfo("ws:folder",
			4, 1, new String[] { "path" },
			new String[] { "{$docRelativePath}/{$patternTemplatePath}" });
	/**
	 * Included inside the documentation folder, ahead of parameters.htm.
	 */
	private static final TagInfo _td_c_include_5_2 = new TagInfo("c:include",
			5, 2,
			new String[] { "template" },
			new String[] { "templates/generator/configuration/resources.jet" });
	/**
	 * parameters.htm is produced whether or not the pattern has a specification, because it sits
	 * outside the choose block; replace is true, so an existing file is overwritten.
	 */
	private static final TagInfo _td_ws_file_6_2 = new TagInfo("ws:file", 6,
			2, new String[] { "encoding", "path",
					"replace", "template" }, new String[] {
					"UTF-8",
					"parameters.htm",
					"true",
					"templates/generator/documentation/pattern/parameters.htm.jet" });
	/**
	 * Chooses between copying specification files and generating the five standard HTML pages.
	 */
	private static final TagInfo _td_c_choose_8_2 = new TagInfo("c:choose", 8,
			2, new String[] {}, new String[] {});
	/**
	 * Takes the copy branch when the current pattern has at least one specification child;
	 * boolean() of an empty node set is false, which falls through to otherwise.
	 */
	private static final TagInfo _td_c_when_9_3 = new TagInfo("c:when", 9, 3,
			new String[] { "test" },
			new String[] { "boolean($currentPattern/specification)" });
	/**
	 * Binds currentSpecification so the iterate selection and the copyFile source path can refer
	 * to it.
	 */
	private static final TagInfo _td_c_setVariable_10_4 = new TagInfo(
			"c:setVariable", 10, 4, new String[] { "select", "var" },
			new String[] { "$currentPattern/specification",
					"currentSpecification" });
	/**
	 * The // axis selects folder nodes at any depth under the specification, so a folder nested
	 * inside another folder is visited as well as its parent.
	 */
	private static final TagInfo _td_c_iterate_11_4 = new TagInfo("c:iterate",
			11, 4,
			new String[] { "select", "var" },
			new String[] { "$currentSpecification//folder", "currentFolder" });
	/**
	 * The string comparison means only the exact value 'true' enables a folder; 'TRUE', 'yes' or a
	 * missing enabled child all skip it.
	 */
	private static final TagInfo _td_c_if_12_5 = new TagInfo("c:if", 12, 5,
			new String[] { "test" },
			new String[] { "$currentFolder/enabled = 'true'" });
	/**
	 * Output folder for one enabled specification folder, named by that folder's relativePath.
	 */
	private static final TagInfo _td_ws_folder_13_6 = new TagInfo(
			"ws:folder",
			13,
			6,
			new String[] { "path" },
			new String[] { "{$currentFolder/relativePath}" });
	/**
	 * Selects only direct file children of the current folder, unlike the descendant search used
	 * for folders.
	 */
	private static final TagInfo _td_c_iterate_14_7 = new TagInfo("c:iterate",
			14, 7,
			new String[] { "select", "var" },
			new String[] { "$currentFolder/files/file", "currentFile" });
	/**
	 * Same exact-string rule as the folder test: only enabled = 'true' copies a file.
	 */
	private static final TagInfo _td_c_if_15_8 = new TagInfo("c:if", 15, 8,
			new String[] { "test" },
			new String[] { "$currentFile/enabled = 'true'" });
	/**
	 * With projectName P, specification relativePath docs and file relativePath img/a.gif, the
	 * source is P/docs/img/a.gif in the workspace, written as fileName a.gif; binary true copies
	 * the bytes unchanged.
	 */
	private static final TagInfo _td_ws_copyFile_16_9 = new TagInfo(
			"ws:copyFile", 16, 9, new String[] { "src", "srcContext",
					"target", "binary" }, new String[] {
					"{$currentSpecification/projectName}/{$currentSpecification/relativePath}/{$currentFile/relativePath}",
					"workspace", "{$currentFile/fileName}", "true" });
	/**
	 * Runs when the pattern has no specification; it writes overview, before, after, apply and
	 * constraints pages.
	 */
	private static final TagInfo _td_c_otherwise_24_3 = new TagInfo(
			"c:otherwise", 24, 3, new String[] {}, new String[] {});
	private static final TagInfo _td_ws_file_25_4 = new TagInfo("ws:file", 25,
			4, new String[] { "encoding", "path",
					"replace", "template" }, new String[] {
					"UTF-8",
					"overview.htm",
					"true",
					"templates/generator/documentation/pattern/overview.htm.jet" });
	private static final TagInfo _td_ws_file_27_4 = new TagInfo("ws:file", 27,
			4, new String[] { "encoding", "path",
					"replace", "template" }, new String[] {
					"UTF-8",
					"before.htm",
					"true",
					"templates/generator/documentation/pattern/before.htm.jet" });
	private static final TagInfo _td_ws_file_29_4 = new TagInfo("ws:file", 29,
			4, new String[] { "encoding", "path",
					"replace", "template" }, new String[] {
					"UTF-8",
					"after.htm",
					"true",
					"templates/generator/documentation/pattern/after.htm.jet" });
	private static final TagInfo _td_ws_file_31_4 = new TagInfo("ws:file", 31,
			4, new String[] { "encoding", "path",
					"replace", "template" }, new String[] {
					"UTF-8",
					"apply.htm",
					"true",
					"templates/generator/documentation/pattern/apply.htm.jet" });
	private static final TagInfo _td_ws_file_33_4 = new TagInfo("ws:file", 33,
			4, new String[] { "encoding", "path",
					"replace", "template" }, new String[] {
					"UTF-8",
					"constraints.htm",
					"true",
					"templates/generator/documentation/pattern/constraints.htm.jet" });
	/**
	 * Root folder for the pattern's template output, built from patternRelativePath rather than
	 * the documentation path.
	 */
	private static final TagInfo _td_ws_folder_40_1 = new TagInfo(
			"ws:folder",
			40,
			1,
			new String[] { "path" },
			new String[] { "{$patternRelativePath}/{$patternTemplatePath}" });
	/**
	 * Generates params.xsd; like every ws:file here it is UTF-8 and replaces any existing file.
	 */
	private static final TagInfo _td_ws_file_41_2 = new TagInfo("ws:file", 41,
			2, new String[] { "encoding", "path",
					"replace", "template" }, new String[] {
					"UTF-8",
					"params.xsd",
					"true",
					"templates/generator/plugin/pattern/params.xsd.jet" });
	private static final TagInfo _td_ws_file_43_2 = new TagInfo("ws:file", 43,
			2, new String[] { "encoding", "path",
					"replace", "template" }, new String[] {
					"UTF-8",
					"paramsmeta.xml",
					"true",
					"templates/generator/plugin/pattern/paramsmeta.xml.jet" });
	/**
	 * Included after params.xsd and paramsmeta.xml and before the templates subfolder is created.
	 */
	private static final TagInfo _td_c_include_47_2 = new TagInfo(
			"c:include",
			47,
			2,
			new String[] { "template" },
			new String[] { "templates/generator/builders/resources.jet" });
	/**
	 * The relative path places this folder inside the enclosing pattern template folder.
	 */
	private static final TagInfo _td_ws_folder_50_2 = new TagInfo("ws:folder",
			50, 2, new String[] { "path" }, new String[] { "templates" });
	private static final TagInfo _td_ws_file_51_3 = new TagInfo("ws:file", 51,
			3, new String[] { "encoding", "path", "replace",
					"template" }, new String[] { "UTF-8", "main.jet", "true",
					"templates/generator/plugin/pattern/templates/main.jet.jet" });
	private static final TagInfo _td_ws_file_52_3 = new TagInfo("ws:file", 52,
			3, new String[] { "encoding", "path", "replace",
					"template" }, new String[] { "UTF-8", "dump.jet", "true",
					"templates/generator/plugin/pattern/templates/dump.jet.jet" });
	/**
	 * Source folder for the pattern's Java message class and its base properties file.
	 */
	private static final TagInfo _td_ws_folder_57_1 = new TagInfo(
			"ws:folder",
			57,
			1,
			new String[] { "path" },
			new String[] { "{$patternRelativePath}/src/{$patternPath}" });
	private static final TagInfo _td_ws_file_58_2 = new TagInfo(
			"ws:file",
			58,
			2,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] { "UTF-8", "PatternMessages.java", "true",
					"templates/generator/plugin/pattern/PatternMessages.java.jet" });
	private static final TagInfo _td_ws_file_59_2 = new TagInfo("ws:file", 59,
			2, new String[] { "encoding", "path",
					"replace", "template" }, new String[] {
					"UTF-8",
					"messages.properties",
					"true",
					"templates/generator/plugin/pattern/messages.properties.jet" });
	/**
	 * Gates every locale file; the test uses the same exact 'true' string comparison as the
	 * enabled checks.
	 */
	private static final TagInfo _td_c_if_64_1 = new TagInfo("c:if", 64, 1,
			new String[] { "test" },
			new String[] { "$currentPlugin/buildOptions/createTranslationPlugins = 'true'" });
	/**
	 * Locale files go under nlsRelativePath instead of patternRelativePath, in the same
	 * src/patternPath layout as the base messages file.
	 */
	private static final TagInfo _td_ws_folder_65_2 = new TagInfo(
			"ws:folder",
			65,
			2,
			new String[] { "path" },
			new String[] { "{$nlsRelativePath}/src/{$patternPath}" });
	/**
	 * This and the eight locale tags below share the base messages.properties.jet template and
	 * differ only in the output file name.
	 */
	private static final TagInfo _td_ws_file_66_3 = new TagInfo(
			"ws:file",
			66,
			3,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] {
					"UTF-8",
					"messages_de.properties",
					"true",
					"templates/generator/plugin/pattern/messages.properties.jet" });
	private static final TagInfo _td_ws_file_68_3 = new TagInfo(
			"ws:file",
			68,
			3,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] {
					"UTF-8",
					"messages_es.properties",
					"true",
					"templates/generator/plugin/pattern/messages.properties.jet" });
	private static final TagInfo _td_ws_file_70_3 = new TagInfo(
			"ws:file",
			70,
			3,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] {
					"UTF-8",
					"messages_fr.properties",
					"true",
					"templates/generator/plugin/pattern/messages.properties.jet" });
	private static final TagInfo _td_ws_file_72_3 = new TagInfo(
			"ws:file",
			72,
			3,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] {
					"UTF-8",
					"messages_it.properties",
					"true",
					"templates/generator/plugin/pattern/messages.properties.jet" });
	private static final TagInfo _td_ws_file_74_3 = new TagInfo(
			"ws:file",
			74,
			3,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] {
					"UTF-8",
					"messages_ja.properties",
					"true",
					"templates/generator/plugin/pattern/messages.properties.jet" });
	private static final TagInfo _td_ws_file_76_3 = new TagInfo(
			"ws:file",
			76,
			3,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] {
					"UTF-8",
					"messages_ko.properties",
					"true",
					"templates/generator/plugin/pattern/messages.properties.jet" });
	private static final TagInfo _td_ws_file_78_3 = new TagInfo(
			"ws:file",
			78,
			3,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] {
					"UTF-8",
					"messages_pt_BR.properties",
					"true",
					"templates/generator/plugin/pattern/messages.properties.jet" });
	private static final TagInfo _td_ws_file_80_3 = new TagInfo(
			"ws:file",
			80,
			3,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] {
					"UTF-8",
					"messages_zh_CN.properties",
					"true",
					"templates/generator/plugin/pattern/messages.properties.jet" });
	private static final TagInfo _td_ws_file_82_3 = new TagInfo(
			"ws:file",
			82,
			3,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] {
					"UTF-8",
					"messages_zh_TW.properties",
					"true",
					"templates/generator/plugin/pattern/messages.properties.jet" });

	/**
	 * Runs the whole tag tree in one pass. Each tag follows the same sequence: create it from the
	 * factory, set its parent and TagInfo, call doStart, repeat the body while okToProcessBody is
	 * true, call handleBodyContent after each pass, and then call doEnd. Nesting parents mirrors
	 * the template's structure, so child tags can reach their enclosing folder, iterate or choose
	 * tag.
	 */
	public void generate(JET2Context context, JET2Writer out) {
		out.write(NL);
		RuntimeTagElement _jettag0 = context.getTagFactory()
				.createRuntimeTag(_jetns_ws, "folder", "ws:folder",
						_td_ws_folder_4_1);
		// Top-level tags have no runtime parent; every later tag inside this block uses _jettag0
		// or one of its descendants as its parent.
		_jettag0.setRuntimeParent(null);
		_jettag0.setTagInfo(_td_ws_folder_4_1);
		_jettag0.doStart(context, out);
		// For ws:folder and c:if the body runs only while the tag allows it; for c:iterate the
		// loop repeats once per selected node.
		while (_jettag0.okToProcessBody()) {
			RuntimeTagElement _jettag1 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "include", "c:include",
							_td_c_include_5_2);
			_jettag1.setRuntimeParent(_jettag0);
			_jettag1.setTagInfo(_td_c_include_5_2);
			// Tags without a body only need doStart followed by doEnd; skipping doEnd would leave
			// the tag's work unfinished.
			_jettag1.doStart(context, out);
			_jettag1.doEnd();
			out.write("\t");
			RuntimeTagElement _jettag2 = context.getTagFactory()
					.createRuntimeTag(_jetns_ws, "file", "ws:file",
							_td_ws_file_6_2);
			_jettag2.setRuntimeParent(_jettag0);
			_jettag2.setTagInfo(_td_ws_file_6_2);
			_jettag2.doStart(context, out);
			_jettag2.doEnd();
			out.write(NL);
			// Called with the same name as the path of the ws:file just ended, and only after that
			// tag's doEnd.
			Patterns.formatHTMLFile(context, "parameters.htm");
			RuntimeTagElement _jettag3 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "choose", "c:choose",
							_td_c_choose_8_2);
			_jettag3.setRuntimeParent(_jettag0);
			_jettag3.setTagInfo(_td_c_choose_8_2);
			_jettag3.doStart(context, out);
			// Saves the outer writer so it can be restored after the choose body, which writes
			// into nested content writers.
			JET2Writer _jetsave0 = out;
			while (_jettag3.okToProcessBody()) {
				// Each pass gets a fresh nested writer, so the choose tag receives this pass's
				// output through handleBodyContent instead of it going straight to the outer
				// stream.
				out = out.newNestedContentWriter();
				RuntimeTagElement _jettag4 = context.getTagFactory()
						.createRuntimeTag(_jetns_c, "when", "c:when",
								_td_c_when_9_3);
				_jettag4.setRuntimeParent(_jettag3);
				_jettag4.setTagInfo(_td_c_when_9_3);
				_jettag4.doStart(context, out);
				// Same save-and-nest scheme for c:when, one level deeper.
				JET2Writer _jetsave1 = out;
				while (_jettag4.okToProcessBody()) {
					out = out.newNestedContentWriter();
					RuntimeTagElement _jettag5 = context.getTagFactory()
							.createRuntimeTag(_jetns_c, "setVariable",
									"c:setVariable", _td_c_setVariable_10_4);
					_jettag5.setRuntimeParent(_jettag4);
					_jettag5.setTagInfo(_td_c_setVariable_10_4);
					// Must end before the iterate starts, because the iterate's select expression
					// reads currentSpecification.
					_jettag5.doStart(context, out);
					_jettag5.doEnd();
					RuntimeTagElement _jettag6 = context.getTagFactory()
							.createRuntimeTag(_jetns_c, "iterate",
									"c:iterate", _td_c_iterate_11_4);
					// Parented to the when tag, not to setVariable, because both are siblings in
					// the when body.
					_jettag6.setRuntimeParent(_jettag4);
					_jettag6.setTagInfo(_td_c_iterate_11_4);
					_jettag6.doStart(context, out);
					while (_jettag6.okToProcessBody()) {
						RuntimeTagElement _jettag7 = context.getTagFactory()
								.createRuntimeTag(_jetns_c, "if", "c:if",
										_td_c_if_12_5);
						_jettag7.setRuntimeParent(_jettag6);
						_jettag7.setTagInfo(_td_c_if_12_5);
						_jettag7.doStart(context, out);
						while (_jettag7.okToProcessBody()) {
							RuntimeTagElement _jettag8 = context
									.getTagFactory()
									.createRuntimeTag(_jetns_ws, "folder",
											"ws:folder", _td_ws_folder_13_6);
							_jettag8.setRuntimeParent(_jettag7);
							_jettag8.setTagInfo(_td_ws_folder_13_6);
							_jettag8.doStart(context, out);
							while (_jettag8.okToProcessBody()) {
								RuntimeTagElement _jettag9 = context
										.getTagFactory()
										.createRuntimeTag(_jetns_c, "iterate",
												"c:iterate", _td_c_iterate_14_7);
								_jettag9.setRuntimeParent(_jettag8);
								_jettag9.setTagInfo(_td_c_iterate_14_7);
								_jettag9.doStart(context, out);
								// Inner loop: for each enabled folder, walks that folder's file
								// children and binds each to currentFile.
								while (_jettag9.okToProcessBody()) {
									RuntimeTagElement _jettag10 = context
											.getTagFactory()
											.createRuntimeTag(_jetns_c, "if",
													"c:if", _td_c_if_15_8);
									_jettag10.setRuntimeParent(_jettag9);
									_jettag10.setTagInfo(_td_c_if_15_8);
									_jettag10.doStart(context, out);
									while (_jettag10.okToProcessBody()) {
										// Tabs and newlines written to out echo the template's
										// whitespace around the copyFile tag.
										out.write("\t\t\t\t\t\t\t\t");
										RuntimeTagElement _jettag11 = context
												.getTagFactory()
												.createRuntimeTag(
														_jetns_ws,
														"copyFile",
														"ws:copyFile",
														_td_ws_copyFile_16_9);
										_jettag11.setRuntimeParent(_jettag10);
										_jettag11.setTagInfo(_td_ws_copyFile_16_9);
										_jettag11.doStart(context, out);
										_jettag11.doEnd();
										out.write("\t");
										out.write(NL);
										// Ends one pass of the enabled-file check; for c:if this
										// normally stops the loop after one pass.
										_jettag10.handleBodyContent(out);
									}
									_jettag10.doEnd();
									_jettag9.handleBodyContent(out);
								}
								_jettag9.doEnd();
								_jettag8.handleBodyContent(out);
							}
							_jettag8.doEnd();
							_jettag7.handleBodyContent(out);
						}
						_jettag7.doEnd();
						_jettag6.handleBodyContent(out);
					}
					_jettag6.doEnd();
					_jettag4.handleBodyContent(out);
				}
				// Restores the choose-level writer before the otherwise tag starts, so otherwise
				// gets its own nested writer from the same parent.
				out = _jetsave1;
				_jettag4.doEnd();
				RuntimeTagElement _jettag12 = context.getTagFactory()
						.createRuntimeTag(_jetns_c, "otherwise",
								"c:otherwise", _td_c_otherwise_24_3);
				// Otherwise is parented to the choose tag, alongside the when tag, which lets the
				// choose tag decide whether this branch runs.
				_jettag12.setRuntimeParent(_jettag3);
				_jettag12.setTagInfo(_td_c_otherwise_24_3);
				_jettag12.doStart(context, out);
				JET2Writer _jetsave2 = out;
				while (_jettag12.okToProcessBody()) {
					out = out.newNestedContentWriter();
					out.write("\t\t\t");
					RuntimeTagElement _jettag13 = context.getTagFactory()
							.createRuntimeTag(_jetns_ws, "file", "ws:file",
									_td_ws_file_25_4);
					_jettag13.setRuntimeParent(_jettag12);
					_jettag13.setTagInfo(_td_ws_file_25_4);
					_jettag13.doStart(context, out);
					_jettag13.doEnd();
					out.write(NL);
					// HTML pages go through formatHTMLFile, each called right after its own
					// ws:file ends and with the same name.
					Patterns.formatHTMLFile(context, "overview.htm");
					out.write("\t\t\t");
					RuntimeTagElement _jettag14 = context.getTagFactory()
							.createRuntimeTag(_jetns_ws, "file", "ws:file",
									_td_ws_file_27_4);
					_jettag14.setRuntimeParent(_jettag12);
					_jettag14.setTagInfo(_td_ws_file_27_4);
					_jettag14.doStart(context, out);
					_jettag14.doEnd();
					out.write(NL);
					Patterns.formatHTMLFile(context, "before.htm");
					out.write("\t\t\t");
					RuntimeTagElement _jettag15 = context.getTagFactory()
							.createRuntimeTag(_jetns_ws, "file", "ws:file",
									_td_ws_file_29_4);
					_jettag15.setRuntimeParent(_jettag12);
					_jettag15.setTagInfo(_td_ws_file_29_4);
					_jettag15.doStart(context, out);
					_jettag15.doEnd();
					out.write(NL);
					Patterns.formatHTMLFile(context, "after.htm");
					out.write("\t\t\t");
					RuntimeTagElement _jettag16 = context.getTagFactory()
							.createRuntimeTag(_jetns_ws, "file", "ws:file",
									_td_ws_file_31_4);
					_jettag16.setRuntimeParent(_jettag12);
					_jettag16.setTagInfo(_td_ws_file_31_4);
					_jettag16.doStart(context, out);
					_jettag16.doEnd();
					out.write(NL);
					Patterns.formatHTMLFile(context, "apply.htm");
					out.write("\t\t\t");
					RuntimeTagElement _jettag17 = context.getTagFactory()
							.createRuntimeTag(_jetns_ws, "file", "ws:file",
									_td_ws_file_33_4);
					_jettag17.setRuntimeParent(_jettag12);
					_jettag17.setTagInfo(_td_ws_file_33_4);
					_jettag17.doStart(context, out);
					_jettag17.doEnd();
					out.write(NL);
					Patterns.formatHTMLFile(context, "constraints.htm");
					_jettag12.handleBodyContent(out);
				}
				// Restores the choose-level writer, then the choose tag processes its collected
				// body.
				out = _jetsave2;
				_jettag12.doEnd();
				_jettag3.handleBodyContent(out);
			}
			// Restores the original writer before the outer documentation folder ends, so later
			// blocks write to the top-level output.
			out = _jetsave0;
			_jettag3.doEnd();
			_jettag0.handleBodyContent(out);
		}
		_jettag0.doEnd();
		out.write(NL);
		RuntimeTagElement _jettag18 = context.getTagFactory()
				.createRuntimeTag(_jetns_ws, "folder", "ws:folder",
						_td_ws_folder_40_1);
		// Second top-level block, independent of the first; it runs whether or not a specification
		// was found.
		_jettag18.setRuntimeParent(null);
		_jettag18.setTagInfo(_td_ws_folder_40_1);
		_jettag18.doStart(context, out);
		while (_jettag18.okToProcessBody()) {
			out.write("\t");
			RuntimeTagElement _jettag19 = context.getTagFactory()
					.createRuntimeTag(_jetns_ws, "file", "ws:file",
							_td_ws_file_41_2);
			_jettag19.setRuntimeParent(_jettag18);
			_jettag19.setTagInfo(_td_ws_file_41_2);
			_jettag19.doStart(context, out);
			_jettag19.doEnd();
			out.write(NL);
			// Schema and XML files use formatFile rather than the HTML formatter, with the name
			// matching the preceding ws:file path.
			Patterns.formatFile(context, "params.xsd");
			out.write("\t");
			RuntimeTagElement _jettag20 = context.getTagFactory()
					.createRuntimeTag(_jetns_ws, "file", "ws:file",
							_td_ws_file_43_2);
			_jettag20.setRuntimeParent(_jettag18);
			_jettag20.setTagInfo(_td_ws_file_43_2);
			_jettag20.doStart(context, out);
			_jettag20.doEnd();
			out.write(NL);
			Patterns.formatFile(context, "paramsmeta.xml");
			out.write("\t\t");
			out.write(NL);
			RuntimeTagElement _jettag21 = context.getTagFactory()
					.createRuntimeTag(_jetns_c, "include", "c:include",
							_td_c_include_47_2);
			// Parented to the pattern template folder, so the included template runs within that
			// folder.
			_jettag21.setRuntimeParent(_jettag18);
			_jettag21.setTagInfo(_td_c_include_47_2);
			_jettag21.doStart(context, out);
			_jettag21.doEnd();
			out.write("\t");
			out.write(NL);
			RuntimeTagElement _jettag22 = context.getTagFactory()
					.createRuntimeTag(_jetns_ws, "folder", "ws:folder",
							_td_ws_folder_50_2);
			_jettag22.setRuntimeParent(_jettag18);
			_jettag22.setTagInfo(_td_ws_folder_50_2);
			// Creates the templates subfolder inside the pattern template folder; both .jet files
			// below are written there.
			_jettag22.doStart(context, out);
			while (_jettag22.okToProcessBody()) {
				out.write("\t\t");
				RuntimeTagElement _jettag23 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_51_3);
				_jettag23.setRuntimeParent(_jettag22);
				_jettag23.setTagInfo(_td_ws_file_51_3);
				_jettag23.doStart(context, out);
				_jettag23.doEnd();
				out.write(NL);
				out.write("\t\t");
				RuntimeTagElement _jettag24 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_52_3);
				_jettag24.setRuntimeParent(_jettag22);
				_jettag24.setTagInfo(_td_ws_file_52_3);
				_jettag24.doStart(context, out);
				_jettag24.doEnd();
				out.write(NL);
				// formatTemplate is called once, with main.jet, after both template files in this
				// folder are written.
				Patterns.formatTemplate(context, "main.jet");
				_jettag22.handleBodyContent(out);
			}
			_jettag22.doEnd();
			_jettag18.handleBodyContent(out);
		}
		_jettag18.doEnd();
		out.write(NL);
		RuntimeTagElement _jettag25 = context.getTagFactory()
				.createRuntimeTag(_jetns_ws, "folder", "ws:folder",
						_td_ws_folder_57_1);
		// Third top-level block: the Java message class and base properties file under the source
		// folder.
		_jettag25.setRuntimeParent(null);
		_jettag25.setTagInfo(_td_ws_folder_57_1);
		_jettag25.doStart(context, out);
		while (_jettag25.okToProcessBody()) {
			out.write("\t");
			RuntimeTagElement _jettag26 = context.getTagFactory()
					.createRuntimeTag(_jetns_ws, "file", "ws:file",
							_td_ws_file_58_2);
			_jettag26.setRuntimeParent(_jettag25);
			_jettag26.setTagInfo(_td_ws_file_58_2);
			_jettag26.doStart(context, out);
			_jettag26.doEnd();
			out.write(NL);
			out.write("\t");
			RuntimeTagElement _jettag27 = context.getTagFactory()
					.createRuntimeTag(_jetns_ws, "file", "ws:file",
							_td_ws_file_59_2);
			_jettag27.setRuntimeParent(_jettag25);
			_jettag27.setTagInfo(_td_ws_file_59_2);
			_jettag27.doStart(context, out);
			_jettag27.doEnd();
			out.write(NL);
			// Properties files use formatMessageFile; only messages.properties is passed here, and
			// PatternMessages.java gets no formatting call.
			Patterns.formatMessageFile(context, "messages.properties");
			_jettag25.handleBodyContent(out);
		}
		_jettag25.doEnd();
		out.write(NL);
		RuntimeTagElement _jettag28 = context.getTagFactory()
				.createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_64_1);
		// Fourth top-level block; with createTranslationPlugins equal to 'false' or missing, the
		// body never runs and no locale files or nls folder are produced.
		_jettag28.setRuntimeParent(null);
		_jettag28.setTagInfo(_td_c_if_64_1);
		_jettag28.doStart(context, out);
		while (_jettag28.okToProcessBody()) {
			RuntimeTagElement _jettag29 = context.getTagFactory()
					.createRuntimeTag(_jetns_ws, "folder", "ws:folder",
							_td_ws_folder_65_2);
			_jettag29.setRuntimeParent(_jettag28);
			_jettag29.setTagInfo(_td_ws_folder_65_2);
			_jettag29.doStart(context, out);
			// Inside the gate, the nls source folder must exist before any locale file tag starts.
			while (_jettag29.okToProcessBody()) {
				out.write("\t\t");
				RuntimeTagElement _jettag30 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_66_3);
				_jettag30.setRuntimeParent(_jettag29);
				_jettag30.setTagInfo(_td_ws_file_66_3);
				_jettag30.doStart(context, out);
				_jettag30.doEnd();
				out.write(NL);
				// Every locale file gets a formatMessageFile call with its own name, in the same
				// order as the tags.
				Patterns.formatMessageFile(context, "messages_de.properties");
				out.write("\t\t");
				RuntimeTagElement _jettag31 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_68_3);
				_jettag31.setRuntimeParent(_jettag29);
				_jettag31.setTagInfo(_td_ws_file_68_3);
				_jettag31.doStart(context, out);
				_jettag31.doEnd();
				out.write(NL);
				Patterns.formatMessageFile(context, "messages_es.properties");
				out.write("\t\t");
				RuntimeTagElement _jettag32 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_70_3);
				_jettag32.setRuntimeParent(_jettag29);
				_jettag32.setTagInfo(_td_ws_file_70_3);
				_jettag32.doStart(context, out);
				_jettag32.doEnd();
				out.write(NL);
				Patterns.formatMessageFile(context, "messages_fr.properties");
				out.write("\t\t");
				RuntimeTagElement _jettag33 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_72_3);
				_jettag33.setRuntimeParent(_jettag29);
				_jettag33.setTagInfo(_td_ws_file_72_3);
				_jettag33.doStart(context, out);
				_jettag33.doEnd();
				out.write(NL);
				Patterns.formatMessageFile(context, "messages_it.properties");
				out.write("\t\t");
				RuntimeTagElement _jettag34 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_74_3);
				_jettag34.setRuntimeParent(_jettag29);
				_jettag34.setTagInfo(_td_ws_file_74_3);
				_jettag34.doStart(context, out);
				_jettag34.doEnd();
				out.write(NL);
				Patterns.formatMessageFile(context, "messages_ja.properties");
				out.write("\t\t");
				RuntimeTagElement _jettag35 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_76_3);
				_jettag35.setRuntimeParent(_jettag29);
				_jettag35.setTagInfo(_td_ws_file_76_3);
				_jettag35.doStart(context, out);
				_jettag35.doEnd();
				out.write(NL);
				Patterns.formatMessageFile(context, "messages_ko.properties");
				out.write("\t\t");
				RuntimeTagElement _jettag36 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_78_3);
				_jettag36.setRuntimeParent(_jettag29);
				_jettag36.setTagInfo(_td_ws_file_78_3);
				_jettag36.doStart(context, out);
				_jettag36.doEnd();
				out.write(NL);
				// Locale names with a region, such as pt_BR and the two zh variants, are handled
				// the same way as the two-letter ones.
				Patterns.formatMessageFile(context, "messages_pt_BR.properties");
				out.write("\t\t");
				RuntimeTagElement _jettag37 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_80_3);
				_jettag37.setRuntimeParent(_jettag29);
				_jettag37.setTagInfo(_td_ws_file_80_3);
				_jettag37.doStart(context, out);
				_jettag37.doEnd();
				out.write(NL);
				Patterns.formatMessageFile(context, "messages_zh_CN.properties");
				out.write("\t\t");
				RuntimeTagElement _jettag38 = context.getTagFactory()
						.createRuntimeTag(_jetns_ws, "file", "ws:file",
								_td_ws_file_82_3);
				_jettag38.setRuntimeParent(_jettag29);
				_jettag38.setTagInfo(_td_ws_file_82_3);
				_jettag38.doStart(context, out);
				_jettag38.doEnd();
				out.write(NL);
				Patterns.formatMessageFile(context, "messages_zh_TW.properties");
				_jettag29.handleBodyContent(out);
			}
			_jettag29.doEnd();
			_jettag28.handleBodyContent(out);
		}
		// Ends the translation block; the closing newline is written whether or not the gate
		// opened.
		_jettag28.doEnd();
		out.write(NL);
		// Runs last and unconditionally, after every folder and file tag above has ended.
		Packaging.addPackagePatternActions(context);
	}
}
