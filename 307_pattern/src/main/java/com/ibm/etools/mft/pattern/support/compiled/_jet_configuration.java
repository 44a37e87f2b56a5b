/*
 * Writes one line separator to its writer and sends a listing of the current JET resource
 * variables to the log at info severity. generate runs a single c:log tag whose body is built in a
 * nested writer. The body holds one "name [value]" line per variable, first for the resource and
 * then, after a tabbed blank line, for its parent container. Each value comes from a bodiless
 * c:get parented to the log tag. The collected text reaches c:log through handleBodyContent, and
 * the caller's writer is restored before the tag ends.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_configuration implements JET2Template
{
    /**
     * Namespace of the JET control tag library that supplies c:log and c:get.
     */
    private static final String _jetns_c = "org.eclipse.jet.controlTags";

    /**
     * Platform line separator, used both for the one direct write and for breaking the logged
     * listing into lines.
     */
    private static final String NL = System.getProperty("line.separator");

    /**
     * The severity attribute marks the listing as informational rather than a warning or error.
     */
    private static final TagInfo _td_c_log_3_1 = 
        new TagInfo("c:log",
            3,
            1,
            new String[] { "severity" },
            new String[] { "info" });

    /**
     * Each c:get below reads one variable, and the literal label written just before it repeats
     * the same variable name, so every logged line pairs a name with its value.
     */
    private static final TagInfo _td_c_get_5_33 = 
        new TagInfo("c:get",
            5,
            33,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.name" });

    private static final TagInfo _td_c_get_6_48 = 
        new TagInfo("c:get",
            6,
            48,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.projectRelativePath" });

    private static final TagInfo _td_c_get_7_33 = 
        new TagInfo("c:get",
            7,
            33,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.type" });

    private static final TagInfo _td_c_get_8_37 = 
        new TagInfo("c:get",
            8,
            37,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.location" });

    private static final TagInfo _td_c_get_9_40 = 
        new TagInfo("c:get",
            9,
            40,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.rawLocation" });

    private static final TagInfo _td_c_get_10_37 = 
        new TagInfo("c:get",
            10,
            37,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.fullPath" });

    private static final TagInfo _td_c_get_11_42 = 
        new TagInfo("c:get",
            11,
            42,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.fileExtension" });

    private static final TagInfo _td_c_get_12_37 = 
        new TagInfo("c:get",
            12,
            37,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.fileName" });

    /**
     * The parent variables describe the resource's enclosing container. They cover the same
     * attributes as the resource group except type, fileExtension and fileName.
     */
    private static final TagInfo _td_c_get_14_40 = 
        new TagInfo("c:get",
            14,
            40,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.parent.name" });

    private static final TagInfo _td_c_get_15_55 = 
        new TagInfo("c:get",
            15,
            55,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.parent.projectRelativePath" });

    private static final TagInfo _td_c_get_16_44 = 
        new TagInfo("c:get",
            16,
            44,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.parent.fullPath" });

    private static final TagInfo _td_c_get_17_47 = 
        new TagInfo("c:get",
            17,
            47,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.parent.rawLocation" });

    private static final TagInfo _td_c_get_18_44 = 
        new TagInfo("c:get",
            18,
            44,
            new String[] { "select" },
            new String[] { "$org.eclipse.jet.resource.parent.location" });


    /**
     * Performs no branching and no loop over data; the order of the writes fixes the order of the
     * logged lines.
     */
    public void generate(final JET2Context context, JET2Writer __out)
    {
        JET2Writer out = __out;
        // The only direct write to the caller's writer; everything after it goes into the log
        // body.
        out.write(NL);
        RuntimeTagElement c_log_3 = null;
        c_log_3 = context.getTagFactory().createRuntimeTag(_jetns_c,"log","c:log",_td_c_log_3_1);
        c_log_3.setRuntimeParent(null);
        c_log_3.setTagInfo(_td_c_log_3_1);
        c_log_3.doStart(context, out);
        // Saves the caller's writer so it can be put back after the log body has been collected.
        JET2Writer temp_out_log_3 = out;
        while( c_log_3.okToProcessBody() ) {
            // A fresh nested writer on each pass keeps the listing out of the caller's output and
            // gathers it for the log tag.
            out = temp_out_log_3.newNestedContentWriter();
            // Example: for a resource whose name is a.txt this line reads as a tab, then
            // org.eclipse.jet.resource.name [a.txt].
            out.write("\torg.eclipse.jet.resource.name [");
            RuntimeTagElement c_get_5 = null;
            c_get_5 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_5_33);
            c_get_5.setRuntimeParent(c_log_3);
            c_get_5.setTagInfo(_td_c_get_5_33);
            // doStart receives the nested writer, so the value lands inside the brackets of the
            // log text rather than in the generated output.
            c_get_5.doStart(context, out);
            c_get_5.doEnd();
            out.write("]");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.projectRelativePath [");
            RuntimeTagElement c_get_6 = null;
            c_get_6 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_6_48);
            c_get_6.setRuntimeParent(c_log_3);
            c_get_6.setTagInfo(_td_c_get_6_48);
            c_get_6.doStart(context, out);
            c_get_6.doEnd();
            out.write("]");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.type [");
            RuntimeTagElement c_get_7 = null;
            c_get_7 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_7_33);
            c_get_7.setRuntimeParent(c_log_3);
            c_get_7.setTagInfo(_td_c_get_7_33);
            c_get_7.doStart(context, out);
            c_get_7.doEnd();
            out.write("]");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.location [");
            RuntimeTagElement c_get_8 = null;
            c_get_8 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_8_37);
            c_get_8.setRuntimeParent(c_log_3);
            c_get_8.setTagInfo(_td_c_get_8_37);
            c_get_8.doStart(context, out);
            c_get_8.doEnd();
            out.write("]");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.rawLocation [");
            RuntimeTagElement c_get_9 = null;
            c_get_9 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_9_40);
            c_get_9.setRuntimeParent(c_log_3);
            c_get_9.setTagInfo(_td_c_get_9_40);
            c_get_9.doStart(context, out);
            c_get_9.doEnd();
            out.write("]");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.fullPath [");
            RuntimeTagElement c_get_10 = null;
            c_get_10 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_10_37);
            c_get_10.setRuntimeParent(c_log_3);
            c_get_10.setTagInfo(_td_c_get_10_37);
            c_get_10.doStart(context, out);
            c_get_10.doEnd();
            out.write("]");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.fileExtension [");
            RuntimeTagElement c_get_11 = null;
            c_get_11 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_11_42);
            c_get_11.setRuntimeParent(c_log_3);
            c_get_11.setTagInfo(_td_c_get_11_42);
            c_get_11.doStart(context, out);
            c_get_11.doEnd();
            out.write("]");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.fileName [");
            RuntimeTagElement c_get_12 = null;
            c_get_12 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_12_37);
            c_get_12.setRuntimeParent(c_log_3);
            c_get_12.setTagInfo(_td_c_get_12_37);
            c_get_12.doStart(context, out);
            c_get_12.doEnd();
            out.write("]");
            out.write(NL);
            // A tab plus a line separator gives a blank-looking line between the resource group
            // and the parent group.
            out.write("\t");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.parent.name [");
            RuntimeTagElement c_get_14 = null;
            c_get_14 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_14_40);
            c_get_14.setRuntimeParent(c_log_3);
            c_get_14.setTagInfo(_td_c_get_14_40);
            c_get_14.doStart(context, out);
            c_get_14.doEnd();
            out.write("]");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.parent.projectRelativePath [");
            RuntimeTagElement c_get_15 = null;
            c_get_15 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_15_55);
            c_get_15.setRuntimeParent(c_log_3);
            c_get_15.setTagInfo(_td_c_get_15_55);
            c_get_15.doStart(context, out);
            c_get_15.doEnd();
            // The two tabs after the closing bracket become part of the logged text before the
            // line break.
            out.write("]\t\t");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.parent.fullPath [");
            RuntimeTagElement c_get_16 = null;
            c_get_16 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_16_44);
            c_get_16.setRuntimeParent(c_log_3);
            c_get_16.setTagInfo(_td_c_get_16_44);
            c_get_16.doStart(context, out);
            c_get_16.doEnd();
            out.write("]");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.parent.rawLocation [");
            RuntimeTagElement c_get_17 = null;
            c_get_17 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_17_47);
            c_get_17.setRuntimeParent(c_log_3);
            c_get_17.setTagInfo(_td_c_get_17_47);
            c_get_17.doStart(context, out);
            c_get_17.doEnd();
            out.write("]");
            out.write(NL);
            out.write("\torg.eclipse.jet.resource.parent.location [");
            RuntimeTagElement c_get_18 = null;
            c_get_18 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_18_44);
            c_get_18.setRuntimeParent(c_log_3);
            c_get_18.setTagInfo(_td_c_get_18_44);
            c_get_18.doStart(context, out);
            c_get_18.doEnd();
            // The trailing tab after the bracket is kept in the logged text as well.
            out.write("]\t");
            out.write(NL);
            // Hands the collected lines to the log tag, which records them at the info severity
            // set in its TagInfo.
            c_log_3.handleBodyContent(out);
        }
        // Restores the caller's writer before the log tag ends, so any later output would again go
        // to the caller.
        out = temp_out_log_3;
        c_log_3.doEnd();
    }
}
