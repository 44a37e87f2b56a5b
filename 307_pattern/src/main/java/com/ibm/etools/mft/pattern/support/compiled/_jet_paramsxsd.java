/*
 * Writes an XML Schema (XSD) document to the supplied writer by walking the pattern model through
 * the JET control tags. Everything is driven from the `$currentPattern` variable. The schema's
 * target namespace comes from its package. It copies the nodes under `schema` verbatim. It emits a
 * complexType of repeating rows for each pattern table, and a token enumeration for each pattern
 * list. It ends with a `Root` complexType listing every visible parameter of every group. The
 * single `generate` method runs top to bottom. Every tag is created, parented, started, looped and
 * ended in place, and nested `c:choose` blocks temporarily swap the `out` writer.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Compiled JET2 template that writes the XML schema describing a pattern's
 * parameters, tables and lists.
 */
public class _jet_paramsxsd implements JET2Template {
  
  /**
   * Namespace of the JET control tag library. Every `createRuntimeTag` call passes it together
   * with the tag's local name and `c:`-prefixed name.
   */
  private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
  /**
   * Platform line separator, so the emitted schema uses "\r\n" on Windows and "\n" elsewhere
   * rather than a fixed line ending.
   */
  private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$

  /**
   * Each TagInfo pairs a tag name with parallel arrays of attribute names and values. The `select`
   * here reads the pattern's package, which becomes the schema's default namespace.
   */
  private static final TagInfo _td_c_get_2_20 = new TagInfo("c:get", //$NON-NLS-1$
  2,
  20,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentPattern/package" } //$NON-NLS-1$
  
  );
  /**
   * Same select as the previous descriptor, but it is a separate tag occurrence that fills
   * `targetNamespace`, so the default and target namespaces always carry the same text.
   */
  private static final TagInfo _td_c_get_2_158 = new TagInfo("c:get", //$NON-NLS-1$
  2,
  158,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentPattern/package" } //$NON-NLS-1$
  
  );
  /**
   * Binds `currentSchema` to each child element of the pattern's `schema` node in turn, and
   * `c:dump` then writes that child into the output.
   */
  private static final TagInfo _td_c_iterate_3_2 = new TagInfo("c:iterate", //$NON-NLS-1$
  3,
  2,
  new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
  new String[] { "$currentPattern/schema/*", "currentSchema" } //$NON-NLS-1$ //$NON-NLS-2$
  
  );
  private static final TagInfo _td_c_dump_4_3 = new TagInfo("c:dump", //$NON-NLS-1$
  4,
  3,
  new String[] { "select", "format", "entities" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  new String[] { "$currentSchema", "true", "true" } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  
  );
  /**
   * Binds `currentTable` to each `patternTable`; each one yields a named complexType.
   */
  private static final TagInfo _td_c_iterate_7_2 = new TagInfo("c:iterate", //$NON-NLS-1$
  7,
  2,
  new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
  new String[] { "$currentPattern/patternTables/patternTable", "currentTable" } //$NON-NLS-1$ //$NON-NLS-2$
  
  );
  private static final TagInfo _td_c_get_8_26 = new TagInfo("c:get", //$NON-NLS-1$
  8,
  26,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentTable/tableId" } //$NON-NLS-1$
  
  );
  /**
   * Binds `currentColumn` to each column of the table currently held in `currentTable`.
   */
  private static final TagInfo _td_c_iterate_13_8 = new TagInfo("c:iterate", //$NON-NLS-1$
  13,
  8,
  new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
  new String[] { "$currentTable/columns/column", "currentColumn" } //$NON-NLS-1$ //$NON-NLS-2$
  
  );
  private static final TagInfo _td_c_choose_14_9 = new TagInfo("c:choose", //$NON-NLS-1$
  14,
  9,
  new String[] {   },
  new String[] {   }
  
  );
  /**
   * XPath string comparison, so only the exact text `true` makes a column required. `TRUE`, `yes`
   * or a missing `mandatory` element all fall to the otherwise branch and give minOccurs 0.
   */
  private static final TagInfo _td_c_when_15_10 = new TagInfo("c:when", //$NON-NLS-1$
  15,
  10,
  new String[] { "test" }, //$NON-NLS-1$
  new String[] { "$currentColumn/mandatory = 'true'" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_get_16_76 = new TagInfo("c:get", //$NON-NLS-1$
  16,
  76,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentColumn/columnId" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_otherwise_18_10 = new TagInfo("c:otherwise", //$NON-NLS-1$
  18,
  10,
  new String[] {   },
  new String[] {   }
  
  );
  private static final TagInfo _td_c_get_19_76 = new TagInfo("c:get", //$NON-NLS-1$
  19,
  76,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentColumn/columnId" } //$NON-NLS-1$
  
  );
  /**
   * Binds `currentList` to each `patternList`; each one yields a named simpleType.
   */
  private static final TagInfo _td_c_iterate_30_2 = new TagInfo("c:iterate", //$NON-NLS-1$
  30,
  2,
  new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
  new String[] { "$currentPattern/patternLists/patternList", "currentList" } //$NON-NLS-1$ //$NON-NLS-2$
  
  );
  private static final TagInfo _td_c_get_31_28 = new TagInfo("c:get", //$NON-NLS-1$
  31,
  28,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentList/listId" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_iterate_33_5 = new TagInfo("c:iterate", //$NON-NLS-1$
  33,
  5,
  new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
  new String[] { "$currentList/patternListItems/patternListItem", "currentListItem" } //$NON-NLS-1$ //$NON-NLS-2$
  
  );
  private static final TagInfo _td_c_get_34_39 = new TagInfo("c:get", //$NON-NLS-1$
  34,
  39,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentListItem/value" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_get_36_42 = new TagInfo("c:get", //$NON-NLS-1$
  36,
  42,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentListItem/displayName" } //$NON-NLS-1$
  
  );
  /**
   * Binds `currentGroup` to each group. Its visible parameters become elements of the `Root` type
   * in group order.
   */
  private static final TagInfo _td_c_iterate_48_4 = new TagInfo("c:iterate", //$NON-NLS-1$
  48,
  4,
  new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
  new String[] { "$currentPattern/groups/group", "currentGroup" } //$NON-NLS-1$ //$NON-NLS-2$
  
  );
  /**
   * The included template runs against the same context, so it sees `currentGroup` as bound by the
   * surrounding iterate.
   */
  private static final TagInfo _td_c_include_49_5 = new TagInfo("c:include", //$NON-NLS-1$
  49,
  5,
  new String[] { "template" }, //$NON-NLS-1$
  new String[] { "templates/generator/configuration/group.jet" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_get_50_10 = new TagInfo("c:get", //$NON-NLS-1$
  50,
  10,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentGroup/displayName" } //$NON-NLS-1$
  
  );
  /**
   * The predicate keeps only parameters whose `visible` text is exactly `true`. Parameters with
   * `false`, other text or no `visible` element are left out of the schema entirely.
   */
  private static final TagInfo _td_c_iterate_51_5 = new TagInfo("c:iterate", //$NON-NLS-1$
  51,
  5,
  new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
  new String[] { "$currentGroup/parameters/parameter[./visible/text()='true']", "currentParameter" } //$NON-NLS-1$ //$NON-NLS-2$
  
  );
  private static final TagInfo _td_c_include_52_6 = new TagInfo("c:include", //$NON-NLS-1$
  52,
  6,
  new String[] { "template" }, //$NON-NLS-1$
  new String[] { "templates/generator/configuration/parameter.jet" } //$NON-NLS-1$
  
  );
  /**
   * XPath `boolean()` of a node set is true when the set is non-empty. An empty `<default/>`
   * element therefore still passes and can produce `default=""`.
   */
  private static final TagInfo _td_c_if_54_7 = new TagInfo("c:if", //$NON-NLS-1$
  54,
  7,
  new String[] { "test" }, //$NON-NLS-1$
  new String[] { "boolean($currentParameter/default)" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_choose_55_8 = new TagInfo("c:choose", //$NON-NLS-1$
  55,
  8,
  new String[] {   },
  new String[] {   }
  
  );
  /**
   * When the default is flagged as translated, the literal word `default` is written instead of
   * the stored value.
   */
  private static final TagInfo _td_c_when_56_9 = new TagInfo("c:when", //$NON-NLS-1$
  56,
  9,
  new String[] { "test" }, //$NON-NLS-1$
  new String[] { "$currentParameter/defaultTranslated = 'true'" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_otherwise_59_9 = new TagInfo("c:otherwise", //$NON-NLS-1$
  59,
  9,
  new String[] {   },
  new String[] {   }
  
  );
  /**
   * `$parameterTable` is read from the context and is not set anywhere in this method. The literal
   * default is written only while it converts to false, for example when it is unbound, an empty
   * node set or false.
   */
  private static final TagInfo _td_c_if_60_10 = new TagInfo("c:if", //$NON-NLS-1$
  60,
  10,
  new String[] { "test" }, //$NON-NLS-1$
  new String[] { "boolean($parameterTable) = false" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_get_61_20 = new TagInfo("c:get", //$NON-NLS-1$
  61,
  20,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentParameter/default" } //$NON-NLS-1$
  
  );
  /**
   * minOccurs, maxOccurs and type are copied as text from the parameter's `schema` child with no
   * checking, so whatever is stored there lands directly in the XSD attributes.
   */
  private static final TagInfo _td_c_get_67_18 = new TagInfo("c:get", //$NON-NLS-1$
  67,
  18,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentParameter/schema/minOccurs" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_get_68_13 = new TagInfo("c:get", //$NON-NLS-1$
  68,
  13,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentParameter/parameterId" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_get_69_18 = new TagInfo("c:get", //$NON-NLS-1$
  69,
  18,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentParameter/schema/maxOccurs" } //$NON-NLS-1$
  
  );
  private static final TagInfo _td_c_get_70_13 = new TagInfo("c:get", //$NON-NLS-1$
  70,
  13,
  new String[] { "select" }, //$NON-NLS-1$
  new String[] { "$currentParameter/schema/type" } //$NON-NLS-1$
  
  );
  
  /**
   * Writes the whole schema in one pass. Every tag follows the same order: create, set its runtime
   * parent, set its TagInfo, `doStart`, loop while `okToProcessBody`, passing the body writer to
   * `handleBodyContent` each round, then `doEnd`. Skipping `doEnd` or reordering these calls would
   * leave the tag library's per-tag state inconsistent.
   */
  public void generate(final JET2Context context, final JET2Writer __out) {
    JET2Writer out = __out;
    // One local per tag occurrence. Tags inside loops are recreated on every pass, so these locals
    // only ever refer to the latest instance.
    RuntimeTagElement c_get_2_20 = null;
    RuntimeTagElement c_get_2_158 = null;
    RuntimeTagElement c_iterate_3_2 = null;
    RuntimeTagElement c_dump_4_3 = null;
    RuntimeTagElement c_iterate_7_2 = null;
    RuntimeTagElement c_get_8_26 = null;
    RuntimeTagElement c_iterate_13_8 = null;
    RuntimeTagElement c_choose_14_9 = null;
    RuntimeTagElement c_when_15_10 = null;
    // Nested-writer locals for the when and otherwise branches. They hold the buffered writers the
    // branches write into before the enclosing choose handles their content.
    JET2Writer out_15_10 = null;
    RuntimeTagElement c_get_16_76 = null;
    RuntimeTagElement c_otherwise_18_10 = null;
    JET2Writer out_18_10 = null;
    RuntimeTagElement c_get_19_76 = null;
    RuntimeTagElement c_iterate_30_2 = null;
    RuntimeTagElement c_get_31_28 = null;
    RuntimeTagElement c_iterate_33_5 = null;
    RuntimeTagElement c_get_34_39 = null;
    RuntimeTagElement c_get_36_42 = null;
    RuntimeTagElement c_iterate_48_4 = null;
    RuntimeTagElement c_include_49_5 = null;
    RuntimeTagElement c_get_50_10 = null;
    RuntimeTagElement c_iterate_51_5 = null;
    RuntimeTagElement c_include_52_6 = null;
    RuntimeTagElement c_if_54_7 = null;
    RuntimeTagElement c_choose_55_8 = null;
    RuntimeTagElement c_when_56_9 = null;
    JET2Writer out_56_9 = null;
    RuntimeTagElement c_otherwise_59_9 = null;
    JET2Writer out_59_9 = null;
    RuntimeTagElement c_if_60_10 = null;
    RuntimeTagElement c_get_61_20 = null;
    RuntimeTagElement c_get_67_18 = null;
    RuntimeTagElement c_get_68_13 = null;
    RuntimeTagElement c_get_69_18 = null;
    RuntimeTagElement c_get_70_13 = null;
    
    // Fixed XML declaration. The encoding claims UTF-8, so the writer's eventual byte encoding
    // must match.
    out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>"); //$NON-NLS-1$
    out.write(NL);
    out.write("<xsd:schema xmlns=\""); //$NON-NLS-1$
    // A root-level tag gets a null runtime parent. Tags inside an iterate, choose or if get that
    // enclosing tag instead.
    c_get_2_20 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_2_20); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_2_20.setRuntimeParent(null);
    c_get_2_20.setTagInfo(_td_c_get_2_20);
    c_get_2_20.doStart(context, out);
    c_get_2_20.doEnd();
    out.write("\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" elementFormDefault=\"unqualified\" targetNamespace=\""); //$NON-NLS-1$
    c_get_2_158 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_2_158); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_2_158.setRuntimeParent(null);
    c_get_2_158.setTagInfo(_td_c_get_2_158);
    c_get_2_158.doStart(context, out);
    c_get_2_158.doEnd();
    out.write("\">"); //$NON-NLS-1$
    out.write(NL);
    c_iterate_3_2 = context.getTagFactory().createRuntimeTag( _jetns_c, "iterate", "c:iterate", _td_c_iterate_3_2); //$NON-NLS-1$ //$NON-NLS-2$
    c_iterate_3_2.setRuntimeParent(null);
    c_iterate_3_2.setTagInfo(_td_c_iterate_3_2);
    c_iterate_3_2.doStart(context, out);
    // The iterate tag advances to the next selected node on each `handleBodyContent` call.
    // `okToProcessBody` turns false once the selection is exhausted, so an empty selection writes
    // nothing here.
    while (c_iterate_3_2.okToProcessBody()) {
    out.write("\t\t" ); //$NON-NLS-1$
    c_dump_4_3 = context.getTagFactory().createRuntimeTag( _jetns_c, "dump", "c:dump", _td_c_dump_4_3); //$NON-NLS-1$ //$NON-NLS-2$
    c_dump_4_3.setRuntimeParent(c_iterate_3_2);
    c_dump_4_3.setTagInfo(_td_c_dump_4_3);
    c_dump_4_3.doStart(context, out);
    c_dump_4_3.doEnd();
    out.write(NL);
    c_iterate_3_2.handleBodyContent(out);
    }
    c_iterate_3_2.doEnd();
    // A line holding just a tab separates the copied schema nodes from the table types. The same
    // separator is written after tables and after lists.
    out.write("\t"); //$NON-NLS-1$
    out.write(NL);
    c_iterate_7_2 = context.getTagFactory().createRuntimeTag( _jetns_c, "iterate", "c:iterate", _td_c_iterate_7_2); //$NON-NLS-1$ //$NON-NLS-2$
    c_iterate_7_2.setRuntimeParent(null);
    c_iterate_7_2.setTagInfo(_td_c_iterate_7_2);
    c_iterate_7_2.doStart(context, out);
    while (c_iterate_7_2.okToProcessBody()) {
    // The complexType name is the table's `tableId`, so two tables with the same id would produce
    // duplicate type names.
    out.write("\t\t<xsd:complexType name=\""); //$NON-NLS-1$
    c_get_8_26 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_8_26); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_8_26.setRuntimeParent(c_iterate_7_2);
    c_get_8_26.setTagInfo(_td_c_get_8_26);
    c_get_8_26.doStart(context, out);
    c_get_8_26.doEnd();
    out.write("\">"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t    \t<xsd:sequence>"); //$NON-NLS-1$
    out.write(NL);
    // `row` is unbounded with minOccurs 1, so a document valid against this type must contain at
    // least one row per table.
    out.write("\t        \t<xsd:element maxOccurs=\"unbounded\" minOccurs=\"1\" name=\"row\">"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t                <xsd:complexType>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t                    <xsd:sequence>"); //$NON-NLS-1$
    out.write(NL);
    c_iterate_13_8 = context.getTagFactory().createRuntimeTag( _jetns_c, "iterate", "c:iterate", _td_c_iterate_13_8); //$NON-NLS-1$ //$NON-NLS-2$
    c_iterate_13_8.setRuntimeParent(c_iterate_7_2);
    c_iterate_13_8.setTagInfo(_td_c_iterate_13_8);
    c_iterate_13_8.doStart(context, out);
    // One element per column is written inside the row sequence, in column order.
    while (c_iterate_13_8.okToProcessBody()) {
    c_choose_14_9 = context.getTagFactory().createRuntimeTag( _jetns_c, "choose", "c:choose", _td_c_choose_14_9); //$NON-NLS-1$ //$NON-NLS-2$
    c_choose_14_9.setRuntimeParent(c_iterate_13_8);
    c_choose_14_9.setTagInfo(_td_c_choose_14_9);
    c_choose_14_9.doStart(context, out);
    // Saves the writer in force before the choose body. It is restored after the loop so the text
    // that follows goes back to the outer writer.
    JET2Writer __save_out14_9 = out;
    while (c_choose_14_9.okToProcessBody()) {
    // This nested writer becomes the choose's body writer. The when and the otherwise both start
    // on it, because `out` is put back to it after each branch, and it is what `handleBodyContent`
    // receives for the choose.
    out_15_10 = out.newNestedContentWriter();
    out = out_15_10;
    c_when_15_10 = context.getTagFactory().createRuntimeTag( _jetns_c, "when", "c:when", _td_c_when_15_10); //$NON-NLS-1$ //$NON-NLS-2$
    // The runtime parent links the when to its choose, which is how the when and the otherwise
    // tell which branch already matched.
    c_when_15_10.setRuntimeParent(c_choose_14_9);
    c_when_15_10.setTagInfo(_td_c_when_15_10);
    c_when_15_10.doStart(context, out);
    JET2Writer __save_out15_10 = out;
    while (c_when_15_10.okToProcessBody()) {
    // A fresh nested writer for this branch's body. It is handed to `handleBodyContent`, which
    // decides whether the buffered text reaches the choose's writer.
    out = out.newNestedContentWriter();
    out.write("\t\t\t        \t                <xsd:element maxOccurs=\"1\" minOccurs=\"1\" name=\""); //$NON-NLS-1$
    c_get_16_76 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_16_76); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_16_76.setRuntimeParent(c_when_15_10);
    c_get_16_76.setTagInfo(_td_c_get_16_76);
    c_get_16_76.doStart(context, out);
    c_get_16_76.doEnd();
    // Every column is typed as `xsd:string`, whatever the column holds.
    out.write("\" type=\"xsd:string\"/>");   //$NON-NLS-1$
    out.write(NL);
    c_when_15_10.handleBodyContent(out);
    }
    // Restores the choose's body writer so the otherwise tag starts on the same writer the when
    // did.
    out = __save_out15_10;
    c_when_15_10.doEnd();
    // The otherwise tag is created every time, even after the when matched. It relies on its
    // parent choose to suppress its body in that case.
    c_otherwise_18_10 = context.getTagFactory().createRuntimeTag( _jetns_c, "otherwise", "c:otherwise", _td_c_otherwise_18_10); //$NON-NLS-1$ //$NON-NLS-2$
    c_otherwise_18_10.setRuntimeParent(c_choose_14_9);
    c_otherwise_18_10.setTagInfo(_td_c_otherwise_18_10);
    c_otherwise_18_10.doStart(context, out);
    JET2Writer __save_out18_10 = out;
    while (c_otherwise_18_10.okToProcessBody()) {
    out_18_10 = out.newNestedContentWriter();
    out = out_18_10;
    // Same element as the mandatory branch except minOccurs is 0, so the column may be omitted
    // from a row.
    out.write("\t\t\t        \t                <xsd:element maxOccurs=\"1\" minOccurs=\"0\" name=\""); //$NON-NLS-1$
    c_get_19_76 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_19_76); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_19_76.setRuntimeParent(c_otherwise_18_10);
    c_get_19_76.setTagInfo(_td_c_get_19_76);
    c_get_19_76.doStart(context, out);
    c_get_19_76.doEnd();
    out.write("\" type=\"xsd:string\"/>");   //$NON-NLS-1$
    out.write(NL);
    c_otherwise_18_10.handleBodyContent(out);
    }
    out = __save_out18_10;
    c_otherwise_18_10.doEnd();
    c_choose_14_9.handleBodyContent(out);
    }
    // Back to the column loop's writer once the choose finishes, so the next column and the
    // closing tags are not buffered.
    out = __save_out14_9;
    c_choose_14_9.doEnd();
    c_iterate_13_8.handleBodyContent(out);
    }
    c_iterate_13_8.doEnd();
    // Closes the row sequence, the anonymous row type, the `row` element, the outer sequence and
    // the table's complexType, in the reverse order they were opened.
    out.write("\t                    </xsd:sequence>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t                </xsd:complexType>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t            </xsd:element>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t        </xsd:sequence>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t    </xsd:complexType>"); //$NON-NLS-1$
    out.write(NL);
    c_iterate_7_2.handleBodyContent(out);
    }
    c_iterate_7_2.doEnd();
    out.write("\t"); //$NON-NLS-1$
    out.write(NL);
    c_iterate_30_2 = context.getTagFactory().createRuntimeTag( _jetns_c, "iterate", "c:iterate", _td_c_iterate_30_2); //$NON-NLS-1$ //$NON-NLS-2$
    c_iterate_30_2.setRuntimeParent(null);
    c_iterate_30_2.setTagInfo(_td_c_iterate_30_2);
    c_iterate_30_2.doStart(context, out);
    while (c_iterate_30_2.okToProcessBody()) {
    // The simpleType is named by `listId`, so other schema parts can refer to the list by that
    // name.
    out.write("\t    <xsd:simpleType name=\"" ); //$NON-NLS-1$
    c_get_31_28 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_31_28); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_31_28.setRuntimeParent(c_iterate_30_2);
    c_get_31_28.setTagInfo(_td_c_get_31_28);
    c_get_31_28.doStart(context, out);
    c_get_31_28.doEnd();
    out.write("\">"); //$NON-NLS-1$
    out.write(NL);
    // `xsd:token` as base means whitespace is collapsed before values are compared against the
    // enumeration.
    out.write("\t        <xsd:restriction base=\"xsd:token\">"); //$NON-NLS-1$
    out.write(NL);
    c_iterate_33_5 = context.getTagFactory().createRuntimeTag( _jetns_c, "iterate", "c:iterate", _td_c_iterate_33_5); //$NON-NLS-1$ //$NON-NLS-2$
    c_iterate_33_5.setRuntimeParent(c_iterate_30_2);
    c_iterate_33_5.setTagInfo(_td_c_iterate_33_5);
    c_iterate_33_5.doStart(context, out);
    while (c_iterate_33_5.okToProcessBody()) {
    // Each list item contributes one allowed value, with its display name written as
    // documentation. A list with no items produces a restriction with no enumeration.
    out.write("\t\t            <xsd:enumeration value=\""); //$NON-NLS-1$
    c_get_34_39 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_34_39); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_34_39.setRuntimeParent(c_iterate_33_5);
    c_get_34_39.setTagInfo(_td_c_get_34_39);
    c_get_34_39.doStart(context, out);
    c_get_34_39.doEnd();
    out.write("\">"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t                <xsd:annotation>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t                    <xsd:documentation>"); //$NON-NLS-1$
    c_get_36_42 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_36_42); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_36_42.setRuntimeParent(c_iterate_33_5);
    c_get_36_42.setTagInfo(_td_c_get_36_42);
    c_get_36_42.doStart(context, out);
    c_get_36_42.doEnd();
    out.write("</xsd:documentation>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t                </xsd:annotation>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t            </xsd:enumeration>"); //$NON-NLS-1$
    out.write(NL);
    c_iterate_33_5.handleBodyContent(out);
    }
    c_iterate_33_5.doEnd();
    out.write("\t        </xsd:restriction>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t    </xsd:simpleType>"); //$NON-NLS-1$
    out.write(NL);
    c_iterate_30_2.handleBodyContent(out);
    }
    c_iterate_30_2.doEnd();
    out.write("\t"); //$NON-NLS-1$
    out.write(NL);
    // The document element is always `root` of type `Root`, regardless of the pattern.
    out.write("\t<xsd:element name=\"root\" type=\"Root\"/>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t<xsd:complexType name=\"Root\">"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t<xsd:sequence>"); //$NON-NLS-1$
    out.write(NL);
    // `instanceName` is always the first required element of `Root`, with the fixed default
    // `default`, ahead of any group's parameters.
    out.write("            <xsd:element default=\"default\" maxOccurs=\"1\" minOccurs=\"1\" name=\"instanceName\" type=\"xsd:string\"/>"); //$NON-NLS-1$
    out.write(NL);
    c_iterate_48_4 = context.getTagFactory().createRuntimeTag( _jetns_c, "iterate", "c:iterate", _td_c_iterate_48_4); //$NON-NLS-1$ //$NON-NLS-2$
    c_iterate_48_4.setRuntimeParent(null);
    c_iterate_48_4.setTagInfo(_td_c_iterate_48_4);
    c_iterate_48_4.doStart(context, out);
    while (c_iterate_48_4.okToProcessBody()) {
    // `group.jet` runs once per group before the comment line, writing into the same writer at
    // this point in the output.
    c_include_49_5 = context.getTagFactory().createRuntimeTag( _jetns_c, "include", "c:include", _td_c_include_49_5); //$NON-NLS-1$ //$NON-NLS-2$
    c_include_49_5.setRuntimeParent(c_iterate_48_4);
    c_include_49_5.setTagInfo(_td_c_include_49_5);
    c_include_49_5.doStart(context, out);
    c_include_49_5.doEnd();
    // An XML comment carrying the group's display name marks where that group's parameters start
    // inside the sequence.
    out.write("\t\t\t\t<!-- "); //$NON-NLS-1$
    c_get_50_10 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_50_10); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_50_10.setRuntimeParent(c_iterate_48_4);
    c_get_50_10.setTagInfo(_td_c_get_50_10);
    c_get_50_10.doStart(context, out);
    c_get_50_10.doEnd();
    out.write(" -->"); //$NON-NLS-1$
    out.write(NL);
    c_iterate_51_5 = context.getTagFactory().createRuntimeTag( _jetns_c, "iterate", "c:iterate", _td_c_iterate_51_5); //$NON-NLS-1$ //$NON-NLS-2$
    c_iterate_51_5.setRuntimeParent(c_iterate_48_4);
    c_iterate_51_5.setTagInfo(_td_c_iterate_51_5);
    c_iterate_51_5.doStart(context, out);
    while (c_iterate_51_5.okToProcessBody()) {
    // `parameter.jet` runs before each parameter element is opened, against the same context with
    // `currentParameter` bound.
    c_include_52_6 = context.getTagFactory().createRuntimeTag( _jetns_c, "include", "c:include", _td_c_include_52_6); //$NON-NLS-1$ //$NON-NLS-2$
    c_include_52_6.setRuntimeParent(c_iterate_51_5);
    c_include_52_6.setTagInfo(_td_c_include_52_6);
    c_include_52_6.doStart(context, out);
    c_include_52_6.doEnd();
    // Opens the element tag without closing it. The optional default, then minOccurs, name,
    // maxOccurs and type follow on separate lines, and `/>` is written after `type`.
    out.write("\t\t\t\t\t<xsd:element"); //$NON-NLS-1$
    out.write(NL);
    c_if_54_7 = context.getTagFactory().createRuntimeTag( _jetns_c, "if", "c:if", _td_c_if_54_7); //$NON-NLS-1$ //$NON-NLS-2$
    c_if_54_7.setRuntimeParent(c_iterate_51_5);
    c_if_54_7.setTagInfo(_td_c_if_54_7);
    c_if_54_7.doStart(context, out);
    // The if body runs at most once. When the parameter has no `default` element, no default
    // attribute is written at all.
    while (c_if_54_7.okToProcessBody()) {
    c_choose_55_8 = context.getTagFactory().createRuntimeTag( _jetns_c, "choose", "c:choose", _td_c_choose_55_8); //$NON-NLS-1$ //$NON-NLS-2$
    c_choose_55_8.setRuntimeParent(c_if_54_7);
    c_choose_55_8.setTagInfo(_td_c_choose_55_8);
    c_choose_55_8.doStart(context, out);
    // Same save and restore scheme as the column choose above, here choosing between a translated
    // default and a literal one.
    JET2Writer __save_out55_8 = out;
    while (c_choose_55_8.okToProcessBody()) {
    out_56_9 = out.newNestedContentWriter();
    out = out_56_9;
    c_when_56_9 = context.getTagFactory().createRuntimeTag( _jetns_c, "when", "c:when", _td_c_when_56_9); //$NON-NLS-1$ //$NON-NLS-2$
    c_when_56_9.setRuntimeParent(c_choose_55_8);
    c_when_56_9.setTagInfo(_td_c_when_56_9);
    c_when_56_9.doStart(context, out);
    JET2Writer __save_out56_9 = out;
    while (c_when_56_9.okToProcessBody()) {
    out = out.newNestedContentWriter();
    // Translated defaults are written as the fixed word `default` rather than the parameter's
    // stored default text.
    out.write("\t\t\t\t\t\t\t\t\tdefault=\"default\"" );   //$NON-NLS-1$
    out.write(NL);
    c_when_56_9.handleBodyContent(out);
    }
    out = __save_out56_9;
    c_when_56_9.doEnd();
    c_otherwise_59_9 = context.getTagFactory().createRuntimeTag( _jetns_c, "otherwise", "c:otherwise", _td_c_otherwise_59_9); //$NON-NLS-1$ //$NON-NLS-2$
    c_otherwise_59_9.setRuntimeParent(c_choose_55_8);
    c_otherwise_59_9.setTagInfo(_td_c_otherwise_59_9);
    c_otherwise_59_9.doStart(context, out);
    JET2Writer __save_out59_9 = out;
    while (c_otherwise_59_9.okToProcessBody()) {
    out_59_9 = out.newNestedContentWriter();
    out = out_59_9;
    // This if writes straight into the otherwise branch's writer, with no extra nested writer,
    // because an if simply runs or skips its body.
    c_if_60_10 = context.getTagFactory().createRuntimeTag( _jetns_c, "if", "c:if", _td_c_if_60_10); //$NON-NLS-1$ //$NON-NLS-2$
    c_if_60_10.setRuntimeParent(c_otherwise_59_9);
    c_if_60_10.setTagInfo(_td_c_if_60_10);
    c_if_60_10.doStart(context, out);
    while (c_if_60_10.okToProcessBody()) {
    // The default value is inserted between quotes as read by `c:get`. For example, a default of
    // `10` gives `default="10"`.
    out.write("\t\t\t\t\t\t\t\t\t\tdefault=\"" ); //$NON-NLS-1$
    c_get_61_20 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_61_20); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_61_20.setRuntimeParent(c_if_60_10);
    c_get_61_20.setTagInfo(_td_c_get_61_20);
    c_get_61_20.doStart(context, out);
    c_get_61_20.doEnd();
    out.write("\"" );   //$NON-NLS-1$
    out.write(NL);
    c_if_60_10.handleBodyContent(out);
    }
    c_if_60_10.doEnd();
    c_otherwise_59_9.handleBodyContent(out);
    }
    out = __save_out59_9;
    c_otherwise_59_9.doEnd();
    c_choose_55_8.handleBodyContent(out);
    }
    out = __save_out55_8;
    c_choose_55_8.doEnd();
    c_if_54_7.handleBodyContent(out);
    }
    c_if_54_7.doEnd();
    // A line break is written after the optional default block, so a blank line precedes minOccurs
    // when no default was emitted.
    out.write(NL);
    out.write("\t\t\t\t\t\tminOccurs=\"" ); //$NON-NLS-1$
    c_get_67_18 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_67_18); //$NON-NLS-1$ //$NON-NLS-2$
    // These closing attribute tags take the parameter iterate as parent because they sit outside
    // the if and choose.
    c_get_67_18.setRuntimeParent(c_iterate_51_5);
    c_get_67_18.setTagInfo(_td_c_get_67_18);
    c_get_67_18.doStart(context, out);
    c_get_67_18.doEnd();
    out.write("\" " );   //$NON-NLS-1$
    out.write(NL);
    // The element name is the `parameterId`, so ids are expected to be valid XML names and unique
    // within `Root`.
    out.write("\t\t\t\t\t\tname=\"" ); //$NON-NLS-1$
    c_get_68_13 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_68_13); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_68_13.setRuntimeParent(c_iterate_51_5);
    c_get_68_13.setTagInfo(_td_c_get_68_13);
    c_get_68_13.doStart(context, out);
    c_get_68_13.doEnd();
    out.write("\" " );   //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\t\tmaxOccurs=\"" ); //$NON-NLS-1$
    c_get_69_18 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_69_18); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_69_18.setRuntimeParent(c_iterate_51_5);
    c_get_69_18.setTagInfo(_td_c_get_69_18);
    c_get_69_18.doStart(context, out);
    c_get_69_18.doEnd();
    out.write("\" " );   //$NON-NLS-1$
    out.write(NL);
    // The type text is copied as is. It can name a built-in `xsd:` type or one of the table or
    // list types declared earlier in this schema.
    out.write("\t\t\t\t\t\ttype=\"" ); //$NON-NLS-1$
    c_get_70_13 = context.getTagFactory().createRuntimeTag( _jetns_c, "get", "c:get", _td_c_get_70_13); //$NON-NLS-1$ //$NON-NLS-2$
    c_get_70_13.setRuntimeParent(c_iterate_51_5);
    c_get_70_13.setTagInfo(_td_c_get_70_13);
    c_get_70_13.doStart(context, out);
    c_get_70_13.doEnd();
    out.write("\"/>\t\t\t\t\t\t" ); //$NON-NLS-1$
    out.write(NL);
    c_iterate_51_5.handleBodyContent(out);
    }
    c_iterate_51_5.doEnd();
    c_iterate_48_4.handleBodyContent(out);
    }
    // After all groups, the sequence, the `Root` complexType and the schema element are closed.
    c_iterate_48_4.doEnd();
    out.write("\t\t</xsd:sequence>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t</xsd:complexType>"); //$NON-NLS-1$
    out.write(NL);
    out.write("</xsd:schema>"); //$NON-NLS-1$
    out.write(NL);
  }

}
