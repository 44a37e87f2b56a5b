/*
 * Renders a help fragment for a table-valued pattern parameter. It writes the help text of
 * $currentParameter, then an HTML table with one row per column element under
 * $parameterTable/columns, showing each column's display name, whether it is mandatory, its
 * default and its help text. generate is the single entry point; it builds each JET control tag
 * from a static TagInfo through the context's tag factory and drives it with doStart,
 * okToProcessBody, handleBodyContent and doEnd. Tags with conditional bodies get their content
 * written into a nested writer and handed back to the tag, and the enclosing writer is put back
 * before the tag ends. $currentParameter and $parameterTable must already be bound in the context,
 * while $currentColumn exists only inside the iterate body.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_complex implements JET2Template
{
    /**
     * Namespace of the JET control tag library; every tag created below is looked up by this
     * namespace plus its local name.
     */
    private static final String _jetns_c = "org.eclipse.jet.controlTags";

    /**
     * Line separator of the running platform, so the emitted HTML uses the host's line endings
     * rather than a fixed newline.
     */
    private static final String NL = System.getProperty("line.separator");

    /**
     * Each TagInfo holds a tag's qualified name, its position in the template source, and its
     * attribute names paired by index with their values. They are static and never change, so
     * every call to generate shares them. This one reads the help text of the parameter being
     * documented.
     */
    private static final TagInfo _td_c_get_1_1 = 
        new TagInfo("c:get",
            1,
            1,
            new String[] { "select" },
            new String[] { "$currentParameter/helpText" });

    /**
     * Walks every column element of the table parameter, binding each in turn to the variable
     * currentColumn for the tags inside its body.
     */
    private static final TagInfo _td_c_iterate_13_4 = 
        new TagInfo("c:iterate",
            13,
            4,
            new String[] { "select", "var" },
            new String[] { "$parameterTable/columns/column", "currentColumn" });

    private static final TagInfo _td_c_get_16_7 = 
        new TagInfo("c:get",
            16,
            7,
            new String[] { "select" },
            new String[] { "$currentColumn/displayName" });

    private static final TagInfo _td_c_choose_19_7 = 
        new TagInfo("c:choose",
            19,
            7,
            new String[] {  },
            new String[] {  });

    /**
     * XPath string comparison, so only the exact text 'true' counts as mandatory; 'TRUE', 'yes' or
     * a missing mandatory element all fall through to the otherwise branch and print No.
     */
    private static final TagInfo _td_c_when_20_8 = 
        new TagInfo("c:when",
            20,
            8,
            new String[] { "test" },
            new String[] { "$currentColumn/mandatory = 'true'" });

    private static final TagInfo _td_c_otherwise_23_8 = 
        new TagInfo("c:otherwise",
            23,
            8,
            new String[] {  },
            new String[] {  });

    private static final TagInfo _td_c_choose_29_7 = 
        new TagInfo("c:choose",
            29,
            7,
            new String[] {  },
            new String[] {  });

    /**
     * boolean() of a node set is true whenever a default element exists, even one with empty text.
     * This separates "has a default" from "no default" before the inner choose looks at the value.
     */
    private static final TagInfo _td_c_when_30_8 = 
        new TagInfo("c:when",
            30,
            8,
            new String[] { "test" },
            new String[] { "boolean($currentColumn/default)" });

    private static final TagInfo _td_c_choose_31_9 = 
        new TagInfo("c:choose",
            31,
            9,
            new String[] {  },
            new String[] {  });

    /**
     * The inner choose maps the two literals to Selected and Cleared; any other default text, for
     * example 5, falls to the otherwise branch where c:get prints it unchanged.
     */
    private static final TagInfo _td_c_when_32_10 = 
        new TagInfo("c:when",
            32,
            10,
            new String[] { "test" },
            new String[] { "$currentColumn/default = 'true'" });

    private static final TagInfo _td_c_when_35_10 = 
        new TagInfo("c:when",
            35,
            10,
            new String[] { "test" },
            new String[] { "$currentColumn/default = 'false'" });

    private static final TagInfo _td_c_otherwise_38_10 = 
        new TagInfo("c:otherwise",
            38,
            10,
            new String[] {  },
            new String[] {  });

    /**
     * Prints the raw default value; reached only when a default element exists and its text is
     * neither 'true' nor 'false'.
     */
    private static final TagInfo _td_c_get_39_11 = 
        new TagInfo("c:get",
            39,
            11,
            new String[] { "select" },
            new String[] { "$currentColumn/default" });

    private static final TagInfo _td_c_otherwise_43_8 = 
        new TagInfo("c:otherwise",
            43,
            8,
            new String[] {  },
            new String[] {  });

    private static final TagInfo _td_c_get_49_7 = 
        new TagInfo("c:get",
            49,
            7,
            new String[] { "select" },
            new String[] { "$currentColumn/helpText" });


    public void generate(final JET2Context context, JET2Writer __out)
    {
        // out is swapped for nested writers inside tag bodies and restored afterwards, while __out
        // itself is not reassigned.
        JET2Writer out = __out;
        RuntimeTagElement c_get_1 = null;
        // c:get takes no body, so it is started and ended straight away with no okToProcessBody
        // loop, and its value lands between the surrounding writes.
        c_get_1 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_1_1);
        // A null parent marks a top-level tag with no enclosing tag.
        c_get_1.setRuntimeParent(null);
        c_get_1.setTagInfo(_td_c_get_1_1);
        c_get_1.doStart(context, out);
        c_get_1.doEnd();
        out.write(NL);
        // Fixed table header. Its four header cells line up with the four cells written per row
        // below, so adding a column means changing both places.
        out.write("<div class=\"tablenoborder\">");
        out.write(NL);
        out.write("\t<table cellpadding=\"4\" cellspacing=\"0\" summary=\"\" width=\"100%\" rules=\"all\" frame=\"border\" border=\"1\">");
        out.write(NL);
        out.write("\t\t<thead align=\"left\">");
        out.write(NL);
        out.write("\t\t\t<tr>");
        out.write(NL);
        out.write("\t\t\t\t<th class=\"firstcol\" align=\"left\" valign=\"top\" width=\"*\">Table parameter</th>");
        out.write(NL);
        out.write("\t\t\t\t<th class=\"invisible\" valign=\"top\" width=\"*\">Mandatory</th>");
        out.write(NL);
        out.write("\t\t\t\t<th class=\"invisible\" valign=\"top\" width=\"*\">Default</th>");
        out.write(NL);
        out.write("\t\t\t\t<th valign=\"top\" width=\"*\">Description</th>");
        out.write(NL);
        out.write("\t\t\t</tr>");
        out.write(NL);
        out.write("\t\t</thead>");
        out.write(NL);
        out.write("\t\t<tbody>");
        out.write(NL);
        RuntimeTagElement c_iterate_13 = null;
        c_iterate_13 = context.getTagFactory().createRuntimeTag(_jetns_c,"iterate","c:iterate",_td_c_iterate_13_4);
        c_iterate_13.setRuntimeParent(null);
        c_iterate_13.setTagInfo(_td_c_iterate_13_4);
        // The iterate body writes directly to out rather than to a nested writer. The loop runs
        // once per column; with no column elements the body never runs and only the header and an
        // empty tbody are written.
        c_iterate_13.doStart(context, out);
        while (c_iterate_13.okToProcessBody()) {
            out.write("\t\t\t\t<tr>");
            out.write(NL);
            out.write("\t\t\t\t\t<th align=\"left\" valign=\"top\" width=\"*\" class=\"firstcol\">");
            out.write(NL);
            out.write("\t\t\t\t\t\t");
            RuntimeTagElement c_get_16 = null;
            c_get_16 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_16_7);
            // Parented to the iterate tag so the tag chain follows the template nesting and the
            // lookup of $currentColumn runs inside the current pass.
            c_get_16.setRuntimeParent(c_iterate_13);
            c_get_16.setTagInfo(_td_c_get_16_7);
            c_get_16.doStart(context, out);
            c_get_16.doEnd();
            out.write(NL);
            out.write("\t\t\t\t\t</th>");
            out.write(NL);
            out.write("\t\t\t\t\t<td valign=\"top\" width=\"*\" class=\"invisible\">");
            out.write(NL);
            RuntimeTagElement c_choose_19 = null;
            c_choose_19 = context.getTagFactory().createRuntimeTag(_jetns_c,"choose","c:choose",_td_c_choose_19_7);
            c_choose_19.setRuntimeParent(c_iterate_13);
            c_choose_19.setTagInfo(_td_c_choose_19_7);
            c_choose_19.doStart(context, out);
            // Saves the row writer so it can be restored once the choose finishes. Inside the
            // loop, out points at a fresh nested writer whose content goes to the choose through
            // handleBodyContent.
            JET2Writer temp_out_choose_19 = out;
            while( c_choose_19.okToProcessBody() ) {
                // A new nested writer on each pass keeps text from one pass out of the next.
                out = temp_out_choose_19.newNestedContentWriter();
                RuntimeTagElement c_when_20 = null;
                c_when_20 = context.getTagFactory().createRuntimeTag(_jetns_c,"when","c:when",_td_c_when_20_8);
                // With the choose as parent, this when and the following otherwise share one
                // decision: only the first branch whose test holds, or otherwise if none does,
                // processes its body. Example: mandatory 'true' gives Yes, anything else gives No.
                c_when_20.setRuntimeParent(c_choose_19);
                c_when_20.setTagInfo(_td_c_when_20_8);
                c_when_20.doStart(context, out);
                JET2Writer temp_out_when_20 = out;
                while( c_when_20.okToProcessBody() ) {
                    out = temp_out_when_20.newNestedContentWriter();
                    out.write("\t\t\t\t\t\t\t\tYes");
                    out.write(NL);
                    c_when_20.handleBodyContent(out);
                }
                // Restores the choose's nested writer so that the otherwise tag and
                // handleBodyContent receive it, rather than the when's own nested writer.
                out = temp_out_when_20;
                c_when_20.doEnd();
                RuntimeTagElement c_otherwise_23 = null;
                c_otherwise_23 = context.getTagFactory().createRuntimeTag(_jetns_c,"otherwise","c:otherwise",_td_c_otherwise_23_8);
                c_otherwise_23.setRuntimeParent(c_choose_19);
                c_otherwise_23.setTagInfo(_td_c_otherwise_23_8);
                c_otherwise_23.doStart(context, out);
                JET2Writer temp_out_otherwise_23 = out;
                while( c_otherwise_23.okToProcessBody() ) {
                    out = temp_out_otherwise_23.newNestedContentWriter();
                    out.write("\t\t\t\t\t\t\t\tNo");
                    out.write(NL);
                    c_otherwise_23.handleBodyContent(out);
                }
                out = temp_out_otherwise_23;
                c_otherwise_23.doEnd();
                // Hands the collected branch text to the choose tag to pass on to the row.
                c_choose_19.handleBodyContent(out);
            }
            // Without this restore, the closing td and everything after it would go into the last
            // nested writer instead of the row.
            out = temp_out_choose_19;
            c_choose_19.doEnd();
            out.write("\t\t\t\t\t</td>");
            out.write(NL);
            out.write("\t\t\t\t\t<td valign=\"top\" width=\"*\" class=\"invisible\">");
            out.write(NL);
            RuntimeTagElement c_choose_29 = null;
            c_choose_29 = context.getTagFactory().createRuntimeTag(_jetns_c,"choose","c:choose",_td_c_choose_29_7);
            c_choose_29.setRuntimeParent(c_iterate_13);
            c_choose_29.setTagInfo(_td_c_choose_29_7);
            c_choose_29.doStart(context, out);
            JET2Writer temp_out_choose_29 = out;
            while( c_choose_29.okToProcessBody() ) {
                out = temp_out_choose_29.newNestedContentWriter();
                RuntimeTagElement c_when_30 = null;
                // Outer choose for the Default cell. A column with a default element goes through
                // the nested choose, and one without gets a non-breaking space.
                c_when_30 = context.getTagFactory().createRuntimeTag(_jetns_c,"when","c:when",_td_c_when_30_8);
                c_when_30.setRuntimeParent(c_choose_29);
                c_when_30.setTagInfo(_td_c_when_30_8);
                c_when_30.doStart(context, out);
                JET2Writer temp_out_when_30 = out;
                while( c_when_30.okToProcessBody() ) {
                    out = temp_out_when_30.newNestedContentWriter();
                    RuntimeTagElement c_choose_31 = null;
                    c_choose_31 = context.getTagFactory().createRuntimeTag(_jetns_c,"choose","c:choose",_td_c_choose_31_9);
                    // Parented to the when tag, because this inner choose sits inside that
                    // branch's body.
                    c_choose_31.setRuntimeParent(c_when_30);
                    c_choose_31.setTagInfo(_td_c_choose_31_9);
                    c_choose_31.doStart(context, out);
                    JET2Writer temp_out_choose_31 = out;
                    while( c_choose_31.okToProcessBody() ) {
                        out = temp_out_choose_31.newNestedContentWriter();
                        RuntimeTagElement c_when_32 = null;
                        c_when_32 = context.getTagFactory().createRuntimeTag(_jetns_c,"when","c:when",_td_c_when_32_10);
                        c_when_32.setRuntimeParent(c_choose_31);
                        c_when_32.setTagInfo(_td_c_when_32_10);
                        c_when_32.doStart(context, out);
                        JET2Writer temp_out_when_32 = out;
                        while( c_when_32.okToProcessBody() ) {
                            out = temp_out_when_32.newNestedContentWriter();
                            out.write("\t\t\t\t\t\t\t\t\t\tSelected");
                            out.write(NL);
                            c_when_32.handleBodyContent(out);
                        }
                        // Each nested tag restores the writer it saved before its own loop, so the
                        // writers unwind in the reverse order of their creation.
                        out = temp_out_when_32;
                        c_when_32.doEnd();
                        RuntimeTagElement c_when_35 = null;
                        c_when_35 = context.getTagFactory().createRuntimeTag(_jetns_c,"when","c:when",_td_c_when_35_10);
                        c_when_35.setRuntimeParent(c_choose_31);
                        c_when_35.setTagInfo(_td_c_when_35_10);
                        c_when_35.doStart(context, out);
                        JET2Writer temp_out_when_35 = out;
                        while( c_when_35.okToProcessBody() ) {
                            out = temp_out_when_35.newNestedContentWriter();
                            out.write("\t\t\t\t\t\t\t\t\t\tCleared");
                            out.write(NL);
                            c_when_35.handleBodyContent(out);
                        }
                        out = temp_out_when_35;
                        c_when_35.doEnd();
                        RuntimeTagElement c_otherwise_38 = null;
                        c_otherwise_38 = context.getTagFactory().createRuntimeTag(_jetns_c,"otherwise","c:otherwise",_td_c_otherwise_38_10);
                        c_otherwise_38.setRuntimeParent(c_choose_31);
                        c_otherwise_38.setTagInfo(_td_c_otherwise_38_10);
                        c_otherwise_38.doStart(context, out);
                        JET2Writer temp_out_otherwise_38 = out;
                        while( c_otherwise_38.okToProcessBody() ) {
                            out = temp_out_otherwise_38.newNestedContentWriter();
                            out.write("\t\t\t\t\t\t\t\t\t\t");
                            RuntimeTagElement c_get_39 = null;
                            c_get_39 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_39_11);
                            // Parented to the otherwise tag that encloses it, three tags deep
                            // under the outer choose.
                            c_get_39.setRuntimeParent(c_otherwise_38);
                            c_get_39.setTagInfo(_td_c_get_39_11);
                            c_get_39.doStart(context, out);
                            c_get_39.doEnd();
                            out.write(NL);
                            c_otherwise_38.handleBodyContent(out);
                        }
                        out = temp_out_otherwise_38;
                        c_otherwise_38.doEnd();
                        c_choose_31.handleBodyContent(out);
                    }
                    // Back to the writer of the outer when's body, so the inner choose's result is
                    // handed to that when through handleBodyContent.
                    out = temp_out_choose_31;
                    c_choose_31.doEnd();
                    c_when_30.handleBodyContent(out);
                }
                out = temp_out_when_30;
                c_when_30.doEnd();
                RuntimeTagElement c_otherwise_43 = null;
                c_otherwise_43 = context.getTagFactory().createRuntimeTag(_jetns_c,"otherwise","c:otherwise",_td_c_otherwise_43_8);
                c_otherwise_43.setRuntimeParent(c_choose_29);
                c_otherwise_43.setTagInfo(_td_c_otherwise_43_8);
                c_otherwise_43.doStart(context, out);
                JET2Writer temp_out_otherwise_43 = out;
                while( c_otherwise_43.okToProcessBody() ) {
                    out = temp_out_otherwise_43.newNestedContentWriter();
                    // A non-breaking space keeps the Default cell from collapsing when a column
                    // defines no default.
                    out.write("\t\t\t\t\t\t\t\t&nbsp;");
                    out.write(NL);
                    c_otherwise_43.handleBodyContent(out);
                }
                out = temp_out_otherwise_43;
                c_otherwise_43.doEnd();
                c_choose_29.handleBodyContent(out);
            }
            out = temp_out_choose_29;
            c_choose_29.doEnd();
            out.write("\t\t\t\t\t</td>");
            out.write(NL);
            out.write("\t\t\t\t\t<td valign=\"top\" width=\"*\">");
            out.write(NL);
            out.write("\t\t\t\t\t\t");
            RuntimeTagElement c_get_49 = null;
            c_get_49 = context.getTagFactory().createRuntimeTag(_jetns_c,"get","c:get",_td_c_get_49_7);
            // Parented to the iterate tag again, since this c:get sits outside both choose blocks.
            c_get_49.setRuntimeParent(c_iterate_13);
            c_get_49.setTagInfo(_td_c_get_49_7);
            c_get_49.doStart(context, out);
            c_get_49.doEnd();
            out.write(NL);
            out.write("\t\t\t\t\t</td>");
            out.write(NL);
            out.write("\t\t\t\t</tr>");
            out.write(NL);
            // Hands the finished row to the iterate tag, which ends this pass; the loop then
            // checks okToProcessBody again for the next column.
            c_iterate_13.handleBodyContent(out);
        }
        // Ends the iterate after the last column, before the tbody and table are closed.
        c_iterate_13.doEnd();
        out.write("\t\t</tbody>");
        out.write(NL);
        out.write("\t</table>");
        out.write(NL);
        // Unlike the other lines, no line separator follows the closing div.
        out.write("</div>");
    }
}
