/*
 * Renders a shorter properties file for $currentPlugin: the same block of '#' comment lines, a
 * blank line, and a single Plugin.name entry taken from the plugin's displayName. Unlike the
 * fuller properties template, it writes no description and no per-pattern or per-category entries,
 * and it uses one top-level get tag and no loops.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_pluginproperties_0 implements JET2Template {
	/**
	 * Namespace the tag factory uses to resolve the c:get tag created in generate.
	 */
	private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
  /**
   * Line separator of the host JVM, written after every line, so line endings depend on the
   * platform the generator runs on.
   */
  private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$

  /**
   * Only descriptor in this class: the select reads displayName from the $currentPlugin variable,
   * which the caller must bind in the context before generate runs.
   */
  private static final TagInfo _td_c_get_39_15 = new TagInfo("c:get", //$NON-NLS-1$
                                                            39, //line number
                                                            15, //column number
                                                            new String[] {"select"}, //$NON-NLS-1$
                                                            new String[] {"$currentPlugin/displayName"}); //$NON-NLS-1$


    /**
     * Writes everything in one pass to the given writer; nothing is buffered here, so output order
     * is exactly statement order.
     */
    public void generate( final JET2Context context, final JET2Writer __out )
          {
        JET2Writer out = __out;
        // Each header line is prefixed with '#', which a properties reader treats as a comment, so
        // none of these lines become keys.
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
          // This second separator leaves a blank line between the header and the key.
          out.write(NL);
          // Only the literal key and " = " are written here; the tag that follows appends the
          // selected name on the same line.
          out.write("Plugin.name = ");
          //line 39, column 15: <c:get select="$currentPlugin/displayName"/>
          RuntimeTagElement __c_get_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_39_15); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          // Top-level tag with no enclosing tag, so its parent is null.
          __c_get_1.setRuntimeParent(null);
          __c_get_1.setTagInfo(_td_c_get_39_15);
          // doStart evaluates the select against the context and writes the value; doEnd then
          // finishes the tag.
          __c_get_1.doStart(context, out);
          __c_get_1.doEnd();
          // The file ends after this single entry, with one trailing line separator and no blank
          // line.
          out.write(NL);
        
    }
}
