/*
 * Fills in naming and location attributes on the plugin node held in the $currentPlugin variable,
 * then logs them. generate walks a fixed chain of JET control tags. Each c:set stores the text of
 * its body as an attribute on $currentPlugin, the c:setVariable after it binds a variable of the
 * same name from that attribute, and later bodies read those variables with c:get, so the steps
 * must run in the order written. Names come from the plugin's package text plus the suffixes .doc,
 * .nl1 and .doc.nl1, and paths join a root path with a name. Three Packaging calls sit between the
 * steps, and a closing c:log reports every value at info severity.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_plugin implements JET2Template {

	/**
	 * Namespace passed to createRuntimeTag for every tag below. Together with the local name (set,
	 * get, setVariable or log), it chooses the control tag library that the c: prefix in each
	 * TagInfo belongs to.
	 */
	private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags";

	/**
	 * Host line separator, read once when the class loads. It is used for the blank lines written
	 * straight to the output and for ending each line of the log message.
	 */
	private static final String NL = System.getProperty("line.separator");

	/**
	 * Attribute names and values in a TagInfo pair up by position, so here select is
	 * $currentPlugin and name is pluginPath. The c:set built from this stores its body text as the
	 * pluginPath attribute of the node $currentPlugin selects. Every TagInfo below uses the same
	 * positional layout, so adding an attribute means extending both arrays in step.
	 */
	private static final TagInfo setPluginPath = new TagInfo(
			"c:set", 5, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "pluginPath"});
	/**
	 * Used inside the pluginPath body: c:get evaluates $currentPlugin/package and writes its text,
	 * which becomes the whole attribute value.
	 */
	private static final TagInfo getPluginPackage = new TagInfo(
			"c:get", 5, 50,
			new String[] {"select"},
			new String[] {"$currentPlugin/package"});

	private static final TagInfo setVariablePluginPath = new TagInfo(
			"c:setVariable", 6, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@pluginPath", "pluginPath"});

	/**
	 * Paired in generate with a body holding only the literal /, so the text given to this c:set
	 * is that single character.
	 */
	private static final TagInfo setPluginRootRelativePath = new TagInfo(
			"c:set", 10, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "pluginRootRelativePath"});

	private static final TagInfo setVariablePluginRootRelativePath = new TagInfo(
			"c:setVariable", 11, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@pluginRootRelativePath", "pluginRootRelativePath"});

	/**
	 * Absolute counterpart of the root above; generate also gives it the body /.
	 */
	private static final TagInfo setPluginRootAbsolutePath = new TagInfo(
			"c:set", 12, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "pluginRootAbsolutePath"});

	private static final TagInfo setVariablePluginRootAbsolutePath = new TagInfo(
			"c:setVariable", 13, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@pluginRootAbsolutePath", "pluginRootAbsolutePath"});

	/**
	 * Uses the same select as the pluginPath pair, so pluginName and pluginPath are filled from
	 * the same package text.
	 */
	private static final TagInfo setPluginName = new TagInfo(
			"c:set", 17, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "pluginName"});
	private static final TagInfo getPluginNamePackage = new TagInfo(
			"c:get", 17, 50,
			new String[] {"select"},
			new String[] {"$currentPlugin/package"});

	/**
	 * Binds $pluginName from the attribute just set; the doc, NLS and plugin path bodies and the
	 * log all read this variable.
	 */
	private static final TagInfo setVariablePluginName = new TagInfo(
			"c:setVariable", 18, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@pluginName", "pluginName"});

	private static final TagInfo setDocPluginName = new TagInfo(
			"c:set", 19, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "docPluginName"});
	/**
	 * Reads the variable $pluginName rather than the attribute, so the doc name can only be built
	 * after setVariablePluginName has run.
	 */
	private static final TagInfo getPluginNameForDoc = new TagInfo(
			"c:get", 19, 53,
			new String[] {"select"},
			new String[] {"$pluginName"});

	/**
	 * Binds $docPluginName, read by the documentation path pair and by the log.
	 */
	private static final TagInfo setVariableDocPluginName = new TagInfo(
			"c:setVariable", 20, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@docPluginName", "docPluginName"});

	private static final TagInfo setNlsPluginName = new TagInfo(
			"c:set", 21, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "nlsPluginName"});
	private static final TagInfo getPluginNameForNls = new TagInfo(
			"c:get", 21, 53,
			new String[] {"select"},
			new String[] {"$pluginName"});

	/**
	 * Binds $nlsPluginName, read by the NLS path pair and by the log.
	 */
	private static final TagInfo setVariableNlsPluginName = new TagInfo(
			"c:setVariable", 22, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@nlsPluginName", "nlsPluginName"});

	private static final TagInfo setNlsDocPluginName = new TagInfo(
			"c:set", 23, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "nlsDocPluginName"});
	/**
	 * The NLS documentation name is also built from $pluginName, not from $docPluginName. Its .doc
	 * part comes from the literal suffix written in generate.
	 */
	private static final TagInfo getPluginNameForNlsDoc = new TagInfo(
			"c:get", 23, 56,
			new String[] {"select"},
			new String[] {"$pluginName"});

	/**
	 * Binds $nlsDocPluginName, read by the NLS documentation path pair and by the log.
	 */
	private static final TagInfo setVariableNlsDocPluginName = new TagInfo(
			"c:setVariable", 24, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@nlsDocPluginName", "nlsDocPluginName"});

	/**
	 * The pluginRelativePath body is two c:get tags in a row, root path then plugin name, with
	 * nothing written between them. The attribute is therefore their plain concatenation.
	 */
	private static final TagInfo setPluginRelativePath = new TagInfo(
			"c:set", 26, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "pluginRelativePath"});
	/**
	 * First half of the relative plugin path: the root variable bound after
	 * setPluginRootRelativePath.
	 */
	private static final TagInfo getPluginRootRelativePath = new TagInfo(
			"c:get", 26, 58,
			new String[] {"select"},
			new String[] {"$pluginRootRelativePath"});
	private static final TagInfo getPluginNameForRelativePath = new TagInfo(
			"c:get", 26, 99,
			new String[] {"select"},
			new String[] {"$pluginName"});

	/**
	 * $pluginRelativePath is read only by the log's Workspace line under Plugin.
	 */
	private static final TagInfo setVariablePluginRelativePath = new TagInfo(
			"c:setVariable", 27, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@pluginRelativePath", "pluginRelativePath"});

	private static final TagInfo setPluginAbsolutePath = new TagInfo(
			"c:set", 28, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "pluginAbsolutePath"});
	/**
	 * Same layout as the relative plugin path, but with the absolute root as the first half.
	 */
	private static final TagInfo getPluginRootAbsolutePath = new TagInfo(
			"c:get", 28, 58,
			new String[] {"select"},
			new String[] {"$pluginRootAbsolutePath"});
	private static final TagInfo getPluginNameForAbsolutePath = new TagInfo(
			"c:get", 28, 99,
			new String[] {"select"},
			new String[] {"$pluginName"});

	/**
	 * $pluginAbsolutePath is read only by the log's Plugin line.
	 */
	private static final TagInfo setVariablePluginAbsolutePath = new TagInfo(
			"c:setVariable", 29, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@pluginAbsolutePath", "pluginAbsolutePath"});

	/**
	 * Documentation paths join the same root variables with $docPluginName instead of $pluginName.
	 * The NLS and NLS documentation groups below repeat this pattern with $nlsPluginName and
	 * $nlsDocPluginName.
	 */
	private static final TagInfo setDocRelativePath = new TagInfo(
			"c:set", 31, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "docRelativePath"});
	private static final TagInfo getPluginRootRelativePathForDoc = new TagInfo(
			"c:get", 31, 55,
			new String[] {"select"},
			new String[] {"$pluginRootRelativePath"});
	private static final TagInfo getDocPluginNameForRelative = new TagInfo(
			"c:get", 31, 96,
			new String[] {"select"},
			new String[] {"$docPluginName"});

	private static final TagInfo setVariableDocRelativePath = new TagInfo(
			"c:setVariable", 32, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@docRelativePath", "docRelativePath"});

	private static final TagInfo setDocAbsolutePath = new TagInfo(
			"c:set", 33, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "docAbsolutePath"});
	private static final TagInfo getPluginRootAbsolutePathForDoc = new TagInfo(
			"c:get", 33, 55,
			new String[] {"select"},
			new String[] {"$pluginRootAbsolutePath"});
	private static final TagInfo getDocPluginNameForAbsolute = new TagInfo(
			"c:get", 33, 96,
			new String[] {"select"},
			new String[] {"$docPluginName"});

	/**
	 * Like every per-kind path variable bound below, $docAbsolutePath is read only by its own log
	 * line.
	 */
	private static final TagInfo setVariableDocAbsolutePath = new TagInfo(
			"c:setVariable", 34, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@docAbsolutePath", "docAbsolutePath"});

	private static final TagInfo setNlsRelativePath = new TagInfo(
			"c:set", 36, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "nlsRelativePath"});
	private static final TagInfo getPluginRootRelativePathForNls = new TagInfo(
			"c:get", 36, 55,
			new String[] {"select"},
			new String[] {"$pluginRootRelativePath"});
	private static final TagInfo getNlsPluginNameForRelative = new TagInfo(
			"c:get", 36, 96,
			new String[] {"select"},
			new String[] {"$nlsPluginName"});

	private static final TagInfo setVariableNlsRelativePath = new TagInfo(
			"c:setVariable", 37, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@nlsRelativePath", "nlsRelativePath"});

	private static final TagInfo setNlsAbsolutePath = new TagInfo(
			"c:set", 38, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "nlsAbsolutePath"});
	private static final TagInfo getPluginRootAbsolutePathForNls = new TagInfo(
			"c:get", 38, 55,
			new String[] {"select"},
			new String[] {"$pluginRootAbsolutePath"});
	private static final TagInfo getNlsPluginNameForAbsolute = new TagInfo(
			"c:get", 38, 96,
			new String[] {"select"},
			new String[] {"$nlsPluginName"});

	private static final TagInfo setVariableNlsAbsolutePath = new TagInfo(
			"c:setVariable", 39, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@nlsAbsolutePath", "nlsAbsolutePath"});

	private static final TagInfo setNlsDocRelativePath = new TagInfo(
			"c:set", 41, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "nlsDocRelativePath"});
	private static final TagInfo getPluginRootRelativePathForNlsDoc = new TagInfo(
			"c:get", 41, 58,
			new String[] {"select"},
			new String[] {"$pluginRootRelativePath"});
	private static final TagInfo getNlsDocPluginNameForRelative = new TagInfo(
			"c:get", 41, 99,
			new String[] {"select"},
			new String[] {"$nlsDocPluginName"});

	private static final TagInfo setVariableNlsDocRelativePath = new TagInfo(
			"c:setVariable", 42, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@nlsDocRelativePath", "nlsDocRelativePath"});

	private static final TagInfo setNlsDocAbsolutePath = new TagInfo(
			"c:set", 43, 1,
			new String[] {"select", "name"},
			new String[] {"$currentPlugin", "nlsDocAbsolutePath"});
	private static final TagInfo getPluginRootAbsolutePathForNlsDoc = new TagInfo(
			"c:get", 43, 58,
			new String[] {"select"},
			new String[] {"$pluginRootAbsolutePath"});
	private static final TagInfo getNlsDocPluginNameForAbsolute = new TagInfo(
			"c:get", 43, 99,
			new String[] {"select"},
			new String[] {"$nlsDocPluginName"});

	private static final TagInfo setVariableNlsDocAbsolutePath = new TagInfo(
			"c:setVariable", 44, 1,
			new String[] {"select", "var"},
			new String[] {"$currentPlugin/@nlsDocAbsolutePath", "nlsDocAbsolutePath"});

	/**
	 * The log tag's only attribute is severity=info; its message is the body that generate builds
	 * inside the loop.
	 */
	private static final TagInfo logInfo = new TagInfo(
			"c:log", 46, 1,
			new String[] {"severity"},
			new String[] {"info"});
	/**
	 * The id is read straight from a pluginId child of $currentPlugin; no attribute or variable is
	 * created for it here.
	 */
	private static final TagInfo getPluginId = new TagInfo(
			"c:get", 47, 6,
			new String[] {"select"},
			new String[] {"$currentPlugin/pluginId"});

	private static final TagInfo getPluginNameLog = new TagInfo(
			"c:get", 48, 15,
			new String[] {"select"},
			new String[] {"$pluginName"});

	/**
	 * One TagInfo per log line. Each reads a variable bound earlier in generate, in the same order
	 * the lines appear in the message.
	 */
	private static final TagInfo getDocPluginNameLog = new TagInfo(
			"c:get", 49, 22,
			new String[] {"select"},
			new String[] {"$docPluginName"});

	private static final TagInfo getNlsPluginNameLog = new TagInfo(
			"c:get", 50, 12,
			new String[] {"select"},
			new String[] {"$nlsPluginName"});

	private static final TagInfo getNlsDocPluginNameLog = new TagInfo(
			"c:get", 51, 26,
			new String[] {"select"},
			new String[] {"$nlsDocPluginName"});

	/**
	 * Package is read from the node again rather than from a variable, as the pluginName and
	 * pluginPath bodies did.
	 */
	private static final TagInfo getPackageLog = new TagInfo(
			"c:get", 52, 11,
			new String[] {"select"},
			new String[] {"$currentPlugin/package"});

	private static final TagInfo getPathLog = new TagInfo(
			"c:get", 53, 9,
			new String[] {"select"},
			new String[] {"$pluginPath"});

	/**
	 * The Root line shows the absolute root, and its Workspace sub-line shows the relative root.
	 */
	private static final TagInfo getRootAbsolutePathLog = new TagInfo(
			"c:get", 54, 8,
			new String[] {"select"},
			new String[] {"$pluginRootAbsolutePath"});

	private static final TagInfo getRootRelativePathLog = new TagInfo(
			"c:get", 55, 14,
			new String[] {"select"},
			new String[] {"$pluginRootRelativePath"});

	private static final TagInfo getPluginAbsolutePathLog = new TagInfo(
			"c:get", 56, 10,
			new String[] {"select"},
			new String[] {"$pluginAbsolutePath"});

	private static final TagInfo getPluginRelativePathLog = new TagInfo(
			"c:get", 57, 14,
			new String[] {"select"},
			new String[] {"$pluginRelativePath"});

	private static final TagInfo getDocAbsolutePathLog = new TagInfo(
			"c:get", 58, 17,
			new String[] {"select"},
			new String[] {"$docAbsolutePath"});

	private static final TagInfo getDocRelativePathLog = new TagInfo(
			"c:get", 59, 14,
			new String[] {"select"},
			new String[] {"$docRelativePath"});

	private static final TagInfo getNlsAbsolutePathLog = new TagInfo(
			"c:get", 60, 7,
			new String[] {"select"},
			new String[] {"$nlsAbsolutePath"});

	private static final TagInfo getNlsRelativePathLog = new TagInfo(
			"c:get", 61, 14,
			new String[] {"select"},
			new String[] {"$nlsRelativePath"});

	private static final TagInfo getNlsDocAbsolutePathLog = new TagInfo(
			"c:get", 62, 21,
			new String[] {"select"},
			new String[] {"$nlsDocAbsolutePath"});

	private static final TagInfo getNlsDocRelativePathLog = new TagInfo(
			"c:get", 63, 14,
			new String[] {"select"},
			new String[] {"$nlsDocRelativePath"});

	/**
	 * Runs the steps strictly top to bottom on one context. Each c:get select names either
	 * $currentPlugin itself or a variable bound by an earlier setVariable. Moving a step ahead of
	 * the setVariable it reads would make its select refer to a variable not yet bound.
	 */
	public void generate(final JET2Context context, JET2Writer __out)
	{
		// Called before any tag runs, so whatever it places in the context is there for every
		// select in this method.
		Packaging.configurePluginLocale(context);
		// Text written directly to __out in this method is only line separators. Attribute values
		// are written into nested body writers instead.
		__out.write(NL);
		// Top-level tags get a null runtime parent. Only the c:get tags inside a body are given
		// their enclosing tag as parent.
		RuntimeTagElement valueOf = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS, "set", "c:set", setPluginPath);
		valueOf.setRuntimeParent(null);
		// The same TagInfo object goes to both createRuntimeTag and setTagInfo; keeping the two in
		// step ties the handler to the attribute values it evaluates.
		valueOf.setTagInfo(setPluginPath);
		// doStart runs the tag's start logic before the loop asks whether there is a body to
		// process.
		valueOf.doStart(context, __out);
		// each body pass writes into a writer nested in the previous one
		JET2Writer __out1 = __out;
		// okToProcessBody lets the tag decide whether its body runs. Each pass writes the body
		// into a fresh nested writer, then hands that writer to handleBodyContent, which is where
		// c:set receives the collected text.
		while (valueOf.okToProcessBody())
		{
			__out1 = __out1.newNestedContentWriter();
			RuntimeTagElement valueOf1 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginPackage);
			// The parent link attaches the nested c:get to the c:set whose body it is writing.
			valueOf1.setRuntimeParent(valueOf);
			valueOf1.setTagInfo(getPluginPackage);
			valueOf1.doStart(context, __out1);
			// c:get has no body, so doEnd follows doStart directly. Its output goes to __out1, the
			// body writer, not to __out.
			valueOf1.doEnd();
			// If the package text is com.example.flows, __out1 holds exactly that string, and
			// pluginPath becomes com.example.flows.
			valueOf.handleBodyContent(__out1);
		}
		// Closes the tag once the loop ends; the setVariable below depends on the attribute being
		// stored by then.
		valueOf.doEnd();
		__out.write(NL);
		// Must come after valueOf.doEnd, because its select reads @pluginPath from $currentPlugin.
		RuntimeTagElement valueOf2 = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS, "setVariable", "c:setVariable",
				setVariablePluginPath);
		valueOf2.setRuntimeParent(null);
		valueOf2.setTagInfo(setVariablePluginPath);
		valueOf2.doStart(context, __out);
		valueOf2.doEnd();
		// Runs once $pluginPath is bound and before the root path attributes are set.
		Packaging.configurePlugin(context);
		__out.write(NL);
		// Root relative path: the body writes only /, so / is the text passed to
		// handleBodyContent.
		RuntimeTagElement valueOf3 = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS, "set", "c:set", setPluginRootRelativePath);
		valueOf3.setRuntimeParent(null);
		valueOf3.setTagInfo(setPluginRootRelativePath);
		valueOf3.doStart(context, __out);
		JET2Writer __out2 = __out;
		while (valueOf3.okToProcessBody())
		{
			__out2 = __out2.newNestedContentWriter();
			__out2.write("/");
			valueOf3.handleBodyContent(__out2);
		}
		valueOf3.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf4 = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS, "setVariable", "c:setVariable",
				setVariablePluginRootRelativePath);
		valueOf4.setRuntimeParent(null);
		valueOf4.setTagInfo(setVariablePluginRootRelativePath);
		valueOf4.doStart(context, __out);
		valueOf4.doEnd();
		// Same shape as the relative root: pluginRootAbsolutePath also receives the body /.
		RuntimeTagElement valueOf5 = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS, "set", "c:set", setPluginRootAbsolutePath);
		valueOf5.setRuntimeParent(null);
		valueOf5.setTagInfo(setPluginRootAbsolutePath);
		valueOf5.doStart(context, __out);
		JET2Writer __out3 = __out;
		while (valueOf5.okToProcessBody())
		{
			__out3 = __out3.newNestedContentWriter();
			__out3.write("/");
			valueOf5.handleBodyContent(__out3);
		}
		valueOf5.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf6 = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS, "setVariable", "c:setVariable",
				setVariablePluginRootAbsolutePath);
		valueOf6.setRuntimeParent(null);
		valueOf6.setTagInfo(setVariablePluginRootAbsolutePath);
		valueOf6.doStart(context, __out);
		valueOf6.doEnd();
		// Runs after both root variables are bound and before the names and the per-kind paths
		// that read them.
		Packaging.configurePluginPaths(context);
		__out.write(NL);
		// pluginName is filled from $currentPlugin/package exactly as pluginPath was, so the two
		// attributes hold the same text.
		RuntimeTagElement valueOf7 = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS, "set", "c:set", setPluginName);
		valueOf7.setRuntimeParent(null);
		valueOf7.setTagInfo(setPluginName);
		valueOf7.doStart(context, __out);
		JET2Writer __out4 = __out;
		while (valueOf7.okToProcessBody())
		{
			__out4 = __out4.newNestedContentWriter();
			RuntimeTagElement valueOf8 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginNamePackage);
			valueOf8.setRuntimeParent(valueOf7);
			valueOf8.setTagInfo(getPluginNamePackage);
			valueOf8.doStart(context, __out4);
			valueOf8.doEnd();
			valueOf7.handleBodyContent(__out4);
		}
		valueOf7.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf9 = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS, "setVariable", "c:setVariable",
				setVariablePluginName);
		valueOf9.setRuntimeParent(null);
		valueOf9.setTagInfo(setVariablePluginName);
		valueOf9.doStart(context, __out);
		valueOf9.doEnd();
		// Doc name is $pluginName followed by the literal .doc. With pluginName com.example.flows,
		// the attribute becomes com.example.flows.doc.
		RuntimeTagElement valueOf10 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setDocPluginName);
		valueOf10.setRuntimeParent(null);
		valueOf10.setTagInfo(setDocPluginName);
		valueOf10.doStart(context, __out);
		JET2Writer __out5 = __out;
		while (valueOf10.okToProcessBody())
		{
			__out5 = __out5.newNestedContentWriter();
			RuntimeTagElement valueOf11 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginNameForDoc);
			valueOf11.setRuntimeParent(valueOf10);
			valueOf11.setTagInfo(getPluginNameForDoc);
			valueOf11.doStart(context, __out5);
			valueOf11.doEnd();
			// Written after the c:get into the same writer, so the suffix lands at the end of the
			// name.
			__out5.write(".doc");
			valueOf10.handleBodyContent(__out5);
		}
		valueOf10.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf12 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariableDocPluginName);
		valueOf12.setRuntimeParent(null);
		valueOf12.setTagInfo(setVariableDocPluginName);
		valueOf12.doStart(context, __out);
		valueOf12.doEnd();
		// NLS name is $pluginName plus .nl1, for example com.example.flows.nl1.
		RuntimeTagElement valueOf13 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setNlsPluginName);
		valueOf13.setRuntimeParent(null);
		valueOf13.setTagInfo(setNlsPluginName);
		valueOf13.doStart(context, __out);
		JET2Writer __out6 = __out;
		while (valueOf13.okToProcessBody())
		{
			__out6 = __out6.newNestedContentWriter();
			RuntimeTagElement valueOf14 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginNameForNls);
			valueOf14.setRuntimeParent(valueOf13);
			valueOf14.setTagInfo(getPluginNameForNls);
			valueOf14.doStart(context, __out6);
			valueOf14.doEnd();
			__out6.write(".nl1");
			valueOf13.handleBodyContent(__out6);
		}
		valueOf13.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf15 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariableNlsPluginName);
		valueOf15.setRuntimeParent(null);
		valueOf15.setTagInfo(setVariableNlsPluginName);
		valueOf15.doStart(context, __out);
		valueOf15.doEnd();
		// NLS documentation name is $pluginName with the combined suffix .doc.nl1, giving
		// com.example.flows.doc.nl1. It does not read $docPluginName, so changing the doc suffix
		// alone leaves this name unchanged.
		RuntimeTagElement valueOf16 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setNlsDocPluginName);
		valueOf16.setRuntimeParent(null);
		valueOf16.setTagInfo(setNlsDocPluginName);
		valueOf16.doStart(context, __out);
		JET2Writer __out7 = __out;
		while (valueOf16.okToProcessBody())
		{
			__out7 = __out7.newNestedContentWriter();
			RuntimeTagElement valueOf17 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginNameForNlsDoc);
			valueOf17.setRuntimeParent(valueOf16);
			valueOf17.setTagInfo(getPluginNameForNlsDoc);
			valueOf17.doStart(context, __out7);
			valueOf17.doEnd();
			__out7.write(".doc.nl1");
			valueOf16.handleBodyContent(__out7);
		}
		valueOf16.doEnd();
		__out.write(NL);
		// Last of the four name variables; every path below reads one of them.
		RuntimeTagElement valueOf18 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariableNlsDocPluginName);
		valueOf18.setRuntimeParent(null);
		valueOf18.setTagInfo(setVariableNlsDocPluginName);
		valueOf18.doStart(context, __out);
		valueOf18.doEnd();
		__out.write(NL);
		// Plugin relative path is the relative root followed by the plugin name, with no separator
		// written between them. With $pluginRootRelativePath evaluating to / and $pluginName to
		// com.example.flows, the body is /com.example.flows. A root without a trailing slash would
		// run straight into the name.
		RuntimeTagElement valueOf19 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setPluginRelativePath);
		valueOf19.setRuntimeParent(null);
		valueOf19.setTagInfo(setPluginRelativePath);
		valueOf19.doStart(context, __out);
		JET2Writer __out8 = __out;
		while (valueOf19.okToProcessBody())
		{
			__out8 = __out8.newNestedContentWriter();
			RuntimeTagElement valueOf20 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginRootRelativePath);
			valueOf20.setRuntimeParent(valueOf19);
			valueOf20.setTagInfo(getPluginRootRelativePath);
			valueOf20.doStart(context, __out8);
			valueOf20.doEnd();
			// The second c:get writes into the same __out8, directly after the root value.
			RuntimeTagElement valueOf21 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginNameForRelativePath);
			valueOf21.setRuntimeParent(valueOf19);
			valueOf21.setTagInfo(getPluginNameForRelativePath);
			valueOf21.doStart(context, __out8);
			valueOf21.doEnd();
			valueOf19.handleBodyContent(__out8);
		}
		valueOf19.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf22 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariablePluginRelativePath);
		valueOf22.setRuntimeParent(null);
		valueOf22.setTagInfo(setVariablePluginRelativePath);
		valueOf22.doStart(context, __out);
		valueOf22.doEnd();
		// The absolute plugin path is built the same way from $pluginRootAbsolutePath and
		// $pluginName.
		RuntimeTagElement valueOf23 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setPluginAbsolutePath);
		valueOf23.setRuntimeParent(null);
		valueOf23.setTagInfo(setPluginAbsolutePath);
		valueOf23.doStart(context, __out);
		JET2Writer __out9 = __out;
		while (valueOf23.okToProcessBody())
		{
			__out9 = __out9.newNestedContentWriter();
			RuntimeTagElement valueOf24 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginRootAbsolutePath);
			valueOf24.setRuntimeParent(valueOf23);
			valueOf24.setTagInfo(getPluginRootAbsolutePath);
			valueOf24.doStart(context, __out9);
			valueOf24.doEnd();
			RuntimeTagElement valueOf25 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginNameForAbsolutePath);
			valueOf25.setRuntimeParent(valueOf23);
			valueOf25.setTagInfo(getPluginNameForAbsolutePath);
			valueOf25.doStart(context, __out9);
			valueOf25.doEnd();
			valueOf23.handleBodyContent(__out9);
		}
		valueOf23.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf26 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariablePluginAbsolutePath);
		valueOf26.setRuntimeParent(null);
		valueOf26.setTagInfo(setVariablePluginAbsolutePath);
		valueOf26.doStart(context, __out);
		valueOf26.doEnd();
		__out.write(NL);
		// Documentation relative path is the relative root followed by $docPluginName, for example
		// / plus com.example.flows.doc giving /com.example.flows.doc.
		RuntimeTagElement valueOf27 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setDocRelativePath);
		valueOf27.setRuntimeParent(null);
		valueOf27.setTagInfo(setDocRelativePath);
		valueOf27.doStart(context, __out);
		JET2Writer __out10 = __out;
		while (valueOf27.okToProcessBody())
		{
			__out10 = __out10.newNestedContentWriter();
			RuntimeTagElement valueOf28 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginRootRelativePathForDoc);
			valueOf28.setRuntimeParent(valueOf27);
			valueOf28.setTagInfo(getPluginRootRelativePathForDoc);
			valueOf28.doStart(context, __out10);
			valueOf28.doEnd();
			RuntimeTagElement valueOf29 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getDocPluginNameForRelative);
			valueOf29.setRuntimeParent(valueOf27);
			valueOf29.setTagInfo(getDocPluginNameForRelative);
			valueOf29.doStart(context, __out10);
			valueOf29.doEnd();
			valueOf27.handleBodyContent(__out10);
		}
		valueOf27.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf30 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariableDocRelativePath);
		valueOf30.setRuntimeParent(null);
		valueOf30.setTagInfo(setVariableDocRelativePath);
		valueOf30.doStart(context, __out);
		valueOf30.doEnd();
		// Documentation absolute path joins the absolute root with $docPluginName.
		RuntimeTagElement valueOf31 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setDocAbsolutePath);
		valueOf31.setRuntimeParent(null);
		valueOf31.setTagInfo(setDocAbsolutePath);
		valueOf31.doStart(context, __out);
		JET2Writer __out11 = __out;
		while (valueOf31.okToProcessBody())
		{
			__out11 = __out11.newNestedContentWriter();
			RuntimeTagElement valueOf32 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginRootAbsolutePathForDoc);
			valueOf32.setRuntimeParent(valueOf31);
			valueOf32.setTagInfo(getPluginRootAbsolutePathForDoc);
			valueOf32.doStart(context, __out11);
			valueOf32.doEnd();
			RuntimeTagElement valueOf33 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getDocPluginNameForAbsolute);
			valueOf33.setRuntimeParent(valueOf31);
			valueOf33.setTagInfo(getDocPluginNameForAbsolute);
			valueOf33.doStart(context, __out11);
			valueOf33.doEnd();
			valueOf31.handleBodyContent(__out11);
		}
		valueOf31.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf34 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariableDocAbsolutePath);
		valueOf34.setRuntimeParent(null);
		valueOf34.setTagInfo(setVariableDocAbsolutePath);
		valueOf34.doStart(context, __out);
		valueOf34.doEnd();
		__out.write(NL);
		// NLS relative path is the relative root followed by $nlsPluginName, giving for example
		// /com.example.flows.nl1.
		RuntimeTagElement valueOf35 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setNlsRelativePath);
		valueOf35.setRuntimeParent(null);
		valueOf35.setTagInfo(setNlsRelativePath);
		valueOf35.doStart(context, __out);
		JET2Writer __out12 = __out;
		while (valueOf35.okToProcessBody())
		{
			__out12 = __out12.newNestedContentWriter();
			RuntimeTagElement valueOf36 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginRootRelativePathForNls);
			valueOf36.setRuntimeParent(valueOf35);
			valueOf36.setTagInfo(getPluginRootRelativePathForNls);
			valueOf36.doStart(context, __out12);
			valueOf36.doEnd();
			RuntimeTagElement valueOf37 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getNlsPluginNameForRelative);
			valueOf37.setRuntimeParent(valueOf35);
			valueOf37.setTagInfo(getNlsPluginNameForRelative);
			valueOf37.doStart(context, __out12);
			valueOf37.doEnd();
			valueOf35.handleBodyContent(__out12);
		}
		valueOf35.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf38 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariableNlsRelativePath);
		valueOf38.setRuntimeParent(null);
		valueOf38.setTagInfo(setVariableNlsRelativePath);
		valueOf38.doStart(context, __out);
		valueOf38.doEnd();
		// NLS absolute path is the absolute root plus $nlsPluginName.
		RuntimeTagElement valueOf39 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setNlsAbsolutePath);
		valueOf39.setRuntimeParent(null);
		valueOf39.setTagInfo(setNlsAbsolutePath);
		valueOf39.doStart(context, __out);
		JET2Writer __out13 = __out;
		while (valueOf39.okToProcessBody())
		{
			__out13 = __out13.newNestedContentWriter();
			RuntimeTagElement valueOf40 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginRootAbsolutePathForNls);
			valueOf40.setRuntimeParent(valueOf39);
			valueOf40.setTagInfo(getPluginRootAbsolutePathForNls);
			valueOf40.doStart(context, __out13);
			valueOf40.doEnd();
			RuntimeTagElement valueOf41 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getNlsPluginNameForAbsolute);
			valueOf41.setRuntimeParent(valueOf39);
			valueOf41.setTagInfo(getNlsPluginNameForAbsolute);
			valueOf41.doStart(context, __out13);
			valueOf41.doEnd();
			valueOf39.handleBodyContent(__out13);
		}
		valueOf39.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf42 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariableNlsAbsolutePath);
		valueOf42.setRuntimeParent(null);
		valueOf42.setTagInfo(setVariableNlsAbsolutePath);
		valueOf42.doStart(context, __out);
		valueOf42.doEnd();
		__out.write(NL);
		// NLS documentation relative path is the relative root plus $nlsDocPluginName, giving for
		// example /com.example.flows.doc.nl1.
		RuntimeTagElement valueOf43 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setNlsDocRelativePath);
		valueOf43.setRuntimeParent(null);
		valueOf43.setTagInfo(setNlsDocRelativePath);
		valueOf43.doStart(context, __out);
		JET2Writer __out14 = __out;
		while (valueOf43.okToProcessBody())
		{
			__out14 = __out14.newNestedContentWriter();
			RuntimeTagElement valueOf44 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginRootRelativePathForNlsDoc);
			valueOf44.setRuntimeParent(valueOf43);
			valueOf44.setTagInfo(getPluginRootRelativePathForNlsDoc);
			valueOf44.doStart(context, __out14);
			valueOf44.doEnd();
			RuntimeTagElement valueOf45 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getNlsDocPluginNameForRelative);
			valueOf45.setRuntimeParent(valueOf43);
			valueOf45.setTagInfo(getNlsDocPluginNameForRelative);
			valueOf45.doStart(context, __out14);
			valueOf45.doEnd();
			valueOf43.handleBodyContent(__out14);
		}
		valueOf43.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf46 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariableNlsDocRelativePath);
		valueOf46.setRuntimeParent(null);
		valueOf46.setTagInfo(setVariableNlsDocRelativePath);
		valueOf46.doStart(context, __out);
		valueOf46.doEnd();
		// NLS documentation absolute path is the absolute root plus $nlsDocPluginName; this is the
		// last attribute set before the log.
		RuntimeTagElement valueOf47 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set",
						setNlsDocAbsolutePath);
		valueOf47.setRuntimeParent(null);
		valueOf47.setTagInfo(setNlsDocAbsolutePath);
		valueOf47.doStart(context, __out);
		JET2Writer __out15 = __out;
		while (valueOf47.okToProcessBody())
		{
			__out15 = __out15.newNestedContentWriter();
			RuntimeTagElement valueOf48 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginRootAbsolutePathForNlsDoc);
			valueOf48.setRuntimeParent(valueOf47);
			valueOf48.setTagInfo(getPluginRootAbsolutePathForNlsDoc);
			valueOf48.doStart(context, __out15);
			valueOf48.doEnd();
			RuntimeTagElement valueOf49 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getNlsDocPluginNameForAbsolute);
			valueOf49.setRuntimeParent(valueOf47);
			valueOf49.setTagInfo(getNlsDocPluginNameForAbsolute);
			valueOf49.doStart(context, __out15);
			valueOf49.doEnd();
			valueOf47.handleBodyContent(__out15);
		}
		valueOf47.doEnd();
		__out.write(NL);
		RuntimeTagElement valueOf50 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "setVariable",
						"c:setVariable", setVariableNlsDocAbsolutePath);
		valueOf50.setRuntimeParent(null);
		valueOf50.setTagInfo(setVariableNlsDocAbsolutePath);
		valueOf50.doStart(context, __out);
		valueOf50.doEnd();
		__out.write(NL);
		// The log tag runs after every setVariable, so each c:get in its body sees a bound
		// variable.
		RuntimeTagElement valueOf51 = context.getTagFactory()
				.createRuntimeTag(CONTROL_TAGS_NS, "log", "c:log", logInfo);
		valueOf51.setRuntimeParent(null);
		valueOf51.setTagInfo(logInfo);
		valueOf51.doStart(context, __out);
		JET2Writer __out16 = __out;
		while (valueOf51.okToProcessBody())
		{
			// The message is assembled line by line in this nested writer. Each line is a tab, a
			// label, the value in square brackets, then NL.
			__out16 = __out16.newNestedContentWriter();
			__out16.write("\tId [");
			RuntimeTagElement valueOf52 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginId);
			valueOf52.setRuntimeParent(valueOf51);
			valueOf52.setTagInfo(getPluginId);
			valueOf52.doStart(context, __out16);
			valueOf52.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\tPlugin name [");
			RuntimeTagElement valueOf53 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginNameLog);
			valueOf53.setRuntimeParent(valueOf51);
			valueOf53.setTagInfo(getPluginNameLog);
			valueOf53.doStart(context, __out16);
			valueOf53.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\tDocumentation name [");
			RuntimeTagElement valueOf54 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getDocPluginNameLog);
			valueOf54.setRuntimeParent(valueOf51);
			valueOf54.setTagInfo(getDocPluginNameLog);
			valueOf54.doStart(context, __out16);
			valueOf54.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\tNLS name [");
			RuntimeTagElement valueOf55 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getNlsPluginNameLog);
			valueOf55.setRuntimeParent(valueOf51);
			valueOf55.setTagInfo(getNlsPluginNameLog);
			valueOf55.doStart(context, __out16);
			valueOf55.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\tNLS documentation name [");
			RuntimeTagElement valueOf56 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getNlsDocPluginNameLog);
			valueOf56.setRuntimeParent(valueOf51);
			valueOf56.setTagInfo(getNlsDocPluginNameLog);
			valueOf56.doStart(context, __out16);
			valueOf56.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\tPackage [");
			RuntimeTagElement valueOf57 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPackageLog);
			valueOf57.setRuntimeParent(valueOf51);
			valueOf57.setTagInfo(getPackageLog);
			valueOf57.doStart(context, __out16);
			valueOf57.doEnd();
			__out16.write("]");
			__out16.write(NL);
			// Two tabs mark the pluginPath value as a sub-line of the Package line above it.
			__out16.write("\t\tPath [");
			RuntimeTagElement valueOf58 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPathLog);
			valueOf58.setRuntimeParent(valueOf51);
			valueOf58.setTagInfo(getPathLog);
			valueOf58.doStart(context, __out16);
			valueOf58.doEnd();
			__out16.write("]");
			__out16.write(NL);
			// Root shows the absolute root, and the Workspace line after it, indented one level
			// deeper, shows the relative root. Plugin, Documentation, NLS and NLS documentation
			// follow the same absolute-then-relative pairing.
			__out16.write("\tRoot [");
			RuntimeTagElement valueOf59 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getRootAbsolutePathLog);
			valueOf59.setRuntimeParent(valueOf51);
			valueOf59.setTagInfo(getRootAbsolutePathLog);
			valueOf59.doStart(context, __out16);
			valueOf59.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\t\tWorkspace [");
			RuntimeTagElement valueOf60 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getRootRelativePathLog);
			valueOf60.setRuntimeParent(valueOf51);
			valueOf60.setTagInfo(getRootRelativePathLog);
			valueOf60.doStart(context, __out16);
			valueOf60.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\tPlugin [");
			RuntimeTagElement valueOf61 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginAbsolutePathLog);
			valueOf61.setRuntimeParent(valueOf51);
			valueOf61.setTagInfo(getPluginAbsolutePathLog);
			valueOf61.doStart(context, __out16);
			valueOf61.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\t\tWorkspace [");
			RuntimeTagElement valueOf62 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getPluginRelativePathLog);
			valueOf62.setRuntimeParent(valueOf51);
			valueOf62.setTagInfo(getPluginRelativePathLog);
			valueOf62.doStart(context, __out16);
			valueOf62.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\tDocumentation [");
			RuntimeTagElement valueOf63 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getDocAbsolutePathLog);
			valueOf63.setRuntimeParent(valueOf51);
			valueOf63.setTagInfo(getDocAbsolutePathLog);
			valueOf63.doStart(context, __out16);
			valueOf63.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\t\tWorkspace [");
			RuntimeTagElement valueOf64 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getDocRelativePathLog);
			valueOf64.setRuntimeParent(valueOf51);
			valueOf64.setTagInfo(getDocRelativePathLog);
			valueOf64.doStart(context, __out16);
			valueOf64.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\tNLS [");
			RuntimeTagElement valueOf65 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getNlsAbsolutePathLog);
			valueOf65.setRuntimeParent(valueOf51);
			valueOf65.setTagInfo(getNlsAbsolutePathLog);
			valueOf65.doStart(context, __out16);
			valueOf65.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\t\tWorkspace [");
			RuntimeTagElement valueOf66 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getNlsRelativePathLog);
			valueOf66.setRuntimeParent(valueOf51);
			valueOf66.setTagInfo(getNlsRelativePathLog);
			valueOf66.doStart(context, __out16);
			valueOf66.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\tNLS documentation [");
			RuntimeTagElement valueOf67 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getNlsDocAbsolutePathLog);
			valueOf67.setRuntimeParent(valueOf51);
			valueOf67.setTagInfo(getNlsDocAbsolutePathLog);
			valueOf67.doStart(context, __out16);
			valueOf67.doEnd();
			__out16.write("]");
			__out16.write(NL);
			__out16.write("\t\tWorkspace [");
			RuntimeTagElement valueOf68 = context.getTagFactory()
					.createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get",
							getNlsDocRelativePathLog);
			valueOf68.setRuntimeParent(valueOf51);
			valueOf68.setTagInfo(getNlsDocRelativePathLog);
			valueOf68.doStart(context, __out16);
			valueOf68.doEnd();
			__out16.write("]");
			__out16.write(NL);
			// The whole multi-line text collected in __out16 is handed to the log tag in one call,
			// after all its lines have been written.
			valueOf51.handleBodyContent(__out16);
		}
		// Last step of generate; no later step reads anything the log produces.
		valueOf51.doEnd();
	}
}
