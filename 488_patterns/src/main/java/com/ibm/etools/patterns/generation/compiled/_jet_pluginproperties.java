/*
 * Renders a Java properties file for the plugin held in the context variable $currentPlugin. It
 * writes a block of '#' comment lines, then Plugin.name and Plugin.description taken from the
 * plugin's displayName and description. It then writes one "<package>.displayName = <name>" entry
 * for each pattern node and one for each category node. All output goes through the single writer
 * passed to generate, strictly in statement order. The TagInfo constants supply the XPath select
 * expressions that the JET control tags evaluate at run time, and the two iterate tags bind the
 * loop variables that their nested get tags read.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_pluginproperties implements JET2Template {
	/**
	 * Namespace under which the context's tag factory resolves the c: control tags; every
	 * createRuntimeTag call below passes it together with the tag's local name.
	 */
	private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
  /**
   * Taken from the running JVM, so the generated file's line endings follow the host platform
   * rather than a fixed "\n".
   */
  private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$

  /**
   * Each TagInfo carries a tag name, a position in the source template, and matching arrays of
   * attribute names and values. Here select reads displayName from $currentPlugin, so that
   * variable must already be bound in the context before generate is called.
   */
  private static final TagInfo _td_c_get_39_15 = new TagInfo("c:get", //$NON-NLS-1$
                                                            39, //line number
                                                            15, //column number
                                                            new String[] {"select"}, //$NON-NLS-1$
                                                            new String[] {"$currentPlugin/displayName"}); //$NON-NLS-1$
  private static final TagInfo _td_c_get_40_22 = new TagInfo("c:get", //$NON-NLS-1$
                                                            40, //line number
                                                            22, //column number
                                                            new String[] {"select"}, //$NON-NLS-1$
                                                            new String[] {"$currentPlugin/description"}); //$NON-NLS-1$
  /**
   * Selects every pattern element under the plugin's patterns element and binds each in turn to
   * currentPattern, the variable the next two descriptors read.
   */
  private static final TagInfo _td_c_iterate_42_1 = new TagInfo("c:iterate", //$NON-NLS-1$
                                                            42, //line number
                                                            1, //column number
                                                            new String[] {"select","var"}, //$NON-NLS-1$ //$NON-NLS-2$
                                                            new String[] {"$currentPlugin/patterns/pattern","currentPattern"}); //$NON-NLS-1$ //$NON-NLS-2$
  private static final TagInfo _td_c_get_43_1 = new TagInfo("c:get", //$NON-NLS-1$
                                                            43, //line number
                                                            1, //column number
                                                            new String[] {"select"}, //$NON-NLS-1$
                                                            new String[] {"$currentPattern/package"}); //$NON-NLS-1$
  private static final TagInfo _td_c_get_43_57 = new TagInfo("c:get", //$NON-NLS-1$
                                                            43, //line number
                                                            57, //column number
                                                            new String[] {"select"}, //$NON-NLS-1$
                                                            new String[] {"$currentPattern/displayName"}); //$NON-NLS-1$
  /**
   * Same shape as the pattern loop, but walks categories/category and binds each node to
   * currentCategory for the two descriptors that follow.
   */
  private static final TagInfo _td_c_iterate_46_1 = new TagInfo("c:iterate", //$NON-NLS-1$
                                                            46, //line number
                                                            1, //column number
                                                            new String[] {"select","var"}, //$NON-NLS-1$ //$NON-NLS-2$
                                                            new String[] {"$currentPlugin/categories/category","currentCategory"}); //$NON-NLS-1$ //$NON-NLS-2$
  private static final TagInfo _td_c_get_47_1 = new TagInfo("c:get", //$NON-NLS-1$
                                                            47, //line number
                                                            1, //column number
                                                            new String[] {"select"}, //$NON-NLS-1$
                                                            new String[] {"$currentCategory/package"}); //$NON-NLS-1$
  private static final TagInfo _td_c_get_47_58 = new TagInfo("c:get", //$NON-NLS-1$
                                                            47, //line number
                                                            58, //column number
                                                            new String[] {"select"}, //$NON-NLS-1$
                                                            new String[] {"$currentCategory/displayName"}); //$NON-NLS-1$


    /**
     * Produces the whole file in one pass: header, the two plugin keys, pattern entries, then
     * category entries. Because every write goes straight to out, moving a statement moves its
     * text in the output.
     */
    public void generate( final JET2Context context, final JET2Writer __out )
          {
        JET2Writer out = __out;
        // Every header line starts with '#', so a properties reader skips the whole block as
        // comments.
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
          // The second separator leaves a blank line between the header and the first key.
          out.write(NL);
          // The key and " = " are literal; the get tag that follows writes the selected value
          // directly after them on the same line.
          out.write("Plugin.name = ");
          //line 39, column 15: <c:get select="$currentPlugin/displayName"/>
          RuntimeTagElement __c_get_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_39_15); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          // A top-level tag has no enclosing tag, hence the null parent; the nested tags inside
          // the loops instead get their loop tag.
          __c_get_1.setRuntimeParent(null);
          __c_get_1.setTagInfo(_td_c_get_39_15);
          // doStart evaluates the select expression against the context and writes the result to
          // out; doEnd must follow to finish the tag.
          __c_get_1.doStart(context, out);
          __c_get_1.doEnd();
          out.write(NL);
          out.write("Plugin.description = ");
          //line 40, column 22: <c:get select="$currentPlugin/description"/>
          RuntimeTagElement __c_get_2 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_40_22); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          __c_get_2.setRuntimeParent(null);
          __c_get_2.setTagInfo(_td_c_get_40_22);
          __c_get_2.doStart(context, out);
          __c_get_2.doEnd();
          out.write(NL);
          // Two separators end the description line and then leave one blank line before the
          // pattern entries.
          out.write(NL);
          //line 42, column 1: <c:iterate select="$currentPlugin/patterns/pattern" var="currentPattern">
          RuntimeTagElement __c_iterate_3 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_42_1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          __c_iterate_3.setRuntimeParent(null);
          __c_iterate_3.setTagInfo(_td_c_iterate_42_1);
          // doStart prepares the selection; the loop body then runs once per selected pattern
          // node. With no pattern nodes the body never runs, but the blank line after the loop is
          // still written.
          __c_iterate_3.doStart(context, out);
          while( __c_iterate_3.okToProcessBody()) {
            //line 43, column 1: <c:get select="$currentPattern/package"/>
            RuntimeTagElement __c_get_5 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_43_1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // Linking the nested tag to the iterate tag ties it to the loop's current iteration.
            __c_get_5.setRuntimeParent(__c_iterate_3);
            __c_get_5.setTagInfo(_td_c_get_43_1);
            __c_get_5.doStart(context, out);
            __c_get_5.doEnd();
            // Example: a pattern whose package is "com.acme.order" and displayName is "Order"
            // yields the line "com.acme.order.displayName = Order " including the space written
            // next.
            out.write(".displayName = ");
            //line 43, column 57: <c:get select="$currentPattern/displayName"/>
            RuntimeTagElement __c_get_6 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_43_57); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            __c_get_6.setRuntimeParent(__c_iterate_3);
            __c_get_6.setTagInfo(_td_c_get_43_57);
            __c_get_6.doStart(context, out);
            __c_get_6.doEnd();
            out.write(" ");
            out.write(NL);
            // Hands the body's output to the iterate tag, which also moves on to the next node, so
            // okToProcessBody is false once the selection is used up.
            __c_iterate_3.handleBodyContent(out);
          }
          // Closes the pattern loop; currentPattern should not be read after this point.
          __c_iterate_3.doEnd();
          // Blank line between the pattern entries and the category entries.
          out.write(NL);
          //line 46, column 1: <c:iterate select="$currentPlugin/categories/category" var="currentCategory">
          RuntimeTagElement __c_iterate_8 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_46_1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          __c_iterate_8.setRuntimeParent(null);
          __c_iterate_8.setTagInfo(_td_c_iterate_46_1);
          // Second loop, identical in structure to the pattern loop, over category nodes bound to
          // currentCategory.
          __c_iterate_8.doStart(context, out);
          while( __c_iterate_8.okToProcessBody()) {
            //line 47, column 1: <c:get select="$currentCategory/package"/>
            RuntimeTagElement __c_get_10 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_47_1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            __c_get_10.setRuntimeParent(__c_iterate_8);
            __c_get_10.setTagInfo(_td_c_get_47_1);
            __c_get_10.doStart(context, out);
            __c_get_10.doEnd();
            // Example: category package "com.acme.cat" with displayName "Finance" gives
            // "com.acme.cat.displayName = Finance ".
            out.write(".displayName = ");
            //line 47, column 58: <c:get select="$currentCategory/displayName"/>
            RuntimeTagElement __c_get_11 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_47_58); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            __c_get_11.setRuntimeParent(__c_iterate_8);
            __c_get_11.setTagInfo(_td_c_get_47_58);
            __c_get_11.doStart(context, out);
            __c_get_11.doEnd();
            out.write(" ");
            out.write(NL);
            // Advances to the next category node, ending the loop after the last one.
            __c_iterate_8.handleBodyContent(out);
          }
          // Nothing is written after the category loop, so the file ends with the last category
          // entry's line separator, or with the blank line if there are no categories.
          __c_iterate_8.doEnd();
        
    }
}
