/*
 * Renders a properties-format text through the JET2 writer: a fixed block of comment lines, then
 * sections of "key = value" lines built from the pattern model held in the JET context. Each key
 * begins with the value of $patternKey, then a section infix (_group_, _pov_root_, _pov_ or a bare
 * underscore) and identifiers read from the model by XPath. The sections are written in a fixed
 * order, each followed by a blank line except the last: group names and descriptions, visible
 * parameter names, watermarks and defaults, table column names, schema enumeration labels, pattern
 * list item labels, and messages. The c:iterate tags bind variables such as currentGroup and
 * currentParameter in the shared context, and the tags nested inside read them. This is why each
 * nested tag must be created and run inside its parent's body loop.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.FormatUtility;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Holds no instance fields, only static tag descriptors, so all per-run state comes from the
 * context passed to generate.
 */
public class _jet_messagesproperties implements JET2Template {
    	
  /**
   * Every runtime tag created below is looked up in this namespace with the "c:" prefix, so a
   * wrong value here would fail every tag creation.
   */
  private static final String _jetns_c = "org.eclipse.jet.controlTags";
  /**
   * Taken from the JVM that runs generation, so the line endings of the produced file follow that
   * machine and not any target system.
   */
  private static final String NL = System.getProperty("line.separator");	
  /**
   * Performs no setup; everything generate needs arrives through its two arguments.
   */
  public _jet_messagesproperties() {
    super();
  }

  /**
   * Each descriptor pairs a tag name and its position in the template with two parallel arrays of
   * attribute names and values. Here select is an XPath over the model and var names the context
   * variable bound to each selected group node in turn.
   */
  private static final TagInfo _td_c_iterate_39_1 = 
    new TagInfo("c:iterate",
      39,
      1,
      new String[] {"select", "var"},
      new String[] {"$currentPattern/groups/group", "currentGroup"});
  /**
   * Runs group.jet once per group, before any value in that iteration is read, so whatever it
   * places in the context is visible to the gets that follow.
   */
  private static final TagInfo _td_c_include_40_2 = 
    new TagInfo("c:include",
      40,
      2,
      new String[] {"template"},
      new String[] {"templates/generator/configuration/group.jet"});
  /**
   * $patternKey begins every key in the output; a separate descriptor exists for each place it is
   * read, since each tag instance carries its own position.
   */
  private static final TagInfo _td_c_get_41_1 = 
    new TagInfo("c:get",
      41,
      1,
      new String[] {"select"},
      new String[] {"$patternKey"});
  /**
   * Reads the groupId child of the group bound to currentGroup; outside that iterate's body the
   * variable would not be bound.
   */
  private static final TagInfo _td_c_get_41_37 = 
    new TagInfo("c:get",
      41,
      37,
      new String[] {"select"},
      new String[] {"$currentGroup/groupId"});
  private static final TagInfo _td_c_get_41_79 = 
    new TagInfo("c:get",
      41,
      79,
      new String[] {"select"},
      new String[] {"$currentGroup/displayName"});
  private static final TagInfo _td_c_get_42_1 = 
    new TagInfo("c:get",
      42,
      1,
      new String[] {"select"},
      new String[] {"$patternKey"});
  private static final TagInfo _td_c_get_42_37 = 
    new TagInfo("c:get",
      42,
      37,
      new String[] {"select"},
      new String[] {"$currentGroup/groupId"});
  /**
   * The description value is written as c:get emits it, without passing through
   * FormatUtility.escapePropertyValue as the parameter values do.
   */
  private static final TagInfo _td_c_get_42_91 = 
    new TagInfo("c:get",
      42,
      91,
      new String[] {"select"},
      new String[] {"$currentGroup/description"});
  /**
   * Selects the same group nodes as the first section; the model is walked again so that parameter
   * entries form their own block after all group entries.
   */
  private static final TagInfo _td_c_iterate_45_1 = 
    new TagInfo("c:iterate",
      45,
      1,
      new String[] {"select", "var"},
      new String[] {"$currentPattern/groups/group", "currentGroup"});
  private static final TagInfo _td_c_include_46_2 = 
    new TagInfo("c:include",
      46,
      2,
      new String[] {"template"},
      new String[] {"templates/generator/configuration/group.jet"});
  /**
   * The predicate keeps only parameters whose visible child text is exactly 'true'; a parameter
   * whose visible is missing, 'false' or any other spelling yields no lines in either parameter
   * section.
   */
  private static final TagInfo _td_c_iterate_47_2 = 
    new TagInfo("c:iterate",
      47,
      2,
      new String[] {"select", "var"},
      new String[] {"$currentGroup/parameters/parameter[./visible/text()='true']", "currentParameter"});
  private static final TagInfo _td_c_include_48_3 = 
    new TagInfo("c:include",
      48,
      3,
      new String[] {"template"},
      new String[] {"templates/generator/configuration/parameter.jet"});
  private static final TagInfo _td_c_get_49_1 = 
    new TagInfo("c:get",
      49,
      1,
      new String[] {"select"},
      new String[] {"$patternKey"});
  private static final TagInfo _td_c_get_49_40 = 
    new TagInfo("c:get",
      49,
      40,
      new String[] {"select"},
      new String[] {"$currentParameter/parameterId"});
  private static final TagInfo _td_c_get_50_1 = 
    new TagInfo("c:get",
      50,
      1,
      new String[] {"select"},
      new String[] {"$patternKey"});
  private static final TagInfo _td_c_get_50_40 = 
    new TagInfo("c:get",
      50,
      40,
      new String[] {"select"},
      new String[] {"$currentParameter/parameterId"});
  /**
   * A string comparison, so only the exact text 'true' enables the default line; a missing
   * defaultTranslated element makes the test false.
   */
  private static final TagInfo _td_c_if_51_3 = 
    new TagInfo("c:if",
      51,
      3,
      new String[] {"test"},
      new String[] {"$currentParameter/defaultTranslated = 'true'"});
  /**
   * boolean() over a node set is true whenever a default element exists, even an empty one, in
   * which case the line is written with an empty value.
   */
  private static final TagInfo _td_c_if_52_4 = 
    new TagInfo("c:if",
      52,
      4,
      new String[] {"test"},
      new String[] {"boolean($currentParameter/default)"});
  private static final TagInfo _td_c_get_53_1 = 
    new TagInfo("c:get",
      53,
      1,
      new String[] {"select"},
      new String[] {"$patternKey"});
  private static final TagInfo _td_c_get_53_40 = 
    new TagInfo("c:get",
      53,
      40,
      new String[] {"select"},
      new String[] {"$currentParameter/parameterId"});
  private static final TagInfo _td_c_iterate_60_1 = 
    new TagInfo("c:iterate",
      60,
      1,
      new String[] {"select", "var"},
      new String[] {"$currentPattern/groups/group", "currentGroup"});
  private static final TagInfo _td_c_include_61_2 = 
    new TagInfo("c:include",
      61,
      2,
      new String[] {"template"},
      new String[] {"templates/generator/configuration/group.jet"});
  private static final TagInfo _td_c_iterate_62_2 = 
    new TagInfo("c:iterate",
      62,
      2,
      new String[] {"select", "var"},
      new String[] {"$currentGroup/parameters/parameter[./visible/text()='true']", "currentParameter"});
  private static final TagInfo _td_c_include_63_3 = 
    new TagInfo("c:include",
      63,
      3,
      new String[] {"template"},
      new String[] {"templates/generator/configuration/parameter.jet"});
  /**
   * Columns are listed only when $parameterTable, read from the shared context after the
   * parameter.jet include runs, evaluates to a non-empty node set.
   */
  private static final TagInfo _td_c_if_64_3 = 
    new TagInfo("c:if",
      64,
      3,
      new String[] {"test"},
      new String[] {"boolean($parameterTable)"});
  private static final TagInfo _td_c_iterate_65_4 = 
    new TagInfo("c:iterate",
      65,
      4,
      new String[] {"select", "var"},
      new String[] {"$parameterTable/columns/column", "currentColumn"});
  private static final TagInfo _td_c_get_66_1 = 
    new TagInfo("c:get",
      66,
      1,
      new String[] {"select"},
      new String[] {"$patternKey"});
  private static final TagInfo _td_c_get_66_40 = 
    new TagInfo("c:get",
      66,
      40,
      new String[] {"select"},
      new String[] {"$currentParameter/parameterId"});
  private static final TagInfo _td_c_get_66_88 = 
    new TagInfo("c:get",
      66,
      88,
      new String[] {"select"},
      new String[] {"$currentColumn/columnId"});
  /**
   * The wildcard picks every child element of schema, whatever its element name, and binds each
   * one to currentType.
   */
  private static final TagInfo _td_c_iterate_72_1 = 
    new TagInfo("c:iterate",
      72,
      1,
      new String[] {"select", "var"},
      new String[] {"$currentPattern/schema/*", "currentType"});
  /**
   * The double slash finds enumeration elements at any depth under the type, so nested
   * restrictions are included, in document order.
   */
  private static final TagInfo _td_c_iterate_73_2 = 
    new TagInfo("c:iterate",
      73,
      2,
      new String[] {"select", "var"},
      new String[] {"$currentType//enumeration", "currentEnumeration"});
  private static final TagInfo _td_c_get_74_1 = 
    new TagInfo("c:get",
      74,
      1,
      new String[] {"select"},
      new String[] {"$patternKey"});
  private static final TagInfo _td_c_get_74_35 = 
    new TagInfo("c:get",
      74,
      35,
      new String[] {"select"},
      new String[] {"$currentType/@name"});
  private static final TagInfo _td_c_get_74_72 = 
    new TagInfo("c:get",
      74,
      72,
      new String[] {"select"},
      new String[] {"$currentEnumeration/@value"});
  /**
   * Iterates the pattern's lists; the nested descriptor below then visits each list's items so
   * that keys combine listId and item value.
   */
  private static final TagInfo _td_c_iterate_78_1 = 
    new TagInfo("c:iterate",
      78,
      1,
      new String[] {"select", "var"},
      new String[] {"$currentPattern/patternLists/patternList", "currentList"});
  private static final TagInfo _td_c_iterate_79_2 = 
    new TagInfo("c:iterate",
      79,
      2,
      new String[] {"select", "var"},
      new String[] {"$currentList/patternListItems/patternListItem", "currentListItem"});
  private static final TagInfo _td_c_get_80_1 = 
    new TagInfo("c:get",
      80,
      1,
      new String[] {"select"},
      new String[] {"$patternKey"});
  private static final TagInfo _td_c_get_80_35 = 
    new TagInfo("c:get",
      80,
      35,
      new String[] {"select"},
      new String[] {"$currentList/listId"});
  private static final TagInfo _td_c_get_80_73 = 
    new TagInfo("c:get",
      80,
      73,
      new String[] {"select"},
      new String[] {"$currentListItem/value"});
  /**
   * Messages form the last section; their keys carry no infix between the pattern key and the
   * messageId.
   */
  private static final TagInfo _td_c_iterate_84_1 = 
    new TagInfo("c:iterate",
      84,
      1,
      new String[] {"select", "var"},
      new String[] {"$currentPattern/messages/message", "currentMessage"});
  private static final TagInfo _td_c_get_85_1 = 
    new TagInfo("c:get",
      85,
      1,
      new String[] {"select"},
      new String[] {"$patternKey"});
  private static final TagInfo _td_c_get_85_31 = 
    new TagInfo("c:get",
      85,
      31,
      new String[] {"select"},
      new String[] {"$currentMessage/messageId"});

  /**
   * Writes the whole output to __out in one pass and returns nothing. Every tag follows the same
   * order of calls: create it from the context's tag factory, set its parent (null at top level),
   * set its descriptor, call doStart, run any body loop, then call doEnd. Skipping doEnd or
   * calling it before the body loop would leave the tag's scope, such as a bound variable, in the
   * wrong state.
   */
  public void generate(final JET2Context context, final JET2Writer __out) {
    final JET2Writer out = __out;
    // The header is fixed text; each line is followed by the line separator so the whole block is
    // made of comment lines in properties syntax.
    out.write("#=====================================================================================");
    out.write(NL);
    out.write("# Pattern program for use with IBM WebSphere Message Broker.");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# COPYRIGHT NOTICE AND LICENSE");
    out.write(NL);
    out.write("# \u00a9 Copyright International Business Machines Corporation 2009, 2011");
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
    // The second separator leaves one blank line between the header and the first section.
    out.write(NL);
    // A top-level tag gets a null parent; nested tags below pass their enclosing tag instead so
    // that variable lookups resolve through the right scope.
    RuntimeTagElement tagc_iterate_39_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_39_1);
    tagc_iterate_39_1.setRuntimeParent(null);
    tagc_iterate_39_1.setTagInfo(_td_c_iterate_39_1);
    // doStart evaluates the select expression; when it matches no groups, okToProcessBody is false
    // at once and this section writes nothing but its trailing blank line.
    tagc_iterate_39_1.doStart(context, out);
      while (tagc_iterate_39_1.okToProcessBody()) {
      // A new include tag is created on every pass, because each tag instance is started and ended
      // exactly once.
      RuntimeTagElement tagc_include_40_2 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_40_2);
      tagc_include_40_2.setRuntimeParent(tagc_iterate_39_1);
      tagc_include_40_2.setTagInfo(_td_c_include_40_2);
      tagc_include_40_2.doStart(context, out);
      tagc_include_40_2.doEnd();
      // The key is assembled piece by piece: with patternKey "p1", groupId "g1" and displayName
      // "Main" this writes "p1_group_g1 = Main" followed by two tabs and a line separator.
      RuntimeTagElement tagc_get_41_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_41_1);
      tagc_get_41_1.setRuntimeParent(tagc_iterate_39_1);
      tagc_get_41_1.setTagInfo(_td_c_get_41_1);
      tagc_get_41_1.doStart(context, out);
      tagc_get_41_1.doEnd();
      out.write("_group_");
      RuntimeTagElement tagc_get_41_37 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_41_37);
      tagc_get_41_37.setRuntimeParent(tagc_iterate_39_1);
      tagc_get_41_37.setTagInfo(_td_c_get_41_37);
      tagc_get_41_37.doStart(context, out);
      tagc_get_41_37.doEnd();
      out.write(" = ");
      RuntimeTagElement tagc_get_41_79 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_41_79);
      tagc_get_41_79.setRuntimeParent(tagc_iterate_39_1);
      tagc_get_41_79.setTagInfo(_td_c_get_41_79);
      tagc_get_41_79.doStart(context, out);
      tagc_get_41_79.doEnd();
      // Two tab characters follow every value in this file before the line separator.
      out.write("		");
      out.write(NL);
      RuntimeTagElement tagc_get_42_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_42_1);
      tagc_get_42_1.setRuntimeParent(tagc_iterate_39_1);
      tagc_get_42_1.setTagInfo(_td_c_get_42_1);
      tagc_get_42_1.doStart(context, out);
      tagc_get_42_1.doEnd();
      // The second line for the same group: with the values above and a description "Inputs", it
      // writes "p1_group_g1_description = Inputs".
      out.write("_group_");
      RuntimeTagElement tagc_get_42_37 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_42_37);
      tagc_get_42_37.setRuntimeParent(tagc_iterate_39_1);
      tagc_get_42_37.setTagInfo(_td_c_get_42_37);
      tagc_get_42_37.doStart(context, out);
      tagc_get_42_37.doEnd();
      out.write("_description = ");
      RuntimeTagElement tagc_get_42_91 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_42_91);
      tagc_get_42_91.setRuntimeParent(tagc_iterate_39_1);
      tagc_get_42_91.setTagInfo(_td_c_get_42_91);
      tagc_get_42_91.doStart(context, out);
      tagc_get_42_91.doEnd();
      out.write("		");
      out.write(NL);
      // Called once at the end of each body pass, after all of that pass's output; the loop then
      // asks okToProcessBody again to move to the next group.
      tagc_iterate_39_1.handleBodyContent(out);
    }
    // Closes the iterate only after the loop has finished, ending the scope in which currentGroup
    // was bound.
    tagc_iterate_39_1.doEnd();
    // Blank line separating the group section from the parameter section.
    out.write(NL);
    RuntimeTagElement tagc_iterate_45_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_45_1);
    tagc_iterate_45_1.setRuntimeParent(null);
    tagc_iterate_45_1.setTagInfo(_td_c_iterate_45_1);
    tagc_iterate_45_1.doStart(context, out);
      while (tagc_iterate_45_1.okToProcessBody()) {
      RuntimeTagElement tagc_include_46_2 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_46_2);
      tagc_include_46_2.setRuntimeParent(tagc_iterate_45_1);
      tagc_include_46_2.setTagInfo(_td_c_include_46_2);
      tagc_include_46_2.doStart(context, out);
      tagc_include_46_2.doEnd();
      // Its parent is the outer iterate, so currentGroup in its select refers to the group of the
      // current outer pass.
      RuntimeTagElement tagc_iterate_47_2 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_47_2);
      tagc_iterate_47_2.setRuntimeParent(tagc_iterate_45_1);
      tagc_iterate_47_2.setTagInfo(_td_c_iterate_47_2);
      tagc_iterate_47_2.doStart(context, out);
        while (tagc_iterate_47_2.okToProcessBody()) {
        // parameter.jet runs for each visible parameter before its lines are written, inside the
        // scope where currentParameter is bound.
        RuntimeTagElement tagc_include_48_3 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_48_3);
        tagc_include_48_3.setRuntimeParent(tagc_iterate_47_2);
        tagc_include_48_3.setTagInfo(_td_c_include_48_3);
        tagc_include_48_3.doStart(context, out);
        tagc_include_48_3.doEnd();
        RuntimeTagElement tagc_get_49_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_49_1);
        tagc_get_49_1.setRuntimeParent(tagc_iterate_47_2);
        tagc_get_49_1.setTagInfo(_td_c_get_49_1);
        tagc_get_49_1.doStart(context, out);
        tagc_get_49_1.doEnd();
        out.write("_pov_root_");
        RuntimeTagElement tagc_get_49_40 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_49_40);
        tagc_get_49_40.setRuntimeParent(tagc_iterate_47_2);
        tagc_get_49_40.setTagInfo(_td_c_get_49_40);
        tagc_get_49_40.doStart(context, out);
        tagc_get_49_40.doEnd();
        out.write(" = ");
        // Passes the context and the XPath text, not a value, so the helper resolves
        // $currentParameter/displayName itself and writes the escaped result. With parameterId
        // "host" and displayName "Host name" the line reads "p1_pov_root_host = Host name".
        out.write(FormatUtility.escapePropertyValue(context, "$currentParameter/displayName"));
        out.write("		");
        out.write(NL);
        RuntimeTagElement tagc_get_50_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_50_1);
        tagc_get_50_1.setRuntimeParent(tagc_iterate_47_2);
        tagc_get_50_1.setTagInfo(_td_c_get_50_1);
        tagc_get_50_1.doStart(context, out);
        tagc_get_50_1.doEnd();
        out.write("_pov_root_");
        RuntimeTagElement tagc_get_50_40 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_50_40);
        tagc_get_50_40.setRuntimeParent(tagc_iterate_47_2);
        tagc_get_50_40.setTagInfo(_td_c_get_50_40);
        tagc_get_50_40.doStart(context, out);
        tagc_get_50_40.doEnd();
        // The watermark value is wrapped in angle brackets, for example
        // "p1_pov_root_host_watermark = <server>", and unlike the other lines no tabs follow it.
        out.write("_watermark = <");
        out.write(FormatUtility.escapePropertyValue(context, "$currentParameter/waterMark"));
        out.write(">");
        out.write(NL);
        // The two nested c:if tags act as a logical AND: the default line is written only when
        // defaultTranslated is 'true' and a default element exists.
        RuntimeTagElement tagc_if_51_3 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_51_3);
        tagc_if_51_3.setRuntimeParent(tagc_iterate_47_2);
        tagc_if_51_3.setTagInfo(_td_c_if_51_3);
        tagc_if_51_3.doStart(context, out);
          while (tagc_if_51_3.okToProcessBody()) {
          // The inner if is parented to the outer if, so both tests see the same currentParameter.
          RuntimeTagElement tagc_if_52_4 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_52_4);
          tagc_if_52_4.setRuntimeParent(tagc_if_51_3);
          tagc_if_52_4.setTagInfo(_td_c_if_52_4);
          tagc_if_52_4.doStart(context, out);
            while (tagc_if_52_4.okToProcessBody()) {
            RuntimeTagElement tagc_get_53_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_53_1);
            tagc_get_53_1.setRuntimeParent(tagc_if_52_4);
            tagc_get_53_1.setTagInfo(_td_c_get_53_1);
            tagc_get_53_1.doStart(context, out);
            tagc_get_53_1.doEnd();
            out.write("_pov_root_");
            RuntimeTagElement tagc_get_53_40 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_53_40);
            tagc_get_53_40.setRuntimeParent(tagc_if_52_4);
            tagc_get_53_40.setTagInfo(_td_c_get_53_40);
            tagc_get_53_40.doStart(context, out);
            tagc_get_53_40.doEnd();
            // With parameterId "host" and default "localhost" this completes the line
            // "p1_pov_root_host_default = localhost".
            out.write("_default = ");
            out.write(FormatUtility.escapePropertyValue(context, "$currentParameter/default"));
            out.write("		");
            out.write(NL);
            tagc_if_52_4.handleBodyContent(out);
          }
          // The inner if is ended before the outer if handles its body, keeping the tags' start
          // and end calls properly nested.
          tagc_if_52_4.doEnd();
          tagc_if_51_3.handleBodyContent(out);
        }
        tagc_if_51_3.doEnd();
        tagc_iterate_47_2.handleBodyContent(out);
      }
      // Ending the parameter iterate inside the group loop means each group gets a fresh nested
      // iterate on its next pass.
      tagc_iterate_47_2.doEnd();
      tagc_iterate_45_1.handleBodyContent(out);
    }
    tagc_iterate_45_1.doEnd();
    // Blank line separating parameter entries from column entries.
    out.write(NL);
    // Third walk over the groups and their visible parameters, this time to emit column labels for
    // table parameters.
    RuntimeTagElement tagc_iterate_60_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_60_1);
    tagc_iterate_60_1.setRuntimeParent(null);
    tagc_iterate_60_1.setTagInfo(_td_c_iterate_60_1);
    tagc_iterate_60_1.doStart(context, out);
      while (tagc_iterate_60_1.okToProcessBody()) {
      RuntimeTagElement tagc_include_61_2 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_61_2);
      tagc_include_61_2.setRuntimeParent(tagc_iterate_60_1);
      tagc_include_61_2.setTagInfo(_td_c_include_61_2);
      tagc_include_61_2.doStart(context, out);
      tagc_include_61_2.doEnd();
      RuntimeTagElement tagc_iterate_62_2 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_62_2);
      tagc_iterate_62_2.setRuntimeParent(tagc_iterate_60_1);
      tagc_iterate_62_2.setTagInfo(_td_c_iterate_62_2);
      tagc_iterate_62_2.doStart(context, out);
        while (tagc_iterate_62_2.okToProcessBody()) {
        RuntimeTagElement tagc_include_63_3 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_63_3);
        tagc_include_63_3.setRuntimeParent(tagc_iterate_62_2);
        tagc_include_63_3.setTagInfo(_td_c_include_63_3);
        tagc_include_63_3.doStart(context, out);
        tagc_include_63_3.doEnd();
        RuntimeTagElement tagc_if_64_3 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_64_3);
        tagc_if_64_3.setRuntimeParent(tagc_iterate_62_2);
        tagc_if_64_3.setTagInfo(_td_c_if_64_3);
        tagc_if_64_3.doStart(context, out);
          while (tagc_if_64_3.okToProcessBody()) {
          // Parented to the c:if, which sits inside the parameter iterate, so currentParameter is
          // still bound for the key built in its body.
          RuntimeTagElement tagc_iterate_65_4 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_65_4);
          tagc_iterate_65_4.setRuntimeParent(tagc_if_64_3);
          tagc_iterate_65_4.setTagInfo(_td_c_iterate_65_4);
          tagc_iterate_65_4.doStart(context, out);
            while (tagc_iterate_65_4.okToProcessBody()) {
            // Key shape is patternKey, "_pov_root_", parameterId, "_", columnId: parameter "rows"
            // with column "name" labelled "Name" gives "p1_pov_root_rows_name = Name".
            RuntimeTagElement tagc_get_66_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_66_1);
            tagc_get_66_1.setRuntimeParent(tagc_iterate_65_4);
            tagc_get_66_1.setTagInfo(_td_c_get_66_1);
            tagc_get_66_1.doStart(context, out);
            tagc_get_66_1.doEnd();
            out.write("_pov_root_");
            RuntimeTagElement tagc_get_66_40 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_66_40);
            tagc_get_66_40.setRuntimeParent(tagc_iterate_65_4);
            tagc_get_66_40.setTagInfo(_td_c_get_66_40);
            tagc_get_66_40.doStart(context, out);
            tagc_get_66_40.doEnd();
            out.write("_");
            RuntimeTagElement tagc_get_66_88 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_66_88);
            tagc_get_66_88.setRuntimeParent(tagc_iterate_65_4);
            tagc_get_66_88.setTagInfo(_td_c_get_66_88);
            tagc_get_66_88.doStart(context, out);
            tagc_get_66_88.doEnd();
            out.write(" = ");
            out.write(FormatUtility.escapePropertyValue(context, "$currentColumn/displayName"));
            out.write("		");
            out.write(NL);
            tagc_iterate_65_4.handleBodyContent(out);
          }
          // Each end call runs innermost first: column iterate, then the if, then the parameter
          // iterate, then the group iterate.
          tagc_iterate_65_4.doEnd();
          tagc_if_64_3.handleBodyContent(out);
        }
        tagc_if_64_3.doEnd();
        tagc_iterate_62_2.handleBodyContent(out);
      }
      tagc_iterate_62_2.doEnd();
      tagc_iterate_60_1.handleBodyContent(out);
    }
    tagc_iterate_60_1.doEnd();
    // Blank line separating column entries from enumeration entries.
    out.write(NL);
    // Walks every schema type and, within it, every enumeration to give each allowed value a
    // label.
    RuntimeTagElement tagc_iterate_72_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_72_1);
    tagc_iterate_72_1.setRuntimeParent(null);
    tagc_iterate_72_1.setTagInfo(_td_c_iterate_72_1);
    tagc_iterate_72_1.doStart(context, out);
      while (tagc_iterate_72_1.okToProcessBody()) {
      RuntimeTagElement tagc_iterate_73_2 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_73_2);
      tagc_iterate_73_2.setRuntimeParent(tagc_iterate_72_1);
      tagc_iterate_73_2.setTagInfo(_td_c_iterate_73_2);
      tagc_iterate_73_2.doStart(context, out);
        while (tagc_iterate_73_2.okToProcessBody()) {
        RuntimeTagElement tagc_get_74_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_74_1);
        tagc_get_74_1.setRuntimeParent(tagc_iterate_73_2);
        tagc_get_74_1.setTagInfo(_td_c_get_74_1);
        tagc_get_74_1.doStart(context, out);
        tagc_get_74_1.doEnd();
        // Uses "_pov_" without "root": type "Colour" with enumeration value "RED" documented as
        // "Red" gives "p1_pov_Colour_RED = Red".
        out.write("_pov_");
        RuntimeTagElement tagc_get_74_35 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_74_35);
        tagc_get_74_35.setRuntimeParent(tagc_iterate_73_2);
        tagc_get_74_35.setTagInfo(_td_c_get_74_35);
        tagc_get_74_35.doStart(context, out);
        tagc_get_74_35.doEnd();
        out.write("_");
        RuntimeTagElement tagc_get_74_72 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_74_72);
        tagc_get_74_72.setRuntimeParent(tagc_iterate_73_2);
        tagc_get_74_72.setTagInfo(_td_c_get_74_72);
        tagc_get_74_72.doStart(context, out);
        tagc_get_74_72.doEnd();
        out.write(" = ");
        // The label is the enumeration's annotation/documentation text, escaped by the helper; an
        // enumeration with no documentation still produces a line.
        out.write(FormatUtility.escapePropertyValue(context, "$currentEnumeration/annotation/documentation"));
        out.write("		");
        out.write(NL);
        tagc_iterate_73_2.handleBodyContent(out);
      }
      tagc_iterate_73_2.doEnd();
      tagc_iterate_72_1.handleBodyContent(out);
    }
    tagc_iterate_72_1.doEnd();
    // Blank line separating enumeration entries from list entries.
    out.write(NL);
    RuntimeTagElement tagc_iterate_78_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_78_1);
    tagc_iterate_78_1.setRuntimeParent(null);
    tagc_iterate_78_1.setTagInfo(_td_c_iterate_78_1);
    tagc_iterate_78_1.doStart(context, out);
      while (tagc_iterate_78_1.okToProcessBody()) {
      RuntimeTagElement tagc_iterate_79_2 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_79_2);
      tagc_iterate_79_2.setRuntimeParent(tagc_iterate_78_1);
      tagc_iterate_79_2.setTagInfo(_td_c_iterate_79_2);
      tagc_iterate_79_2.doStart(context, out);
        while (tagc_iterate_79_2.okToProcessBody()) {
        RuntimeTagElement tagc_get_80_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_80_1);
        tagc_get_80_1.setRuntimeParent(tagc_iterate_79_2);
        tagc_get_80_1.setTagInfo(_td_c_get_80_1);
        tagc_get_80_1.doStart(context, out);
        tagc_get_80_1.doEnd();
        // Same "_pov_" infix as the enumeration section: list "mode" with item value "fast" and
        // displayName "Fast" gives "p1_pov_mode_fast = Fast".
        out.write("_pov_");
        RuntimeTagElement tagc_get_80_35 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_80_35);
        tagc_get_80_35.setRuntimeParent(tagc_iterate_79_2);
        tagc_get_80_35.setTagInfo(_td_c_get_80_35);
        tagc_get_80_35.doStart(context, out);
        tagc_get_80_35.doEnd();
        out.write("_");
        RuntimeTagElement tagc_get_80_73 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_80_73);
        tagc_get_80_73.setRuntimeParent(tagc_iterate_79_2);
        tagc_get_80_73.setTagInfo(_td_c_get_80_73);
        tagc_get_80_73.doStart(context, out);
        tagc_get_80_73.doEnd();
        out.write(" = ");
        // The item's displayName, escaped by the helper, becomes the label shown for that list
        // value.
        out.write(FormatUtility.escapePropertyValue(context, "$currentListItem/displayName"));
        out.write("		");
        out.write(NL);
        tagc_iterate_79_2.handleBodyContent(out);
      }
      tagc_iterate_79_2.doEnd();
      tagc_iterate_78_1.handleBodyContent(out);
    }
    tagc_iterate_78_1.doEnd();
    // Blank line separating list entries from the message section.
    out.write(NL);
    RuntimeTagElement tagc_iterate_84_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_84_1);
    tagc_iterate_84_1.setRuntimeParent(null);
    tagc_iterate_84_1.setTagInfo(_td_c_iterate_84_1);
    tagc_iterate_84_1.doStart(context, out);
      while (tagc_iterate_84_1.okToProcessBody()) {
      RuntimeTagElement tagc_get_85_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_85_1);
      tagc_get_85_1.setRuntimeParent(tagc_iterate_84_1);
      tagc_get_85_1.setTagInfo(_td_c_get_85_1);
      tagc_get_85_1.doStart(context, out);
      tagc_get_85_1.doEnd();
      // Only a single underscore joins the pattern key and the messageId: messageId "err1" with
      // value "Failed" gives "p1_err1 = Failed".
      out.write("_");
      RuntimeTagElement tagc_get_85_31 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_85_31);
      tagc_get_85_31.setRuntimeParent(tagc_iterate_84_1);
      tagc_get_85_31.setTagInfo(_td_c_get_85_31);
      tagc_get_85_31.doStart(context, out);
      tagc_get_85_31.doEnd();
      out.write(" = ");
      out.write(FormatUtility.escapePropertyValue(context, "$currentMessage/value"));
      out.write("		");
      out.write(NL);
      tagc_iterate_84_1.handleBodyContent(out);
    }
    // The last call in generate; no blank line follows, so the output ends after the final message
    // line.
    tagc_iterate_84_1.doEnd();
  }
}
