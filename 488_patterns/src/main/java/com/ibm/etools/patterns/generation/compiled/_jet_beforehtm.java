/*
 * Writes a fixed XHTML help page for one pattern into the writer and fills in values from the JET
 * context. The generate method writes the markup as literals, line by line. At each gap it makes a
 * c:get runtime tag from the context's tag factory, gives it one of the static TagInfo
 * descriptors, and runs doStart then doEnd, so the selected value is written inline. Two context
 * values feed the page: $currentPattern (its displayName and package) and $resourcesPath. The
 * caller must bind both before generate runs.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_beforehtm implements JET2Template {
	
	/**
	 * Namespace of the control tag library; createRuntimeTag uses it with the tag name "get" to
	 * find the handler.
	 */
	private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
	
	/**
	 * Platform line separator, so the page's line endings follow the host that runs generation,
	 * for example "\r\n" on Windows and "\n" on Linux.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Descriptor for the c:get that puts the pattern's display name into the meta abstract. These
	 * descriptors are static and shared by every generate call.
	 */
	private static final TagInfo _td_c_get_6_126 = new TagInfo("c:get", //$NON-NLS-1$
			6,
			126,
			new String[] { "select" }, //$NON-NLS-1$
			new String[] { "$currentPattern/displayName" } //$NON-NLS-1$
	);
	/**
	 * Selects $resourcesPath as the stylesheet URL prefix. The literal "/css/general.css" written
	 * after it completes the URL, so a value of "res" gives "res/css/general.css".
	 */
	private static final TagInfo _td_c_get_11_47 = new TagInfo("c:get", //$NON-NLS-1$
			11,
			47,
			new String[] { "select" }, //$NON-NLS-1$
			new String[] { "$resourcesPath" } //$NON-NLS-1$
	);
	/**
	 * Same display-name lookup as the abstract, used inside the title element.
	 */
	private static final TagInfo _td_c_get_12_47 = new TagInfo("c:get", //$NON-NLS-1$
			12,
			47,
			new String[] { "select" }, //$NON-NLS-1$
			new String[] { "$currentPattern/displayName" } //$NON-NLS-1$
	);
	/**
	 * Resource prefix again, this time for the src of the actions.js script.
	 */
	private static final TagInfo _td_c_get_13_37 = new TagInfo("c:get", //$NON-NLS-1$
			13,
			37,
			new String[] { "select" }, //$NON-NLS-1$
			new String[] { "$resourcesPath" } //$NON-NLS-1$
	);
	/**
	 * Selects the pattern's package for the body id. The ".before" written after it gives an id
	 * such as "abc.before" for package "abc".
	 */
	private static final TagInfo _td_c_get_15_11 = new TagInfo("c:get", //$NON-NLS-1$
			15,
			11,
			new String[] { "select" }, //$NON-NLS-1$
			new String[] { "$currentPattern/package" } //$NON-NLS-1$
	);
	/**
	 * Display name placed inside the span of the h1 heading.
	 */
	private static final TagInfo _td_c_get_16_70 = new TagInfo("c:get", //$NON-NLS-1$
			16,
			70,
			new String[] { "select" }, //$NON-NLS-1$
			new String[] { "$currentPattern/displayName" } //$NON-NLS-1$
	);
	/**
	 * Display name used in the text of the back link at the foot of the page.
	 */
	private static final TagInfo _td_c_get_21_62 = new TagInfo("c:get", //$NON-NLS-1$
			21,
			62,
			new String[] { "select" }, //$NON-NLS-1$
			new String[] { "$currentPattern/displayName" } //$NON-NLS-1$
	);
	
	/**
	 * Create a new _jet_beforehtm instance
	*/
	public _jet_beforehtm() {
		super();
	}
	
	/**
	 * @see org.eclipse.jet.JET2Template#generate(org.eclipse.jet.JET2Context, org.eclipse.jet.JET2Writer)
	 */
	public void generate(JET2Context context, JET2Writer __out) {
		// Writes are appended in the order they run, so moving a write or a tag block moves that
		// text in the page.
		__out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("<html xmlns=\"http://www.w3.org/1999/xhtml\"IBM Websphere Message Broker Toolkit>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("<head>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<meta content=\"text/html; charset=utf-8\"/>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<meta name=\"copyright\" content=\"Copyright IBM Corporation 2009\"/>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<meta name=\"abstract\" content=\"Details about what you need to know, and what resources you must have before you can use the "); //$NON-NLS-1$
		{
			// A new c:get tag is built on each call, and the same descriptor goes to the factory
			// and to setTagInfo. A null parent makes it a top-level tag. doStart writes the
			// selected value and doEnd closes the tag before the " pattern." literal is written
			// after it.
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"get", "c:get", _td_c_get_6_126); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_get_6_126);
			__t__tag.doStart(context, __out);
			__t__tag.doEnd();
		}
		__out.write(" pattern.\"/>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<!-- Licensed Materials Property of IBM -->"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<!-- US Government Users Restricted Rights -->"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<!-- Use, duplication or disclosure restricted by -->"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<!-- GSA ADP Schedule Contract with IBM Corp. -->"); //$NON-NLS-1$
		__out.write(NL);
		// The href attribute is left open here; the tag block writes the resource prefix into it
		// and the next literal closes it.
		__out.write("	<link rel=\"stylesheet\" type=\"text/css\" href=\""); //$NON-NLS-1$
		{
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"get", "c:get", _td_c_get_11_47); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_get_11_47);
			__t__tag.doStart(context, __out);
			__t__tag.doEnd();
		}
		__out.write("/css/general.css\"/>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<title>Tasks to complete before applying the "); //$NON-NLS-1$
		{
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"get", "c:get", _td_c_get_12_47); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_get_12_47);
			__t__tag.doStart(context, __out);
			__t__tag.doEnd();
		}
		__out.write(" pattern</title>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<script language=\"JavaScript\" src=\""); //$NON-NLS-1$
		{
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"get", "c:get", _td_c_get_13_37); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_get_13_37);
			__t__tag.doStart(context, __out);
			__t__tag.doEnd();
		}
		__out.write("/help/actions.js\" type=\"text/javascript\"></script>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</head>"); //$NON-NLS-1$
		__out.write(NL);
		// The body id stays open so that the package value and ".before" can be written into it.
		__out.write("<body id=\""); //$NON-NLS-1$
		{
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"get", "c:get", _td_c_get_15_11); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_get_15_11);
			__t__tag.doStart(context, __out);
			__t__tag.doEnd();
		}
		__out.write(".before\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<h1 class=\"topictitle1\">Tasks to complete before applying the <span>"); //$NON-NLS-1$
		{
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"get", "c:get", _td_c_get_16_70); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_get_16_70);
			__t__tag.doStart(context, __out);
			__t__tag.doEnd();
		}
		__out.write("</span> pattern</h1>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<div class=\"p\">"); //$NON-NLS-1$
		__out.write(NL);
		// The short description paragraph is written empty; no context value fills it.
		__out.write("		<p class=\"shortdesc\"></p>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	</div>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<p>"); //$NON-NLS-1$
		__out.write(NL);
		// The back link is relative and points to the anchorBack anchor in overview.htm in the
		// same folder as this page.
		__out.write("		<a href=\"overview.htm#anchorBack\" title=\"Back\">Back to the "); //$NON-NLS-1$
		{
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"get", "c:get", _td_c_get_21_62); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_get_21_62);
			__t__tag.doStart(context, __out);
			__t__tag.doEnd();
		}
		__out.write(" pattern specification</a>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	</p>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</body>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</html>"); //$NON-NLS-1$
		__out.write(NL);
	}
	
}
