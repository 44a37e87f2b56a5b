/*
 * Writes a properties text that keeps the NLS marker lines after the license block. Its first key
 * is Fragment.name rather than Plugin.name, although the value still comes from
 * $currentPlugin/displayName. The rest follows the multi-key variant: Plugin.description, one
 * "<package>.displayName = <displayName> " line per pattern node, a blank line, then one such line
 * per category node. Two c:iterate loops each bind a variable, currentPattern and then
 * currentCategory, that their nested c:get tags read. State is limited to static tag descriptions
 * shared by all calls and tag objects created fresh in each call to generate.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_pluginproperties_1 implements JET2Template {


    /**
     * Namespace used to resolve both control tags, get and iterate.
     */
    private static final String _jetns_c = "org.eclipse.jet.controlTags";
    /**
     * Line separator of the running JVM, fixed when the class loads.
     */
    private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
    /**
     * c:get for the Fragment.name value. It selects the plugin's displayName even though the key
     * is named Fragment.
     */
    private static final TagInfo _td_c_get_41_17 = new TagInfo("c:get", //$NON-NLS-1$
            41,
            17,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentPlugin/displayName"} //$NON-NLS-1$
    );

    /**
     * c:get for Plugin.description, reading $currentPlugin/description.
     */
    private static final TagInfo _td_c_get_42_22 = new TagInfo("c:get", //$NON-NLS-1$
            42,
            22,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentPlugin/description"} //$NON-NLS-1$
    );

    private static final TagInfo _td_c_iterate_44_1 = new TagInfo("c:iterate", //$NON-NLS-1$
            44,
            1,
            new String[] {"select", "var"}, //$NON-NLS-1$ //$NON-NLS-2$
            new String[] {"$currentPlugin/patterns/pattern", "currentPattern"} //$NON-NLS-1$ //$NON-NLS-2$
    );

    private static final TagInfo _td_c_get_45_1 = new TagInfo("c:get", //$NON-NLS-1$
            45,
            1,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentPattern/package"} //$NON-NLS-1$
    );

    /**
     * Display name of the current pattern, placed on the same line after the key.
     */
    private static final TagInfo _td_c_get_45_57 = new TagInfo("c:get", //$NON-NLS-1$
            45,
            57,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentPattern/displayName"} //$NON-NLS-1$
    );

    private static final TagInfo _td_c_iterate_48_1 = new TagInfo("c:iterate", //$NON-NLS-1$
            48,
            1,
            new String[] {"select", "var"}, //$NON-NLS-1$ //$NON-NLS-2$
            new String[] {"$currentPlugin/categories/category", "currentCategory"} //$NON-NLS-1$ //$NON-NLS-2$
    );

    /**
     * Package of the current category; it needs currentCategory from the enclosing loop.
     */
    private static final TagInfo _td_c_get_49_1 = new TagInfo("c:get", //$NON-NLS-1$
            49,
            1,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentCategory/package"} //$NON-NLS-1$
    );

    /**
     * Display name of the current category, used as the value of its key.
     */
    private static final TagInfo _td_c_get_49_58 = new TagInfo("c:get", //$NON-NLS-1$
            49,
            58,
            new String[] {"select"}, //$NON-NLS-1$
            new String[] {"$currentCategory/displayName"} //$NON-NLS-1$
    );

    
    /**
     * Writes, in fixed order, the header, the NLS markers, two single-value keys, the pattern
     * section and the category section. A tag at top level gets a null runtime parent, and a tag
     * inside a loop gets its iterate tag; that is how a nested get finds the loop variable.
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
    // The two NLS marker comment lines come right after the closing '=' rule, followed by a blank
    // line before the first key.
    out.write("# NLS_MESSAGEFORMAT_ALL"); //$NON-NLS-1$
    out.write(NL);
    out.write("# NLS_ENCODING=UTF-8"); //$NON-NLS-1$
    out.write(NL);
    out.write(NL);
    // The key text is written first so the display name follows it on the same line; "Demo" as
    // display name gives "Fragment.name = Demo".
    out.write("Fragment.name = "); //$NON-NLS-1$
    // Top-level c:get. doStart evaluates $currentPlugin/displayName and writes the result to out,
    // and doEnd finishes the tag.
    RuntimeTagElement _jettag_0 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_41_17); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag_0.setRuntimeParent(null);
    _jettag_0.setTagInfo(_td_c_get_41_17);
    _jettag_0.doStart(context, out);
    _jettag_0.doEnd();
    out.write(NL);
    // The description key uses the Plugin prefix even in this variant, and goes on the line after
    // Fragment.name.
    out.write("Plugin.description = "); //$NON-NLS-1$
    RuntimeTagElement _jettag_1 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_42_22); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag_1.setRuntimeParent(null);
    _jettag_1.setTagInfo(_td_c_get_42_22);
    _jettag_1.doStart(context, out);
    _jettag_1.doEnd();
    out.write(NL);
    // Blank line separating the two single-value keys from the pattern entries.
    out.write(NL);
    // doStart evaluates the pattern selection. With no matching nodes, okToProcessBody is false
    // immediately and no pattern lines are written.
    RuntimeTagElement _jettag_2 = context.getTagFactory().createRuntimeTag(_jetns_c,"iterate", "c:iterate", _td_c_iterate_44_1); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag_2.setRuntimeParent(null);
    _jettag_2.setTagInfo(_td_c_iterate_44_1);
    _jettag_2.doStart(context, out);
    // One pass per pattern node; the condition is checked before each pass, the first one
    // included.
    while(_jettag_2.okToProcessBody()) {
        RuntimeTagElement _jettag_3 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_45_1); //$NON-NLS-1$ //$NON-NLS-2$
        // With the iterate tag as parent, this get can resolve currentPattern for the node of the
        // current pass.
        _jettag_3.setRuntimeParent(_jettag_2);
        _jettag_3.setTagInfo(_td_c_get_45_1);
        _jettag_3.doStart(context, out);
        _jettag_3.doEnd();
    // Builds a key from package plus ".displayName". Package "a.b" and display name "Orders" write
    // "a.b.displayName = Orders " and then the separator.
    out.write(".displayName = "); //$NON-NLS-1$
        RuntimeTagElement _jettag_4 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_45_57); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag_4.setRuntimeParent(_jettag_2);
        _jettag_4.setTagInfo(_td_c_get_45_57);
        _jettag_4.doStart(context, out);
        _jettag_4.doEnd();
    // Each entry line ends with one space before the separator.
    out.write(" "); //$NON-NLS-1$
    out.write(NL);
        // Hands the body's output to the iterate tag at the end of each pass, before the loop
        // condition is checked again.
        _jettag_2.handleBodyContent(out);
    }
        // Finishes the pattern loop once no more passes are allowed.
        _jettag_2.doEnd();
    // Blank line written between the two sections, whether or not they contain any entries.
    out.write(NL);
    // The category loop repeats the pattern loop's structure over
    // $currentPlugin/categories/category, binding currentCategory.
    RuntimeTagElement _jettag_5 = context.getTagFactory().createRuntimeTag(_jetns_c,"iterate", "c:iterate", _td_c_iterate_48_1); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag_5.setRuntimeParent(null);
    _jettag_5.setTagInfo(_td_c_iterate_48_1);
    _jettag_5.doStart(context, out);
    while(_jettag_5.okToProcessBody()) {
        RuntimeTagElement _jettag_6 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_49_1); //$NON-NLS-1$ //$NON-NLS-2$
        // Nested under the category iterate tag so that currentCategory can be resolved.
        _jettag_6.setRuntimeParent(_jettag_5);
        _jettag_6.setTagInfo(_td_c_get_49_1);
        _jettag_6.doStart(context, out);
        _jettag_6.doEnd();
    // Same "<package>.displayName = <displayName> " form as the pattern entries.
    out.write(".displayName = "); //$NON-NLS-1$
        RuntimeTagElement _jettag_7 = context.getTagFactory().createRuntimeTag(_jetns_c,"get", "c:get", _td_c_get_49_58); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag_7.setRuntimeParent(_jettag_5);
        _jettag_7.setTagInfo(_td_c_get_49_58);
        _jettag_7.doStart(context, out);
        _jettag_7.doEnd();
    out.write(" "); //$NON-NLS-1$
    out.write(NL);
        // Closes one category pass so the loop can move to the next node.
        _jettag_5.handleBodyContent(out);
    }
        // The output ends here: after the last category line's separator, or after the blank line
        // above when no categories match.
        _jettag_5.doEnd();

    }
}
