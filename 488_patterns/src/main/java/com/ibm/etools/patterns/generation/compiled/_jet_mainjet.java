/*
 * Writes the text of another template rather than evaluating it: most markup, including c:choose,
 * c:log and the debug dump block, goes out as literal strings, and only the iterate, include and
 * get tags run now. For each pattern of the plugin bound to currentPlugin it emits one c:when
 * branch that matches the root namespace against the pattern's package and includes that pattern's
 * main.jet, followed by one otherwise branch that logs unrecognised namespaces.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * MainJETGenerator
 */
public class _jet_mainjet implements JET2Template
{
	private static final String _jetns_control = "org.eclipse.jet.controlTags";
	private static final String NL = System.getProperty("line.separator");


	/**
	 * Reads $currentPlugin, which nothing in this class sets, so the caller must bind it in the
	 * context before generate is called.
	 */
	private static final TagInfo _td_control_iterate_8_2 = new TagInfo("control:iterate",8,2,
		new String[] {
			"select",
			"var"
		},
		new String[] {
			"$currentPlugin/patterns/pattern",
			"currentPattern"
		}
	);


	private static final TagInfo _td_control_include_9_3 = new TagInfo("control:include",9,3,
		new String[] {
			"template"
		},
		new String[] {
			"templates/generator/configuration/pattern.jet"
		}
	);


	private static final TagInfo _td_control_get_10_40 = new TagInfo("control:get",10,40,
		new String[] {
			"select"
		},
		new String[] {
			"$currentPattern/package"
		}
	);


	private static final TagInfo _td_control_get_11_27 = new TagInfo("control:get",11,27,
		new String[] {
			"select"
		},
		new String[] {
			"$patternTemplatePath"
		}
	);



	/**
	 * Create a new _jet_mainjet.
	 */
	public _jet_mainjet()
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
		out.write("<%@taglib id=\"org.eclipse.jet.workspaceTags\" prefix=\"ws\"%>");
		out.write(NL);
		out.write("<c:setVariable select=\"/*\" var=\"root\"/>");
		out.write(NL);
		out.write(NL);
		out.write("<c:choose>");
		out.write(NL);
		// iterate tag
		RuntimeTagElement _jettag0 = context.getTagFactory().createRuntimeTag(_jetns_control, "iterate", "control:iterate", _td_control_iterate_8_2);
		_jettag0.setRuntimeParent(null);
		_jettag0.setTagInfo(_td_control_iterate_8_2);
		_jettag0.doStart(context, out);
		// Each pass writes one complete c:when element; with no patterns the emitted c:choose
		// holds only the otherwise branch, so every input would log an error.
		while (_jettag0.okToProcessBody()) {
		RuntimeTagElement _jettag1 = context.getTagFactory().createRuntimeTag(_jetns_control, "include", "control:include", _td_control_include_9_3);
		_jettag1.setRuntimeParent(_jettag0);
		_jettag1.setTagInfo(_td_control_include_9_3);
		// The include runs before both get tags of the same pass, so they read the context as the
		// include leaves it.
		_jettag1.doStart(context, out);
		_jettag1.doEnd();
		out.write("\t<c:when test=\"namespace-uri($root) = '");
		RuntimeTagElement _jettag2 = context.getTagFactory().createRuntimeTag(_jetns_control, "get", "control:get", _td_control_get_10_40);
		_jettag2.setRuntimeParent(_jettag0);
		_jettag2.setTagInfo(_td_control_get_10_40);
		// The get output lands between the literal quote strings; a pattern whose package is p
		// yields test="namespace-uri($root) = 'p'".
		_jettag2.doStart(context, out);
		_jettag2.doEnd();
		out.write("'\">");
		out.write(NL);
		out.write("\t    <c:include template=\"");
		RuntimeTagElement _jettag3 = context.getTagFactory().createRuntimeTag(_jetns_control, "get", "control:get", _td_control_get_11_27);
		_jettag3.setRuntimeParent(_jettag0);
		_jettag3.setTagInfo(_td_control_get_11_27);
		// With patternTemplatePath t, the emitted include reads template="t/templates/main.jet".
		_jettag3.doStart(context, out);
		_jettag3.doEnd();
		out.write("/templates/main.jet\"/>");
		out.write(NL);
		out.write("\t</c:when>");
		out.write(NL);
			_jettag0.handleBodyContent(out);
		}
		_jettag0.doEnd();
		// Written after doEnd, so the otherwise branch appears once, last in the choose, after all
		// pattern branches.
		out.write("\t<c:otherwise>");
		out.write(NL);
		out.write("\t\t<c:log severity=\"error\">");
		out.write(NL);
		out.write("\t\t\tUnrecognised transform [<c:get select=\"namespace-uri($root)\"/>]");
		out.write(NL);
		out.write("\t\t</c:log>");
		out.write(NL);
		out.write("\t</c:otherwise>");
		out.write(NL);
		out.write("</c:choose>");
		out.write(NL);
		out.write(NL);
		out.write("<%-- In debug mode dump the input model --%>");
		out.write(NL);
		out.write("<c:if test=\"isVariableDefined('org.eclipse.jet.resource.project.name')\">");
		out.write(NL);
		out.write("    <ws:file encoding=\"UTF-8\" template=\"templates/dump.jet\" path=\"{$org.eclipse.jet.resource.project.name}/dump.xml\"/>");
		out.write(NL);
		out.write("</c:if>");
		out.write(NL);
	}
}
