/*
 * Writes an XHTML overview page for one category, interleaving fixed markup with values read from
 * the context. The display name of currentCategory fills the abstract meta tag, the title and the
 * heading, categoryResourcesPath prefixes the stylesheet and script links, and the category
 * package forms the body id. Below the heading it writes an empty short description and three
 * section titles with no content. Both variables are read but never set here, so the caller must
 * bind them before generate runs.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * overview.htm
 */
public class _jet_overviewhtm implements JET2Template
{
	private static final String _jetns_c = "org.eclipse.jet.controlTags";
	/**
	 * Platform line separator written after every output line, so the page's line endings follow
	 * the JVM's host.
	 */
	private static final String NL = System.getProperty("line.separator");


	/**
	 * Each c:get descriptor holds one select; several repeat the same expression because each
	 * place in the page uses its own tag instance.
	 */
	private static final TagInfo _td_c_get_6_33 = new TagInfo("c:get",6,33,
		new String[] {
			"select"
		},
		new String[] {
			"$currentCategory/displayName"
		}
	);


	private static final TagInfo _td_c_get_11_47 = new TagInfo("c:get",11,47,
		new String[] {
			"select"
		},
		new String[] {
			"$categoryResourcesPath"
		}
	);


	private static final TagInfo _td_c_get_12_9 = new TagInfo("c:get",12,9,
		new String[] {
			"select"
		},
		new String[] {
			"$currentCategory/displayName"
		}
	);


	private static final TagInfo _td_c_get_13_37 = new TagInfo("c:get",13,37,
		new String[] {
			"select"
		},
		new String[] {
			"$categoryResourcesPath"
		}
	);


	private static final TagInfo _td_c_get_15_11 = new TagInfo("c:get",15,11,
		new String[] {
			"select"
		},
		new String[] {
			"$currentCategory/package"
		}
	);


	private static final TagInfo _td_c_get_17_8 = new TagInfo("c:get",17,8,
		new String[] {
			"select"
		},
		new String[] {
			"$currentCategory/displayName"
		}
	);



	/**
	 * Create a new _jet_overviewhtm.
	 */
	public _jet_overviewhtm()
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
		out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
		out.write(NL);
		out.write("<html>");
		out.write(NL);
		out.write("<head>");
		out.write(NL);
		out.write("\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />");
		out.write(NL);
		// Fixed metadata and license comments are written verbatim; only the abstract value below
		// comes from the context.
		out.write("\t<meta name=\"copyright\" content=\"Copyright Acme Holdings 2009\" />");
		out.write(NL);
		out.write("\t<meta name=\"abstract\" content=\"");
		// Tags run with no parent because none sits inside a loop or condition; each get writes
		// its value straight into the stream between the surrounding literal strings, so write
		// order is page order.
		RuntimeTagElement _jettag0 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_6_33);
		_jettag0.setRuntimeParent(null);
		_jettag0.setTagInfo(_td_c_get_6_33);
		_jettag0.doStart(context, out);
		_jettag0.doEnd();
		out.write("\"/>");
		out.write(NL);
		out.write("\t<!-- Licensed Materials Property of Acme Holdings -->");
		out.write(NL);
		out.write("\t<!-- US Government Users Restricted Rights -->");
		out.write(NL);
		out.write("\t<!-- Use, duplication or disclosure restricted by -->");
		out.write(NL);
		out.write("\t<!-- GSA ADP Schedule Contract with Acme Holdings. -->");
		out.write(NL);
		out.write("\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		RuntimeTagElement _jettag1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_11_47);
		_jettag1.setRuntimeParent(null);
		_jettag1.setTagInfo(_td_c_get_11_47);
		// With a resources path r, the link becomes r/css/general.css; the script below uses the
		// same prefix for r/help/actions.js.
		_jettag1.doStart(context, out);
		_jettag1.doEnd();
		out.write("/css/general.css\" />");
		out.write(NL);
		out.write("\t<title>");
		// The same display name select feeds the abstract, the title and the heading, so all three
		// show the same value.
		RuntimeTagElement _jettag2 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_12_9);
		_jettag2.setRuntimeParent(null);
		_jettag2.setTagInfo(_td_c_get_12_9);
		_jettag2.doStart(context, out);
		_jettag2.doEnd();
		out.write("</title>");
		out.write(NL);
		out.write("\t<script language=\"JavaScript\" src=\"");
		RuntimeTagElement _jettag3 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_13_37);
		_jettag3.setRuntimeParent(null);
		_jettag3.setTagInfo(_td_c_get_13_37);
		_jettag3.doStart(context, out);
		_jettag3.doEnd();
		out.write("/help/actions.js\" type=\"text/javascript\"></script>");
		out.write(NL);
		out.write("</head>");
		out.write(NL);
		out.write("<body id=\"");
		RuntimeTagElement _jettag4 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_15_11);
		_jettag4.setRuntimeParent(null);
		_jettag4.setTagInfo(_td_c_get_15_11);
		// The package value is followed by the literal .overview, so a package a.b gives the body
		// id a.b.overview.
		_jettag4.doStart(context, out);
		_jettag4.doEnd();
		out.write(".overview\">");
		out.write(NL);
		out.write("<h1 class=\"topictitle1\">");
		out.write(NL);
		out.write("\t<span>");
		RuntimeTagElement _jettag5 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_17_8);
		_jettag5.setRuntimeParent(null);
		_jettag5.setTagInfo(_td_c_get_17_8);
		_jettag5.doStart(context, out);
		_jettag5.doEnd();
		out.write("</span></h1>");
		out.write(NL);
		out.write("<div>");
		out.write(NL);
		out.write("\t<p class=\"shortdesc\">");
		out.write(NL);
		out.write("\t</p>");
		out.write(NL);
		out.write("</div>");
		out.write(NL);
		// The three sections carry titles only; no context value is read after the heading.
		out.write("<div class=\"section\">");
		out.write(NL);
		out.write("\t<h2 class=\"sectiontitle\">The context</h2>");
		out.write(NL);
		out.write("</div>");
		out.write(NL);
		out.write("<div class=\"section\">");
		out.write(NL);
		out.write("\t<h2 class=\"sectiontitle\">The problem</h2>");
		out.write(NL);
		out.write("</div>");
		out.write(NL);
		out.write("<div class=\"section\">");
		out.write(NL);
		out.write("\t<h2 class=\"sectiontitle\">Selection guidance</h2>");
		out.write(NL);
		out.write("</div>");
		out.write(NL);
		out.write("</body>");
		out.write(NL);
		out.write("</html>");
		out.write(NL);
	}
}
