/*
 * Writes an XHTML overview page for one pattern to the JET writer, mixing fixed markup with values
 * read by control-library c:get tags from the context: the pattern's display name, its package and
 * a resources path. The six TagInfo constants hold each tag's select expression. generate creates
 * a fresh runtime tag for every value, so each value lands in the output exactly where it appears
 * between the literal strings. The page ends with relative links to five sibling help pages.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_overviewhtm implements JET2Template {

	/**
	 * Namespace URI that the context's tag factory uses to find the control tag library supplying
	 * c:get.
	 */
	private static final String		   _jetns_c			                = "org.eclipse.jet.controlTags";
	/**
	 * Platform line separator written after every output line, so the page's line endings follow
	 * the machine that runs generate, for example CRLF on Windows.
	 */
	private static final String		   NL			                    = System.getProperty("line.separator");
	
	/**
	 * Each TagInfo carries the tag name and one select attribute; the pattern display name is read
	 * three times (abstract, title, heading), each with its own descriptor.
	 */
	private static final TagInfo       _td_c_get_10_49_        		    = new TagInfo("c:get", 10, 49, new String[] { "select" }, new String[] { "$currentPattern/displayName" });
	private static final TagInfo       _td_c_get_11_47_        		    = new TagInfo("c:get", 11, 47, new String[] { "select" }, new String[] { "$resourcesPath" });
	private static final TagInfo       _td_c_get_12_9_         		    = new TagInfo("c:get", 12,  9, new String[] { "select" }, new String[] { "$currentPattern/displayName" });
	private static final TagInfo       _td_c_get_13_37_        		    = new TagInfo("c:get", 13, 37, new String[] { "select" }, new String[] { "$resourcesPath" });
	private static final TagInfo       _td_c_get_15_11_        		    = new TagInfo("c:get", 15, 11, new String[] { "select" }, new String[] { "$currentPattern/package" });
	private static final TagInfo       _td_c_get_16_31_        		    = new TagInfo("c:get", 16, 31, new String[] { "select" }, new String[] { "$currentPattern/displayName" });

	    /**
	     * Writes the whole page in one pass straight into __out and returns nothing; the output
	     * order is exactly the order of the write calls below.
	     */
	    public void generate(JET2Context context, JET2Writer __out) {
					JET2Writer out = __out;
					// One variable is reused for every c:get; each use creates a new tag instance,
					// so no state carries over between values.
					RuntimeTagElement c_get_0 = null;
					 out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");out.write(NL);
					 out.write("<html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\">");out.write(NL);
					 out.write("<head>");out.write(NL);
					 out.write("	<!--");out.write(NL);
					 out.write("		(c) Copyright Sample Works 2009, 2015. All rights reserved.");out.write(NL);
					 out.write("		All Rights Reserved * Licensed Materials - Property of Sample Works ");out.write(NL);
					 out.write("	-->");out.write(NL);
					 out.write("");out.write(NL);
					 out.write("	<meta content=\"text/html; charset=UTF-8\" />");out.write(NL);
					 // Each c:get has no runtime parent because it sits at the top level, and
					 // doStart writes the selected value into out at this exact point, between the
					 // two literal strings; doEnd then closes the tag.
					 out.write("	<meta name=\"abstract\" content=\"Overview of the ");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_10_49_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_10_49_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write(" pattern\"/>");out.write(NL);
					 // The resources path is followed directly by "/css/general.css", so a value
					 // that already ends in "/" produces a double slash.
					 out.write("	<link rel=\"stylesheet\" type=\"text/css\" href=\"");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_11_47_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_11_47_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("/css/general.css\"/>");out.write(NL);
					 out.write("	<title>");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_12_9_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_12_9_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write(" pattern</title>");out.write(NL);
					 out.write("	<script language=\"JavaScript\" src=\"");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_13_37_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_13_37_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("/help/actions.js\" type=\"text/javascript\"></script>");out.write(NL);
					 out.write("</head>");out.write(NL);
					 // The body id is the pattern's package value with nothing appended.
					 out.write("<body id=\"");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_15_11_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_15_11_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("\">");out.write(NL);
					 out.write("<h1 class=\"topictitle1\"><span>");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_16_31_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_16_31_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("</span> pattern</h1>");out.write(NL);
					 out.write("<div>");out.write(NL);
					 // The short description and the Solution section are written with no content.
					 out.write("	<p class=\"shortdesc\"></p>");out.write(NL);
					 out.write("</div>");out.write(NL);
					 out.write("<div class=\"section\">");out.write(NL);
					 out.write("	<h2 class=\"sectiontitle\">Solution</h2>");out.write(NL);
					 out.write("</div>");out.write(NL);
					 out.write("<div>");out.write(NL);
					 out.write("	<div class=\"familylinks\">");out.write(NL);
					 out.write("		<a name=\"anchorBack\"></a>");out.write(NL);
					 out.write("		<div class=\"section\">");out.write(NL);
					 out.write("			<h2 class=\"sectiontitle\">Related tasks</h2>");out.write(NL);
					 out.write("		</div>");out.write(NL);
					 out.write("		<p>");out.write(NL);
					 out.write("			Read the following section for information about how to apply and use this pattern.");out.write(NL);
					 out.write("		</p>");out.write(NL);
					 // These hrefs are relative, so constraints.htm and the other four pages must
					 // sit in the same folder as this page to resolve.
					 out.write("		<a href=\"constraints.htm\" title=\"Constraints on the use of the pattern\">");out.write(NL);
					 out.write("			Constraints on the use of the pattern</a>");out.write(NL);
					 out.write("	</div>");out.write(NL);
					 out.write("	<div>");out.write(NL);
					 out.write("		<a href=\"before.htm\" title=\"Tasks to complete before applying the pattern\">");out.write(NL);
					 out.write("			Tasks to complete before applying the pattern</a>");out.write(NL);
					 out.write("	</div>");out.write(NL);
					 out.write("	<div>");out.write(NL);
					 out.write("		<a href=\"apply.htm\" title=\"Apply the pattern and configure parameters\">");out.write(NL);
					 out.write("			Apply and configure the pattern</a>");out.write(NL);
					 out.write("	</div>");out.write(NL);
					 out.write("	<div>");out.write(NL);
					 out.write("		<a href=\"parameters.htm\" title=\"Parameters for the pattern\">");out.write(NL);
					 out.write("			Parameters for the pattern</a>");out.write(NL);
					 out.write("	</div>");out.write(NL);
					 out.write("	<div>");out.write(NL);
					 out.write("		<a href=\"after.htm\" title=\"Tasks to complete after generating the pattern\">");out.write(NL);
					 out.write("			Tasks to complete after generating the pattern</a>");out.write(NL);
					 out.write("	</div>");out.write(NL);
					 out.write("</div>");out.write(NL);
					 out.write("</body>");out.write(NL);
					 out.write("</html>");out.write(NL);
					 
				}
	}
