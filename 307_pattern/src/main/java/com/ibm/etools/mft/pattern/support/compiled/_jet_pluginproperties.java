/*
 * Writes a properties text: a block of '#' comment lines with a license notice, two NLS marker
 * comment lines and a blank line, then a single key, Plugin.name. Its value is filled in at run
 * time by a JET c:get tag that evaluates $currentPlugin/displayName against the context. generate
 * is the only method and writes everything to the supplied writer in one fixed order. The only
 * shared state is the static constants, and the context has to supply the variable currentPlugin
 * that the expression reads.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_pluginproperties implements JET2Template {


    /**
     * Namespace of the JET control tag library, passed to the tag factory so the name "get"
     * resolves to the c:get tag.
     */
    private static final String _jetns_c = "org.eclipse.jet.controlTags";
    /**
     * Read once from the JVM's line.separator property when the class loads, so output lines end
     * with the host's separator, for example "\n" on Linux or "\r\n" on Windows.
     */
    private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
    /**
     * Describes the one c:get tag: its name, the line and column also carried in the field name
     * (41 and 15), and a single select attribute holding the expression. Built once and reused by
     * every call to generate.
     */
    private static final TagInfo _td_c_get_41_15 = new TagInfo("c:get", //$NON-NLS-1$
            41,
            15,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentPlugin/displayName"} //$NON-NLS-1$
    );

    
    /**
     * Streams the whole text to __out and returns nothing. Keys appear in the order they are
     * written here, and any text written before a tag runs ends up in front of that tag's output.
     */
    public void generate(final JET2Context context, final JET2Writer __out)  {
        JET2Writer out = __out;
    // Each literal line is followed by a separate NL write, so every header line ends with the
    // platform separator instead of a fixed one.
    out.write("#====================================================================================="); //$NON-NLS-1$
    out.write(NL);
    out.write("# Pattern program for use with IBM WebSphere Message Broker."); //$NON-NLS-1$
    out.write(NL);
    out.write("#"); //$NON-NLS-1$
    out.write(NL);
    out.write("# COPYRIGHT NOTICE AND LICENSE"); //$NON-NLS-1$
    out.write(NL);
    out.write("# \u00a9 Copyright International Business Machines Corporation 2009, 2011"); //$NON-NLS-1$
    out.write(NL);
    out.write("# Licensed Materials - Property of IBM"); //$NON-NLS-1$
    out.write(NL);
    out.write("#"); //$NON-NLS-1$
    out.write(NL);
    out.write("# On condition that the user is also then a licensed user of the specific "); //$NON-NLS-1$
    out.write(NL);
    out.write("# version of the IBM product named above, this pattern program may be   "); //$NON-NLS-1$
    out.write(NL);
    out.write("# used, executed, copied and modified without obligation to make any  "); //$NON-NLS-1$
    out.write(NL);
    out.write("# royalty payment to IBM, as follows:"); //$NON-NLS-1$
    out.write(NL);
    out.write("#"); //$NON-NLS-1$
    out.write(NL);
    out.write("# (a) for the user's own instruction and study; and"); //$NON-NLS-1$
    out.write(NL);
    out.write("#"); //$NON-NLS-1$
    out.write(NL);
    out.write("# (b) in order to develop one or more applications designed to run with an IBM"); //$NON-NLS-1$
    out.write(NL);
    out.write("#     WebSphere Message Broker software product, either (i) for the licensed user's"); //$NON-NLS-1$
    out.write(NL);
    out.write("#     own internal use or (ii) for redistribution by the licensed user, as part of  "); //$NON-NLS-1$
    out.write(NL);
    out.write("#     such an application and in the licensed user's own product or products."); //$NON-NLS-1$
    out.write(NL);
    out.write("#"); //$NON-NLS-1$
    out.write(NL);
    out.write("# No other rights under copyright are granted without prior written permission"); //$NON-NLS-1$
    out.write(NL);
    out.write("# of International Business Machines Corporation."); //$NON-NLS-1$
    out.write(NL);
    out.write("#"); //$NON-NLS-1$
    out.write(NL);
    out.write("# In all other respects, the licensing terms and conditions associated with"); //$NON-NLS-1$
    out.write(NL);
    out.write("# the above-named IBM product continue to apply without modification."); //$NON-NLS-1$
    out.write(NL);
    out.write("#"); //$NON-NLS-1$
    out.write(NL);
    out.write("# NO WARRANTY "); //$NON-NLS-1$
    out.write(NL);
    out.write("# These materials and this sample program illustrate programming techniques. "); //$NON-NLS-1$
    out.write(NL);
    out.write("# They have not been thoroughly tested under all conditions. "); //$NON-NLS-1$
    out.write(NL);
    out.write("#"); //$NON-NLS-1$
    out.write(NL);
    out.write("# IBM therefore cannot and does not in any way guarantee, warrant represent "); //$NON-NLS-1$
    out.write(NL);
    out.write("# or imply the reliability, serviceability, or function of this sample program. "); //$NON-NLS-1$
    out.write(NL);
    out.write("# "); //$NON-NLS-1$
    out.write(NL);
    out.write("# To the fullest extent permitted by applicable law, this program is provided by  "); //$NON-NLS-1$
    out.write(NL);
    out.write("# IBM \"As Is\", without warranty of any kind (express or implied), including without  "); //$NON-NLS-1$
    out.write(NL);
    out.write("# limitation any implied warranty of merchantability (satisfactory quality) or fitness "); //$NON-NLS-1$
    out.write(NL);
    out.write("# for any particular purpose."); //$NON-NLS-1$
    out.write(NL);
    out.write("#====================================================================================="); //$NON-NLS-1$
    out.write(NL);
    out.write("# NLS_MESSAGEFORMAT_ALL"); //$NON-NLS-1$
    out.write(NL);
    out.write("# NLS_ENCODING=UTF-8"); //$NON-NLS-1$
    out.write(NL);
    // This empty line separates the comment block from the key, which is the only non-comment line
    // in the output.
    out.write(NL);
    // The key and " = " are written first, so the tag's output continues the same line; a display
    // name of "My Plugin" gives "Plugin.name = My Plugin".
    out.write("Plugin.name = "); //$NON-NLS-1$
    // The tag is created from the factory, given a null parent because it is not nested in another
    // tag, given its TagInfo, then started and ended. For c:get, doStart evaluates the select
    // expression against the context and writes the result to out. This sequence is repeated for
    // every body-less tag in these classes.
    RuntimeTagElement _jettag_0 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_41_15); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag_0.setRuntimeParent(null);
    _jettag_0.setTagInfo(_td_c_get_41_15);
    _jettag_0.doStart(context, out);
    _jettag_0.doEnd();
    // Ends the property line, so the output finishes with a line separator.
    out.write(NL);

    }
}
