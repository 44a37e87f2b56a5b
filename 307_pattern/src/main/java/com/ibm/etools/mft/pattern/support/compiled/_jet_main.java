/*
 * Drives one generation run over an input model. It binds the document root to $root, runs a
 * configuration template and calls Model.loadPackagePatternModel, then walks every plugin element
 * under the root. For each plugin it runs plugin-level templates, optionally a translation
 * template, then one pair of templates per category and one pair per pattern, and finally calls
 * Packaging.resetPatternState. Every tag follows the same call order on the JET runtime: create
 * it, set its parent and tag info, call doStart, loop while okToProcessBody with handleBodyContent
 * closing each pass, then call doEnd. Loop variables live in the shared JET2Context, so every
 * included template reads them from there.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Model;
import com.ibm.etools.mft.pattern.support.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Runs as a JET2Template. The static TagInfo fields give each tag's name, position, and attribute
 * names paired index by index with their values, and generate passes them to the runtime tags it
 * builds.
 */
public class _jet_main implements JET2Template {

	/**
	 * Platform line separator, so the text written between tags uses the line endings of the
	 * machine running the generation.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	private static final TagInfo _td_c_setVariable_4_1 = new TagInfo("c:setVariable", //$NON-NLS-1$
		4, 
		1, 
		new String[] {
			"select", //$NON-NLS-1$
			"var" //$NON-NLS-1$
					}, 
		new String[] {
			"/*", //$NON-NLS-1$
			"root" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_include_5_1 = new TagInfo("c:include", //$NON-NLS-1$
		5, 
		1, 
		new String[] {
			"template" //$NON-NLS-1$
					}, 
		new String[] {
			"templates/generator/configuration/configuration.jet" //$NON-NLS-1$
		}
	);
	/**
	 * Selects each plugin child of $root and rebinds $currentPlugin on every pass; the plugin,
	 * category and pattern templates below read that variable.
	 */
	private static final TagInfo _td_c_iterate_10_1 = new TagInfo("c:iterate", //$NON-NLS-1$
		10, 
		1, 
		new String[] {
			"select", //$NON-NLS-1$
			"var" //$NON-NLS-1$
					}, 
		new String[] {
			"$root/plugin", //$NON-NLS-1$
			"currentPlugin" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_include_11_2 = new TagInfo("c:include", //$NON-NLS-1$
		11, 
		2, 
		new String[] {
			"template" //$NON-NLS-1$
					}, 
		new String[] {
			"templates/generator/configuration/plugin.jet" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_include_12_2 = new TagInfo("c:include", //$NON-NLS-1$
		12, 
		2, 
		new String[] {
			"template" //$NON-NLS-1$
					}, 
		new String[] {
			"templates/generator/builders/plugin.jet" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_include_13_2 = new TagInfo("c:include", //$NON-NLS-1$
		13, 
		2, 
		new String[] {
			"template" //$NON-NLS-1$
					}, 
		new String[] {
			"templates/generator/builders/documentation.jet" //$NON-NLS-1$
		}
	);
	/**
	 * XPath equality against the string 'true', so the nls template runs only when
	 * createTranslationPlugins has exactly that text; 'True' or a missing element skips it.
	 */
	private static final TagInfo _td_c_if_14_2 = new TagInfo("c:if", //$NON-NLS-1$
		14, 
		2, 
		new String[] {
			"test" //$NON-NLS-1$
					}, 
		new String[] {
			"$currentPlugin/buildOptions/createTranslationPlugins = 'true'" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_include_15_3 = new TagInfo("c:include", //$NON-NLS-1$
		15, 
		3, 
		new String[] {
			"template" //$NON-NLS-1$
					}, 
		new String[] {
			"templates/generator/builders/nls.jet" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_iterate_19_2 = new TagInfo("c:iterate", //$NON-NLS-1$
		19, 
		2, 
		new String[] {
			"select", //$NON-NLS-1$
			"var" //$NON-NLS-1$
					}, 
		new String[] {
			"$currentPlugin/categories/category", //$NON-NLS-1$
			"currentCategory" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_include_20_3 = new TagInfo("c:include", //$NON-NLS-1$
		20, 
		3, 
		new String[] {
			"template" //$NON-NLS-1$
					}, 
		new String[] {
			"templates/generator/configuration/category.jet" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_include_21_3 = new TagInfo("c:include", //$NON-NLS-1$
		21, 
		3, 
		new String[] {
			"template" //$NON-NLS-1$
					}, 
		new String[] {
			"templates/generator/builders/category.jet" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_iterate_25_2 = new TagInfo("c:iterate", //$NON-NLS-1$
		25, 
		2, 
		new String[] {
			"select", //$NON-NLS-1$
			"var" //$NON-NLS-1$
					}, 
		new String[] {
			"$currentPlugin/patterns/pattern", //$NON-NLS-1$
			"currentPattern" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_include_26_3 = new TagInfo("c:include", //$NON-NLS-1$
		26, 
		3, 
		new String[] {
			"template" //$NON-NLS-1$
					}, 
		new String[] {
			"templates/generator/configuration/pattern.jet" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_c_include_27_3 = new TagInfo("c:include", //$NON-NLS-1$
		27, 
		3, 
		new String[] {
			"template" //$NON-NLS-1$
					}, 
		new String[] {
			"templates/generator/builders/pattern.jet" //$NON-NLS-1$
		}
	);
	/**
	 * True only when the caller has put org.eclipse.jet.resource.project.name into the context, so
	 * runs without that variable skip the dump below.
	 */
	private static final TagInfo _td_c_if_34_1 = new TagInfo("c:if", //$NON-NLS-1$
		34, 
		1, 
		new String[] {
			"test" //$NON-NLS-1$
					}, 
		new String[] {
			"isVariableDefined('org.eclipse.jet.resource.project.name')" //$NON-NLS-1$
		}
	);
	/**
	 * Writes Configuration.xml into the workspace project named by that variable, using dump.jet
	 * and UTF-8; with a project name of MyProj the path becomes MyProj/Configuration.xml.
	 */
	private static final TagInfo _td_ws_file_35_5 = new TagInfo("ws:file", //$NON-NLS-1$
		35, 
		5, 
		new String[] {
			"encoding", //$NON-NLS-1$
			"template", //$NON-NLS-1$
			"path" //$NON-NLS-1$
					}, 
		new String[] {
			"UTF-8", //$NON-NLS-1$
			"templates/dump.jet", //$NON-NLS-1$
			"{$org.eclipse.jet.resource.project.name}/Configuration.xml" //$NON-NLS-1$
		}
	);

	/**
	 * Every include renders into the same writer, so the order of text in the result follows the
	 * order of calls here.
	 */
	public void generate(JET2Context context, JET2Writer __out) {
		JET2Writer out = __out;

 		out.write(NL);
 
//-----------------------------------------------------
//
// setup top level model
//
//-----------------------------------------------------
 		RuntimeTagElement _c1 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "setVariable", "c:setVariable", _td_c_setVariable_4_1); //$NON-NLS-1$ //$NON-NLS-2$
 		// Top-level tags have no enclosing tag, hence the null parent; the nested tags below take
 		// their enclosing iterate or if as parent.
 		_c1.setRuntimeParent(null);
 		_c1.setTagInfo(_td_c_setVariable_4_1);
 		_c1.doStart(context, out);
 		_c1.doEnd();
 		RuntimeTagElement _c2 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", _td_c_include_5_1); //$NON-NLS-1$ //$NON-NLS-2$
 		_c2.setRuntimeParent(null);
 		_c2.setTagInfo(_td_c_include_5_1);
 		_c2.doStart(context, out);
 		_c2.doEnd();
 		out.write(NL);
 		// Called after the configuration include and before the plugin loop, so any context state
 		// it sets is in place for every plugin pass.
 		Model.loadPackagePatternModel(context);
 		out.write(NL);
 
//-----------------------------------------------------
//
// process each plugin
//
//-----------------------------------------------------
 		RuntimeTagElement _c3 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "iterate", "c:iterate", _td_c_iterate_10_1); //$NON-NLS-1$ //$NON-NLS-2$
 		_c3.setRuntimeParent(null);
 		_c3.setTagInfo(_td_c_iterate_10_1);
 		_c3.doStart(context, out);
 		// okToProcessBody is true once for each selected plugin; with no plugin elements the body
 		// never runs and control goes straight to doEnd.
 		while (_c3.okToProcessBody()) {
 			RuntimeTagElement _c4 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", _td_c_include_11_2); //$NON-NLS-1$ //$NON-NLS-2$
 			_c4.setRuntimeParent(_c3);
 			_c4.setTagInfo(_td_c_include_11_2);
 			_c4.doStart(context, out);
 			_c4.doEnd();
 			RuntimeTagElement _c5 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", _td_c_include_12_2); //$NON-NLS-1$ //$NON-NLS-2$
 			_c5.setRuntimeParent(_c3);
 			_c5.setTagInfo(_td_c_include_12_2);
 			_c5.doStart(context, out);
 			_c5.doEnd();
 			RuntimeTagElement _c6 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", _td_c_include_13_2); //$NON-NLS-1$ //$NON-NLS-2$
 			_c6.setRuntimeParent(_c3);
 			_c6.setTagInfo(_td_c_include_13_2);
 			_c6.doStart(context, out);
 			_c6.doEnd();
 			RuntimeTagElement _c7 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "if", "c:if", _td_c_if_14_2); //$NON-NLS-1$ //$NON-NLS-2$
 			_c7.setRuntimeParent(_c3);
 			_c7.setTagInfo(_td_c_if_14_2);
 			_c7.doStart(context, out);
 			// An if body runs at most once, and only when its test holds.
 			while (_c7.okToProcessBody()) {
 				RuntimeTagElement _c8 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", _td_c_include_15_3); //$NON-NLS-1$ //$NON-NLS-2$
 				_c8.setRuntimeParent(_c7);
 				_c8.setTagInfo(_td_c_include_15_3);
 				_c8.doStart(context, out);
 				_c8.doEnd();
 				// Closes this body pass before okToProcessBody is asked again, the same pattern
 				// every loop here follows.
 				_c7.handleBodyContent(out);
 			}
 			_c7.doEnd();
 			out.write( "\t" ); //$NON-NLS-1$
 			out.write(NL);
 
//-----------------------------------------------------
//
//    define the categories (in the plugin.xml)
//
//-----------------------------------------------------
 			RuntimeTagElement _c9 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "iterate", "c:iterate", _td_c_iterate_19_2); //$NON-NLS-1$ //$NON-NLS-2$
 			_c9.setRuntimeParent(_c3);
 			_c9.setTagInfo(_td_c_iterate_19_2);
 			_c9.doStart(context, out);
 			// Runs two templates for each category of the current plugin, the configuration one
 			// first and then the builders one, with $currentCategory bound for both.
 			while (_c9.okToProcessBody()) {
 				RuntimeTagElement _c10 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", _td_c_include_20_3); //$NON-NLS-1$ //$NON-NLS-2$
 				_c10.setRuntimeParent(_c9);
 				_c10.setTagInfo(_td_c_include_20_3);
 				_c10.doStart(context, out);
 				_c10.doEnd();
 				RuntimeTagElement _c11 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", _td_c_include_21_3); //$NON-NLS-1$ //$NON-NLS-2$
 				_c11.setRuntimeParent(_c9);
 				_c11.setTagInfo(_td_c_include_21_3);
 				_c11.doStart(context, out);
 				_c11.doEnd();
 				_c9.handleBodyContent(out);
 			}
 			_c9.doEnd();
 			out.write(NL);
 
//-----------------------------------------------------
//   
//   define the patterns (in the plugin.xml)
//
//-----------------------------------------------------
 			RuntimeTagElement _c12 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "iterate", "c:iterate", _td_c_iterate_25_2); //$NON-NLS-1$ //$NON-NLS-2$
 			_c12.setRuntimeParent(_c3);
 			_c12.setTagInfo(_td_c_iterate_25_2);
 			_c12.doStart(context, out);
 			// Same pairing for each pattern of the current plugin, with $currentPattern bound.
 			while (_c12.okToProcessBody()) {
 				RuntimeTagElement _c13 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", _td_c_include_26_3); //$NON-NLS-1$ //$NON-NLS-2$
 				_c13.setRuntimeParent(_c12);
 				_c13.setTagInfo(_td_c_include_26_3);
 				_c13.doStart(context, out);
 				_c13.doEnd();
 				RuntimeTagElement _c14 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", _td_c_include_27_3); //$NON-NLS-1$ //$NON-NLS-2$
 				_c14.setRuntimeParent(_c12);
 				_c14.setTagInfo(_td_c_include_27_3);
 				_c14.doStart(context, out);
 				_c14.doEnd();
 				_c12.handleBodyContent(out);
 			}
 			_c12.doEnd();
 			out.write(NL);
 			// Runs once at the end of each plugin pass, after all of that plugin's patterns, so
 			// the next plugin starts from whatever pattern state this call leaves.
 			Packaging.resetPatternState(context);
 			_c3.handleBodyContent(out);
 		}
 		// doEnd for the plugin iteration comes only after the last pass, so the dump below sees
 		// the model as the whole loop left it.
 		_c3.doEnd();
 		out.write( "\t" ); //$NON-NLS-1$
 		out.write(NL);
 
//-----------------------------------------------------
//
// if debugging, dump the final model
//
//-----------------------------------------------------	
 		RuntimeTagElement _c15 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "if", "c:if", _td_c_if_34_1); //$NON-NLS-1$ //$NON-NLS-2$
 		_c15.setRuntimeParent(null);
 		_c15.setTagInfo(_td_c_if_34_1);
 		_c15.doStart(context, out);
 		// The four spaces and the line break are written only when the dump runs.
 		while (_c15.okToProcessBody()) {
 			out.write( "    " ); //$NON-NLS-1$
 			RuntimeTagElement _c16 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.workspaceTags", "file", "ws:file", _td_ws_file_35_5); //$NON-NLS-1$ //$NON-NLS-2$
 			_c16.setRuntimeParent(_c15);
 			_c16.setTagInfo(_td_ws_file_35_5);
 			_c16.doStart(context, out);
 			_c16.doEnd();
 			out.write(NL);
 			_c15.handleBodyContent(out);
 		}
 		_c15.doEnd();
 	}

}
