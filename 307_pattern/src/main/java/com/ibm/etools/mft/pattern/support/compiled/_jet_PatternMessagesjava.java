/*
 * Writes the Java source of a message-bundle class called PatternMessages to a JET2Writer. Literal
 * text is interleaved with control tags that read values from the model through path expressions.
 * Every tag goes through the same sequence: it is created by the context's tag factory, given a
 * parent (null at top level, otherwise the enclosing tag), given its TagInfo and started with
 * doStart. Body tags then loop while okToProcessBody holds, calling handleBodyContent at the end
 * of each pass, and every tag is closed with doEnd. The context must already bind $currentPattern,
 * $currentPlugin and $patternKey, and iterate tags bind the loop variables that nested tags read.
 * The output has a header, the package and imports, an enumerations array, lookup methods, one
 * String field per model item and a static initializer.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Has no instance fields, only static final constants, so a single instance can run generate any
 * number of times. Output depends only on the context and writer passed in.
 */
public class _jet_PatternMessagesjava implements JET2Template {


	/**
	 * Tag-library namespace passed to every createRuntimeTag call, so the get, iterate, include
	 * and if tags below are all resolved from this one library.
	 */
	private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$

	/**
	 * Platform line separator written after each emitted line, so the generated source uses the
	 * line endings of the JVM doing the generation, for example "\n" on Linux.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Reads the pattern's package for the emitted package statement; the same expression is reused
	 * for BUNDLE_NAME so the class and its properties bundle share one package.
	 */
	private static final TagInfo PATTERN_PACKAGE = new TagInfo("c:get", //$NON-NLS-1$
			39,
			9,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentPattern/package" }); //$NON-NLS-1$
	/**
	 * Reads the plugin's package, to which ".plugin.PatternBundle" is appended; a package "a.b"
	 * yields "import a.b.plugin.PatternBundle;".
	 */
	private static final TagInfo PLUGIN_BUNDLE_PACKAGE = new TagInfo("c:get", //$NON-NLS-1$
			43,
			8,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentPlugin/package" }); //$NON-NLS-1$
	/**
	 * Same select as PLUGIN_BUNDLE_PACKAGE but a separate descriptor, used to build the import of
	 * PatternPlugin.
	 */
	private static final TagInfo PLUGIN_PACKAGE = new TagInfo("c:get", //$NON-NLS-1$
			44,
			8,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentPlugin/package" }); //$NON-NLS-1$
	/**
	 * Pattern package used as the prefix of the emitted BUNDLE_NAME string; with package "a.b" the
	 * literal becomes "a.b.messages".
	 */
	private static final TagInfo BUNDLE_NAME_PACKAGE = new TagInfo("c:get", //$NON-NLS-1$
			48,
			45,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentPattern/package" }); //$NON-NLS-1$
	/**
	 * Outer loop over the pattern's lists, binding currentList for the nested item loop.
	 */
	private static final TagInfo PATTERN_LISTS = new TagInfo("c:iterate", //$NON-NLS-1$
			51,
			2,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentPattern/patternLists/patternList", //$NON-NLS-1$
					"currentList" }); //$NON-NLS-1$
	/**
	 * Loops over the items of currentList, so it only works inside the PATTERN_LISTS loop that
	 * binds that variable.
	 */
	private static final TagInfo PATTERN_LIST_ITEMS = new TagInfo("c:iterate", //$NON-NLS-1$
			52,
			3,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentList/patternListItems/patternListItem", //$NON-NLS-1$
					"currentListItem" }); //$NON-NLS-1$
	/**
	 * Item value written as one quoted element of the emitted enumerations array.
	 */
	private static final TagInfo LIST_ITEM_VALUE = new TagInfo("c:get", //$NON-NLS-1$
			53,
			5,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentListItem/value" }); //$NON-NLS-1$
	/**
	 * The "*" step matches every child element of schema, whatever its name, and binds each one as
	 * currentType.
	 */
	private static final TagInfo SCHEMA_TYPES = new TagInfo("c:iterate", //$NON-NLS-1$
			56,
			2,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentPattern/schema/*", //$NON-NLS-1$
					"currentType" }); //$NON-NLS-1$
	/**
	 * The "//" step finds enumeration elements at any depth below the current type, not only
	 * direct children.
	 */
	private static final TagInfo TYPE_ENUMERATIONS = new TagInfo("c:iterate", //$NON-NLS-1$
			57,
			3,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentType//enumeration", //$NON-NLS-1$
					"currentEnumeration" }); //$NON-NLS-1$
	/**
	 * Reads the value attribute of the enumeration, emitted as a quoted array element after all
	 * list item values.
	 */
	private static final TagInfo ENUMERATION_VALUE = new TagInfo("c:get", //$NON-NLS-1$
			58,
			5,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentEnumeration/@value" }); //$NON-NLS-1$
	/**
	 * First of three passes over the same groups; this pass emits only the two per-group fields.
	 */
	private static final TagInfo GROUPS_FIRST = new TagInfo("c:iterate", //$NON-NLS-1$
			70,
			2,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentPattern/groups/group", //$NON-NLS-1$
					"currentGroup" }); //$NON-NLS-1$
	/**
	 * Runs the shared group template once per group, using the same context and writer, before
	 * that group's field lines.
	 */
	private static final TagInfo GROUP_INCLUDE_FIRST = new TagInfo("c:include", //$NON-NLS-1$
			71,
			3,
			new String[] {
					"template" }, //$NON-NLS-1$
			new String[] {
					"templates/generator/configuration/group.jet" }); //$NON-NLS-1$
	/**
	 * Pattern key that prefixes every emitted field name, so keys from different patterns give
	 * distinct identifiers.
	 */
	private static final TagInfo GROUP_KEY_FIRST_A = new TagInfo("c:get", //$NON-NLS-1$
			72,
			23,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$patternKey" }); //$NON-NLS-1$
	/**
	 * Group id joined to the key with "_group_", e.g. key "p1" and id "g1" give field p1_group_g1.
	 */
	private static final TagInfo GROUP_ID_FIRST_A = new TagInfo("c:get", //$NON-NLS-1$
			72,
			59,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentGroup/groupId" }); //$NON-NLS-1$
	/**
	 * Second read of the key for the description field of the same group.
	 */
	private static final TagInfo GROUP_KEY_FIRST_B = new TagInfo("c:get", //$NON-NLS-1$
			73,
			23,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$patternKey" }); //$NON-NLS-1$
	/**
	 * Same group id; its field gets the "_description" suffix, e.g. p1_group_g1_description.
	 */
	private static final TagInfo GROUP_ID_FIRST_B = new TagInfo("c:get", //$NON-NLS-1$
			73,
			59,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentGroup/groupId" }); //$NON-NLS-1$
	/**
	 * Second pass over the groups; this pass emits the fields for each visible parameter.
	 */
	private static final TagInfo GROUPS_SECOND = new TagInfo("c:iterate", //$NON-NLS-1$
			76,
			2,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentPattern/groups/group", //$NON-NLS-1$
					"currentGroup" }); //$NON-NLS-1$
	/**
	 * Runs the group template again, since each pass has its own include.
	 */
	private static final TagInfo GROUP_INCLUDE_SECOND = new TagInfo("c:include", //$NON-NLS-1$
			77,
			3,
			new String[] {
					"template" }, //$NON-NLS-1$
			new String[] {
					"templates/generator/configuration/group.jet" }); //$NON-NLS-1$
	/**
	 * Only parameters whose visible child text is exactly 'true' match; any other value, or no
	 * visible element, yields no fields.
	 */
	private static final TagInfo GROUP_PARAMETERS = new TagInfo("c:iterate", //$NON-NLS-1$
			78,
			3,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentGroup/parameters/parameter[./visible/text()=\'true\']", //$NON-NLS-1$
					"currentParameter" }); //$NON-NLS-1$
	/**
	 * Runs the parameter template once for each visible parameter before its field lines.
	 */
	private static final TagInfo PARAMETER_INCLUDE_FIRST = new TagInfo("c:include", //$NON-NLS-1$
			79,
			4,
			new String[] {
					"template" }, //$NON-NLS-1$
			new String[] {
					"templates/generator/configuration/parameter.jet" }); //$NON-NLS-1$
	/**
	 * Key prefix for the parameter's "_pov_root_" field.
	 */
	private static final TagInfo PARAM_KEY_FIRST_A = new TagInfo("c:get", //$NON-NLS-1$
			80,
			23,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$patternKey" }); //$NON-NLS-1$
	/**
	 * Parameter id completing the name, e.g. p1_pov_root_param1.
	 */
	private static final TagInfo PARAM_ID_FIRST_A = new TagInfo("c:get", //$NON-NLS-1$
			80,
			62,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentParameter/parameterId" }); //$NON-NLS-1$
	/**
	 * Key prefix for the watermark field of the same parameter.
	 */
	private static final TagInfo PARAM_KEY_FIRST_B = new TagInfo("c:get", //$NON-NLS-1$
			81,
			23,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$patternKey" }); //$NON-NLS-1$
	/**
	 * Same id with a "_watermark" suffix, e.g. p1_pov_root_param1_watermark.
	 */
	private static final TagInfo PARAM_ID_FIRST_B = new TagInfo("c:get", //$NON-NLS-1$
			81,
			62,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentParameter/parameterId" }); //$NON-NLS-1$
	/**
	 * A _default field is emitted only when defaultTranslated compares equal to the string 'true'.
	 */
	private static final TagInfo DEFAULT_IF = new TagInfo("c:if", //$NON-NLS-1$
			82,
			4,
			new String[] {
					"test" }, //$NON-NLS-1$
			new String[] {
					"$currentParameter/defaultTranslated = \'true\'" }); //$NON-NLS-1$
	/**
	 * Key prefix for the conditional default field.
	 */
	private static final TagInfo PARAM_KEY_FIRST_C = new TagInfo("c:get", //$NON-NLS-1$
			83,
			23,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$patternKey" }); //$NON-NLS-1$
	/**
	 * Parameter id for the default field, e.g. p1_pov_root_param1_default.
	 */
	private static final TagInfo PARAM_ID_FIRST_C = new TagInfo("c:get", //$NON-NLS-1$
			83,
			62,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentParameter/parameterId" }); //$NON-NLS-1$
	/**
	 * Third pass over the groups; it emits one field per table column of each visible parameter.
	 */
	private static final TagInfo GROUPS_THIRD = new TagInfo("c:iterate", //$NON-NLS-1$
			89,
			2,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentPattern/groups/group", //$NON-NLS-1$
					"currentGroup" }); //$NON-NLS-1$
	/**
	 * Group template run again for the third pass.
	 */
	private static final TagInfo GROUP_INCLUDE_THIRD = new TagInfo("c:include", //$NON-NLS-1$
			90,
			3,
			new String[] {
					"template" }, //$NON-NLS-1$
			new String[] {
					"templates/generator/configuration/group.jet" }); //$NON-NLS-1$
	/**
	 * Same visibility filter as GROUP_PARAMETERS, so hidden parameters get no column fields
	 * either.
	 */
	private static final TagInfo GROUP_PARAMETERS_SECOND = new TagInfo("c:iterate", //$NON-NLS-1$
			91,
			3,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentGroup/parameters/parameter[./visible/text()=\'true\']", //$NON-NLS-1$
					"currentParameter" }); //$NON-NLS-1$
	/**
	 * Parameter template run again for each visible parameter in the third pass.
	 */
	private static final TagInfo PARAMETER_INCLUDE_SECOND = new TagInfo("c:include", //$NON-NLS-1$
			92,
			4,
			new String[] {
					"template" }, //$NON-NLS-1$
			new String[] {
					"templates/generator/configuration/parameter.jet" }); //$NON-NLS-1$
	/**
	 * boolean() is true for a non-empty node set or non-empty string. $parameterTable is not bound
	 * by any tag in this class, so it must already be in the context when the test runs.
	 */
	private static final TagInfo TABLE_IF = new TagInfo("c:if", //$NON-NLS-1$
			93,
			4,
			new String[] {
					"test" }, //$NON-NLS-1$
			new String[] {
					"boolean($parameterTable)" }); //$NON-NLS-1$
	/**
	 * Iterates the columns of the bound table, binding currentColumn.
	 */
	private static final TagInfo TABLE_COLUMNS = new TagInfo("c:iterate", //$NON-NLS-1$
			94,
			5,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$parameterTable/columns/column", //$NON-NLS-1$
					"currentColumn" }); //$NON-NLS-1$
	/**
	 * Key prefix for a column field.
	 */
	private static final TagInfo PARAM_KEY_SECOND = new TagInfo("c:get", //$NON-NLS-1$
			95,
			23,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$patternKey" }); //$NON-NLS-1$
	/**
	 * Parameter id, the middle part of a column field name.
	 */
	private static final TagInfo PARAM_ID_SECOND = new TagInfo("c:get", //$NON-NLS-1$
			95,
			62,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentParameter/parameterId" }); //$NON-NLS-1$
	/**
	 * Column id appended after "_", e.g. p1_pov_root_param1_col1.
	 */
	private static final TagInfo COLUMN_ID = new TagInfo("c:get", //$NON-NLS-1$
			95,
			110,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentColumn/columnId" }); //$NON-NLS-1$
	/**
	 * Second pass over the schema types; this pass emits fields instead of array elements.
	 */
	private static final TagInfo SCHEMA_TYPES_SECOND = new TagInfo("c:iterate", //$NON-NLS-1$
			101,
			2,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentPattern/schema/*", //$NON-NLS-1$
					"currentType" }); //$NON-NLS-1$
	/**
	 * Same descendant search as TYPE_ENUMERATIONS, so each field matches an entry in the
	 * enumerations array.
	 */
	private static final TagInfo TYPE_ENUMERATIONS_SECOND = new TagInfo("c:iterate", //$NON-NLS-1$
			102,
			3,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentType//enumeration", //$NON-NLS-1$
					"currentEnumeration" }); //$NON-NLS-1$
	/**
	 * Key prefix for an enumeration field.
	 */
	private static final TagInfo ENUM_KEY = new TagInfo("c:get", //$NON-NLS-1$
			103,
			23,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$patternKey" }); //$NON-NLS-1$
	/**
	 * Type's name attribute, placed between "_pov_" and the value.
	 */
	private static final TagInfo TYPE_NAME = new TagInfo("c:get", //$NON-NLS-1$
			103,
			57,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentType/@name" }); //$NON-NLS-1$
	/**
	 * Enumeration value ending the name, e.g. type Color and value red give p1_pov_Color_red; the
	 * value must be usable in a Java identifier for the output to compile.
	 */
	private static final TagInfo ENUM_VALUE_SECOND = new TagInfo("c:get", //$NON-NLS-1$
			103,
			94,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentEnumeration/@value" }); //$NON-NLS-1$
	/**
	 * Second pass over the lists; this pass emits one field per list item.
	 */
	private static final TagInfo PATTERN_LISTS_SECOND = new TagInfo("c:iterate", //$NON-NLS-1$
			107,
			2,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentPattern/patternLists/patternList", //$NON-NLS-1$
					"currentList" }); //$NON-NLS-1$
	/**
	 * Same item selection as PATTERN_LIST_ITEMS, so each item gets both an array element and a
	 * field.
	 */
	private static final TagInfo PATTERN_LIST_ITEMS_SECOND = new TagInfo("c:iterate", //$NON-NLS-1$
			108,
			3,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentList/patternListItems/patternListItem", //$NON-NLS-1$
					"currentListItem" }); //$NON-NLS-1$
	/**
	 * Key prefix for a list item field.
	 */
	private static final TagInfo LIST_KEY = new TagInfo("c:get", //$NON-NLS-1$
			109,
			23,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$patternKey" }); //$NON-NLS-1$
	/**
	 * List id, placed between "_pov_" and the item value.
	 */
	private static final TagInfo LIST_ID = new TagInfo("c:get", //$NON-NLS-1$
			109,
			57,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentList/listId" }); //$NON-NLS-1$
	/**
	 * Item value ending the name, e.g. list L1 and value v gives p1_pov_L1_v.
	 */
	private static final TagInfo LIST_ITEM_VALUE_SECOND = new TagInfo("c:get", //$NON-NLS-1$
			109,
			95,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentListItem/value" }); //$NON-NLS-1$
	/**
	 * Loops over the pattern's messages, emitting one field each.
	 */
	private static final TagInfo MESSAGES = new TagInfo("c:iterate", //$NON-NLS-1$
			113,
			2,
			new String[] {
					"select", //$NON-NLS-1$
					"var" }, //$NON-NLS-1$
			new String[] {
					"$currentPattern/messages/message", //$NON-NLS-1$
					"currentMessage" }); //$NON-NLS-1$
	/**
	 * Key prefix for a message field.
	 */
	private static final TagInfo MESSAGE_KEY = new TagInfo("c:get", //$NON-NLS-1$
			114,
			23,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$patternKey" }); //$NON-NLS-1$
	/**
	 * Message id appended after "_", e.g. p1_msg1.
	 */
	private static final TagInfo MESSAGE_ID = new TagInfo("c:get", //$NON-NLS-1$
			114,
			53,
			new String[] {
					"select" }, //$NON-NLS-1$
			new String[] {
					"$currentMessage/messageId" }); //$NON-NLS-1$


	/**
	 * Writes the whole class in one forward pass, in a fixed order: header, package and imports,
	 * class opening, constants and array, lookup methods, then the field blocks for groups,
	 * parameters, columns, enumerations, list items and messages, and finally the static block.
	 * Each tag is created, started and ended right where its text belongs, so moving a block
	 * changes the layout of the output.
	 */
	public void generate(final JET2Context context, final JET2Writer __out) {

		// Local alias for the writer; every literal and every tag in the method writes through it.
		final JET2Writer out = __out;


		// A fixed license header comment is written first, before any model value is read.
		out.write("/**"); //$NON-NLS-1$
out.write(NL);
out.write(" * Pattern program for use with IBM WebSphere Message Broker."); //$NON-NLS-1$
out.write(NL);
out.write(" *"); //$NON-NLS-1$
out.write(NL);
out.write(" * COPYRIGHT NOTICE AND LICENSE"); //$NON-NLS-1$
out.write(NL);
out.write(" * \u00a9 Copyright International Business Machines Corporation 2009, 2011"); //$NON-NLS-1$
out.write(NL);
out.write(" * Licensed Materials - Property of IBM"); //$NON-NLS-1$
out.write(NL);
out.write(" *"); //$NON-NLS-1$
out.write(NL);
out.write(" * On condition that the user is also then a licensed user of the specific "); //$NON-NLS-1$
out.write(NL);
out.write(" * version of the IBM product named above, this pattern program may be   "); //$NON-NLS-1$
out.write(NL);
out.write(" * used, executed, copied and modified without obligation to make any  "); //$NON-NLS-1$
out.write(NL);
out.write(" * royalty payment to IBM, as follows:"); //$NON-NLS-1$
out.write(NL);
out.write(" *"); //$NON-NLS-1$
out.write(NL);
out.write(" * (a) for the user's own instruction and study; and"); //$NON-NLS-1$
out.write(NL);
out.write(" *"); //$NON-NLS-1$
out.write(NL);
out.write(" * (b) in order to develop one or more applications designed to run with an IBM"); //$NON-NLS-1$
out.write(NL);
out.write(" *     WebSphere Message Broker software product, either (i) for the licensed user's"); //$NON-NLS-1$
out.write(NL);
out.write(" *     own internal use or (ii) for redistribution by the licensed user, as part of  "); //$NON-NLS-1$
out.write(NL);
out.write(" *     such an application and in the licensed user's own product or products."); //$NON-NLS-1$
out.write(NL);
out.write(" *"); //$NON-NLS-1$
out.write(NL);
out.write(" * No other rights under copyright are granted without prior written permission"); //$NON-NLS-1$
out.write(NL);
out.write(" * of International Business Machines Corporation."); //$NON-NLS-1$
out.write(NL);
out.write(" *"); //$NON-NLS-1$
out.write(NL);
out.write(" * In all other respects, the licensing terms and conditions associated with"); //$NON-NLS-1$
out.write(NL);
out.write(" * the above-named IBM product continue to apply without modification."); //$NON-NLS-1$
out.write(NL);
out.write(" *"); //$NON-NLS-1$
out.write(NL);
out.write(" * NO WARRANTY "); //$NON-NLS-1$
out.write(NL);
out.write(" * These materials and this sample program illustrate programming techniques. "); //$NON-NLS-1$
out.write(NL);
out.write(" * They have not been thoroughly tested under all conditions. "); //$NON-NLS-1$
out.write(NL);
out.write(" *"); //$NON-NLS-1$
out.write(NL);
out.write(" * IBM therefore cannot and does not in any way guarantee, warrant represent "); //$NON-NLS-1$
out.write(NL);
out.write(" * or imply the reliability, serviceability, or function of this sample program. "); //$NON-NLS-1$
out.write(NL);
out.write(" * "); //$NON-NLS-1$
out.write(NL);
out.write(" * To the fullest extent permitted by applicable law, this program is provided by  "); //$NON-NLS-1$
out.write(NL);
out.write(" * IBM \"As Is\", without warranty of any kind (express or implied), including without  "); //$NON-NLS-1$
out.write(NL);
out.write(" * limitation any implied warranty of merchantability (satisfactory quality) or fitness "); //$NON-NLS-1$
out.write(NL);
out.write(" * for any particular purpose."); //$NON-NLS-1$
out.write(NL);
out.write(" */"); //$NON-NLS-1$
out.write(NL);
out.write(NL);
// The package name comes from the model between the literal "package " and ";".
out.write("package "); //$NON-NLS-1$
final RuntimeTagElement patternPackage = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PATTERN_PACKAGE); //$NON-NLS-1$ //$NON-NLS-2$
// Null parent marks a top-level tag not nested in any iterate or if.
patternPackage.setRuntimeParent(null);
patternPackage.setTagInfo(PATTERN_PACKAGE);
patternPackage.doStart(context, out);
// doEnd is called right after doStart because a get tag has no body; its value is written to out
// during the tag's run.
patternPackage.doEnd();
out.write(";"); //$NON-NLS-1$
out.write(NL);
out.write(NL);
// Fixed imports: Map for the lookup table and NLS for loading the bundle.
out.write("import java.util.Map;"); //$NON-NLS-1$
out.write(NL);
out.write("import org.eclipse.osgi.util.NLS;"); //$NON-NLS-1$
out.write(NL);
// The plugin package prefixes both plugin imports, so the PatternBundle and PatternPlugin classes
// must sit in its "plugin" subpackage.
out.write("import "); //$NON-NLS-1$
final RuntimeTagElement pluginBundlePackage = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PLUGIN_BUNDLE_PACKAGE); //$NON-NLS-1$ //$NON-NLS-2$
pluginBundlePackage.setRuntimeParent(null);
pluginBundlePackage.setTagInfo(PLUGIN_BUNDLE_PACKAGE);
pluginBundlePackage.doStart(context, out);
pluginBundlePackage.doEnd();
out.write(".plugin.PatternBundle;"); //$NON-NLS-1$
out.write(NL);
out.write("import "); //$NON-NLS-1$
final RuntimeTagElement pluginPackage = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PLUGIN_PACKAGE); //$NON-NLS-1$ //$NON-NLS-2$
pluginPackage.setRuntimeParent(null);
pluginPackage.setTagInfo(PLUGIN_PACKAGE);
pluginPackage.doStart(context, out);
pluginPackage.doEnd();
out.write(".plugin.PatternPlugin;"); //$NON-NLS-1$
out.write(NL);
out.write("import com.ibm.etools.patterns.model.base.IPatternBundle;"); //$NON-NLS-1$
out.write(NL);
out.write(NL);
// The emitted class extends the imported PatternBundle and implements IPatternBundle.
out.write("public class PatternMessages extends PatternBundle implements IPatternBundle {"); //$NON-NLS-1$
out.write(NL);
// BUNDLE_NAME is emitted as the package name plus ".messages", the base name later given to
// NLS.initializeMessages.
out.write("	private static final String BUNDLE_NAME = \""); //$NON-NLS-1$
final RuntimeTagElement bundleNamePackage = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", BUNDLE_NAME_PACKAGE); //$NON-NLS-1$ //$NON-NLS-2$
bundleNamePackage.setRuntimeParent(null);
bundleNamePackage.setTagInfo(BUNDLE_NAME_PACKAGE);
bundleNamePackage.doStart(context, out);
bundleNamePackage.doEnd();
out.write(".messages\"; //$NON-NLS-1$"); //$NON-NLS-1$
out.write(NL);
// Declared final with no initializer, so the emitted class compiles only because the static block
// at the end assigns it exactly once.
out.write("	private static final Map<String, String> map;	"); //$NON-NLS-1$
out.write(NL);
// Array elements come first from list item values and then from schema enumeration values, each
// ending in a comma, which Java allows in array initializers; a model with neither gives an empty
// array.
out.write("	private static final String[] enumerations = {"); //$NON-NLS-1$
out.write(NL);
final RuntimeTagElement patternLists = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", PATTERN_LISTS); //$NON-NLS-1$ //$NON-NLS-2$
// The outer list loop is top level, so it gets no parent.
patternLists.setRuntimeParent(null);
patternLists.setTagInfo(PATTERN_LISTS);
patternLists.doStart(context, out);
// Each pass handles one list; the loop ends when okToProcessBody reports no more elements, and
// with no lists the body never runs.
while (patternLists.okToProcessBody()) {
final RuntimeTagElement patternListItems = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", PATTERN_LIST_ITEMS); //$NON-NLS-1$ //$NON-NLS-2$
// Parent set to the enclosing iterate so the nested tag sits inside the loop that binds
// currentList.
patternListItems.setRuntimeParent(patternLists);
patternListItems.setTagInfo(PATTERN_LIST_ITEMS);
patternListItems.doStart(context, out);
while (patternListItems.okToProcessBody()) {
// Each element is written as a quoted string on its own line.
out.write("	 	\""); //$NON-NLS-1$
final RuntimeTagElement listItemValue = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", LIST_ITEM_VALUE); //$NON-NLS-1$ //$NON-NLS-2$
listItemValue.setRuntimeParent(patternListItems);
listItemValue.setTagInfo(LIST_ITEM_VALUE);
listItemValue.doStart(context, out);
listItemValue.doEnd();
out.write("\", //$NON-NLS-1$"); //$NON-NLS-1$
out.write(NL);
// Finishes this iteration's body so the next okToProcessBody check can move to the next item.
patternListItems.handleBodyContent(out);
}
// The inner loop is closed before the outer one advances; a new inner tag is created for each
// list.
patternListItems.doEnd();
// Ends the outer iteration for the current list.
patternLists.handleBodyContent(out);
}
patternLists.doEnd();
// Enumeration values are appended to the same array after all list items, so their order in the
// array follows the list entries.
final RuntimeTagElement schemaTypes = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", SCHEMA_TYPES); //$NON-NLS-1$ //$NON-NLS-2$
schemaTypes.setRuntimeParent(null);
schemaTypes.setTagInfo(SCHEMA_TYPES);
schemaTypes.doStart(context, out);
// Any schema child type with no enumeration descendants runs the outer body but adds nothing.
while (schemaTypes.okToProcessBody()) {
final RuntimeTagElement typeEnumerations = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", TYPE_ENUMERATIONS); //$NON-NLS-1$ //$NON-NLS-2$
typeEnumerations.setRuntimeParent(schemaTypes);
typeEnumerations.setTagInfo(TYPE_ENUMERATIONS);
typeEnumerations.doStart(context, out);
while (typeEnumerations.okToProcessBody()) {
out.write("	 	\""); //$NON-NLS-1$
final RuntimeTagElement enumerationValue = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", ENUMERATION_VALUE); //$NON-NLS-1$ //$NON-NLS-2$
// The enumeration get is parented to the inner loop that binds currentEnumeration.
enumerationValue.setRuntimeParent(typeEnumerations);
enumerationValue.setTagInfo(ENUMERATION_VALUE);
enumerationValue.doStart(context, out);
enumerationValue.doEnd();
out.write("\", //$NON-NLS-1$"); //$NON-NLS-1$
out.write(NL);
typeEnumerations.handleBodyContent(out);
}
typeEnumerations.doEnd();
schemaTypes.handleBodyContent(out);
}
schemaTypes.doEnd();
// Closes the array literal started before the two loops.
out.write("	};"); //$NON-NLS-1$
out.write(NL);
out.write("	"); //$NON-NLS-1$
out.write(NL);
// The static lookup returns map.get(key), so an unknown key gives null as Map defines; the map
// must be built first by the static block.
out.write("	public static String getStringStatic(String key) {"); //$NON-NLS-1$
out.write(NL);
out.write("		return map.get(key);"); //$NON-NLS-1$
out.write(NL);
out.write("	}"); //$NON-NLS-1$
out.write(NL);
out.write("	"); //$NON-NLS-1$
out.write(NL);
// Instance form of the same lookup over the same shared static map.
out.write("	public String getString(String key) {"); //$NON-NLS-1$
out.write(NL);
out.write("		return map.get(key);"); //$NON-NLS-1$
out.write(NL);
out.write("	}"); //$NON-NLS-1$
out.write(NL);
// First group pass: two fields per group, plus whatever the included group template writes.
final RuntimeTagElement groupsFirst = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", GROUPS_FIRST); //$NON-NLS-1$ //$NON-NLS-2$
groupsFirst.setRuntimeParent(null);
groupsFirst.setTagInfo(GROUPS_FIRST);
groupsFirst.doStart(context, out);
while (groupsFirst.okToProcessBody()) {
// The include runs before the group's fields, so its output, if any, comes first in each group's
// block.
final RuntimeTagElement groupIncludeFirst = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", GROUP_INCLUDE_FIRST); //$NON-NLS-1$ //$NON-NLS-2$
groupIncludeFirst.setRuntimeParent(groupsFirst);
groupIncludeFirst.setTagInfo(GROUP_INCLUDE_FIRST);
groupIncludeFirst.doStart(context, out);
groupIncludeFirst.doEnd();
// Field names are built as key, "_group_", group id; with key p1 and group g1 this emits "public
// static String p1_group_g1;".
out.write("	public static String "); //$NON-NLS-1$
final RuntimeTagElement groupKeyFirstA = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", GROUP_KEY_FIRST_A); //$NON-NLS-1$ //$NON-NLS-2$
groupKeyFirstA.setRuntimeParent(groupsFirst);
groupKeyFirstA.setTagInfo(GROUP_KEY_FIRST_A);
groupKeyFirstA.doStart(context, out);
groupKeyFirstA.doEnd();
out.write("_group_"); //$NON-NLS-1$
final RuntimeTagElement groupIdFirstA = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", GROUP_ID_FIRST_A); //$NON-NLS-1$ //$NON-NLS-2$
groupIdFirstA.setRuntimeParent(groupsFirst);
groupIdFirstA.setTagInfo(GROUP_ID_FIRST_A);
groupIdFirstA.doStart(context, out);
groupIdFirstA.doEnd();
out.write(";		"); //$NON-NLS-1$
out.write(NL);
// Second field per group, the same name plus "_description".
out.write("	public static String "); //$NON-NLS-1$
final RuntimeTagElement groupKeyFirstB = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", GROUP_KEY_FIRST_B); //$NON-NLS-1$ //$NON-NLS-2$
groupKeyFirstB.setRuntimeParent(groupsFirst);
groupKeyFirstB.setTagInfo(GROUP_KEY_FIRST_B);
groupKeyFirstB.doStart(context, out);
groupKeyFirstB.doEnd();
out.write("_group_"); //$NON-NLS-1$
final RuntimeTagElement groupIdFirstB = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", GROUP_ID_FIRST_B); //$NON-NLS-1$ //$NON-NLS-2$
groupIdFirstB.setRuntimeParent(groupsFirst);
groupIdFirstB.setTagInfo(GROUP_ID_FIRST_B);
groupIdFirstB.doStart(context, out);
groupIdFirstB.doEnd();
out.write("_description;		"); //$NON-NLS-1$
out.write(NL);
// Ends this group's pass so the loop can go to the next group.
groupsFirst.handleBodyContent(out);
}
groupsFirst.doEnd();
// Blank line between the group block and the parameter block.
out.write(NL);
// Second group pass, re-reading the same groups to emit parameter fields.
final RuntimeTagElement groupsSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", GROUPS_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
groupsSecond.setRuntimeParent(null);
groupsSecond.setTagInfo(GROUPS_SECOND);
groupsSecond.doStart(context, out);
while (groupsSecond.okToProcessBody()) {
final RuntimeTagElement groupIncludeSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", GROUP_INCLUDE_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
groupIncludeSecond.setRuntimeParent(groupsSecond);
groupIncludeSecond.setTagInfo(GROUP_INCLUDE_SECOND);
groupIncludeSecond.doStart(context, out);
groupIncludeSecond.doEnd();
// Inner loop over only the visible parameters of the current group, parented to the group loop
// that binds currentGroup.
final RuntimeTagElement groupParameters = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", GROUP_PARAMETERS); //$NON-NLS-1$ //$NON-NLS-2$
groupParameters.setRuntimeParent(groupsSecond);
groupParameters.setTagInfo(GROUP_PARAMETERS);
groupParameters.doStart(context, out);
while (groupParameters.okToProcessBody()) {
// Parameter template runs once per visible parameter, before its fields.
final RuntimeTagElement parameterIncludeFirst = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", PARAMETER_INCLUDE_FIRST); //$NON-NLS-1$ //$NON-NLS-2$
parameterIncludeFirst.setRuntimeParent(groupParameters);
parameterIncludeFirst.setTagInfo(PARAMETER_INCLUDE_FIRST);
parameterIncludeFirst.doStart(context, out);
parameterIncludeFirst.doEnd();
// Two fields are always emitted per visible parameter, e.g. p1_pov_root_param1 and
// p1_pov_root_param1_watermark.
out.write("	public static String "); //$NON-NLS-1$
final RuntimeTagElement paramKeyFirstA = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PARAM_KEY_FIRST_A); //$NON-NLS-1$ //$NON-NLS-2$
paramKeyFirstA.setRuntimeParent(groupParameters);
paramKeyFirstA.setTagInfo(PARAM_KEY_FIRST_A);
paramKeyFirstA.doStart(context, out);
paramKeyFirstA.doEnd();
out.write("_pov_root_"); //$NON-NLS-1$
final RuntimeTagElement paramIdFirstA = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PARAM_ID_FIRST_A); //$NON-NLS-1$ //$NON-NLS-2$
paramIdFirstA.setRuntimeParent(groupParameters);
paramIdFirstA.setTagInfo(PARAM_ID_FIRST_A);
paramIdFirstA.doStart(context, out);
paramIdFirstA.doEnd();
out.write(";		"); //$NON-NLS-1$
out.write(NL);
out.write("	public static String "); //$NON-NLS-1$
final RuntimeTagElement paramKeyFirstB = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PARAM_KEY_FIRST_B); //$NON-NLS-1$ //$NON-NLS-2$
paramKeyFirstB.setRuntimeParent(groupParameters);
paramKeyFirstB.setTagInfo(PARAM_KEY_FIRST_B);
paramKeyFirstB.doStart(context, out);
paramKeyFirstB.doEnd();
out.write("_pov_root_"); //$NON-NLS-1$
final RuntimeTagElement paramIdFirstB = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PARAM_ID_FIRST_B); //$NON-NLS-1$ //$NON-NLS-2$
paramIdFirstB.setRuntimeParent(groupParameters);
paramIdFirstB.setTagInfo(PARAM_ID_FIRST_B);
paramIdFirstB.doStart(context, out);
paramIdFirstB.doEnd();
out.write("_watermark;		"); //$NON-NLS-1$
out.write(NL);
// The conditional sits inside the parameter loop, so the test reads the current parameter; a false
// test skips the body.
final RuntimeTagElement defaultIf = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", DEFAULT_IF); //$NON-NLS-1$ //$NON-NLS-2$
defaultIf.setRuntimeParent(groupParameters);
defaultIf.setTagInfo(DEFAULT_IF);
defaultIf.doStart(context, out);
// Same body protocol as the iterate loops; here the body runs only when the test holds.
while (defaultIf.okToProcessBody()) {
// Emits key, "_pov_root_", parameter id, "_default", e.g. p1_pov_root_param1_default.
out.write("	public static String "); //$NON-NLS-1$
final RuntimeTagElement paramKeyFirstC = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PARAM_KEY_FIRST_C); //$NON-NLS-1$ //$NON-NLS-2$
paramKeyFirstC.setRuntimeParent(defaultIf);
paramKeyFirstC.setTagInfo(PARAM_KEY_FIRST_C);
paramKeyFirstC.doStart(context, out);
paramKeyFirstC.doEnd();
out.write("_pov_root_"); //$NON-NLS-1$
final RuntimeTagElement paramIdFirstC = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PARAM_ID_FIRST_C); //$NON-NLS-1$ //$NON-NLS-2$
paramIdFirstC.setRuntimeParent(defaultIf);
paramIdFirstC.setTagInfo(PARAM_ID_FIRST_C);
paramIdFirstC.doStart(context, out);
paramIdFirstC.doEnd();
out.write("_default;		"); //$NON-NLS-1$
out.write(NL);
defaultIf.handleBodyContent(out);
}
// The conditional is closed before the parameter loop moves on.
defaultIf.doEnd();
groupParameters.handleBodyContent(out);
}
// Parameter loop closed, then the current group pass ends.
groupParameters.doEnd();
groupsSecond.handleBodyContent(out);
}
groupsSecond.doEnd();
out.write(NL);
// Third group pass, for table column fields.
final RuntimeTagElement groupsThird = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", GROUPS_THIRD); //$NON-NLS-1$ //$NON-NLS-2$
groupsThird.setRuntimeParent(null);
groupsThird.setTagInfo(GROUPS_THIRD);
groupsThird.doStart(context, out);
while (groupsThird.okToProcessBody()) {
final RuntimeTagElement groupIncludeThird = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", GROUP_INCLUDE_THIRD); //$NON-NLS-1$ //$NON-NLS-2$
groupIncludeThird.setRuntimeParent(groupsThird);
groupIncludeThird.setTagInfo(GROUP_INCLUDE_THIRD);
groupIncludeThird.doStart(context, out);
groupIncludeThird.doEnd();
// Visible parameters again, the same filter as the second pass.
final RuntimeTagElement groupParametersSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", GROUP_PARAMETERS_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
groupParametersSecond.setRuntimeParent(groupsThird);
groupParametersSecond.setTagInfo(GROUP_PARAMETERS_SECOND);
groupParametersSecond.doStart(context, out);
while (groupParametersSecond.okToProcessBody()) {
// Parameter template run again before the table test for this parameter.
final RuntimeTagElement parameterIncludeSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", PARAMETER_INCLUDE_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
parameterIncludeSecond.setRuntimeParent(groupParametersSecond);
parameterIncludeSecond.setTagInfo(PARAMETER_INCLUDE_SECOND);
parameterIncludeSecond.doStart(context, out);
parameterIncludeSecond.doEnd();
// The test reads $parameterTable at this point, after the parameter include has run for the
// current parameter.
final RuntimeTagElement tableIf = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", TABLE_IF); //$NON-NLS-1$ //$NON-NLS-2$
tableIf.setRuntimeParent(groupParametersSecond);
tableIf.setTagInfo(TABLE_IF);
tableIf.doStart(context, out);
while (tableIf.okToProcessBody()) {
// Column loop inside the conditional, parented to it so it runs only when a table is present.
final RuntimeTagElement tableColumns = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", TABLE_COLUMNS); //$NON-NLS-1$ //$NON-NLS-2$
tableColumns.setRuntimeParent(tableIf);
tableColumns.setTagInfo(TABLE_COLUMNS);
tableColumns.doStart(context, out);
while (tableColumns.okToProcessBody()) {
// One field per column: key, "_pov_root_", parameter id, "_", column id, e.g.
// p1_pov_root_param1_col1.
out.write("	public static String "); //$NON-NLS-1$
final RuntimeTagElement paramKeySecond = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PARAM_KEY_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
paramKeySecond.setRuntimeParent(tableColumns);
paramKeySecond.setTagInfo(PARAM_KEY_SECOND);
paramKeySecond.doStart(context, out);
paramKeySecond.doEnd();
out.write("_pov_root_"); //$NON-NLS-1$
final RuntimeTagElement paramIdSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", PARAM_ID_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
paramIdSecond.setRuntimeParent(tableColumns);
paramIdSecond.setTagInfo(PARAM_ID_SECOND);
paramIdSecond.doStart(context, out);
paramIdSecond.doEnd();
out.write("_"); //$NON-NLS-1$
final RuntimeTagElement columnId = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", COLUMN_ID); //$NON-NLS-1$ //$NON-NLS-2$
columnId.setRuntimeParent(tableColumns);
columnId.setTagInfo(COLUMN_ID);
columnId.doStart(context, out);
columnId.doEnd();
out.write(";"); //$NON-NLS-1$
out.write(NL);
tableColumns.handleBodyContent(out);
}
// Closes the column loop, then the conditional, parameter loop and group pass in reverse order of
// opening.
tableColumns.doEnd();
tableIf.handleBodyContent(out);
}
tableIf.doEnd();
groupParametersSecond.handleBodyContent(out);
}
groupParametersSecond.doEnd();
groupsThird.handleBodyContent(out);
}
groupsThird.doEnd();
// Blank line before the enumeration field block.
out.write(NL);
// Second schema pass, re-reading the types that fed the array.
final RuntimeTagElement schemaTypesSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", SCHEMA_TYPES_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
schemaTypesSecond.setRuntimeParent(null);
schemaTypesSecond.setTagInfo(SCHEMA_TYPES_SECOND);
schemaTypesSecond.doStart(context, out);
while (schemaTypesSecond.okToProcessBody()) {
final RuntimeTagElement typeEnumerationsSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", TYPE_ENUMERATIONS_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
typeEnumerationsSecond.setRuntimeParent(schemaTypesSecond);
typeEnumerationsSecond.setTagInfo(TYPE_ENUMERATIONS_SECOND);
typeEnumerationsSecond.doStart(context, out);
while (typeEnumerationsSecond.okToProcessBody()) {
// Emits key, "_pov_", type name, "_", value, e.g. p1_pov_Color_red.
out.write("	public static String "); //$NON-NLS-1$
final RuntimeTagElement enumKey = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", ENUM_KEY); //$NON-NLS-1$ //$NON-NLS-2$
enumKey.setRuntimeParent(typeEnumerationsSecond);
enumKey.setTagInfo(ENUM_KEY);
enumKey.doStart(context, out);
enumKey.doEnd();
out.write("_pov_"); //$NON-NLS-1$
final RuntimeTagElement typeName = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", TYPE_NAME); //$NON-NLS-1$ //$NON-NLS-2$
typeName.setRuntimeParent(typeEnumerationsSecond);
typeName.setTagInfo(TYPE_NAME);
typeName.doStart(context, out);
typeName.doEnd();
out.write("_"); //$NON-NLS-1$
final RuntimeTagElement enumValueSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", ENUM_VALUE_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
enumValueSecond.setRuntimeParent(typeEnumerationsSecond);
enumValueSecond.setTagInfo(ENUM_VALUE_SECOND);
enumValueSecond.doStart(context, out);
enumValueSecond.doEnd();
out.write(";		"); //$NON-NLS-1$
out.write(NL);
typeEnumerationsSecond.handleBodyContent(out);
}
// Inner loop closed before the next schema type is processed.
typeEnumerationsSecond.doEnd();
schemaTypesSecond.handleBodyContent(out);
}
schemaTypesSecond.doEnd();
// Blank line before the list item field block.
out.write(NL);
// Second list pass, re-reading the lists that fed the array.
final RuntimeTagElement patternListsSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", PATTERN_LISTS_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
patternListsSecond.setRuntimeParent(null);
patternListsSecond.setTagInfo(PATTERN_LISTS_SECOND);
patternListsSecond.doStart(context, out);
while (patternListsSecond.okToProcessBody()) {
final RuntimeTagElement patternListItemsSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", PATTERN_LIST_ITEMS_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
patternListItemsSecond.setRuntimeParent(patternListsSecond);
patternListItemsSecond.setTagInfo(PATTERN_LIST_ITEMS_SECOND);
patternListItemsSecond.doStart(context, out);
while (patternListItemsSecond.okToProcessBody()) {
// Emits key, "_pov_", list id, "_", item value, e.g. p1_pov_L1_v.
out.write("	public static String "); //$NON-NLS-1$
final RuntimeTagElement listKey = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", LIST_KEY); //$NON-NLS-1$ //$NON-NLS-2$
listKey.setRuntimeParent(patternListItemsSecond);
listKey.setTagInfo(LIST_KEY);
listKey.doStart(context, out);
listKey.doEnd();
out.write("_pov_"); //$NON-NLS-1$
final RuntimeTagElement listId = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", LIST_ID); //$NON-NLS-1$ //$NON-NLS-2$
listId.setRuntimeParent(patternListItemsSecond);
listId.setTagInfo(LIST_ID);
listId.doStart(context, out);
listId.doEnd();
out.write("_"); //$NON-NLS-1$
final RuntimeTagElement listItemValueSecond = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", LIST_ITEM_VALUE_SECOND); //$NON-NLS-1$ //$NON-NLS-2$
listItemValueSecond.setRuntimeParent(patternListItemsSecond);
listItemValueSecond.setTagInfo(LIST_ITEM_VALUE_SECOND);
listItemValueSecond.doStart(context, out);
listItemValueSecond.doEnd();
out.write(";		"); //$NON-NLS-1$
out.write(NL);
patternListItemsSecond.handleBodyContent(out);
}
patternListItemsSecond.doEnd();
patternListsSecond.handleBodyContent(out);
}
patternListsSecond.doEnd();
// Blank line before the message fields.
out.write(NL);
// Last pass: one field per message.
final RuntimeTagElement messages = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", MESSAGES); //$NON-NLS-1$ //$NON-NLS-2$
messages.setRuntimeParent(null);
messages.setTagInfo(MESSAGES);
messages.doStart(context, out);
while (messages.okToProcessBody()) {
// Emits key, "_", message id, e.g. p1_msg1.
out.write("	public static String "); //$NON-NLS-1$
final RuntimeTagElement messageKey = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", MESSAGE_KEY); //$NON-NLS-1$ //$NON-NLS-2$
messageKey.setRuntimeParent(messages);
messageKey.setTagInfo(MESSAGE_KEY);
messageKey.doStart(context, out);
messageKey.doEnd();
out.write("_"); //$NON-NLS-1$
final RuntimeTagElement messageId = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", MESSAGE_ID); //$NON-NLS-1$ //$NON-NLS-2$
messageId.setRuntimeParent(messages);
messageId.setTagInfo(MESSAGE_ID);
messageId.doStart(context, out);
messageId.doEnd();
out.write(";		"); //$NON-NLS-1$
out.write(NL);
messages.handleBodyContent(out);
}
messages.doEnd();
out.write("	"); //$NON-NLS-1$
out.write(NL);
// The static block runs once, when the emitted class is initialized, after all field declarations.
out.write("	static {"); //$NON-NLS-1$
out.write(NL);
// NLS.initializeMessages loads the bundle named BUNDLE_NAME and assigns its values to the matching
// public static String fields; it runs first so those fields hold values before the next two
// calls.
out.write("		NLS.initializeMessages(BUNDLE_NAME, PatternMessages.class);"); //$NON-NLS-1$
out.write(NL);
// The class is registered with the plugin after its fields have been loaded.
out.write("		PatternPlugin.addBundle(PatternMessages.class);"); //$NON-NLS-1$
out.write(NL);
// The final map is assigned last, from the class and the enumerations array, satisfying the
// definite-assignment rule for the field declared earlier.
out.write("		map = PatternBundle.createMessageMap(PatternMessages.class, enumerations);"); //$NON-NLS-1$
out.write(NL);
out.write("	}"); //$NON-NLS-1$
out.write(NL);
// Closes the emitted class body; nothing is written after it.
out.write("}"); //$NON-NLS-1$
out.write(NL);

	}

}
