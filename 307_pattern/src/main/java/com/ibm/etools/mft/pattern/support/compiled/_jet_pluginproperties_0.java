/*
 * Writes a properties text with the same license block as the single-key variant, but without the
 * NLS marker lines. After the block come Plugin.name and Plugin.description from $currentPlugin,
 * then one "<package>.displayName = <displayName> " line for each node under
 * $currentPlugin/patterns/pattern, a blank line, and the same kind of line for each node under
 * $currentPlugin/categories/category. Each c:iterate tag drives a while loop. The iterate tag
 * binds the current node to a variable (currentPattern or currentCategory), the nested c:get tags
 * read from that variable, and handleBodyContent ends each pass. The static TagInfo constants are
 * shared across calls; the tag objects made inside generate are the only per-call state.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_pluginproperties_0 implements JET2Template {


    /**
     * Control tag namespace, used to look up both "get" and "iterate" in the tag factory.
     */
    private static final String _jetns_c = "org.eclipse.jet.controlTags";
    /**
     * Platform line separator, read once at class load and written after every output line.
     */
    private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
    /**
     * c:get for the Plugin.name value, reading $currentPlugin/displayName.
     */
    private static final TagInfo _td_c_get_39_15 = new TagInfo("c:get", //$NON-NLS-1$
            39,
            15,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentPlugin/displayName"} //$NON-NLS-1$
    );

    /**
     * c:get for the Plugin.description value, reading $currentPlugin/description.
     */
    private static final TagInfo _td_c_get_40_22 = new TagInfo("c:get", //$NON-NLS-1$
            40,
            22,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentPlugin/description"} //$NON-NLS-1$
    );

    private static final TagInfo _td_c_iterate_42_1 = new TagInfo("c:iterate", //$NON-NLS-1$
            42,
            1,
            new String[] {"select", "var"}, //$NON-NLS-1$ //$NON-NLS-2$
            new String[] {"$currentPlugin/patterns/pattern", "currentPattern"} //$NON-NLS-1$ //$NON-NLS-2$
    );

    /**
     * Reads the package of the current pattern. It only works inside the pattern loop, where
     * currentPattern is bound.
     */
    private static final TagInfo _td_c_get_43_1 = new TagInfo("c:get", //$NON-NLS-1$
            43,
            1,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentPattern/package"} //$NON-NLS-1$
    );

    /**
     * Reads the current pattern's display name. Column 57 puts it after the key text on the same
     * line as the package.
     */
    private static final TagInfo _td_c_get_43_57 = new TagInfo("c:get", //$NON-NLS-1$
            43,
            57,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentPattern/displayName"} //$NON-NLS-1$
    );

    private static final TagInfo _td_c_iterate_46_1 = new TagInfo("c:iterate", //$NON-NLS-1$
            46,
            1,
            new String[] {"select", "var"}, //$NON-NLS-1$ //$NON-NLS-2$
            new String[] {"$currentPlugin/categories/category", "currentCategory"} //$NON-NLS-1$ //$NON-NLS-2$
    );

    /**
     * Reads the package of the current category. It depends on currentCategory, which is bound
     * only inside the category loop.
     */
    private static final TagInfo _td_c_get_47_1 = new TagInfo("c:get", //$NON-NLS-1$
            47,
            1,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentCategory/package"} //$NON-NLS-1$
    );

    /**
     * Reads the current category's display name, which becomes the value of that category's key.
     */
    private static final TagInfo _td_c_get_47_58 = new TagInfo("c:get", //$NON-NLS-1$
            47,
            58,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentCategory/displayName"} //$NON-NLS-1$
    );

    
    /**
     * Writes the header, the two plugin keys, the pattern loop and the category loop, in that
     * order. Tags at top level get a null runtime parent, and tags inside a loop get that loop's
     * iterate tag as parent; a new tag has to follow the same rule.
     */
    public void generate(final JET2Context context, final JET2Writer __out)  {
        JET2Writer out = __out;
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
    // The header ends with the '=' rule and then a blank line; unlike the other two variants, no
    // NLS marker lines are written here.
    out.write(NL);
    out.write("Plugin.name = "); //$NON-NLS-1$
    RuntimeTagElement _jettag_0 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_39_15); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag_0.setRuntimeParent(null);
    _jettag_0.setTagInfo(_td_c_get_39_15);
    _jettag_0.doStart(context, out);
    _jettag_0.doEnd();
    out.write(NL);
    // The description goes on the line directly after the name. For example, "Plugin.name = Demo"
    // is followed by "Plugin.description = Sample" when those are the evaluated values.
    out.write("Plugin.description = "); //$NON-NLS-1$
    RuntimeTagElement _jettag_1 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_40_22); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag_1.setRuntimeParent(null);
    _jettag_1.setTagInfo(_td_c_get_40_22);
    _jettag_1.doStart(context, out);
    _jettag_1.doEnd();
    out.write(NL);
    // Blank line between the plugin keys and the pattern entries.
    out.write(NL);
    // The iterate tag is top level, so its parent is null. doStart evaluates the select
    // expression. If it matches no nodes, okToProcessBody is false at once and the body never
    // runs, so the pattern section is empty.
    RuntimeTagElement _jettag_2 = context.getTagFactory().createRuntimeTag(_jetns_c,"iterate", "c:iterate", _td_c_iterate_42_1); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag_2.setRuntimeParent(null);
    _jettag_2.setTagInfo(_td_c_iterate_42_1);
    _jettag_2.doStart(context, out);
    // Runs once for each selected pattern node. okToProcessBody is checked before every pass,
    // including the first.
    while(_jettag_2.okToProcessBody()) {
        RuntimeTagElement _jettag_3 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_43_1); //$NON-NLS-1$ //$NON-NLS-2$
        // The iterate tag is set as parent so this nested get can resolve currentPattern, which is
        // bound for the current pass.
        _jettag_3.setRuntimeParent(_jettag_2);
        _jettag_3.setTagInfo(_td_c_get_43_1);
        _jettag_3.doStart(context, out);
        _jettag_3.doEnd();
    // Joins package and display name into a key. Package "com.example.p" with display name
    // "Orders" writes "com.example.p.displayName = Orders " followed by NL.
    out.write(".displayName = "); //$NON-NLS-1$
        RuntimeTagElement _jettag_4 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_43_57); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag_4.setRuntimeParent(_jettag_2);
        _jettag_4.setTagInfo(_td_c_get_43_57);
        _jettag_4.doStart(context, out);
        _jettag_4.doEnd();
    // A single space is written after each value, before the line separator, on every pattern
    // line.
    out.write(" "); //$NON-NLS-1$
    out.write(NL);
        // Gives the iterate tag the body's output at the end of each pass, before okToProcessBody
        // is asked again.
        _jettag_2.handleBodyContent(out);
    }
        // Closes the pattern loop after okToProcessBody returns false.
        _jettag_2.doEnd();
    // Blank line between the pattern entries and the category entries; it is written even when
    // either section is empty.
    out.write(NL);
    // The category loop has the same shape as the pattern loop, but over
    // $currentPlugin/categories/category with currentCategory bound each pass.
    RuntimeTagElement _jettag_5 = context.getTagFactory().createRuntimeTag(_jetns_c,"iterate", "c:iterate", _td_c_iterate_46_1); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag_5.setRuntimeParent(null);
    _jettag_5.setTagInfo(_td_c_iterate_46_1);
    _jettag_5.doStart(context, out);
    while(_jettag_5.okToProcessBody()) {
        RuntimeTagElement _jettag_6 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_47_1); //$NON-NLS-1$ //$NON-NLS-2$
        // Nested under the category iterate tag so that currentCategory can be resolved.
        _jettag_6.setRuntimeParent(_jettag_5);
        _jettag_6.setTagInfo(_td_c_get_47_1);
        _jettag_6.doStart(context, out);
        _jettag_6.doEnd();
    // Same key form as for patterns: "<package>.displayName = <displayName> ".
    out.write(".displayName = "); //$NON-NLS-1$
        RuntimeTagElement _jettag_7 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_47_58); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag_7.setRuntimeParent(_jettag_5);
        _jettag_7.setTagInfo(_td_c_get_47_58);
        _jettag_7.doStart(context, out);
        _jettag_7.doEnd();
    out.write(" "); //$NON-NLS-1$
    out.write(NL);
        // Ends this category pass so the iterate tag can check for the next node.
        _jettag_5.handleBodyContent(out);
    }
        // Nothing is written after this loop, so the output ends with the last category line's
        // separator, or with the blank line above when there are no categories.
        _jettag_5.doEnd();

    }
}
