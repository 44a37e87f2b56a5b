/*
 * Writes an XHTML overview page for a pattern category, filling in the category's display name and
 * package and a category resources path from c:get tags evaluated against the context. generate
 * follows the same sequence for each value: create a runtime tag from the context's tag factory,
 * set its descriptor, then start and end it so its text lands between the surrounding literal
 * strings. The body has a title heading, an empty short description and three section headings
 * with no content.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_overviewhtm_0 implements JET2Template {

	private static final String		   _jetns_c			                = "org.eclipse.jet.controlTags";
	private static final String		   NL			                    = System.getProperty("line.separator");
	
	/**
	 * Selects read $currentCategory and $categoryResourcesPath, so both variables must be in the
	 * context before generate runs.
	 */
	private static final TagInfo       _td_c_get_10_33_        		    = new TagInfo("c:get", 10, 33, new String[] { "select" }, new String[] { "$currentCategory/displayName" });
	private static final TagInfo       _td_c_get_11_47_        		    = new TagInfo("c:get", 11, 47, new String[] { "select" }, new String[] { "$categoryResourcesPath" });
	private static final TagInfo       _td_c_get_12_9_         		    = new TagInfo("c:get", 12,  9, new String[] { "select" }, new String[] { "$currentCategory/displayName" });
	private static final TagInfo       _td_c_get_13_37_        		    = new TagInfo("c:get", 13, 37, new String[] { "select" }, new String[] { "$categoryResourcesPath" });
	private static final TagInfo       _td_c_get_15_11_        		    = new TagInfo("c:get", 15, 11, new String[] { "select" }, new String[] { "$currentCategory/package" });
	private static final TagInfo       _td_c_get_17_8_         		    = new TagInfo("c:get", 17,  8, new String[] { "select" }, new String[] { "$currentCategory/displayName" });

	    public void generate(JET2Context context, JET2Writer __out) {
					JET2Writer out = __out;
					// One variable is reused for every value; each c:get is a new tag instance
					// with no runtime parent.
					RuntimeTagElement c_get_0 = null;
					 out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");out.write(NL);
					 out.write("<html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\">");out.write(NL);
					 out.write("<head>");out.write(NL);
					 out.write("	<!-- ");out.write(NL);
					 out.write("		(c) Copyright Sample Works 2009, 2015. All rights reserved.");out.write(NL);
					 out.write("		All Rights Reserved * Licensed Materials - Property of Sample Works ");out.write(NL);
					 out.write("	-->");out.write(NL);
					 out.write("");out.write(NL);
					 // Declares the content type through http-equiv.
					 out.write("	<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />");out.write(NL);
					 // The abstract holds the category display name alone, with no words around
					 // it.
					 out.write("	<meta name=\"abstract\" content=\"");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_10_33_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_10_33_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("\"/>");out.write(NL);
					 // The path is followed directly by "/css/general.css", so a trailing slash on
					 // the variable yields "//" in the URL.
					 out.write("	<link rel=\"stylesheet\" type=\"text/css\" href=\"");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_11_47_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_11_47_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("/css/general.css\" />");out.write(NL);
					 out.write("	<title>");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_12_9_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_12_9_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("</title>");out.write(NL);
					 out.write("	<script language=\"JavaScript\" src=\"");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_13_37_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_13_37_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("/help/actions.js\" type=\"text/javascript\"></script>");out.write(NL);
					 out.write("</head>");out.write(NL);
					 // The body id is the package value plus ".overview"; a package "a.b" gives
					 // the id "a.b.overview".
					 out.write("<body id=\"");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_15_11_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_15_11_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write(".overview\">");out.write(NL);
					 out.write("<h1 class=\"topictitle1\">");out.write(NL);
					 // The display name is written inside a span that begins on its own indented
					 // line within the h1.
					 out.write("	<span>");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_17_8_);c_get_0.setRuntimeParent(null);c_get_0.setTagInfo(_td_c_get_17_8_);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("</span></h1>");out.write(NL);
					 out.write("<div>");out.write(NL);
					 out.write("	<p class=\"shortdesc\">");out.write(NL);
					 out.write("	</p>");out.write(NL);
					 out.write("</div>");out.write(NL);
					 // The context, problem and selection guidance sections are emitted as
					 // headings only.
					 out.write("<div class=\"section\">");out.write(NL);
					 out.write("	<h2 class=\"sectiontitle\">The context</h2>");out.write(NL);
					 out.write("</div>");out.write(NL);
					 out.write("<div class=\"section\">");out.write(NL);
					 out.write("	<h2 class=\"sectiontitle\">The problem</h2>");out.write(NL);
					 out.write("</div>");out.write(NL);
					 out.write("<div class=\"section\">");out.write(NL);
					 out.write("	<h2 class=\"sectiontitle\">Selection guidance</h2>");out.write(NL);
					 out.write("</div>");out.write(NL);
					 out.write("</body>");out.write(NL);
					 out.write("</html>");out.write(NL);
					 
				}
	}
