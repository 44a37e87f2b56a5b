/*
 * Emits an XML Schema that describes a pattern's parameters, driven by $currentPattern in the JET
 * context. The schema is built in three stages. First, each child of the pattern's schema node is
 * copied as-is with c:dump. Next, each pattern list becomes a token simpleType listing its items
 * as enumerations. Last, a Root complexType is written whose sequence holds a fixed instanceName
 * element followed by one xsd:element for each visible parameter, walked group by group. Nested
 * tags take their enclosing loop as runtime parent, so variables such as currentList, currentGroup
 * and currentParameter resolve inside them. Each nested-writer swap is undone before the owning
 * tag's doEnd.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_paramsxsd implements JET2Template {

	private static final String CONTROL_TAGS_NAMESPACE = "org.eclipse.jet.controlTags";
	private static final String NL = System.getProperty("line.separator");
	/**
	 * The same package value fills both the default xmlns and the targetNamespace. Unprefixed
	 * references such as type="Root" therefore resolve into the pattern's own namespace.
	 */
	private static final TagInfo SCHEMA_NAMESPACE_GET_2_20 = new TagInfo("c:get", 2, 20, new String[] { "select" }, new String[] { "$currentPattern/package" });
	private static final TagInfo TARGET_NAMESPACE_GET_2_158 = new TagInfo("c:get", 2, 158, new String[] { "select" }, new String[] { "$currentPattern/package" });
	/**
	 * Binds each child element of the pattern's schema node to currentSchema in turn; if there are
	 * no children, nothing is dumped.
	 */
	private static final TagInfo SCHEMA_ITERATE_3_2 = new TagInfo("c:iterate", 3, 2, new String[] { "select", "var" }, new String[] { "$currentPattern/schema/*", "currentSchema" });
	/**
	 * Each schema child is dumped as formatted XML with entities enabled, indented by the two tabs
	 * written before it.
	 */
	private static final TagInfo SCHEMA_DUMP_4_3 = new TagInfo("c:dump", 4, 3, new String[] { "select", "format", "entities" }, new String[] { "$currentSchema", "true", "true" });
	private static final TagInfo LIST_ITERATE_7_2 = new TagInfo("c:iterate", 7, 2, new String[] { "select", "var" }, new String[] { "$currentPattern/patternLists/patternList", "currentList" });
	private static final TagInfo LIST_ID_GET_8_28 = new TagInfo("c:get", 8, 28, new String[] { "select" }, new String[] { "$currentList/listId" });
	/**
	 * This select is relative to currentList, so it only resolves inside the list loop.
	 */
	private static final TagInfo LIST_ITEM_ITERATE_10_5 = new TagInfo("c:iterate", 10, 5, new String[] { "select", "var" }, new String[] { "$currentList/patternListItems/patternListItem", "currentListItem" });
	private static final TagInfo LIST_ITEM_VALUE_GET_11_39 = new TagInfo("c:get", 11, 39, new String[] { "select" }, new String[] { "$currentListItem/value" });
	private static final TagInfo LIST_ITEM_DISPLAY_NAME_GET_13_42 = new TagInfo("c:get", 13, 42, new String[] { "select" }, new String[] { "$currentListItem/displayName" });
	private static final TagInfo GROUP_ITERATE_25_4 = new TagInfo("c:iterate", 25, 4, new String[] { "select", "var" }, new String[] { "$currentPattern/groups/group", "currentGroup" });
	private static final TagInfo GROUP_NAME_GET_26_10 = new TagInfo("c:get", 26, 10, new String[] { "select" }, new String[] { "$currentGroup/displayName" });
	/**
	 * The predicate keeps only parameters whose visible text is exactly 'true'. A parameter with
	 * 'false', another spelling or no visible element is left out of the schema entirely.
	 */
	private static final TagInfo PARAMETER_ITERATE_27_5 = new TagInfo("c:iterate", 27, 5, new String[] { "select", "var" }, new String[] { "$currentGroup/parameters/parameter[./visible/text()='true']", "currentParameter" });
	/**
	 * boolean() of a node set is true whenever a default element exists, even an empty one, so the
	 * choose runs for <default/> too.
	 */
	private static final TagInfo PARAMETER_HAS_DEFAULT_IF_29_7 = new TagInfo("c:if", 29, 7, new String[] { "test" }, new String[] { "boolean($currentParameter/default)" });
	private static final TagInfo DEFAULT_CHOOSE_30_8 = new TagInfo("c:choose", 30, 8, new String[] {  }, new String[] {  });
	/**
	 * String comparison: only the text 'true' selects the literal default branch.
	 */
	private static final TagInfo DEFAULT_TRANSLATED_WHEN_31_9 = new TagInfo("c:when", 31, 9, new String[] { "test" }, new String[] { "$currentParameter/defaultTranslated = 'true'" });
	private static final TagInfo DEFAULT_OTHERWISE_34_9 = new TagInfo("c:otherwise", 34, 9, new String[] {  }, new String[] {  });
	private static final TagInfo DEFAULT_VALUE_GET_35_19 = new TagInfo("c:get", 35, 19, new String[] { "select" }, new String[] { "$currentParameter/default" });
	/**
	 * minOccurs, parameterId, maxOccurs and type are copied from the parameter model into the
	 * attributes without any transformation.
	 */
	private static final TagInfo MIN_OCCURS_GET_40_18 = new TagInfo("c:get", 40, 18, new String[] { "select" }, new String[] { "$currentParameter/schema/minOccurs" });
	private static final TagInfo PARAMETER_ID_GET_41_13 = new TagInfo("c:get", 41, 13, new String[] { "select" }, new String[] { "$currentParameter/parameterId" });
	private static final TagInfo MAX_OCCURS_GET_42_18 = new TagInfo("c:get", 42, 18, new String[] { "select" }, new String[] { "$currentParameter/schema/maxOccurs" });
	private static final TagInfo TYPE_GET_43_13 = new TagInfo("c:get", 43, 13, new String[] { "select" }, new String[] { "$currentParameter/schema/type" });

	/**
	 * Creates every tag through the context's tag factory, so generate depends on the control tag
	 * library being available at runtime. Top-level tags get a null runtime parent, and nested
	 * tags get their enclosing tag as parent.
	 */
	public void generate(final JET2Context context, final JET2Writer __out) {
		JET2Writer out = __out;
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>");
		out.write(NL);
		// The default namespace must be written before xmlns:xsd and targetNamespace because the
		// attributes are streamed in a fixed order.
		out.write("<xsd:schema xmlns=\"");
		RuntimeTagElement __c_get_0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", SCHEMA_NAMESPACE_GET_2_20);
		__c_get_0.setRuntimeParent(null);
		__c_get_0.setTagInfo(SCHEMA_NAMESPACE_GET_2_20);
		__c_get_0.doStart(context, out);
		__c_get_0.doEnd();
		out.write("\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" elementFormDefault=\"unqualified\" targetNamespace=\"");
		RuntimeTagElement __c_get_1 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", TARGET_NAMESPACE_GET_2_158);
		__c_get_1.setRuntimeParent(null);
		__c_get_1.setTagInfo(TARGET_NAMESPACE_GET_2_158);
		__c_get_1.doStart(context, out);
		__c_get_1.doEnd();
		out.write("\">");
		out.write(NL);
		RuntimeTagElement __c_iterate_2 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "iterate", "c:iterate", SCHEMA_ITERATE_3_2);
		__c_iterate_2.setRuntimeParent(null);
		__c_iterate_2.setTagInfo(SCHEMA_ITERATE_3_2);
		// Loop idiom for body tags: doStart evaluates the select, okToProcessBody decides whether
		// another pass runs, and handleBodyContent ends each pass. The for has no update clause
		// because the tag itself moves to the next item.
		for (__c_iterate_2.doStart(context, out); __c_iterate_2.okToProcessBody(); ) {
			out.write("		");
			RuntimeTagElement __c_dump_3 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "dump", "c:dump", SCHEMA_DUMP_4_3);
			// Making the iterate the parent lets the dump see the currentSchema binding for the
			// current pass.
			__c_dump_3.setRuntimeParent(__c_iterate_2);
			__c_dump_3.setTagInfo(SCHEMA_DUMP_4_3);
			__c_dump_3.doStart(context, out);
			__c_dump_3.doEnd();
			out.write(NL);
			__c_iterate_2.handleBodyContent(out);
		}
		__c_iterate_2.doEnd();
		out.write("	");
		out.write(NL);
		RuntimeTagElement __c_iterate_4 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "iterate", "c:iterate", LIST_ITERATE_7_2);
		__c_iterate_4.setRuntimeParent(null);
		__c_iterate_4.setTagInfo(LIST_ITERATE_7_2);
		for (__c_iterate_4.doStart(context, out); __c_iterate_4.okToProcessBody(); ) {
			// For example, a list with listId "colors" and items red and blue yields a simpleType
			// named colors with two enumerations. Each enumeration carries its item's displayName
			// as documentation.
			out.write("	    <xsd:simpleType name=\"");
			RuntimeTagElement __c_get_5 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", LIST_ID_GET_8_28);
			__c_get_5.setRuntimeParent(__c_iterate_4);
			__c_get_5.setTagInfo(LIST_ID_GET_8_28);
			__c_get_5.doStart(context, out);
			__c_get_5.doEnd();
			out.write("\">");
			out.write(NL);
			out.write("	        <xsd:restriction base=\"xsd:token\">");
			out.write(NL);
			RuntimeTagElement __c_iterate_6 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "iterate", "c:iterate", LIST_ITEM_ITERATE_10_5);
			// The inner loop's parent is the list loop, which keeps currentList reachable from its
			// select.
			__c_iterate_6.setRuntimeParent(__c_iterate_4);
			__c_iterate_6.setTagInfo(LIST_ITEM_ITERATE_10_5);
			for (__c_iterate_6.doStart(context, out); __c_iterate_6.okToProcessBody(); ) {
				out.write("\t\t            <xsd:enumeration value=\"");
				RuntimeTagElement __c_get_7 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", LIST_ITEM_VALUE_GET_11_39);
				__c_get_7.setRuntimeParent(__c_iterate_6);
				__c_get_7.setTagInfo(LIST_ITEM_VALUE_GET_11_39);
				__c_get_7.doStart(context, out);
				__c_get_7.doEnd();
				out.write("\">");
				out.write(NL);
				out.write("\t\t                <xsd:annotation>");
				out.write(NL);
				out.write("\t\t                    <xsd:documentation>");
				RuntimeTagElement __c_get_8 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", LIST_ITEM_DISPLAY_NAME_GET_13_42);
				__c_get_8.setRuntimeParent(__c_iterate_6);
				__c_get_8.setTagInfo(LIST_ITEM_DISPLAY_NAME_GET_13_42);
				__c_get_8.doStart(context, out);
				__c_get_8.doEnd();
				out.write("</xsd:documentation>");
				out.write(NL);
				out.write("\t\t                </xsd:annotation>");
				out.write(NL);
				out.write("\t\t            </xsd:enumeration>");
				out.write(NL);
				__c_iterate_6.handleBodyContent(out);
			}
			__c_iterate_6.doEnd();
			out.write("	        </xsd:restriction>");
			out.write(NL);
			out.write("	    </xsd:simpleType>");
			out.write(NL);
			__c_iterate_4.handleBodyContent(out);
		}
		__c_iterate_4.doEnd();
		out.write("	");
		out.write(NL);
		// Root is always declared, even when the pattern has no groups or parameters.
		out.write("	<xsd:element name=\"root\" type=\"Root\"/>");
		out.write(NL);
		out.write("	<xsd:complexType name=\"Root\">");
		out.write(NL);
		out.write("		<xsd:sequence>");
		out.write(NL);
		// Fixed first member of the sequence, required exactly once, so every instance document
		// must name the instance before any parameter element.
		out.write("            <xsd:element default=\"default\" maxOccurs=\"1\" minOccurs=\"1\" name=\"instanceName\" type=\"xsd:string\"/>");
		out.write(NL);
		RuntimeTagElement __c_iterate_9 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "iterate", "c:iterate", GROUP_ITERATE_25_4);
		__c_iterate_9.setRuntimeParent(null);
		__c_iterate_9.setTagInfo(GROUP_ITERATE_25_4);
		for (__c_iterate_9.doStart(context, out); __c_iterate_9.okToProcessBody(); ) {
			// The group's display name appears only as an XML comment, so groups leave no
			// structure in the schema. Parameters from all groups sit in one flat sequence, in
			// group order.
			out.write("				<!-- ");
			RuntimeTagElement __c_get_10 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", GROUP_NAME_GET_26_10);
			__c_get_10.setRuntimeParent(__c_iterate_9);
			__c_get_10.setTagInfo(GROUP_NAME_GET_26_10);
			__c_get_10.doStart(context, out);
			__c_get_10.doEnd();
			out.write(" -->");
			out.write(NL);
			RuntimeTagElement __c_iterate_11 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "iterate", "c:iterate", PARAMETER_ITERATE_27_5);
			__c_iterate_11.setRuntimeParent(__c_iterate_9);
			__c_iterate_11.setTagInfo(PARAMETER_ITERATE_27_5);
			for (__c_iterate_11.doStart(context, out); __c_iterate_11.okToProcessBody(); ) {
				// Opens the element; each attribute follows on its own line, and default is
				// written only when the parameter has one.
				out.write("					<xsd:element");
				out.write(NL);
				RuntimeTagElement __c_if_12 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "if", "c:if", PARAMETER_HAS_DEFAULT_IF_29_7);
				__c_if_12.setRuntimeParent(__c_iterate_11);
				__c_if_12.setTagInfo(PARAMETER_HAS_DEFAULT_IF_29_7);
				// c:if uses the same loop form but runs its body at most once, and only when the
				// test holds.
				for (__c_if_12.doStart(context, out); __c_if_12.okToProcessBody(); ) {
					RuntimeTagElement __c_choose_13 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "choose", "c:choose", DEFAULT_CHOOSE_30_8);
					__c_choose_13.setRuntimeParent(__c_if_12);
					__c_choose_13.setTagInfo(DEFAULT_CHOOSE_30_8);
					__c_choose_13.doStart(context, out);
					// The outer writer is saved here because the choose body is written through
					// nested content writers. It is restored before doEnd so that later attributes
					// go to the enclosing writer.
					JET2Writer __out_saved_14 = out;
					while (__c_choose_13.okToProcessBody()) {
						// The nested writer buffers the when and otherwise output, leaving
						// handleBodyContent to pass the chosen content on to the enclosing writer.
						out = out.newNestedContentWriter();
						RuntimeTagElement __c_when_15 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "when", "c:when", DEFAULT_TRANSLATED_WHEN_31_9);
						__c_when_15.setRuntimeParent(__c_choose_13);
						__c_when_15.setTagInfo(DEFAULT_TRANSLATED_WHEN_31_9);
						__c_when_15.doStart(context, out);
						JET2Writer __out_saved_16 = out;
						// When defaultTranslated is 'true', this branch writes the literal text
						// default="default" rather than the parameter's own default value.
						while (__c_when_15.okToProcessBody()) {
							out = out.newNestedContentWriter();
							out.write("									default=\"default\"");
							out.write(NL);
							__c_when_15.handleBodyContent(out);
						}
						out = __out_saved_16;
						__c_when_15.doEnd();
						RuntimeTagElement __c_otherwise_17 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "otherwise", "c:otherwise", DEFAULT_OTHERWISE_34_9);
						__c_otherwise_17.setRuntimeParent(__c_choose_13);
						__c_otherwise_17.setTagInfo(DEFAULT_OTHERWISE_34_9);
						__c_otherwise_17.doStart(context, out);
						JET2Writer __out_saved_18 = out;
						// Runs when the when test did not match and writes the parameter's default
						// in quotes; for example, a default of 8080 gives default="8080".
						while (__c_otherwise_17.okToProcessBody()) {
							out = out.newNestedContentWriter();
							out.write("									default=\"");
							RuntimeTagElement __c_get_19 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", DEFAULT_VALUE_GET_35_19);
							__c_get_19.setRuntimeParent(__c_otherwise_17);
							__c_get_19.setTagInfo(DEFAULT_VALUE_GET_35_19);
							__c_get_19.doStart(context, out);
							__c_get_19.doEnd();
							out.write("\"");
							out.write(NL);
							__c_otherwise_17.handleBodyContent(out);
						}
						// Restores the writer saved before the otherwise body so that the choose's
						// handleBodyContent receives the choose-level writer.
						out = __out_saved_18;
						__c_otherwise_17.doEnd();
						__c_choose_13.handleBodyContent(out);
					}
					out = __out_saved_14;
					__c_choose_13.doEnd();
					__c_if_12.handleBodyContent(out);
				}
				__c_if_12.doEnd();
				// This line break is written whether or not a default was emitted, so a parameter
				// without a default gets an extra blank line inside its element tag.
				out.write(NL);
				out.write("						minOccurs=\"");
				RuntimeTagElement __c_get_20 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", MIN_OCCURS_GET_40_18);
				__c_get_20.setRuntimeParent(__c_iterate_11);
				__c_get_20.setTagInfo(MIN_OCCURS_GET_40_18);
				__c_get_20.doStart(context, out);
				__c_get_20.doEnd();
				out.write("\" ");
				out.write(NL);
				out.write("						name=\"");
				RuntimeTagElement __c_get_21 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", PARAMETER_ID_GET_41_13);
				__c_get_21.setRuntimeParent(__c_iterate_11);
				__c_get_21.setTagInfo(PARAMETER_ID_GET_41_13);
				__c_get_21.doStart(context, out);
				__c_get_21.doEnd();
				out.write("\" ");
				out.write(NL);
				out.write("						maxOccurs=\"");
				RuntimeTagElement __c_get_22 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", MAX_OCCURS_GET_42_18);
				__c_get_22.setRuntimeParent(__c_iterate_11);
				__c_get_22.setTagInfo(MAX_OCCURS_GET_42_18);
				__c_get_22.doStart(context, out);
				__c_get_22.doEnd();
				out.write("\" ");
				out.write(NL);
				out.write("						type=\"");
				RuntimeTagElement __c_get_23 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", TYPE_GET_43_13);
				__c_get_23.setRuntimeParent(__c_iterate_11);
				__c_get_23.setTagInfo(TYPE_GET_43_13);
				__c_get_23.doStart(context, out);
				__c_get_23.doEnd();
				// Self-closes the parameter element; the tabs that follow it are only whitespace
				// before the line break.
				out.write("\"/>						");
				out.write(NL);
				__c_iterate_11.handleBodyContent(out);
			}
			// Finishes the parameter loop for this group before the group loop moves to its next
			// group.
			__c_iterate_11.doEnd();
			__c_iterate_9.handleBodyContent(out);
		}
		__c_iterate_9.doEnd();
		// Closes the sequence, the Root type and the schema after all groups. With no visible
		// parameters, Root contains only instanceName.
		out.write("		</xsd:sequence>");
		out.write(NL);
		out.write("	</xsd:complexType>");
		out.write(NL);
		out.write("</xsd:schema>");
		out.write(NL);
	}

}
