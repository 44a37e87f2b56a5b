/*
 * Builds a plugin project in the workspace by running a fixed tree of workspace tags: one project
 * whose name comes from the pluginName variable, the folders inside it, files rendered from .jet
 * templates, and binary icons plus a stylesheet copied from the transformation's own resources.
 * Only generate does work. It creates each runtime tag through the context's tag factory, links it
 * to its parent, starts it, runs its body while the tag allows, and ends it, so every child starts
 * and ends inside its parent's body. The JET2Context is the only shared state, read by the tags,
 * Model.savePatternModel and the Patterns format calls.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Model;
import com.ibm.etools.patterns.generation.utils.Patterns;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Every field is a static final constant, so the class keeps no per-run state. Each call to
 * generate works only through its context and the runtime tags it creates, so one instance can
 * serve any number of runs.
 */
public class _jet_plugin_0 implements JET2Template {

	/**
	 * Namespace passed to the tag factory on every createRuntimeTag call here, so each tag is
	 * taken from the workspace tag library.
	 */
	private static final String _jetns_ws = "org.eclipse.jet.workspaceTags"; //$NON-NLS-1$

	/**
	 * Platform line separator, for example "\n" on Linux and "\r\n" on Windows. It is used only
	 * for the layout text written between tags.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Each TagInfo holds the tag name, two integers giving the tag's position, and two parallel
	 * arrays of attribute names and raw values. Name i pairs with value i, so the two arrays must
	 * stay the same length. The {$pluginName} part is resolved from the context at run time, so
	 * the project is named by whatever set pluginName before generate ran.
	 */
	private static final TagInfo _td_ws_project_5_1 = new TagInfo("ws:project", //$NON-NLS-1$
			5,
			1,
			new String[] { "name"}, //$NON-NLS-1$
			new String[] { "{$pluginName}"}); //$NON-NLS-1$
	/**
	 * Unlike the next three folders, this path has no {$pluginRelativePath} prefix and is taken as
	 * given. In generate this folder's body is the one that calls Model.savePatternModel.
	 */
	private static final TagInfo _td_ws_folder_6_2 = new TagInfo("ws:folder", //$NON-NLS-1$
			6,
			2,
			new String[] { "path"}, //$NON-NLS-1$
			new String[] { "pattern"}); //$NON-NLS-1$
	/**
	 * This folder, and the two at 33 and 38, get only doStart and doEnd in generate with no body.
	 * Their only job is to make these directories under {$pluginRelativePath}.
	 */
	private static final TagInfo _td_ws_folder_10_2 = new TagInfo("ws:folder", //$NON-NLS-1$
			10,
			2,
			new String[] { "path"}, //$NON-NLS-1$
			new String[] { "{$pluginRelativePath}/jet2java"}); //$NON-NLS-1$
	private static final TagInfo _td_ws_folder_11_2 = new TagInfo("ws:folder", //$NON-NLS-1$
			11,
			2,
			new String[] { "path"}, //$NON-NLS-1$
			new String[] { "{$pluginRelativePath}/src"}); //$NON-NLS-1$
	private static final TagInfo _td_ws_folder_12_2 = new TagInfo("ws:folder", //$NON-NLS-1$
			12,
			2,
			new String[] { "path"}, //$NON-NLS-1$
			new String[] { "{$pluginRelativePath}/META-INF"}); //$NON-NLS-1$
	/**
	 * Sets the attribute shape used by every ws:file here: UTF-8 encoding, a path relative to the
	 * enclosing project or folder, replace "true" so an existing file may be overwritten, and the
	 * .jet template that produces the content. The descriptors down to 83 differ only in file name
	 * and template.
	 */
	private static final TagInfo _td_ws_file_14_2 = new TagInfo("ws:file", //$NON-NLS-1$
			14,
			2,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", "plugin.xml", "true", "templates/generator/plugin/project/plugin.xml.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_file_17_2 = new TagInfo("ws:file", //$NON-NLS-1$
			17,
			2,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", ".classpath", "true", "templates/generator/plugin/project/.classpath.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_file_18_2 = new TagInfo("ws:file", //$NON-NLS-1$
			18,
			2,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", ".project", "true", "templates/generator/plugin/project/.project.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_file_19_2 = new TagInfo("ws:file", //$NON-NLS-1$
			19,
			2,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", "plugin.properties", "true", "templates/generator/plugin/project/plugin.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	/**
	 * In generate, this file tag is followed at once by Patterns.formatPropertyFile with the same
	 * file name.
	 */
	private static final TagInfo _td_ws_file_21_2 = new TagInfo("ws:file", //$NON-NLS-1$
			21,
			2,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", "build.properties", "true", "templates/generator/plugin/project/build.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_file_24_2 = new TagInfo("ws:file", //$NON-NLS-1$
			24,
			2,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", "about.html", "true", "templates/generator/plugin/project/about.html.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_file_25_2 = new TagInfo("ws:file", //$NON-NLS-1$
			25,
			2,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", "about.ini", "true", "templates/generator/plugin/project/about.ini.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_file_26_2 = new TagInfo("ws:file", //$NON-NLS-1$
			26,
			2,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", "about.mappings", "true", "templates/generator/plugin/project/about.mappings.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_file_27_2 = new TagInfo("ws:file", //$NON-NLS-1$
			27,
			2,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", "about.properties", "true", "templates/generator/plugin/project/about.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	/**
	 * Second descriptor for META-INF. Unlike the one at 38, this tag has a body holding the
	 * MANIFEST.MF file tag, so that file's bare path is taken inside this folder.
	 */
	private static final TagInfo _td_ws_folder_29_2 = new TagInfo("ws:folder", //$NON-NLS-1$
			29,
			2,
			new String[] { "path"}, //$NON-NLS-1$
			new String[] { "{$pluginRelativePath}/META-INF"}); //$NON-NLS-1$
	private static final TagInfo _td_ws_file_30_3 = new TagInfo("ws:file", //$NON-NLS-1$
			30,
			3,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", "MANIFEST.MF", "true", "templates/generator/plugin/project/MANIFEST.MF.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	/**
	 * Joins two context variables: the src folder under {$pluginRelativePath}, then the path held
	 * in pluginPath, then a "plugin" folder. The two Java sources at 103 and 108 are created
	 * inside it.
	 */
	private static final TagInfo _td_ws_folder_33_2 = new TagInfo("ws:folder", //$NON-NLS-1$
			33,
			2,
			new String[] { "path"}, //$NON-NLS-1$
			new String[] { "{$pluginRelativePath}/src/{$pluginPath}/plugin"}); //$NON-NLS-1$
	private static final TagInfo _td_ws_file_34_3 = new TagInfo("ws:file", //$NON-NLS-1$
			34,
			3,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", "PatternBundle.java", "true", "templates/generator/plugin/plugin/PatternBundle.java.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_file_35_3 = new TagInfo("ws:file", //$NON-NLS-1$
			35,
			3,
			new String[] { "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "UTF-8", "PatternPlugin.java", "true", "templates/generator/plugin/plugin/PatternPlugin.java.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	/**
	 * The copyFile children of this folder give their full target under {$pluginRelativePath}
	 * themselves and do not build on this folder's own path.
	 */
	private static final TagInfo _td_ws_folder_39_2 = new TagInfo("ws:folder", //$NON-NLS-1$
			39,
			2,
			new String[] { "path"}, //$NON-NLS-1$
			new String[] { "icons"}); //$NON-NLS-1$
	/**
	 * srcContext "transform" makes src a path within the transformation's own resources, not the
	 * workspace. binary "true" copies the bytes unchanged, which the gif icons need.
	 */
	private static final TagInfo _td_ws_copyFile_40_3 = new TagInfo("ws:copyFile", //$NON-NLS-1$
			40,
			3,
			new String[] { "src", "srcContext", "target", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "templates/generator/plugin/icons/header-gradient.gif", "transform", "{$pluginRelativePath}/icons/header-gradient.gif", "true"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_copyFile_42_3 = new TagInfo("ws:copyFile", //$NON-NLS-1$
			42,
			3,
			new String[] { "src", "srcContext", "target", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "templates/generator/plugin/icons/section.gif", "transform", "{$pluginRelativePath}/icons/section.gif", "true"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_copyFile_44_3 = new TagInfo("ws:copyFile", //$NON-NLS-1$
			44,
			3,
			new String[] { "src", "srcContext", "target", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "templates/generator/plugin/icons/summary-title.gif", "transform", "{$pluginRelativePath}/icons/summary-title.gif", "true"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_copyFile_46_3 = new TagInfo("ws:copyFile", //$NON-NLS-1$
			46,
			3,
			new String[] { "src", "srcContext", "target", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new String[] { "templates/generator/plugin/icons/title-gradient.gif", "transform", "{$pluginRelativePath}/icons/title-gradient.gif", "true"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final TagInfo _td_ws_folder_51_2 = new TagInfo("ws:folder", //$NON-NLS-1$
			51,
			2,
			new String[] { "path"}, //$NON-NLS-1$
			new String[] { "css"}); //$NON-NLS-1$
	/**
	 * Unlike the icon copies, this one sets no binary attribute, so the stylesheet is copied with
	 * the tag's default handling.
	 */
	private static final TagInfo _td_ws_copyFile_52_3 = new TagInfo("ws:copyFile", //$NON-NLS-1$
			52,
			3,
			new String[] { "src", "srcContext", "target"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new String[] { "templates/generator/plugin/css/summary.css", "transform", "{$pluginRelativePath}/css/summary.css"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Walks the tag tree in a fixed order, with the same steps for every tag: create it through
	 * the factory, set its runtime parent and TagInfo, call doStart, loop the body while
	 * okToProcessBody holds, then call doEnd. A tag with no body goes straight from doStart to
	 * doEnd.
	 */
	public void generate(JET2Context context, JET2Writer __out)
	{
		JET2Writer out = __out;

		// This write, and the tab and line-separator writes between tags below, carry only the
		// layout text between tags and no data.
		out.write(NL);
		{
			// ws:project
			RuntimeTagElement projectTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "project", "ws:project", _td_ws_project_5_1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// A null parent makes the project the root of the runtime tag tree. Every other tag
			// here is parented to it, either directly or through a folder tag.
			projectTag.setRuntimeParent(null);
			projectTag.setTagInfo(_td_ws_project_5_1);
			projectTag.doStart(context, out);
			// Everything down to 433 is the project's body. If okToProcessBody returns false at
			// once, no folder, file or copy tag is created and only doEnd runs. If it returns true
			// again after handleBodyContent, the whole body runs once more.
			while (projectTag.okToProcessBody())
			{
				{
					// ws:folder
					RuntimeTagElement folderTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_6_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					// The parent link places this folder inside the project tag. Nested tags below
					// do the same with their own folder.
					folderTag.setRuntimeParent(projectTag);
					folderTag.setTagInfo(_td_ws_folder_6_2);
					folderTag.doStart(context, out);
					while (folderTag.okToProcessBody())
					{
						// Runs inside the "pattern" folder's body, so it runs only when that
						// folder lets its body run, and once for each pass. It is called before
						// any file tag starts, so whatever it writes into the context is in place
						// before the file templates run.
						Model.savePatternModel(context);
						folderTag.handleBodyContent(out);
					}
					folderTag.doEnd();
				}
				out.write(NL);
				{
					// ws:folder
					RuntimeTagElement folderTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_10_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					folderTag.setRuntimeParent(projectTag);
					folderTag.setTagInfo(_td_ws_folder_10_2);
					folderTag.doStart(context, out);
					// No body loop here: the tag is started and ended at once, which is all a bare
					// folder needs.
					folderTag.doEnd();
				}
				{
					// ws:folder
					RuntimeTagElement folderTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_11_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					folderTag.setRuntimeParent(projectTag);
					folderTag.setTagInfo(_td_ws_folder_11_2);
					folderTag.doStart(context, out);
					folderTag.doEnd();
				}
				{
					// ws:folder
					RuntimeTagElement folderTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_12_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					folderTag.setRuntimeParent(projectTag);
					folderTag.setTagInfo(_td_ws_folder_12_2);
					folderTag.doStart(context, out);
					folderTag.doEnd();
				}
				out.write("	"); //$NON-NLS-1$
				out.write(NL);
				out.write("	"); //$NON-NLS-1$
				{
					// ws:file
					RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_14_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					fileTag.setRuntimeParent(projectTag);
					fileTag.setTagInfo(_td_ws_file_14_2);
					// The file's content comes from the template named in _td_ws_file_14_2, using
					// the same context, so any variables set earlier in this body are visible to
					// it.
					fileTag.doStart(context, out);
					fileTag.doEnd();
				}
				out.write(NL);
				out.write("	"); //$NON-NLS-1$
				out.write(NL);
				out.write("	"); //$NON-NLS-1$
				{
					// ws:file
					RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_17_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					fileTag.setRuntimeParent(projectTag);
					fileTag.setTagInfo(_td_ws_file_17_2);
					fileTag.doStart(context, out);
					fileTag.doEnd();
				}
				out.write(NL);
				out.write("	"); //$NON-NLS-1$
				{
					// ws:file
					RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_18_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					fileTag.setRuntimeParent(projectTag);
					fileTag.setTagInfo(_td_ws_file_18_2);
					fileTag.doStart(context, out);
					fileTag.doEnd();
				}
				out.write(NL);
				out.write("	"); //$NON-NLS-1$
				{
					// ws:file
					RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_19_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					fileTag.setRuntimeParent(projectTag);
					fileTag.setTagInfo(_td_ws_file_19_2);
					fileTag.doStart(context, out);
					fileTag.doEnd();
				}
				out.write(NL);
				// Called after the plugin.properties tag has ended, with that same file name and
				// the shared context. Moving this call before the file tag would change the order
				// relative to the file tag's start and end.
				Patterns.formatMessageFile(context, "plugin.properties"); //$NON-NLS-1$
				out.write("	"); //$NON-NLS-1$
				{
					// ws:file
					RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_21_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					fileTag.setRuntimeParent(projectTag);
					fileTag.setTagInfo(_td_ws_file_21_2);
					fileTag.doStart(context, out);
					fileTag.doEnd();
				}
				out.write(NL);
				// Same pattern as the plugin.properties step, but with formatPropertyFile for
				// build.properties, again called right after that file's tag ends.
				Patterns.formatPropertyFile(context, "build.properties"); //$NON-NLS-1$
				out.write("	"); //$NON-NLS-1$
				out.write(NL);
				out.write("	"); //$NON-NLS-1$
				{
					// ws:file
					RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_24_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					fileTag.setRuntimeParent(projectTag);
					fileTag.setTagInfo(_td_ws_file_24_2);
					fileTag.doStart(context, out);
					fileTag.doEnd();
				}
				out.write(NL);
				out.write("	"); //$NON-NLS-1$
				{
					// ws:file
					RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_25_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					fileTag.setRuntimeParent(projectTag);
					fileTag.setTagInfo(_td_ws_file_25_2);
					fileTag.doStart(context, out);
					fileTag.doEnd();
				}
				out.write(NL);
				out.write("	"); //$NON-NLS-1$
				{
					// ws:file
					RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_26_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					fileTag.setRuntimeParent(projectTag);
					fileTag.setTagInfo(_td_ws_file_26_2);
					fileTag.doStart(context, out);
					fileTag.doEnd();
				}
				out.write(NL);
				out.write("	"); //$NON-NLS-1$
				{
					// ws:file
					RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_27_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					fileTag.setRuntimeParent(projectTag);
					fileTag.setTagInfo(_td_ws_file_27_2);
					fileTag.doStart(context, out);
					fileTag.doEnd();
				}
				out.write(NL);
				out.write("	"); //$NON-NLS-1$
				out.write(NL);
				{
					// ws:folder
					RuntimeTagElement folderTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_29_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					folderTag.setRuntimeParent(projectTag);
					folderTag.setTagInfo(_td_ws_folder_29_2);
					folderTag.doStart(context, out);
					// One pass of this META-INF body creates the MANIFEST.MF file tag. A second
					// pass would only happen if the folder tag asks for one after
					// handleBodyContent.
					while (folderTag.okToProcessBody())
					{
						out.write("		"); //$NON-NLS-1$
						{
							// ws:file
							RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_30_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							// The parent here is the folder tag, not the project, so the bare path
							// "MANIFEST.MF" is taken inside META-INF.
							fileTag.setRuntimeParent(folderTag);
							fileTag.setTagInfo(_td_ws_file_30_3);
							fileTag.doStart(context, out);
							fileTag.doEnd();
						}
						out.write(NL);
						folderTag.handleBodyContent(out);
					}
					folderTag.doEnd();
				}
				out.write("	"); //$NON-NLS-1$
				out.write(NL);
				{
					// ws:folder
					RuntimeTagElement folderTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_33_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					folderTag.setRuntimeParent(projectTag);
					folderTag.setTagInfo(_td_ws_folder_33_2);
					folderTag.doStart(context, out);
					// One pass of this body creates both Java source file tags. Each is parented
					// to this folder, so their bare file names sit under src/{$pluginPath}/plugin.
					while (folderTag.okToProcessBody())
					{
						out.write("		"); //$NON-NLS-1$
						{
							// ws:file
							RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_34_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							fileTag.setRuntimeParent(folderTag);
							fileTag.setTagInfo(_td_ws_file_34_3);
							fileTag.doStart(context, out);
							fileTag.doEnd();
						}
						out.write(NL);
						out.write("		"); //$NON-NLS-1$
						{
							// ws:file
							RuntimeTagElement fileTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_35_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							fileTag.setRuntimeParent(folderTag);
							fileTag.setTagInfo(_td_ws_file_35_3);
							fileTag.doStart(context, out);
							fileTag.doEnd();
						}
						out.write(NL);
						folderTag.handleBodyContent(out);
					}
					folderTag.doEnd();
				}
				out.write("	"); //$NON-NLS-1$
				out.write(NL);
				{
					// ws:folder
					RuntimeTagElement folderTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_39_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					folderTag.setRuntimeParent(projectTag);
					folderTag.setTagInfo(_td_ws_folder_39_2);
					folderTag.doStart(context, out);
					// Each pass copies all four icons in a fixed order. They run one after
					// another, so a failure in one copy stops the ones after it.
					while (folderTag.okToProcessBody())
					{
						out.write("		"); //$NON-NLS-1$
						{
							// ws:copyFile
							RuntimeTagElement copyTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_40_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							copyTag.setRuntimeParent(folderTag);
							copyTag.setTagInfo(_td_ws_copyFile_40_3);
							copyTag.doStart(context, out);
							copyTag.doEnd();
						}
						out.write(NL);
						out.write("		"); //$NON-NLS-1$
						{
							// ws:copyFile
							RuntimeTagElement copyTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_42_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							copyTag.setRuntimeParent(folderTag);
							copyTag.setTagInfo(_td_ws_copyFile_42_3);
							copyTag.doStart(context, out);
							copyTag.doEnd();
						}
						out.write(NL);
						out.write("		"); //$NON-NLS-1$
						{
							// ws:copyFile
							RuntimeTagElement copyTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_44_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							copyTag.setRuntimeParent(folderTag);
							copyTag.setTagInfo(_td_ws_copyFile_44_3);
							copyTag.doStart(context, out);
							copyTag.doEnd();
						}
						out.write(NL);
						out.write("		"); //$NON-NLS-1$
						{
							// ws:copyFile
							RuntimeTagElement copyTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_46_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							copyTag.setRuntimeParent(folderTag);
							copyTag.setTagInfo(_td_ws_copyFile_46_3);
							copyTag.doStart(context, out);
							copyTag.doEnd();
						}
						out.write(NL);
						folderTag.handleBodyContent(out);
					}
					folderTag.doEnd();
				}
				out.write(NL);
				{
					// ws:folder
					RuntimeTagElement folderTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_51_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					folderTag.setRuntimeParent(projectTag);
					folderTag.setTagInfo(_td_ws_folder_51_2);
					folderTag.doStart(context, out);
					// Same loop as the icons folder, with a single stylesheet copy parented to the
					// css folder tag.
					while (folderTag.okToProcessBody())
					{
						out.write("		"); //$NON-NLS-1$
						{
							// ws:copyFile
							RuntimeTagElement copyTag = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_52_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							copyTag.setRuntimeParent(folderTag);
							copyTag.setTagInfo(_td_ws_copyFile_52_3);
							copyTag.doStart(context, out);
							copyTag.doEnd();
						}
						out.write(NL);
						folderTag.handleBodyContent(out);
					}
					folderTag.doEnd();
				}
				// Hands the text written during this pass of the project body to the tag.
				// okToProcessBody then decides whether the whole body runs again.
				projectTag.handleBodyContent(out);
			}
			// Closes the project only after every folder, file and copy tag has ended inside its
			// body, so the project tag is the last in the tree to finish.
			projectTag.doEnd();
		}
	}
}
