/*
 * Writes a fixed block of comment lines to the writer passed to generate: a license and warranty
 * notice, each line starting with '#' and framed by rules of '=' signs. The class implements
 * JET2Template, so the JET runtime calls generate with a context and a writer. The context is
 * never read, so every call writes the same text. Each text line is written and then followed by
 * the separator NL, strictly in order.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_aboutmappings implements JET2Template {

  /**
   * Read once when the class loads, so generated lines end with the platform's own separator, for
   * example CRLF on Windows and LF on Unix-like systems.
   */
  private static final String NL = System.getProperty("line.separator");

  /**
   * No context variables need to be set before calling this, unlike the templates here that run
   * c:get tags, because context is not used at all.
   */
  public void generate(JET2Context context, final JET2Writer __out) {

    // out is only a local alias for __out, so every write below goes to the same writer in the
    // order written.
    JET2Writer out = __out;
    // Every line begins with '#'. If the output is loaded as a Java properties file, the whole
    // block is therefore read as comments and yields no keys.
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
    // This line keeps a trailing space after '#'. It is written exactly as given, so the output
    // line keeps that space too.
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
    // The closing rule matches the opening one. The NL after it ends the last line, so the output
    // finishes with a line break rather than bare text.
    out.write("#=====================================================================================");
    out.write(NL);
  }
}
