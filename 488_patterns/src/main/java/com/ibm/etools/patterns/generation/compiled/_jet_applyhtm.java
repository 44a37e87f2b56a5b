/*
 * Writes an XHTML help page that tells the user to apply a pattern and configure its parameters,
 * followed by a 'Generated resources' heading and a back link. It uses the same scheme as the
 * after-generation page: literal markup through out.write, plus one c:get tag per data point that
 * writes $currentPattern/displayName, $currentPattern/package or $resourcesPath into the stream at
 * that position. Those variables must be present in the context before generate runs. The page is
 * written in one pass with no branches, so the output depends only on those three values.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_applyhtm implements JET2Template {

  /**
   * Tag library id given to createRuntimeTag for every c:get in generate.
   */
  private static final String jetControlNs = "org.eclipse.jet.controlTags"; //$NON-NLS-1$

  /**
   * Platform line separator, written after each line of markup.
   */
  private static final String NL = System.getProperty("line.separator");

  //  <c:get select="$currentPattern/displayName"/>
  private static final TagInfo  displayNameInfo1  = new TagInfo("c:get", 6, 44, new String[]{"select"}, new String[]{"$currentPattern/displayName"}); // $NON-NLS-1$  $NON-NLS-2$

  //  <c:get select="$resourcesPath"/>
  private static final TagInfo  resourcesPathInfo1  = new TagInfo("c:get", 11, 47, new String[]{"select"}, new String[]{"$resourcesPath"}); // $NON-NLS-1$  $NON-NLS-2$

  //  <c:get select="$currentPattern/displayName"/>
  private static final TagInfo  displayNameInfo2  = new TagInfo("c:get", 12, 33, new String[]{"select"}, new String[]{"$currentPattern/displayName"}); // $NON-NLS-1$  $NON-NLS-2$

  //  <c:get select="$resourcesPath"/>
  private static final TagInfo  resourcesPathInfo2  = new TagInfo("c:get", 13, 37, new String[]{"select"}, new String[]{"$resourcesPath"}); // $NON-NLS-1$  $NON-NLS-2$

  //  <c:get select="$currentPattern/package"/>
  private static final TagInfo  packageInfo  = new TagInfo("c:get", 15, 11, new String[]{"select"}, new String[]{"$currentPattern/package"}); // $NON-NLS-1$  $NON-NLS-2$

  //  <c:get select="$currentPattern/displayName"/>
  private static final TagInfo  displayNameInfo3  = new TagInfo("c:get", 16, 55, new String[]{"select"}, new String[]{"$currentPattern/displayName"}); // $NON-NLS-1$  $NON-NLS-2$

  //  <c:get select="$currentPattern/displayName"/>
  private static final TagInfo  displayNameInfo4  = new TagInfo("c:get", 27, 61, new String[]{"select"}, new String[]{"$currentPattern/displayName"}); // $NON-NLS-1$  $NON-NLS-2$

  /**
   * Writes straight to __out and returns nothing. Because every tag writes into the same stream as
   * the literal text, the order of the blocks below is the order of the page.
   */
  public void generate(JET2Context context, final JET2Writer __out) {
    // Reused for each tag in turn and set to null after each doEnd, so each occurrence gets a
    // fresh tag from the factory.
    RuntimeTagElement reusableTag = null;
    JET2Writer out = __out;
    out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
    out.write(NL);
    out.write("<html xmlns=\"http://www.w3.org/1999/xhtml\"IBM Websphere Message Broker Toolkit>");
    out.write(NL);
    out.write("<head>");
    out.write(NL);
    out.write("\t<meta content=\"text/html; charset=utf-8\"/>");
    out.write(NL);
    out.write("\t<meta name=\"copyright\" content=\"Copyright IBM Corporation 2009\"/>");
    out.write(NL);
    out.write("\t<meta name=\"abstract\" content=\"Select the ");
    // The factory builds a c:get element in the control tag namespace. displayNameInfo1 supplies
    // the select expression and position that the tag evaluates.
    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", displayNameInfo1); //$NON-NLS-1$ //$NON-NLS-2$
    // Null parent because this tag is not nested inside any other tag.
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(displayNameInfo1);
    // doStart writes the display name to __out, which is the same writer as out, right after
    // 'Select the ', and doEnd completes the tag. Moving this block past the next write would put
    // the name after the sentence instead of inside it.
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write(" pattern in the Patterns Explorer view, and configure the pattern parameters to generate message flow resources that are configured for use in your environment.\"/>");
    out.write(NL);
    out.write("\t<!-- Licensed Materials Property of IBM -->");
    out.write(NL);
    out.write("\t<!-- US Government Users Restricted Rights -->");
    out.write(NL);
    out.write("\t<!-- Use, duplication or disclosure restricted by -->");
    out.write(NL);
    out.write("\t<!-- GSA ADP Schedule Contract with IBM Corp. -->");
    out.write(NL);
    out.write("\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
    // With $resourcesPath set to ../res, the stylesheet href becomes ../res/css/general.css.
    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", resourcesPathInfo1); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(resourcesPathInfo1);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write("/css/general.css\"/>");
    out.write(NL);
    out.write("\t<title>Apply and configure the ");
    // The title reads 'Apply and configure the Foo pattern' for a display name of Foo.
    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", displayNameInfo2); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(displayNameInfo2);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write(" pattern</title>");
    out.write(NL);
    out.write("\t<script language=\"JavaScript\" src=\"");
    // The script src uses the same resources path with /help/actions.js appended.
    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", resourcesPathInfo2); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(resourcesPathInfo2);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write("/help/actions.js\" type=\"text/javascript\"></script>");
    out.write(NL);
    out.write("</head>");
    out.write(NL);
    out.write("<body id=\"");
    // The package is written straight into the body id, and '.apply' follows it, so package a.b
    // gives the id a.b.apply.
    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", packageInfo); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(packageInfo);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write(".apply\">");
    out.write(NL);
    // Unlike the after page, this heading and the divs below are written without a leading tab.
    // That changes only the indentation, not the markup.
    out.write("<h1 class=\"topictitle1\">Apply and configure the <span>");
    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", displayNameInfo3); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(displayNameInfo3);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write("</span> pattern</h1>");
    out.write(NL);
    out.write("<div>");
    out.write(NL);
    out.write("\t<p class=\"shortdesc\">");
    out.write(NL);
    out.write("\t\tConfigure the pattern parameters to generate message flow ");
    out.write(NL);
    out.write("\t\tresources that are configured for use in your environment.");
    out.write(NL);
    out.write("\t</p>");
    out.write(NL);
    out.write("</div>");
    out.write(NL);
    // The Generated resources section is written with only its heading. No content goes under it.
    out.write("<div class=\"section\">");
    out.write(NL);
    out.write("\t<h2 class=\"sectiontitle\">Generated resources</h2>");
    out.write(NL);
    out.write("</div>");
    out.write(NL);
    out.write("<p>");
    out.write(NL);
    // The back link targets the anchorBack anchor of overview.htm, relative to this page, and
    // names the pattern by its display name.
    out.write("\t<a href=\"overview.htm#anchorBack\" title=\"Back\">Back to the ");
    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", displayNameInfo4); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(displayNameInfo4);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write(" pattern specification</a>");
    out.write(NL);
    out.write("</p>");
    out.write(NL);
    out.write("</body>");
    out.write(NL);
    out.write("</html>");
    out.write(NL);
    // A second NL leaves an extra blank line at the end of this page, which the after page does
    // not write.
    out.write(NL);
  }
}
