/*
 * Writes Java properties text: the same '#' comment block as the mappings template, then a blank
 * line and two keys, appName and a multi-line blurb. generate ignores its context, so each call
 * writes identical text, writing every line in order with the separator NL after it. The blurb
 * value spans several physical lines through properties-file escapes. Its lines must therefore
 * stay in this order and keep their trailing backslashes, or the loaded value would be cut short
 * or joined wrongly.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_aboutproperties implements JET2Template {

  /**
   * Platform separator read at class load. A properties loader accepts \n, \r\n or \r line ends,
   * so the keys parse the same on any platform.
   */
  private static final String NL = System.getProperty("line.separator");

  public void generate(JET2Context context, final JET2Writer __out) {

    JET2Writer out = __out;
    out.write("#=====================================================================================");
    out.write(NL);
    out.write("# Pattern program for use with IBM WebSphere Message Broker v7.");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# COPYRIGHT NOTICE AND LICENSE");
    out.write(NL);
    out.write("# \ufffd Copyright International Business Machines Corporation 2009, 2010");
    out.write(NL);
    out.write("# Licensed Materials - Property of IBM");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# On condition that the user is also then a licensed user of the specific ");
    out.write(NL);
    out.write("# version of the IBM product named above, this pattern program may be   ");
    out.write(NL);
    out.write("# used, executed, copied and modified without obligation to make any  ");
    out.write(NL);
    out.write("# royalty payment to IBM, as follows:");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# (a) for the user's own instruction and study; and");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# (b) in order to develop one or more applications designed to run with an IBM");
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
    out.write("# of International Business Machines Corporation.");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# In all other respects, the licensing terms and conditions associated with");
    out.write(NL);
    out.write("# the above-named IBM product continue to apply without modification.");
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
    out.write("# IBM therefore cannot and does not in any way guarantee, warrant represent ");
    out.write(NL);
    out.write("# or imply the reliability, serviceability, or function of this sample program. ");
    out.write(NL);
    out.write("# ");
    out.write(NL);
    out.write("# To the fullest extent permitted by applicable law, this program is provided by  ");
    out.write(NL);
    out.write("# IBM \"As Is\", without warranty of any kind (express or implied), including without  ");
    out.write(NL);
    out.write("# limitation any implied warranty of merchantability (satisfactory quality) or fitness ");
    out.write(NL);
    out.write("# for any particular purpose.");
    out.write(NL);
    out.write("#=====================================================================================");
    out.write(NL);
    // The second NL leaves a blank line between the comment block and the first key. The loader
    // skips blank lines, so it only separates the sections visually.
    out.write(NL);
    // The loader drops the spaces around '=', so the key is appName and its value starts at the
    // first non-space character after '='.
    out.write("appName = IBM Websphere Message Brokers Toolkit - Message Broker");
    out.write(NL);
    out.write(NL);
    // The Java escapes make the file contain the characters \n\ at the end of this line. When
    // loaded, \n becomes a newline inside the value, and the final backslash joins the next
    // physical line onto this one.
    out.write("blurb = IBM WebSphere Message Brokers Toolkit - Patterns\\n\\");
    out.write(NL);
    // A line holding only \n\ adds another newline and continues the value again, which leaves an
    // empty line inside the blurb text.
    out.write("\\n\\");
    out.write(NL);
    out.write("\t\t(c) Copyright IBM Corp. and others 2000, 2009. All rights reserved.\\n\\");
    out.write(NL);
    out.write("\t\tVisit http://www.ibm.com/websphere/wbimessagebroker for more \\n\\");
    out.write(NL);
    out.write("\t\tinformation on Message Brokers Toolkit.\\n\\");
    out.write(NL);
    out.write("\\n\\");
    out.write(NL);
    out.write("\t\tThis offering is based on technology from the Eclipse Project.\\n\\");
    out.write(NL);
    // This line has no trailing backslash, so the blurb value ends here. The NL that follows only
    // terminates the physical line.
    out.write("\t\tVisit http://www.eclipse.org");
    out.write(NL);
  }
}
