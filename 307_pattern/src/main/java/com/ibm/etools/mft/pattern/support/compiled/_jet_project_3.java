/*
 * Writes an Eclipse project description XML whose name is the value of $currentPlugin/package
 * followed by the literal ".doc.nl1". Unlike _jet_project_0, it declares only the ManifestBuilder
 * and SchemaBuilder build commands and the single PluginNature, with no Java builder or Java
 * nature. All content is fixed text except that one selected value, which needs $currentPlugin
 * bound in the context.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;

public class _jet_project_3 implements JET2Template {
  private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
  /**
   * Host line separator, so line endings in the written file follow the platform the code runs on.
   */
  private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
  private static final org.eclipse.jet.taglib.TagInfo PACKAGE_GET_TAG= new org.eclipse.jet.taglib.TagInfo("c:get" , 3, 8, new String[] { "select"},

	new String[] { "$currentPlugin/package" });

  public _jet_project_3() {
    super();
  }

  public void generate(final JET2Context context, final JET2Writer __out) {
    JET2Writer out = __out;

      // (1) Write the template body
      out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      out.write(NL);
      out.write("<projectDescription>");
      out.write(NL);
      out.write("\t<name>");
      // Top-level c:get with no parent; doStart writes the selected value at the current position
      // inside the name element.
      RuntimeTagElement _jetns_c_tag1 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", PACKAGE_GET_TAG); //$NON-NLS-1$ //$NON-NLS-2$
      _jetns_c_tag1.setRuntimeParent(null);
      _jetns_c_tag1.setTagInfo(PACKAGE_GET_TAG);
      _jetns_c_tag1.doStart(context, out);
      _jetns_c_tag1.doEnd();
      // Appended literally, so a package value of a.b gives the project name a.b.doc.nl1.
      out.write(".doc.nl1");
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
      // Builders run in the order listed, so the manifest builder comes before the schema builder.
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
      out.write("\t</buildSpec>");
      out.write(NL);
      out.write("\t<natures>");
      out.write(NL);
      out.write("\t\t<nature>org.eclipse.pde.PluginNature</nature>");
      out.write(NL);
      out.write("\t</natures>");
      out.write(NL);
      out.write("</projectDescription>");
      out.write(NL);
    // No post-processing
  }
}
