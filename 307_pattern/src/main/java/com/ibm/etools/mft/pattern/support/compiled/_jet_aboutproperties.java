/*
 * Writes a properties text: the same license comment block that _jet_aboutmappings emits, then an
 * appName entry and a multi-line blurb entry. The blurb entry is the value that the %blurb
 * reference written by _jet_aboutini points at. The context argument is never read, so the output
 * is fixed apart from line endings. The blurb relies on properties-file escapes, so its Java
 * literals carry doubled backslashes that must survive any edit.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_aboutproperties implements JET2Template
{
  /**
   * Host line separator; Properties.load accepts LF, CR and CRLF as line ends, so the backslash
   * continuations below work with whichever value this takes.
   */
  private static final String NL = System.getProperty("line.separator");

  
  
  public void generate( JET2Context context, JET2Writer __out )
  {
    JET2Writer out = __out;    out.write("#=====================================================================================");
    out.write(NL);
    out.write("# Pattern program for use with Examplesoft WebSphere Message Broker.");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# COPYRIGHT NOTICE AND LICENSE");
    out.write(NL);
    out.write("# © Copyright Examplesoft Inc. 2009, 2011");
    out.write(NL);
    out.write("# Licensed Materials - Property of Examplesoft");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# On condition that the user is also then a licensed user of the specific ");
    out.write(NL);
    out.write("# version of the Examplesoft product named above, this pattern program may be   ");
    out.write(NL);
    out.write("# used, executed, copied and modified without obligation to make any  ");
    out.write(NL);
    out.write("# royalty payment to Examplesoft, as follows:");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# (a) for the user's own instruction and study; and");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# (b) in order to develop one or more applications designed to run with an Examplesoft");
    out.write(NL);
    out.write("#     WebSphere Message Broker software product, either (i) for the licensed user's");
    out.write(NL);
    out.write("#     own internal use or (ii) for redistribution by the licensed user, as part of  ");
    out.write(NL);
    out.write("#     such an application and in the licensed user's own product or products.");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# No other rights under copyright are granted without prior written permission");
    out.write(NL);
    out.write("# of Examplesoft Inc..");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# In all other respects, the licensing terms and conditions associated with");
    out.write(NL);
    out.write("# the above-named Examplesoft product continue to apply without modification.");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# NO WARRANTY ");
    out.write(NL);
    out.write("# These materials and this sample program illustrate programming techniques. ");
    out.write(NL);
    out.write("# They have not been thoroughly tested under all conditions. ");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# Examplesoft therefore cannot and does not in any way guarantee, warrant represent ");
    out.write(NL);
    out.write("# or imply the reliability, serviceability, or function of this sample program. ");
    out.write(NL);
    out.write("# ");
    out.write(NL);
    out.write("# To the fullest extent permitted by applicable law, this program is provided by  ");
    out.write(NL);
    out.write("# Examplesoft \"As Is\", without warranty of any kind (express or implied), including without  ");
    out.write(NL);
    out.write("# limitation any implied warranty of merchantability (satisfactory quality) or fitness ");
    out.write(NL);
    out.write("# for any particular purpose.");
    out.write(NL);
    out.write("#=====================================================================================");
    out.write(NL);
    out.write(NL);
    // A plain single-line entry: Properties.load drops the whitespace after the equals sign, so
    // the value starts at the first word.
    out.write("appName = Examplesoft Websphere Message Brokers Toolkit - Message Broker");
    out.write(NL);
    out.write(NL);
    // Each Java literal ending in a doubled backslash puts \n\ into the file. The \n escape places
    // a newline inside the value, and the final backslash, followed by NL, joins the next physical
    // line to the same logical line. Dropping either half splits the entry or runs its sentences
    // together.
    out.write("blurb = Examplesoft WebSphere Message Brokers Toolkit - Patterns\\n\\");
    out.write(NL);
    out.write("\\n\\");
    out.write(NL);
    // Properties.load discards leading whitespace on continuation lines, so these two tabs only
    // indent the file and never reach the value.
    out.write("\t\t(c) Copyright Examplesoft Inc. 2009, 2015. All rights reserved.\\n\\");
    out.write(NL);
    out.write("\t\tVisit http://www.examplesoft.example/websphere/wbimessagebroker for more \\n\\");
    out.write(NL);
    out.write("\t\tinformation on Message Brokers Toolkit.\\n\\");
    out.write(NL);
    out.write("\\n\\");
    out.write(NL);
    out.write("\t\tThis offering is based on technology from the Eclipse Project.\\n\\");
    out.write(NL);
    // No trailing backslash here, so the logical line, and with it the blurb value, ends with this
    // text.
    out.write("\t\tVisit http://www.eclipse.org");
    out.write(NL);
  }
}
