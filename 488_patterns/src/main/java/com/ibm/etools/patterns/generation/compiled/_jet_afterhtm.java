/*
 * Writes an XHTML help page listing the tasks to do after a pattern has been generated, filling in
 * pattern details from the JET context. Fixed markup goes out through out.write. At each spot that
 * needs data, a c:get tag from the JET control tag library is created through the context's tag
 * factory and run, and it writes the value of its select expression at that point in the stream.
 * The expressions read the variables $currentPattern and $resourcesPath, so these must be defined
 * in the context before generate is called. Each tag occurrence has its own TagInfo constant.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_afterhtm implements JET2Template {

  /**
   * Namespace id passed to the tag factory so that "c:get" resolves to the JET control tag
   * library.
   */
  private static final String jetControlNs = "org.eclipse.jet.controlTags"; //$NON-NLS-1$

  /**
   * Written after each line so the page uses the platform's line endings.
   */
  private static final String NL = System.getProperty("line.separator");

  /**
   * Describes one c:get occurrence: the tag name, two numbers giving its position in the template
   * source, and the select attribute. This one fills the abstract meta tag.
   */
  private static final TagInfo  displayNameInfo1  = new TagInfo("c:get", // $NON-NLS-1$
    6,
    72,
    new String[] { "select" }, // $NON-NLS-1$
  new String[] { "$currentPattern/displayName" }); // $NON-NLS-1$

  /**
   * Used for the stylesheet href. It has its own constant even though resourcesPathInfo2 selects
   * the same value, because the positions differ.
   */
  private static final TagInfo  resourcesPathInfo1  = new TagInfo("c:get", // $NON-NLS-1$
    11,
    47,
    new String[] { "select" }, // $NON-NLS-1$
  new String[] { "$resourcesPath" }); // $NON-NLS-1$

  private static final TagInfo  displayNameInfo2  = new TagInfo("c:get", // $NON-NLS-1$
    12,
    48,
    new String[] { "select" }, // $NON-NLS-1$
  new String[] { "$currentPattern/displayName" }); // $NON-NLS-1$

  private static final TagInfo  resourcesPathInfo2  = new TagInfo("c:get", // $NON-NLS-1$
    13,
    37,
    new String[] { "select" }, // $NON-NLS-1$
  new String[] { "$resourcesPath" }); // $NON-NLS-1$

  /**
   * Selects the pattern's package, used to build the body id.
   */
  private static final TagInfo  packageInfo  = new TagInfo("c:get", // $NON-NLS-1$
    15,
    11,
    new String[] { "select" }, // $NON-NLS-1$
  new String[] { "$currentPattern/package" }); // $NON-NLS-1$

  private static final TagInfo  displayNameInfo3  = new TagInfo("c:get", // $NON-NLS-1$
    16,
    71,
    new String[] { "select" }, // $NON-NLS-1$
  new String[] { "$currentPattern/displayName" }); // $NON-NLS-1$

  private static final TagInfo  displayNameInfo4  = new TagInfo("c:get", // $NON-NLS-1$
    19,
    62,
    new String[] { "select" }, // $NON-NLS-1$
  new String[] { "$currentPattern/displayName" }); // $NON-NLS-1$

  public void generate(JET2Context context, final JET2Writer __out) {
    // Holds the tag of one occurrence at a time. It is set back to null after each doEnd, so no
    // tag object is carried over to the next occurrence.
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
    out.write("\t<meta name=\"copyright\" content=\"Copyright IBM Corporation 2008\"/>");
    out.write(NL);
    out.write("\t<meta name=\"abstract\" content=\"Tasks to complete after generating the ");
    // <c:get select="$currentPattern/displayName"/>

    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", displayNameInfo1); //$NON-NLS-1$ //$NON-NLS-2$
    // A null runtime parent marks the tag as top level, since no c:get here is nested inside
    // another tag.
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(displayNameInfo1);
    // doStart evaluates the select expression against context and writes its string value to
    // __out, which is the same writer as out. The name therefore lands between the literal text
    // around it: a displayName of Foo gives 'after generating the Foo pattern.'.
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write(" pattern.\"/>");
    out.write(NL);
    out.write("\t<!-- Licensed Materials Property of IBM -->");
    out.write(NL);
    out.write("\t<!-- US Government Users Restricted Rights -->");
    out.write(NL);
    out.write("\t<!-- Use, duplication or disclosure restricted by -->");
    out.write(NL);
    out.write("\t<!-- GSA ADP Schedule Contract with IBM Corp. -->");
    out.write(NL);
    // With $resourcesPath set to ../res, this href becomes ../res/css/general.css. No slash is
    // added, so a value ending in '/' would produce a double slash.
    out.write("\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
    // <c:get select="$resourcesPath"/>

    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", resourcesPathInfo1); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(resourcesPathInfo1);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write("/css/general.css\"/>");
    out.write(NL);
    out.write("\t<title>Tasks to complete after generating the ");
    // <c:get select="$currentPattern/displayName"/>

    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", displayNameInfo2); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(displayNameInfo2);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write(" pattern</title>");
    out.write(NL);
    // Loads actions.js from the same resources path, using the second $resourcesPath occurrence.
    out.write("\t<script language=\"JavaScript\" src=\"");
    // <c:get select="$resourcesPath"/>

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
    // The body id is the package followed by '.after'. For package a.b the id is a.b.after, which
    // sets it apart from the '.apply' id the apply page writes.
    out.write("<body id=\"");
    // <c:get select="$currentPattern/package"/>

    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", packageInfo); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(packageInfo);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write(".after\">");
    out.write(NL);
    // The display name is wrapped in a span inside the heading, so a stylesheet can style it
    // separately.
    out.write("\t<h1 class=\"topictitle1\">Tasks to complete after generating the <span>");
    // <c:get select="$currentPattern/displayName"/>

    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", displayNameInfo3); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(displayNameInfo3);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write("</span> pattern</h1>");
    out.write(NL);
    out.write("\t<p class=\"shortdesc\">Tasks that you must complete after you have generated the pattern.</p>");
    out.write(NL);
    out.write("\t<p>");
    out.write(NL);
    // The back link points at the anchorBack anchor of overview.htm, resolved relative to this
    // page's own location.
    out.write("\t\t<a href=\"overview.htm#anchorBack\" title=\"Back\">Back to the ");
    // <c:get select="$currentPattern/displayName"/>

    reusableTag = context.getTagFactory().createRuntimeTag(jetControlNs, "get", "c:get", displayNameInfo4); //$NON-NLS-1$ //$NON-NLS-2$
    reusableTag.setRuntimeParent(null);
    reusableTag.setTagInfo(displayNameInfo4);
    reusableTag.doStart(context, __out);
    reusableTag.doEnd();
    reusableTag = null;
    out.write(" pattern specification</a>");
    out.write(NL);
    out.write("\t</p>");
    out.write(NL);
    // Closes the body and html elements. After these writes no further text follows, so the page
    // ends with a single NL.
    out.write("</body>");
    out.write(NL);
    out.write("</html>");
    out.write(NL);
  }
}
