/*
 * Writes an XHTML overview page for one pattern by streaming literal markup in a single pass and
 * filling in the pattern's display name, package, the plugin description and a resources path from
 * the JET context. Each value comes from a c:get tag whose XPath reads $currentPattern,
 * $currentPlugin or $resourcesPath, so the caller must bind all three variables before calling
 * generate. Output appears in exactly the order of the write and tag calls.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_overviewhtm_0 implements JET2Template {

	/**
	 * Namespace key passed to the tag factory so that every created tag is resolved from the JET
	 * control tag library.
	 */
	private static final String CONTROL_TAGS_NAMESPACE = "org.eclipse.jet.controlTags";
	/**
	 * Platform line separator written after each literal line, so line endings in the page depend
	 * on the host that runs the generation.
	 */
	private static final String NL = System.getProperty("line.separator");
	/**
	 * The same displayName expression also drives the title and heading constants below; each
	 * place that uses it gets its own TagInfo constant.
	 */
	private static final TagInfo DISPLAY_NAME_META_GET_6_49 = new TagInfo("c:get", 6, 49, new String[] { "select" }, new String[] { "$currentPattern/displayName" });
	/**
	 * The literals that follow this value begin with "/css" and "/help", so $resourcesPath is
	 * expected to have no trailing slash. For example, "res" yields "res/css/general.css".
	 */
	private static final TagInfo RESOURCES_PATH_CSS_GET_11_47 = new TagInfo("c:get", 11, 47, new String[] { "select" }, new String[] { "$resourcesPath" });
	private static final TagInfo DISPLAY_NAME_TITLE_GET_12_9 = new TagInfo("c:get", 12, 9, new String[] { "select" }, new String[] { "$currentPattern/displayName" });
	private static final TagInfo RESOURCES_PATH_SCRIPT_GET_13_37 = new TagInfo("c:get", 13, 37, new String[] { "select" }, new String[] { "$resourcesPath" });
	/**
	 * The pattern's package value is written as the body element's id attribute.
	 */
	private static final TagInfo PACKAGE_BODY_ID_GET_15_11 = new TagInfo("c:get", 15, 11, new String[] { "select" }, new String[] { "$currentPattern/package" });
	private static final TagInfo DISPLAY_NAME_HEADING_GET_16_31 = new TagInfo("c:get", 16, 31, new String[] { "select" }, new String[] { "$currentPattern/displayName" });
	/**
	 * Reads $currentPlugin rather than $currentPattern, so both variables must be bound in the
	 * context.
	 */
	private static final TagInfo PLUGIN_DESCRIPTION_GET_18_23 = new TagInfo("c:get", 18, 23, new String[] { "select" }, new String[] { "$currentPlugin/description" });

	/**
	 * Each value uses the same sequence: create the tag, give it no parent because it is not
	 * nested in another tag, attach its TagInfo, then call doStart to evaluate the select and
	 * write the result to out, and finally call doEnd.
	 */
	public void generate(final JET2Context context, final JET2Writer __out) {
		JET2Writer out = __out;
		out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
		out.write(NL);
		out.write("<html>");
		out.write(NL);
		out.write("<head>");
		out.write(NL);
		out.write("	<meta content=\"text/html; charset=UTF-8\" />");
		out.write(NL);
		out.write("	<meta name=\"copyright\" content=\"Copyright Acme Software 2009\" />");
		out.write(NL);
		out.write("	<meta name=\"abstract\" content=\"Overview of the ");
		// The result is written directly between the quotes opened by the previous literal and
		// before the " pattern" suffix.
		RuntimeTagElement __c_get_3 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", DISPLAY_NAME_META_GET_6_49);
		__c_get_3.setRuntimeParent(null);
		__c_get_3.setTagInfo(DISPLAY_NAME_META_GET_6_49);
		__c_get_3.doStart(context, out);
		__c_get_3.doEnd();
		out.write(" pattern\"/>");
		out.write(NL);
		out.write("	<!-- Licensed Materials Property of Acme Software -->");
		out.write(NL);
		out.write("	<!-- US Government Users Restricted Rights -->");
		out.write(NL);
		out.write("	<!-- Use, duplication or disclosure restricted by -->");
		out.write(NL);
		out.write("	<!-- GSA ADP Schedule Contract with Acme Software. -->");
		out.write(NL);
		out.write("	<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		RuntimeTagElement __c_get_4 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", RESOURCES_PATH_CSS_GET_11_47);
		__c_get_4.setRuntimeParent(null);
		__c_get_4.setTagInfo(RESOURCES_PATH_CSS_GET_11_47);
		__c_get_4.doStart(context, out);
		__c_get_4.doEnd();
		out.write("/css/general.css\"/>");
		out.write(NL);
		out.write("	<title>");
		RuntimeTagElement __c_get_5 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", DISPLAY_NAME_TITLE_GET_12_9);
		__c_get_5.setRuntimeParent(null);
		__c_get_5.setTagInfo(DISPLAY_NAME_TITLE_GET_12_9);
		__c_get_5.doStart(context, out);
		__c_get_5.doEnd();
		out.write(" pattern</title>");
		out.write(NL);
		out.write("	<script language=\"JavaScript\" src=\"");
		RuntimeTagElement __c_get_6 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", RESOURCES_PATH_SCRIPT_GET_13_37);
		__c_get_6.setRuntimeParent(null);
		__c_get_6.setTagInfo(RESOURCES_PATH_SCRIPT_GET_13_37);
		__c_get_6.doStart(context, out);
		__c_get_6.doEnd();
		out.write("/help/actions.js\" type=\"text/javascript\"></script>");
		out.write(NL);
		out.write("</head>");
		out.write(NL);
		// Closes the head section first, so the package id lands on the body tag's attribute.
		out.write("<body id=\"");
		RuntimeTagElement __c_get_7 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", PACKAGE_BODY_ID_GET_15_11);
		__c_get_7.setRuntimeParent(null);
		__c_get_7.setTagInfo(PACKAGE_BODY_ID_GET_15_11);
		__c_get_7.doStart(context, out);
		__c_get_7.doEnd();
		out.write("\">");
		out.write(NL);
		out.write("<h1 class=\"topictitle1\"><span>");
		RuntimeTagElement __c_get_8 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", DISPLAY_NAME_HEADING_GET_16_31);
		__c_get_8.setRuntimeParent(null);
		__c_get_8.setTagInfo(DISPLAY_NAME_HEADING_GET_16_31);
		__c_get_8.doStart(context, out);
		__c_get_8.doEnd();
		out.write("</span> pattern</h1>");
		out.write(NL);
		out.write("<div>");
		out.write(NL);
		out.write("	<p class=\"shortdesc\">");
		// The plugin description becomes the page's only paragraph, inside the shortdesc block.
		RuntimeTagElement __c_get_9 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", PLUGIN_DESCRIPTION_GET_18_23);
		__c_get_9.setRuntimeParent(null);
		__c_get_9.setTagInfo(PLUGIN_DESCRIPTION_GET_18_23);
		__c_get_9.doStart(context, out);
		__c_get_9.doEnd();
		out.write("</p>");
		out.write(NL);
		out.write("</div>");
		out.write(NL);
		out.write("</body>");
		out.write(NL);
		out.write("</html>");
		out.write(NL);
	}

}
