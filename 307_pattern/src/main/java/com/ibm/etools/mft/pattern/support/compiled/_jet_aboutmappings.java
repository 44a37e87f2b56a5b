/*
 * Writes a fixed block of comment lines to the writer given to generate: a license and warranty
 * notice framed by two rule lines of equals signs. Every emitted line begins with #, so a
 * java.util.Properties load of the result finds no keys. The context argument is never read, and
 * the text never varies except in its line endings.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;

public class _jet_aboutmappings implements JET2Template
{
  /**
   * Host line separator, written after each line, so line endings follow the JVM that runs
   * generation rather than the one that built the class.
   */
  private static final String NL = System.getProperty("line.separator");

  
  public void generate( JET2Context context, JET2Writer __out )
  {
    // Opening rule line; the closing rule at the end is the same string, so a change to the frame
    // width should be made in both places.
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
    // Trailing spaces on this line and several later ones are copied into the output as they
    // stand; properties comment lines ignore them, but text comparisons of the output will see
    // them.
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
  }
}
