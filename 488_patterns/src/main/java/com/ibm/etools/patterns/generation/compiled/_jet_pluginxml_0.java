/*
 * Writes an Eclipse plugin.xml document to the given writer. It has a fixed header that declares a
 * JET transform extension, then a pattern extension with one entry per pattern and one per
 * category, then an XML catalog contribution that maps each pattern's package to its params.xsd.
 * Each varying value is written by a c:get tag that reads variables such as $currentPlugin,
 * $currentPattern, $currentCategory and $patternTemplatePath from the context. Every tag goes
 * through the same calls in this order: create it from the context's tag factory, set its runtime
 * parent, set its TagInfo, call doStart and then doEnd. Loop tags also repeat their body while
 * okToProcessBody holds, calling handleBodyContent at the end of each pass.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Holds no instance state, so one instance can serve many generate calls; everything it shares
 * lives in the static final fields.
 */
public class _jet_pluginxml_0 implements JET2Template {

/**
 * Namespace passed to every createRuntimeTag call in this file; all tags used here (iterate,
 * include, get) come from this one library.
 */
private static final String _jetns_c = "org.eclipse.jet.controlTags";

/**
 * Line separator of the running JVM, so the same input produces CRLF line endings on Windows and
 * LF elsewhere.
 */
private static final String NL = System.getProperty("line.separator");


/**
 * Each TagInfo pairs a tag name and two position numbers with parallel arrays of attribute names
 * and values; this one selects every pattern under $currentPlugin and binds each in turn to
 * currentPattern.
 */
private static final TagInfo _td_c_iterate_18_3 = new TagInfo("c:iterate",18,3,new String[] {"select","var"},new String[] {"$currentPlugin/patterns/pattern","currentPattern"});

private static final TagInfo _td_c_include_19_4 = new TagInfo("c:include",19,4,new String[] {"template"},new String[] {"templates/generator/configuration/pattern.jet"});

/**
 * The two c:get tags on the resourceloader line select the same value but each tag occurrence
 * keeps its own descriptor, so there are two fields.
 */
private static final TagInfo _td_c_get_20_25 = new TagInfo("c:get",20,25,new String[] {"select"},new String[] {"$currentPattern/package"});

private static final TagInfo _td_c_get_20_75 = new TagInfo("c:get",20,75,new String[] {"select"},new String[] {"$currentPattern/package"});

private static final TagInfo _td_c_get_21_21 = new TagInfo("c:get",21,21,new String[] {"select"},new String[] {"$currentPattern/package"});

private static final TagInfo _td_c_get_22_15 = new TagInfo("c:get",22,15,new String[] {"select"},new String[] {"$currentPlugin/package"});

/**
 * Nothing in this file assigns $patternTemplatePath; the loop body reads it only after that pass's
 * include has run.
 */
private static final TagInfo _td_c_get_22_60 = new TagInfo("c:get",22,60,new String[] {"select"},new String[] {"$patternTemplatePath"});

private static final TagInfo _td_c_get_23_17 = new TagInfo("c:get",23,17,new String[] {"select"},new String[] {"$currentPattern/package"});

/**
 * Supplies parentPatternId, so a pattern's parent is identified by a package value, the same kind
 * of value used as each pattern id.
 */
private static final TagInfo _td_c_get_24_27 = new TagInfo("c:get",24,27,new String[] {"select"},new String[] {"$currentPattern/parentPackage"});

private static final TagInfo _td_c_get_25_22 = new TagInfo("c:get",25,22,new String[] {"select"},new String[] {"$patternTemplatePath"});

private static final TagInfo _td_c_get_26_21 = new TagInfo("c:get",26,21,new String[] {"select"},new String[] {"$patternTemplatePath"});

private static final TagInfo _td_c_get_27_18 = new TagInfo("c:get",27,18,new String[] {"select"},new String[] {"$currentPlugin/package"});

private static final TagInfo _td_c_get_27_63 = new TagInfo("c:get",27,63,new String[] {"select"},new String[] {"$patternTemplatePath"});

private static final TagInfo _td_c_get_29_28 = new TagInfo("c:get",29,28,new String[] {"select"},new String[] {"$currentPattern/package"});

private static final TagInfo _td_c_get_30_23 = new TagInfo("c:get",30,23,new String[] {"select"},new String[] {"$currentPlugin/package"});

/**
 * Second loop, over the plugin's categories; each one is bound to currentCategory and yields a
 * shorter pattern entry.
 */
private static final TagInfo _td_c_iterate_33_3 = new TagInfo("c:iterate",33,3,new String[] {"select","var"},new String[] {"$currentPlugin/categories/category","currentCategory"});

private static final TagInfo _td_c_include_34_4 = new TagInfo("c:include",34,4,new String[] {"template"},new String[] {"templates/generator/configuration/category.jet"});

private static final TagInfo _td_c_get_35_21 = new TagInfo("c:get",35,21,new String[] {"select"},new String[] {"$currentCategory/package"});

private static final TagInfo _td_c_get_36_15 = new TagInfo("c:get",36,15,new String[] {"select"},new String[] {"$currentPlugin/package"});

private static final TagInfo _td_c_get_36_60 = new TagInfo("c:get",36,60,new String[] {"select"},new String[] {"$categoryTemplatePath"});

private static final TagInfo _td_c_get_37_17 = new TagInfo("c:get",37,17,new String[] {"select"},new String[] {"$currentCategory/package"});

private static final TagInfo _td_c_get_38_27 = new TagInfo("c:get",38,27,new String[] {"select"},new String[] {"$currentCategory/parentPackage"});

/**
 * Third pass over the same pattern list, with its own descriptors, to write one catalog entry per
 * pattern.
 */
private static final TagInfo _td_c_iterate_43_4 = new TagInfo("c:iterate",43,4,new String[] {"select","var"},new String[] {"$currentPlugin/patterns/pattern","currentPattern"});

private static final TagInfo _td_c_include_44_5 = new TagInfo("c:include",44,5,new String[] {"template"},new String[] {"templates/generator/configuration/pattern.jet"});

private static final TagInfo _td_c_get_45_26 = new TagInfo("c:get",45,26,new String[] {"select"},new String[] {"$currentPattern/package"});

private static final TagInfo _td_c_get_45_74 = new TagInfo("c:get",45,74,new String[] {"select"},new String[] {"$patternTemplatePath"});

/**
 * Writes the whole document to __out in a single pass; output order follows the call order below,
 * so moving a block moves its text in the file.
 */
public void generate(final JET2Context context, final JET2Writer __out) {
  JET2Writer out = __out;

  out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
  out.write(NL);
  out.write("<?eclipse version=\"3.0\"?>");
  out.write(NL);
  out.write("<plugin>");
  out.write(NL);
  out.write("   <extension point=\"org.eclipse.jet.transform\">");
  out.write(NL);
  out.write("      <transform ");
  out.write(NL);
  out.write("            startTemplate=\"templates/main.jet\" ");
  out.write(NL);
  // The loader class and start template are fixed strings and do not depend on any context
  // variable.
  out.write("            templateLoaderClass=\"org.eclipse.jet.compiled._jet_transformation\" >");
  out.write(NL);
  out.write("         <description>%Plugin.description</description>");
  out.write(NL);
  out.write("         <tagLibraries>");
  out.write(NL);
  out.write("            <importLibrary id=\"org.eclipse.jet.controlTags\" usePrefix=\"c\" autoImport=\"true\"/>");
  out.write(NL);
  out.write("            <importLibrary id=\"org.eclipse.jet.javaTags\" usePrefix=\"java\" autoImport=\"true\"/>");
  out.write(NL);
  out.write("            <importLibrary id=\"org.eclipse.jet.formatTags\" usePrefix=\"f\" autoImport=\"true\"/>");
  out.write(NL);
  out.write("            <importLibrary id=\"org.eclipse.jet.workspaceTags\" usePrefix=\"ws\" autoImport=\"false\"/>");
  out.write(NL);
  out.write("         </tagLibraries>");
  out.write(NL);
  out.write("      </transform>");
  out.write(NL);
  out.write("   </extension>   ");
  out.write(NL);
  // Both the pattern loop and the category loop below write their entries inside this one
  // extension element.
  out.write("   <extension point=\"com.ibm.etools.patterns.Pattern\">");
  out.write(NL);

final RuntimeTagElement _jettag8 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_18_3);
// Null parent marks a top-level tag; tags created inside the loop instead get this iterate as
// their parent.
_jettag8.setRuntimeParent(null);

_jettag8.setTagInfo(_td_c_iterate_18_3);
// Reads the select value for the loop; if it finds no pattern nodes, okToProcessBody is false at
// once and the extension holds no pattern entries.
_jettag8.doStart(context, out);
while (_jettag8.okToProcessBody()) {

// Runs before any c:get in the body, so whatever the included pattern.jet does to the context
// happens before this pass reads its values.
final RuntimeTagElement _jettag9 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_19_4);
_jettag9.setRuntimeParent(_jettag8);

_jettag9.setTagInfo(_td_c_include_19_4);
_jettag9.doStart(context, out);
_jettag9.doEnd();
  // Writes id as the pattern package and class as that package plus ".PatternMessages"; for
  // package "a.b" this gives id="a.b" class="a.b.PatternMessages".
  out.write("\t\t<resourceloader id = \"");

final RuntimeTagElement _jettag10 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_20_25);
_jettag10.setRuntimeParent(_jettag8);

_jettag10.setTagInfo(_td_c_get_20_25);
_jettag10.doStart(context, out);
_jettag10.doEnd();
  out.write("\" class=\"");

final RuntimeTagElement _jettag11 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_20_75);
_jettag11.setRuntimeParent(_jettag8);

_jettag11.setTagInfo(_td_c_get_20_75);
_jettag11.doStart(context, out);
_jettag11.doEnd();
  out.write(".PatternMessages\"/>");
  out.write(NL);
  // The pattern id is the pattern package again; it must match the resourceLoaderId written below,
  // which selects the same value.
  out.write("      \t<pattern id=\"");

final RuntimeTagElement _jettag12 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_21_21);
_jettag12.setRuntimeParent(_jettag8);

_jettag12.setTagInfo(_td_c_get_21_21);
_jettag12.doStart(context, out);
_jettag12.doEnd();
  out.write("\"");
  out.write(NL);
  // Builds doc from the plugin package, ".doc/", the template path and "/overview.htm"; plugin
  // package "p" and path "t/x" give "p.doc/t/x/overview.htm".
  out.write("        \tdoc=\"");

final RuntimeTagElement _jettag13 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_22_15);
_jettag13.setRuntimeParent(_jettag8);

_jettag13.setTagInfo(_td_c_get_22_15);
_jettag13.doStart(context, out);
_jettag13.doEnd();
  out.write(".doc/");

final RuntimeTagElement _jettag14 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_22_60);
_jettag14.setRuntimeParent(_jettag8);

_jettag14.setTagInfo(_td_c_get_22_60);
_jettag14.doStart(context, out);
_jettag14.doEnd();
  out.write("/overview.htm\"");
  out.write(NL);
  // The leading % makes name a key for Eclipse to translate from the plugin's properties; package
  // "a.b" gives the key "a.b.displayName".
  out.write("        \tname=\"%");

final RuntimeTagElement _jettag15 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_23_17);
_jettag15.setRuntimeParent(_jettag8);

_jettag15.setTagInfo(_td_c_get_23_17);
_jettag15.doStart(context, out);
_jettag15.doEnd();
  out.write(".displayName\"");
  out.write(NL);
  out.write("        \tparentPatternId=\"");

final RuntimeTagElement _jettag16 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_24_27);
_jettag16.setRuntimeParent(_jettag8);

_jettag16.setTagInfo(_td_c_get_24_27);
_jettag16.doStart(context, out);
_jettag16.doEnd();
  out.write("\"");
  out.write(NL);
  // povMetaXML and povSchema both hang off $patternTemplatePath, with "/paramsmeta.xml" and
  // "/params.xsd" appended.
  out.write("        \tpovMetaXML=\"");

final RuntimeTagElement _jettag17 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_25_22);
_jettag17.setRuntimeParent(_jettag8);

_jettag17.setTagInfo(_td_c_get_25_22);
_jettag17.doStart(context, out);
_jettag17.doEnd();
  out.write("/paramsmeta.xml\"");
  out.write(NL);
  out.write("        \tpovSchema=\"");

final RuntimeTagElement _jettag18 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_26_21);
_jettag18.setRuntimeParent(_jettag8);

_jettag18.setTagInfo(_td_c_get_26_21);
_jettag18.doStart(context, out);
_jettag18.doEnd();
  out.write("/params.xsd\"");
  out.write(NL);
  // povdoc uses the same plugin-package ".doc/" prefix as doc above but ends in "/parameters.htm".
  out.write("        \tpovdoc=\"");

final RuntimeTagElement _jettag19 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_27_18);
_jettag19.setRuntimeParent(_jettag8);

_jettag19.setTagInfo(_td_c_get_27_18);
_jettag19.doStart(context, out);
_jettag19.doEnd();
  out.write(".doc/");

final RuntimeTagElement _jettag20 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_27_63);
_jettag20.setRuntimeParent(_jettag8);

_jettag20.setTagInfo(_td_c_get_27_63);
_jettag20.doStart(context, out);
_jettag20.doEnd();
  out.write("/parameters.htm\"");
  out.write(NL);
  out.write("        \tproductId=\"com.ibm.wbit.feature.ide\"");
  out.write(NL);
  out.write("        \tresourceLoaderId=\"");

final RuntimeTagElement _jettag21 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_29_28);
_jettag21.setRuntimeParent(_jettag8);

_jettag21.setTagInfo(_td_c_get_29_28);
_jettag21.doStart(context, out);
_jettag21.doEnd();
  out.write("\"");
  out.write(NL);
  // transformId is the plugin package, not the pattern's, so every pattern of one plugin names the
  // same transform.
  out.write("        \ttransformId=\"");

final RuntimeTagElement _jettag22 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_30_23);
_jettag22.setRuntimeParent(_jettag8);

_jettag22.setTagInfo(_td_c_get_30_23);
_jettag22.doStart(context, out);
_jettag22.doEnd();
  out.write("\"/>");
  out.write(NL);
// Ends the current pass; the loop then checks okToProcessBody again for the next pattern.
_jettag8.handleBodyContent(out);
}
// Called once after the last pass, which ends the loop tag.
_jettag8.doEnd();
  out.write("\t\t");
  out.write(NL);

// Same loop protocol as the pattern loop, here over categories with category.jet included first in
// each pass.
final RuntimeTagElement _jettag23 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_33_3);
_jettag23.setRuntimeParent(null);

_jettag23.setTagInfo(_td_c_iterate_33_3);
_jettag23.doStart(context, out);
while (_jettag23.okToProcessBody()) {

final RuntimeTagElement _jettag24 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_34_4);
_jettag24.setRuntimeParent(_jettag23);

_jettag24.setTagInfo(_td_c_include_34_4);
_jettag24.doStart(context, out);
_jettag24.doEnd();
  // A category entry gets only id, productId, doc, name and parentPatternId; it has no resource
  // loader, schema or transform.
  out.write("      \t<pattern id=\"");

final RuntimeTagElement _jettag25 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_35_21);
_jettag25.setRuntimeParent(_jettag23);

_jettag25.setTagInfo(_td_c_get_35_21);
_jettag25.doStart(context, out);
_jettag25.doEnd();
  out.write("\" productId=\"com.ibm.wbit.feature.ide\"");
  out.write(NL);
  out.write("        \tdoc=\"");

final RuntimeTagElement _jettag26 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_36_15);
_jettag26.setRuntimeParent(_jettag23);

_jettag26.setTagInfo(_td_c_get_36_15);
_jettag26.doStart(context, out);
_jettag26.doEnd();
  out.write(".doc/");

// The category doc path uses $categoryTemplatePath, which this file also never assigns.
final RuntimeTagElement _jettag27 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_36_60);
_jettag27.setRuntimeParent(_jettag23);

_jettag27.setTagInfo(_td_c_get_36_60);
_jettag27.doStart(context, out);
_jettag27.doEnd();
  out.write("/overview.htm\"");
  out.write(NL);
  out.write("        \tname=\"%");

final RuntimeTagElement _jettag28 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_37_17);
_jettag28.setRuntimeParent(_jettag23);

_jettag28.setTagInfo(_td_c_get_37_17);
_jettag28.doStart(context, out);
_jettag28.doEnd();
  out.write(".displayName\"");
  out.write(NL);
  out.write("        \tparentPatternId=\"");

final RuntimeTagElement _jettag29 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_38_27);
_jettag29.setRuntimeParent(_jettag23);

_jettag29.setTagInfo(_td_c_get_38_27);
_jettag29.doStart(context, out);
_jettag29.doEnd();
  out.write("\"/>");
  out.write(NL);
_jettag23.handleBodyContent(out);
}
_jettag23.doEnd();
  out.write("\t</extension>");
  out.write(NL);
  // Registers each pattern's params.xsd in the XML catalog, keyed by the pattern package.
  out.write("   \t<extension point=\"org.eclipse.wst.xml.core.catalogContributions\">");
  out.write(NL);
  out.write("\t\t<catalogContribution id=\"default\">");
  out.write(NL);

final RuntimeTagElement _jettag30 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_43_4);
_jettag30.setRuntimeParent(null);

_jettag30.setTagInfo(_td_c_iterate_43_4);
_jettag30.doStart(context, out);
while (_jettag30.okToProcessBody()) {

final RuntimeTagElement _jettag31 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_44_5);
_jettag31.setRuntimeParent(_jettag30);

_jettag31.setTagInfo(_td_c_include_44_5);
_jettag31.doStart(context, out);
_jettag31.doEnd();
  // publicId is the pattern package and uri is the template path plus "/params.xsd", the same
  // schema path written earlier as povSchema.
  out.write("\t   \t\t\t<public publicId=\"");

final RuntimeTagElement _jettag32 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_45_26);
_jettag32.setRuntimeParent(_jettag30);

_jettag32.setTagInfo(_td_c_get_45_26);
_jettag32.doStart(context, out);
_jettag32.doEnd();
  out.write("\" uri=\"");

final RuntimeTagElement _jettag33 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_45_74);
_jettag33.setRuntimeParent(_jettag30);

_jettag33.setTagInfo(_td_c_get_45_74);
_jettag33.doStart(context, out);
_jettag33.doEnd();
  out.write("/params.xsd\"/>");
  out.write(NL);
_jettag30.handleBodyContent(out);
}
// Ends the third loop; the closing tags below are written even when there were no patterns.
_jettag30.doEnd();
  out.write("\t\t</catalogContribution>");
  out.write(NL);
  out.write("   </extension>");
  out.write(NL);
  out.write("</plugin>");
  out.write(NL);
}
}
