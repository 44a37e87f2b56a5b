/*
 * Writes an XHTML page of follow-up tasks for a pattern, filling seven spots from the JET context
 * with c:get tags. The page text is written literally, and at each spot a c:get tag element is
 * created, started and ended in place, so its output lands between the surrounding writes. The
 * select expressions read $currentPattern/displayName, $currentPattern/package and $resourcesPath,
 * so the caller must set those variables in the context before generate runs.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_afterhtm implements JET2Template
{
  private static final String NL = System.getProperty("line.separator");
  
  
  public void generate( JET2Context context, JET2Writer __out )
  {
    JET2Writer out = __out;

    {
    // Each TagInfo pairs the tag name c:get with its single select attribute; the same object is
    // passed to the factory and again to setTagInfo when that tag runs below.
    TagInfo c_get_10_72 = new TagInfo("c:get",10,72,new String[]{"select"},new String[]{"$currentPattern/displayName"});
    TagInfo c_get_11_47 = new TagInfo("c:get",11,47,new String[]{"select"},new String[]{"$resourcesPath"});
    TagInfo c_get_12_48 = new TagInfo("c:get",12,48,new String[]{"select"},new String[]{"$currentPattern/displayName"});
    TagInfo c_get_13_37 = new TagInfo("c:get",13,37,new String[]{"select"},new String[]{"$resourcesPath"});
    TagInfo c_get_15_11 = new TagInfo("c:get",15,11,new String[]{"select"},new String[]{"$currentPattern/package"});
    TagInfo c_get_16_71 = new TagInfo("c:get",16,71,new String[]{"select"},new String[]{"$currentPattern/displayName"});
    TagInfo c_get_19_62 = new TagInfo("c:get",19,62,new String[]{"select"},new String[]{"$currentPattern/displayName"});
    out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
    out.write(NL);
    out.write("<html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\">");
    out.write(NL);
    out.write("<head>");
    out.write(NL);
    out.write("\t<!--");
    out.write(NL);
    out.write("\t\t(c) Copyright Examplesoft Inc. 2009, 2015. All rights reserved.");
    out.write(NL);
    out.write("\t\tAll Rights Reserved * Licensed Materials - Property of Examplesoft ");
    out.write(NL);
    out.write("\t-->");
    out.write(NL);
    out.write(NL);
    out.write("\t<meta content=\"text/html; charset=utf-8\"/>");
    out.write(NL);
    out.write("\t<meta name=\"abstract\" content=\"Tasks to complete after generating the ");
    // Every c:get runs in the same order: the context's tag factory creates it in the control tag
    // namespace, it gets no runtime parent because it is not nested in another tag, it starts on
    // the shared writer so its value is written at the current point, and then it ends. Starting
    // it before the preceding literal write would move the value out of this attribute.
    RuntimeTagElement c_get_10_72_0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,"get", "c:get", c_get_10_72);
        c_get_10_72_0.setRuntimeParent(null);
        c_get_10_72_0.setTagInfo(c_get_10_72);
        c_get_10_72_0.doStart(context,out);
        c_get_10_72_0.doEnd();
    out.write(" pattern.\"/>");
    out.write(NL);
    out.write("\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
    // The resources path prefixes a fixed suffix, so a $resourcesPath of ../res gives
    // ../res/css/general.css.
    RuntimeTagElement c_get_11_47_0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,"get", "c:get", c_get_11_47);
        c_get_11_47_0.setRuntimeParent(null);
        c_get_11_47_0.setTagInfo(c_get_11_47);
        c_get_11_47_0.doStart(context,out);
        c_get_11_47_0.doEnd();
    out.write("/css/general.css\"/>");
    out.write(NL);
    out.write("\t<title>Tasks to complete after generating the ");
    RuntimeTagElement c_get_12_48_0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,"get", "c:get", c_get_12_48);
        c_get_12_48_0.setRuntimeParent(null);
        c_get_12_48_0.setTagInfo(c_get_12_48);
        c_get_12_48_0.doStart(context,out);
        c_get_12_48_0.doEnd();
    out.write(" pattern</title>");
    out.write(NL);
    out.write("\t<script language=\"JavaScript\" src=\"");
    RuntimeTagElement c_get_13_37_0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,"get", "c:get", c_get_13_37);
        c_get_13_37_0.setRuntimeParent(null);
        c_get_13_37_0.setTagInfo(c_get_13_37);
        c_get_13_37_0.doStart(context,out);
        c_get_13_37_0.doEnd();
    out.write("/help/actions.js\" type=\"text/javascript\"></script>");
    out.write(NL);
    out.write("</head>");
    out.write(NL);
    // The body id is the pattern's package followed by .after, so a package of com.example.p
    // yields the id com.example.p.after.
    out.write("<body id=\"");
    RuntimeTagElement c_get_15_11_0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,"get", "c:get", c_get_15_11);
        c_get_15_11_0.setRuntimeParent(null);
        c_get_15_11_0.setTagInfo(c_get_15_11);
        c_get_15_11_0.doStart(context,out);
        c_get_15_11_0.doEnd();
    out.write(".after\">");
    out.write(NL);
    out.write("\t<h1 class=\"topictitle1\">Tasks to complete after generating the <span>");
    RuntimeTagElement c_get_16_71_0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,"get", "c:get", c_get_16_71);
        c_get_16_71_0.setRuntimeParent(null);
        c_get_16_71_0.setTagInfo(c_get_16_71);
        c_get_16_71_0.doStart(context,out);
        c_get_16_71_0.doEnd();
    out.write("</span> pattern</h1>");
    out.write(NL);
    out.write("\t<p class=\"shortdesc\">Tasks that you must complete after you have generated the pattern.</p>");
    out.write(NL);
    out.write("\t<p>");
    out.write(NL);
    // The back link is relative, so it resolves only when overview.htm, with its anchorBack
    // target, sits in the same folder as this page.
    out.write("\t\t<a href=\"overview.htm#anchorBack\" title=\"Back\">Back to the ");
    RuntimeTagElement c_get_19_62_0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,"get", "c:get", c_get_19_62);
        c_get_19_62_0.setRuntimeParent(null);
        c_get_19_62_0.setTagInfo(c_get_19_62);
        c_get_19_62_0.doStart(context,out);
        c_get_19_62_0.doEnd();
    out.write(" pattern specification</a>");
    out.write(NL);
    out.write("\t</p>");
    out.write(NL);
    out.write("</body>");
    out.write(NL);
    out.write("</html>");
    out.write(NL);
    }
  }
  /**
   * Namespace id handed to the tag factory to find the get tag in the control tag library; as a
   * compile-time constant it can be used in generate above its declaration.
   */
  private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags";
}
