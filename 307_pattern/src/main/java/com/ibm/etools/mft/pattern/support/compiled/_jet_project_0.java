/*
 * Writes an Eclipse project description (.project XML) to the supplied writer in one straight
 * pass, with no branches or loops. The project name is the value selected by
 * $currentPlugin/package with the literal suffix ".nl1" appended. Everything else is fixed text
 * declaring five build commands and three natures. That one selected value is the only thing read
 * from the context, so $currentPlugin must be bound before generate runs.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;

public class _jet_project_0 implements JET2Template {
  private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
  /**
   * Line ending taken from the host JVM, so the same call writes \r\n on Windows and \n on Linux,
   * and output is not byte-identical across platforms.
   */
  private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
  /**
   * One shared description of the c:get tag that reads $currentPlugin/package, used by every call
   * to generate.
   */
  private static final org.eclipse.jet.taglib.TagInfo PACKAGE_GET_TAG= new org.eclipse.jet.taglib.TagInfo("c:get" , 3, 8, new String[] { "select"},

	new String[] { "$currentPlugin/package" });

  public _jet_project_0() {
    super();
  }

  /**
   * Each call writes the whole document from the start and the instance keeps no mutable state, so
   * one instance can produce any number of project files.
   */
  public void generate(final JET2Context context, final JET2Writer __out) {
    JET2Writer out = __out;

      // (1) Write the template body
      out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      out.write(NL);
      out.write("<projectDescription>");
      out.write(NL);
      out.write("\t<name>");
      // A fresh tag is made on every call; with a null parent it runs at top level, and doStart
      // writes the selected text straight into out, inside the name element.
      RuntimeTagElement _jetns_c_tag1 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", PACKAGE_GET_TAG); //$NON-NLS-1$ //$NON-NLS-2$
      _jetns_c_tag1.setRuntimeParent(null);
      _jetns_c_tag1.setTagInfo(PACKAGE_GET_TAG);
      _jetns_c_tag1.doStart(context, out);
      _jetns_c_tag1.doEnd();
      // Appended literally after the selected value, so a package value of p.q gives the name
      // p.q.nl1.
      out.write(".nl1");
      out.write("</name>");
      out.write(NL);
      out.write("\t<comment></comment>");
      out.write(NL);
      out.write("\t<projects>");
      out.write(NL);
      out.write("\t</projects>");
      out.write(NL);
      out.write("\t<buildSpec>");
      out.write(NL);
      // Eclipse runs build commands in buildSpec order, so the order of the blocks written here is
      // the order the builders run.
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
      out.write("\t\t<buildCommand>");
      out.write(NL);
      out.write("\t\t\t<name>org.eclipse.pde.SchemaBuilder</name>");
      out.write(NL);
      out.write("\t\t\t<arguments>");
      out.write(NL);
      out.write("\t\t\t</arguments>");
      out.write(NL);
      out.write("\t\t</buildCommand>");
      out.write(NL);
      out.write("\t\t<buildCommand>");
      out.write(NL);
      out.write("\t\t\t<name>com.ibm.etools.mft.java.builder.javabuilder</name>");
      out.write(NL);
      out.write("\t\t\t<arguments>");
      out.write(NL);
      out.write("\t\t\t</arguments>");
      out.write(NL);
      out.write("\t\t</buildCommand>");
      out.write(NL);
      out.write("\t\t<buildCommand>");
      out.write(NL);
      out.write("\t\t\t<name>com.ibm.etools.mft.bar.ext.barbuilder</name>");
      out.write(NL);
      out.write("\t\t\t<arguments>");
      out.write(NL);
      out.write("\t\t\t</arguments>");
      out.write(NL);
      out.write("\t\t</buildCommand>");
      out.write(NL);
      out.write("\t</buildSpec>");
      out.write(NL);
      out.write("\t<natures>");
      out.write(NL);
      out.write("\t\t<nature>org.eclipse.pde.PluginNature</nature>");
      out.write(NL);
      out.write("\t\t<nature>org.eclipse.jdt.core.javanature</nature>");
      out.write(NL);
      out.write("\t\t<nature>com.ibm.etools.mft.bar.ext.barnature</nature>");
      out.write(NL);
      out.write("\t</natures>");
      out.write(NL);
      out.write("</projectDescription>");
      out.write(NL);
    // No post-processing
  }
}
