/*
 * Writes a fixed Java properties text of comment lines and two assignments to the given writer.
 * The context argument is never read, so every call emits the same text apart from line endings.
 * The aboutText value points at the blurb key that _jet_aboutproperties writes.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_aboutini implements JET2Template
{
  /**
   * Line separator of the JVM that runs the template, so the emitted file gets CRLF or LF endings
   * depending on that host; one write of it follows each line.
   */
  private static final String NL = System.getProperty("line.separator");
  
  
  public void generate( JET2Context context, JET2Writer __out )
  {
    JET2Writer out = __out;    out.write("# java.io.Properties file (ISO 8859-1 with \"\\\" escapes)");
    out.write(NL);
    out.write("# \"%key\" are externalized strings defined in about.properties");
    out.write(NL);
    out.write(NL);
    out.write("# This file does not need to be translated");
    out.write(NL);
    out.write(NL);
    out.write("# Property \"aboutText\" contains blurb for \"About\" dialog (translated)");
    out.write(NL);
    // The value is the key blurb with a percent prefix, matching the blurb entry written by
    // _jet_aboutproperties, so renaming that key means changing both templates.
    out.write("aboutText = %blurb");
    out.write(NL);
    out.write(NL);
    out.write("# Property \"windowImage\" contains path to window icon (16x16)");
    out.write(NL);
    out.write("# \tNeeded for primary features only");
    out.write(NL);
    out.write(NL);
    out.write("# Property \"featureImage\" contains path to feature image (32x32)");
    out.write(NL);
    out.write("featureImage = wbimb32.gif");
    out.write(NL);
    out.write(NL);
    out.write("# Property \"aboutImage\" contains path to product image (500x330 or 115x164)");
    out.write(NL);
    out.write("# \tNeeded for primary features only");
    out.write(NL);
    out.write(NL);
    out.write("# Property \"appName\" contains name of the application (translated)");
    out.write(NL);
    out.write("# \tNeeded for primary features only");
    out.write(NL);
    out.write(NL);
    out.write("# Property \"welcomePage\" contains path to welcome page (special XML-based format)");
    out.write(NL);
    out.write("# \tOptional");
    out.write(NL);
    out.write(NL);
    out.write("# Property \"welcomePerspective\" contains welcome page perspective");
    out.write(NL);
    out.write("# \tOptional");
    out.write(NL);
  }
}
