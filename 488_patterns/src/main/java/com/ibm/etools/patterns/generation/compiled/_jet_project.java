/*
 * Writes an Eclipse project description whose name is the plugin package and whose build commands
 * and natures are fixed: the JET, Java and PDE manifest builders, and the PDE plugin, Java and JET
 * natures. Its single c:get tag is top-level, so its parent is null, and it goes through doStart
 * and then doEnd before the closing name element is written.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_project implements JET2Template {

private static final String _jetns_c = "org.eclipse.jet.controlTags";

private static final String NL = System.getProperty("line.separator");


/**
 * Its only dynamic value is the project name, selected from $currentPlugin/package.
 */
private static final TagInfo _td_c_get_3_8 = new TagInfo("c:get",3,8,new String[] {"select"},new String[] {"$currentPlugin/package"});

public void generate(final JET2Context context, final JET2Writer __out) {
  JET2Writer out = __out;

  out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
  out.write(NL);
  out.write("<projectDescription>");
  out.write(NL);
  out.write("\t<name>");

// Created, started and ended between the two name writes, so its output lands inside the name
// element.
final RuntimeTagElement _jettag6 = 
  context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_3_8);
_jettag6.setRuntimeParent(null);

_jettag6.setTagInfo(_td_c_get_3_8);
_jettag6.doStart(context, out);
_jettag6.doEnd();
  out.write("</name>");
  out.write(NL);
  out.write("\t<comment></comment>");
  out.write(NL);
  out.write("\t<projects>");
  out.write(NL);
  out.write("\t</projects>");
  out.write(NL);
  // Builders are listed in the order JET, Java, manifest; this order is written out exactly as it
  // appears here.
  out.write("\t<buildSpec>");
  out.write(NL);
  out.write("\t\t<buildCommand>");
  out.write(NL);
  out.write("\t\t\t<name>org.eclipse.jet.builder</name>");
  out.write(NL);
  out.write("\t\t\t<arguments>");
  out.write(NL);
  out.write("\t\t\t</arguments>");
  out.write(NL);
  out.write("\t\t</buildCommand>");
  out.write(NL);
  out.write("\t\t<buildCommand>");
  out.write(NL);
  out.write("\t\t\t<name>org.eclipse.jdt.core.javabuilder</name>");
  out.write(NL);
  out.write("\t\t\t<arguments>");
  out.write(NL);
  out.write("\t\t\t</arguments>");
  out.write(NL);
  out.write("\t\t</buildCommand>");
  out.write(NL);
  out.write("\t\t<buildCommand>");
  out.write(NL);
  out.write("\t\t\t<name>org.eclipse.pde.ManifestBuilder</name>");
  out.write(NL);
  out.write("\t\t\t<arguments>");
  out.write(NL);
  out.write("\t\t\t</arguments>");
  out.write(NL);
  out.write("\t\t</buildCommand>");
  out.write(NL);
  out.write("\t</buildSpec>");
  out.write(NL);
  // Natures are fixed text, so every project this writes has the same three.
  out.write("\t<natures>");
  out.write(NL);
  out.write("\t\t<nature>org.eclipse.pde.PluginNature</nature>");
  out.write(NL);
  out.write("\t\t<nature>org.eclipse.jdt.core.javanature</nature>");
  out.write(NL);
  out.write("\t\t<nature>org.eclipse.jet.jet2Nature</nature>");
  out.write(NL);
  out.write("\t</natures>");
  out.write(NL);
  out.write("</projectDescription>");
  out.write(NL);
}
}
