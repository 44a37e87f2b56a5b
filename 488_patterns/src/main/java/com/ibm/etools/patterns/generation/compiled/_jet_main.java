/*
 * Drives generation over the input model: binds root to the document's top element, runs the
 * configuration include, loads the package pattern model into the context, then walks every plugin
 * element under root. For each plugin it runs three plugin-level includes, then nested loops over
 * that plugin's categories and patterns with two includes each, and finally resets pattern state
 * before the next plugin is bound. The loops are nested runtime tags whose body runs once per
 * selected node with the loop variable bound in the context. After all plugins, a guarded ws:file
 * tag writes a UTF-8 dump to dump.xml in the target project when a project name variable is
 * defined.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Model;
import com.ibm.etools.patterns.generation.utils.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * main
 */
public class _jet_main implements JET2Template
{
	private static final String _jetns_c = "org.eclipse.jet.controlTags";
	private static final String _jetns_ws = "org.eclipse.jet.workspaceTags";
	/**
	 * Line separator of the running JVM, so the blank lines written around the tags follow the
	 * host platform's convention.
	 */
	private static final String NL = System.getProperty("line.separator");


	private static final TagInfo _td_c_setVariable_12_1 = new TagInfo("c:setVariable",12,1,
		new String[] {
			"select",
			"var"
		},
		new String[] {
			"/*",
			"root"
		}
	);


	private static final TagInfo _td_c_include_13_1 = new TagInfo("c:include",13,1,
		new String[] {
			"template"
		},
		new String[] {
			"templates/generator/configuration/configuration.jet"
		}
	);


	private static final TagInfo _td_c_iterate_29_1 = new TagInfo("c:iterate",29,1,
		new String[] {
			"select",
			"var"
		},
		new String[] {
			"$root/plugin",
			"currentPlugin"
		}
	);


	private static final TagInfo _td_c_include_30_2 = new TagInfo("c:include",30,2,
		new String[] {
			"template"
		},
		new String[] {
			"templates/generator/configuration/plugin.jet"
		}
	);


	private static final TagInfo _td_c_include_31_2 = new TagInfo("c:include",31,2,
		new String[] {
			"template"
		},
		new String[] {
			"templates/generator/builders/plugin.jet"
		}
	);


	private static final TagInfo _td_c_include_32_2 = new TagInfo("c:include",32,2,
		new String[] {
			"template"
		},
		new String[] {
			"templates/generator/builders/documentation.jet"
		}
	);


	/**
	 * Selects relative to $currentPlugin, the variable the outer plugin loop binds, so this loop
	 * only makes sense inside that loop's body.
	 */
	private static final TagInfo _td_c_iterate_35_2 = new TagInfo("c:iterate",35,2,
		new String[] {
			"select",
			"var"
		},
		new String[] {
			"$currentPlugin/categories/category",
			"currentCategory"
		}
	);


	private static final TagInfo _td_c_include_36_3 = new TagInfo("c:include",36,3,
		new String[] {
			"template"
		},
		new String[] {
			"templates/generator/configuration/category.jet"
		}
	);


	private static final TagInfo _td_c_include_37_3 = new TagInfo("c:include",37,3,
		new String[] {
			"template"
		},
		new String[] {
			"templates/generator/builders/category.jet"
		}
	);


	private static final TagInfo _td_c_iterate_41_2 = new TagInfo("c:iterate",41,2,
		new String[] {
			"select",
			"var"
		},
		new String[] {
			"$currentPlugin/patterns/pattern",
			"currentPattern"
		}
	);


	private static final TagInfo _td_c_include_42_3 = new TagInfo("c:include",42,3,
		new String[] {
			"template"
		},
		new String[] {
			"templates/generator/configuration/pattern.jet"
		}
	);


	private static final TagInfo _td_c_include_43_3 = new TagInfo("c:include",43,3,
		new String[] {
			"template"
		},
		new String[] {
			"templates/generator/builders/pattern.jet"
		}
	);


	private static final TagInfo _td_c_if_57_1 = new TagInfo("c:if",57,1,
		new String[] {
			"test"
		},
		new String[] {
			"isVariableDefined('org.eclipse.jet.resource.project.name')"
		}
	);


	/**
	 * The path is an attribute template: the braces are replaced with the project name variable,
	 * so a project named p yields p/dump.xml.
	 */
	private static final TagInfo _td_ws_file_58_5 = new TagInfo("ws:file",58,5,
		new String[] {
			"encoding",
			"template",
			"path"
		},
		new String[] {
			"UTF-8",
			"templates/dump.jet",
			"{$org.eclipse.jet.resource.project.name}/dump.xml"
		}
	);



	/**
	 * Create a new _jet_main.
	 */
	public _jet_main()
	{
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jet.JET2Template#generate(org.eclipse.jet.JET2Context,
	 *      org.eclipse.jet.JET2Writer)
	 */
	public void generate(JET2Context context, JET2Writer __out) 
	{
		JET2Writer out = __out;
		out.write(NL);
		out.write(NL);
		RuntimeTagElement _jettag0 = context.getTagFactory().createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_12_1);
		_jettag0.setRuntimeParent(null);
		_jettag0.setTagInfo(_td_c_setVariable_12_1);
		// Tags without a body are driven by doStart then doEnd, with no body loop in between.
		_jettag0.doStart(context, out);
		_jettag0.doEnd();
		RuntimeTagElement _jettag1 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_13_1);
		_jettag1.setRuntimeParent(null);
		_jettag1.setTagInfo(_td_c_include_13_1);
		_jettag1.doStart(context, out);
		_jettag1.doEnd();
		out.write(NL);
  // Placed after the configuration include and before the plugin loop, so the loop's selects see
  // the context as this call leaves it.
  Model.loadPackagePatternModel(context); 
		out.write(NL);
		out.write(NL);
		out.write(NL);
		out.write(NL);
		// iterate tag
		RuntimeTagElement _jettag2 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_29_1);
		_jettag2.setRuntimeParent(null);
		_jettag2.setTagInfo(_td_c_iterate_29_1);
		// The select reads $root, so this loop depends on the setVariable tag above having run
		// first in the same context.
		_jettag2.doStart(context, out);
		// Body loop protocol: doStart evaluates the select, okToProcessBody decides whether
		// another pass runs, and handleBodyContent closes each pass; with no plugin elements the
		// body never runs and only doEnd is called.
		while (_jettag2.okToProcessBody()) {
		RuntimeTagElement _jettag3 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_30_2);
		// Making the iterate the runtime parent nests this include inside the current plugin pass,
		// where currentPlugin is bound.
		_jettag3.setRuntimeParent(_jettag2);
		_jettag3.setTagInfo(_td_c_include_30_2);
		_jettag3.doStart(context, out);
		_jettag3.doEnd();
		RuntimeTagElement _jettag4 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_31_2);
		_jettag4.setRuntimeParent(_jettag2);
		_jettag4.setTagInfo(_td_c_include_31_2);
		_jettag4.doStart(context, out);
		_jettag4.doEnd();
		RuntimeTagElement _jettag5 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_32_2);
		_jettag5.setRuntimeParent(_jettag2);
		_jettag5.setTagInfo(_td_c_include_32_2);
		_jettag5.doStart(context, out);
		_jettag5.doEnd();
		out.write("\t");
		out.write(NL);
		// iterate tag
		RuntimeTagElement _jettag6 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_35_2);
		_jettag6.setRuntimeParent(_jettag2);
		_jettag6.setTagInfo(_td_c_iterate_35_2);
		_jettag6.doStart(context, out);
		// Nested in the plugin pass; an empty category list skips straight to doEnd and the
		// pattern loop below still runs for the same plugin.
		while (_jettag6.okToProcessBody()) {
		RuntimeTagElement _jettag7 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_36_3);
		_jettag7.setRuntimeParent(_jettag6);
		_jettag7.setTagInfo(_td_c_include_36_3);
		_jettag7.doStart(context, out);
		_jettag7.doEnd();
		RuntimeTagElement _jettag8 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_37_3);
		_jettag8.setRuntimeParent(_jettag6);
		_jettag8.setTagInfo(_td_c_include_37_3);
		_jettag8.doStart(context, out);
		_jettag8.doEnd();
			_jettag6.handleBodyContent(out);
		}
		_jettag6.doEnd();
		out.write(NL);
		// iterate tag
		RuntimeTagElement _jettag9 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_41_2);
		_jettag9.setRuntimeParent(_jettag2);
		_jettag9.setTagInfo(_td_c_iterate_41_2);
		_jettag9.doStart(context, out);
		while (_jettag9.okToProcessBody()) {
		RuntimeTagElement _jettag10 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_42_3);
		_jettag10.setRuntimeParent(_jettag9);
		_jettag10.setTagInfo(_td_c_include_42_3);
		_jettag10.doStart(context, out);
		_jettag10.doEnd();
		RuntimeTagElement _jettag11 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_43_3);
		_jettag11.setRuntimeParent(_jettag9);
		_jettag11.setTagInfo(_td_c_include_43_3);
		_jettag11.doStart(context, out);
		_jettag11.doEnd();
			_jettag9.handleBodyContent(out);
		}
		_jettag9.doEnd();
		out.write(NL);
 // Called once per plugin, after both inner loops, so each plugin pass ends with this reset before
 // the next plugin is bound.
 Packaging.resetPatternState(context); 
			_jettag2.handleBodyContent(out);
		}
		_jettag2.doEnd();
		out.write("   ");
		out.write(NL);
		out.write(NL);
		out.write(NL);
		// if tag
		RuntimeTagElement _jettag12 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_57_1);
		// Top-level again, with no parent: the guard runs once, after every plugin pass has
		// finished.
		_jettag12.setRuntimeParent(null);
		_jettag12.setTagInfo(_td_c_if_57_1);
		_jettag12.doStart(context, out);
		// The body runs only when the test is true, which keeps ws:file from resolving its path
		// when the project name variable is not defined.
		while (_jettag12.okToProcessBody()) {
		out.write("    ");
		RuntimeTagElement _jettag13 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_58_5);
		_jettag13.setRuntimeParent(_jettag12);
		_jettag13.setTagInfo(_td_ws_file_58_5);
		_jettag13.doStart(context, out);
		_jettag13.doEnd();
		out.write(NL);
			_jettag12.handleBodyContent(out);
		}
		_jettag12.doEnd();
	}
}
