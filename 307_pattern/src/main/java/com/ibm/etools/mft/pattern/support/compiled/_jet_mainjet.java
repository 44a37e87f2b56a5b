/*
 * Writes out, as plain text, another template: a c:choose that picks a pattern's main template by
 * the namespace of the input root, with one c:when per pattern of $currentPlugin and a c:otherwise
 * that logs an error. Only the control:iterate, control:include and control:get tags run now.
 * Every c: and ws: tag written as a string stays inert text until that written template is itself
 * run. $currentPlugin must already be bound in the context when generate is called.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_mainjet implements JET2Template {

	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Iterates the patterns of the current plugin, binding $currentPattern for each when branch.
	 */
	private static final TagInfo _td_control_iterate_8_2 = new TagInfo("control:iterate", //$NON-NLS-1$
		8, 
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
	private static final TagInfo _td_control_include_9_3 = new TagInfo("control:include", //$NON-NLS-1$
		9, 
		3, 
		new String[] {
			"template" //$NON-NLS-1$
					}, 
		new String[] {
			"templates/generator/configuration/pattern.jet" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_control_get_10_40 = new TagInfo("control:get", //$NON-NLS-1$
		10, 
		40, 
		new String[] {
			"select" //$NON-NLS-1$
					}, 
		new String[] {
			"$currentPattern/package" //$NON-NLS-1$
		}
	);
	private static final TagInfo _td_control_get_11_27 = new TagInfo("control:get", //$NON-NLS-1$
		11, 
		27, 
		new String[] {
			"select" //$NON-NLS-1$
					}, 
		new String[] {
			"$patternTemplatePath" //$NON-NLS-1$
		}
	);

	public void generate(JET2Context context, JET2Writer __out) {
		JET2Writer out = __out;

 		out.write("<%@taglib id=\"org.eclipse.jet.workspaceTags\" prefix=\"ws\"%>"); //$NON-NLS-1$
 		out.write(NL);
 		out.write("<c:setVariable select=\"/*\" var=\"root\"/>"); //$NON-NLS-1$
 		out.write(NL);
 		out.write(NL);
 
//------------------------------------------
//
// start of the main generation code for main.jet
//
//------------------------------------------
 		out.write("<c:choose>"); //$NON-NLS-1$
 		out.write(NL);
 		RuntimeTagElement _c1 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "iterate", "control:iterate", _td_control_iterate_8_2); //$NON-NLS-1$ //$NON-NLS-2$
 		_c1.setRuntimeParent(null);
 		_c1.setTagInfo(_td_control_iterate_8_2);
 		_c1.doStart(context, out);
 		// With no patterns the choose holds only the otherwise branch, so the emitted template
 		// logs an error for every input.
 		while (_c1.okToProcessBody()) {
 			RuntimeTagElement _c2 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "control:include", _td_control_include_9_3); //$NON-NLS-1$ //$NON-NLS-2$
 			_c2.setRuntimeParent(_c1);
 			_c2.setTagInfo(_td_control_include_9_3);
 			// The include runs before the two gets in the same pass, so $patternTemplatePath is
 			// read after it and must be defined in the context by then.
 			_c2.doStart(context, out);
 			_c2.doEnd();
 			out.write( "\t<c:when test=\"namespace-uri($root) = '" ); //$NON-NLS-1$
 			RuntimeTagElement _c3 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "get", "control:get", _td_control_get_10_40); //$NON-NLS-1$ //$NON-NLS-2$
 			_c3.setRuntimeParent(_c1);
 			_c3.setTagInfo(_td_control_get_10_40);
 			_c3.doStart(context, out);
 			_c3.doEnd();
 			out.write( "'\">" ); //$NON-NLS-1$
 			out.write(NL);
 			// For a pattern whose package is urn:a and a $patternTemplatePath of tpl, this pass
 			// emits a when that tests namespace-uri($root) = 'urn:a' and includes
 			// tpl/templates/main.jet.
 			out.write( "\t    <c:include template=\"" ); //$NON-NLS-1$
 			RuntimeTagElement _c4 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "get", "control:get", _td_control_get_11_27); //$NON-NLS-1$ //$NON-NLS-2$
 			_c4.setRuntimeParent(_c1);
 			_c4.setTagInfo(_td_control_get_11_27);
 			_c4.doStart(context, out);
 			_c4.doEnd();
 			out.write( "/templates/main.jet\"/>" ); //$NON-NLS-1$
 			out.write(NL);
 			out.write( "\t</c:when>" ); //$NON-NLS-1$
 			out.write(NL);
 			_c1.handleBodyContent(out);
 		}
 		_c1.doEnd();
 		out.write( "\t<c:otherwise>" ); //$NON-NLS-1$
 		out.write(NL);
 		out.write( "\t\t<c:log severity=\"error\">" ); //$NON-NLS-1$
 		out.write(NL);
 		out.write( "\t\t\tUnrecognised transform [<c:get select=\"namespace-uri($root)\"/>]" ); //$NON-NLS-1$
 		out.write(NL);
 		out.write( "\t\t</c:log>" ); //$NON-NLS-1$
 		out.write(NL);
 		out.write( "\t</c:otherwise>" ); //$NON-NLS-1$
 		out.write(NL);
 		out.write("</c:choose>"); //$NON-NLS-1$
 		out.write(NL);
 		out.write(NL);
 
//------------------------------------------
//
// if debugging, dump the final model
//
//------------------------------------------
 		out.write("<%-- In debug mode dump the input model --%>"); //$NON-NLS-1$
 		out.write(NL);
 		// The debug block is emitted as text, so the project-name test runs in the written
 		// template, not here, and it writes dump.xml rather than Configuration.xml.
 		out.write("<c:if test=\"isVariableDefined('org.eclipse.jet.resource.project.name')\">"); //$NON-NLS-1$
 		out.write(NL);
 		out.write("    <ws:file encoding=\"UTF-8\" template=\"templates/dump.jet\" path=\"{$org.eclipse.jet.resource.project.name}/dump.xml\"/>"); //$NON-NLS-1$
 		out.write(NL);
 		out.write("</c:if>"); //$NON-NLS-1$
 		out.write(NL);
 	}

}
