/*
 * Writes the Java source of a class named PatternMessages to a JET2Writer, driven by a pattern
 * model that the JET context exposes through the variables $currentPattern, $currentPlugin and
 * $patternKey. Static TagInfo constants describe every c:get, c:iterate and c:if tag. generate()
 * uses them in a fixed order: a license comment, the package and imports, an array of enumeration
 * strings, two lookup methods, runs of public static String fields named from model values, and
 * finally a static initializer. Text between tags is written literally. Each tag is created from
 * the context's tag factory, started, looped over if it has a body, and ended before the next
 * literal text, so the output order matches the call order exactly.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Holds no instance state: every tag description is a static constant and generate() uses only
 * locals and its parameters, so each call writes only to the writer it is given.
 */
public class _jet_PatternMessagesjava implements JET2Template {
	
	/**
	 * Namespace passed to every createRuntimeTag call; it selects the JET control tag library that
	 * supplies get, iterate and if.
	 */
	private static final String	_jetns_c = "org.eclipse.jet.controlTags";	 //$NON-NLS-1$
	
	/**
	 * Line break written after each emitted line; it is read from the system property once at
	 * class load, so the output's line endings follow the platform the generator runs on, not the
	 * one that later compiles the result.
	 */
	private static final String NL = System.getProperty("line.separator");	 //$NON-NLS-1$
	/**
	 * Each TagInfo gives a tag name, a line and column position, and parallel arrays of attribute
	 * names and values. For c:get the single select attribute is an XPath expression whose result
	 * is written to the output where the tag runs; this one yields the pattern's package for the
	 * package statement.
	 */
	private static final TagInfo _td_c_get_39_9 = new TagInfo("c:get",	 //$NON-NLS-1$
		39,
		9,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentPattern/package"});	 //$NON-NLS-1$
	/**
	 * This and the next description both select the plugin's package rather than the pattern's, as
	 * the prefix of two import lines; they differ only in position.
	 */
	private static final TagInfo _td_c_get_43_8 = new TagInfo("c:get",	 //$NON-NLS-1$
		43,
		8,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentPlugin/package"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_44_8 = new TagInfo("c:get",	 //$NON-NLS-1$
		44,
		8,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentPlugin/package"});	 //$NON-NLS-1$
	/**
	 * The pattern package again, this time inserted inside the BUNDLE_NAME string literal.
	 */
	private static final TagInfo _td_c_get_48_45 = new TagInfo("c:get",	 //$NON-NLS-1$
		48,
		45,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentPattern/package"});	 //$NON-NLS-1$
	/**
	 * Outer and inner iterate pair: the var attribute binds each selected node to a name
	 * ($currentList, then $currentListItem) that nested select expressions read, so the inner
	 * select is evaluated relative to the current outer node.
	 */
	private static final TagInfo _td_c_iterate_51_2 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		51,
		2,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentPattern/patternLists/patternList","currentList"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_iterate_52_3 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		52,
		3,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentList/patternListItems/patternListItem","currentListItem"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_get_53_5 = new TagInfo("c:get",	 //$NON-NLS-1$
		53,
		5,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentListItem/value"});	 //$NON-NLS-1$
	/**
	 * Selects every child element of the pattern's schema; the next tag uses //enumeration to
	 * reach enumeration elements at any depth below each child, so a type nested several levels
	 * deep still contributes values.
	 */
	private static final TagInfo _td_c_iterate_56_2 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		56,
		2,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentPattern/schema/*","currentType"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_iterate_57_3 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		57,
		3,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentType//enumeration","currentEnumeration"});	 //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Reads the value attribute of each enumeration element, whereas list items supply their text
	 * through a child value element.
	 */
	private static final TagInfo _td_c_get_58_5 = new TagInfo("c:get",	 //$NON-NLS-1$
		58,
		5,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentEnumeration/@value"});	 //$NON-NLS-1$
	/**
	 * Groups are iterated in three separate places: for group fields, parameter fields and column
	 * fields. Each pass evaluates this select again from the start, so all lines of one kind are
	 * emitted together before the next kind begins.
	 */
	private static final TagInfo _td_c_iterate_70_2 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		70,
		2,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentPattern/groups/group","currentGroup"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_get_71_23 = new TagInfo("c:get",	 //$NON-NLS-1$
		71,
		23,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$patternKey"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_71_59 = new TagInfo("c:get",	 //$NON-NLS-1$
		71,
		59,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentGroup/groupId"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_72_23 = new TagInfo("c:get",	 //$NON-NLS-1$
		72,
		23,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$patternKey"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_72_59 = new TagInfo("c:get",	 //$NON-NLS-1$
		72,
		59,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentGroup/groupId"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_iterate_75_2 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		75,
		2,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentPattern/groups/group","currentGroup"});	 //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The predicate keeps only parameters whose visible child has the text 'true'; hidden
	 * parameters get no fields here, and the same filter repeated for the column pass excludes
	 * their columns too.
	 */
	private static final TagInfo _td_c_iterate_76_3 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		76,
		3,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentGroup/parameters/parameter[./visible/text()='true']","currentParameter"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_get_77_23 = new TagInfo("c:get",	 //$NON-NLS-1$
		77,
		23,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$patternKey"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_77_62 = new TagInfo("c:get",	 //$NON-NLS-1$
		77,
		62,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentParameter/parameterId"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_78_23 = new TagInfo("c:get",	 //$NON-NLS-1$
		78,
		23,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$patternKey"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_78_62 = new TagInfo("c:get",	 //$NON-NLS-1$
		78,
		62,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentParameter/parameterId"});	 //$NON-NLS-1$
	/**
	 * Test expression for c:if: the _default field is emitted only for a parameter whose
	 * defaultTranslated child equals 'true'.
	 */
	private static final TagInfo _td_c_if_79_4 = new TagInfo("c:if",	 //$NON-NLS-1$
		79,
		4,
		new String[] {"test"},	 //$NON-NLS-1$
		new String[] {"$currentParameter/defaultTranslated = 'true'"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_80_23 = new TagInfo("c:get",	 //$NON-NLS-1$
		80,
		23,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$patternKey"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_80_62 = new TagInfo("c:get",	 //$NON-NLS-1$
		80,
		62,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentParameter/parameterId"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_iterate_86_2 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		86,
		2,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentPattern/groups/group","currentGroup"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_iterate_87_3 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		87,
		3,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentGroup/parameters/parameter[./visible/text()='true']","currentParameter"});	 //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Column iteration nests inside the same visible-parameter filter, so a column of a hidden
	 * parameter produces no field.
	 */
	private static final TagInfo _td_c_iterate_88_4 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		88,
		4,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentParameter/table/columns/column","currentColumn"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_get_89_23 = new TagInfo("c:get",	 //$NON-NLS-1$
		89,
		23,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$patternKey"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_89_62 = new TagInfo("c:get",	 //$NON-NLS-1$
		89,
		62,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentParameter/parameterId"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_89_110 = new TagInfo("c:get",	 //$NON-NLS-1$
		89,
		110,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentColumn/columnId"});	 //$NON-NLS-1$
	/**
	 * Repeats the schema and enumeration selection used for the enumerations array, so every value
	 * placed in that array also gets a field, with the type's name attribute added to the field
	 * name.
	 */
	private static final TagInfo _td_c_iterate_94_2 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		94,
		2,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentPattern/schema/*","currentType"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_iterate_95_3 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		95,
		3,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentType//enumeration","currentEnumeration"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_get_96_23 = new TagInfo("c:get",	 //$NON-NLS-1$
		96,
		23,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$patternKey"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_96_57 = new TagInfo("c:get",	 //$NON-NLS-1$
		96,
		57,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentType/@name"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_96_94 = new TagInfo("c:get",	 //$NON-NLS-1$
		96,
		94,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentEnumeration/@value"});	 //$NON-NLS-1$
	/**
	 * Repeats the list and list-item selection used for the array; here the field name adds listId
	 * between the prefix and the value.
	 */
	private static final TagInfo _td_c_iterate_100_2 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		100,
		2,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentPattern/patternLists/patternList","currentList"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_iterate_101_3 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		101,
		3,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentList/patternListItems/patternListItem","currentListItem"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_get_102_23 = new TagInfo("c:get",	 //$NON-NLS-1$
		102,
		23,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$patternKey"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_102_57 = new TagInfo("c:get",	 //$NON-NLS-1$
		102,
		57,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentList/listId"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_102_95 = new TagInfo("c:get",	 //$NON-NLS-1$
		102,
		95,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentListItem/value"});	 //$NON-NLS-1$
	/**
	 * Each message element yields one field named from the pattern key and its messageId.
	 */
	private static final TagInfo _td_c_iterate_106_2 = new TagInfo("c:iterate",	 //$NON-NLS-1$
		106,
		2,
		new String[] {"select","var"},	 //$NON-NLS-1$ //$NON-NLS-2$
		new String[] {"$currentPattern/messages/message","currentMessage"});	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final TagInfo _td_c_get_107_23 = new TagInfo("c:get",	 //$NON-NLS-1$
		107,
		23,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$patternKey"});	 //$NON-NLS-1$
	private static final TagInfo _td_c_get_107_53 = new TagInfo("c:get",	 //$NON-NLS-1$
		107,
		53,
		new String[] {"select"},	 //$NON-NLS-1$
		new String[] {"$currentMessage/messageId"});	 //$NON-NLS-1$
	
	/**
	 * Writes the whole class in one pass and returns nothing; nothing is caught, so any exception
	 * from the writer or from tag evaluation reaches the caller. $currentPattern, $currentPlugin
	 * and $patternKey are read from context but never set here, so the caller must bind them
	 * before calling.
	 */
	public void generate(final JET2Context context, final JET2Writer __out) {
		JET2Writer out = __out;
		// License comment copied verbatim into the output, one write per line followed by NL; its
		// text is not interpreted.
		out.write("/**"); //$NON-NLS-1$
		out.write(NL);
		out.write(" * Pattern program for use with IBM WebSphere Message Broker v7."); //$NON-NLS-1$
		out.write(NL);
		out.write(" *"); //$NON-NLS-1$
		out.write(NL);
		out.write(" * COPYRIGHT NOTICE AND LICENSE"); //$NON-NLS-1$
		out.write(NL);
		out.write(" * \ufffd Copyright International Business Machines Corporation 2009, 2010"); //$NON-NLS-1$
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
		// The package statement is split around a c:get, so the emitted line is "package ", then
		// the pattern package, then ";". With a package value a.b this becomes package a.b;.
		out.write("package "); //$NON-NLS-1$
		// Every tag follows the same protocol. Create it from the context's tag factory with the
		// namespace, local name and qualified name. Set its parent: null at top level, the
		// enclosing tag when nested. Attach its TagInfo, which is passed both to createRuntimeTag
		// and setTagInfo. Then doStart writes the selected value and doEnd closes the tag before
		// the following literal text.
		RuntimeTagElement _c_get6 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_39_9); //$NON-NLS-1$ //$NON-NLS-2$
		_c_get6.setRuntimeParent(null);
		_c_get6.setTagInfo(_td_c_get_39_9);
		_c_get6.doStart(context, out);
		_c_get6.doEnd();
		out.write(";"); //$NON-NLS-1$
		out.write(NL);
		out.write(NL);
		out.write("import java.util.Map;"); //$NON-NLS-1$
		out.write(NL);
		out.write("import org.eclipse.osgi.util.NLS;"); //$NON-NLS-1$
		out.write(NL);
		// Import lines are built from the plugin package plus a fixed suffix; with plugin package
		// p.q the two lines read import p.q.plugin.PatternBundle; and import
		// p.q.plugin.PatternPlugin;.
		out.write("import "); //$NON-NLS-1$
		RuntimeTagElement _c_get7 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_43_8); //$NON-NLS-1$ //$NON-NLS-2$
		_c_get7.setRuntimeParent(null);
		_c_get7.setTagInfo(_td_c_get_43_8);
		_c_get7.doStart(context, out);
		_c_get7.doEnd();
		out.write(".plugin.PatternBundle;"); //$NON-NLS-1$
		out.write(NL);
		out.write("import "); //$NON-NLS-1$
		RuntimeTagElement _c_get8 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_44_8); //$NON-NLS-1$ //$NON-NLS-2$
		_c_get8.setRuntimeParent(null);
		_c_get8.setTagInfo(_td_c_get_44_8);
		_c_get8.doStart(context, out);
		_c_get8.doEnd();
		out.write(".plugin.PatternPlugin;"); //$NON-NLS-1$
		out.write(NL);
		out.write("import com.ibm.etools.patterns.model.base.IPatternBundle;"); //$NON-NLS-1$
		out.write(NL);
		out.write(NL);
		// The emitted class extends PatternBundle and implements IPatternBundle; the static
		// initializer written at the end of this method also refers to PatternPlugin, so both
		// import lines above must resolve in the target project.
		out.write("public class PatternMessages extends PatternBundle implements IPatternBundle {"); //$NON-NLS-1$
		out.write(NL);
		// BUNDLE_NAME becomes the pattern package followed by .messages, e.g. a.b.messages; the
		// trailing //$NON-NLS-1$ is part of the emitted text, not a marker for this file.
		out.write("	private static final String BUNDLE_NAME = \"");		 //$NON-NLS-1$
		RuntimeTagElement _c_get9 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_48_45); //$NON-NLS-1$ //$NON-NLS-2$
		_c_get9.setRuntimeParent(null);
		_c_get9.setTagInfo(_td_c_get_48_45);
		_c_get9.doStart(context, out);
		_c_get9.doEnd();
		out.write(".messages\"; //$NON-NLS-1$"); //$NON-NLS-1$
		out.write(NL);
		// Declared final with no initializer, so Java requires the emitted static block to assign
		// it exactly once; that assignment is written near the end of this method.
		out.write("	private static final Map<String, String> map;	"); //$NON-NLS-1$
		out.write(NL);
		// The array initializer is opened here and closed by the "};" written after both loops;
		// its elements come first from pattern-list items and then from schema enumerations, in
		// document order.
		out.write("	private static final String[] enumerations = {"); //$NON-NLS-1$
		out.write(NL);
		// Body loop protocol: after doStart the body runs while okToProcessBody() reports true,
		// and handleBodyContent at the end of each pass hands the body's output back to the tag
		// before the next check. The inner tag is created anew on each outer pass with this tag as
		// its runtime parent, so its select sees the current $currentList.
		RuntimeTagElement _c_iterate10 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_51_2); //$NON-NLS-1$ //$NON-NLS-2$
		_c_iterate10.setRuntimeParent(null);
		_c_iterate10.setTagInfo(_td_c_iterate_51_2);
		_c_iterate10.doStart(context, out);
		while (_c_iterate10.okToProcessBody()) {
			RuntimeTagElement _c_iterate11 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_52_3); //$NON-NLS-1$ //$NON-NLS-2$
			_c_iterate11.setRuntimeParent(_c_iterate10);
			_c_iterate11.setTagInfo(_td_c_iterate_52_3);
			_c_iterate11.doStart(context, out);
			while (_c_iterate11.okToProcessBody()) {
				// Each element is written as tab, space, tab, the quoted value and a comma, so
				// every entry, the last included, ends with a comma. Java accepts a trailing comma
				// in array initializers, and with no items the array is simply empty. For values x
				// and y the body produces "x", //$NON-NLS-1$ and "y", //$NON-NLS-1$ on separate
				// lines.
				out.write("	 	\""); //$NON-NLS-1$
				RuntimeTagElement _c_get12 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_53_5); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get12.setRuntimeParent(_c_iterate11);
				_c_get12.setTagInfo(_td_c_get_53_5);
				_c_get12.doStart(context, out);
				_c_get12.doEnd();
				out.write("\", //$NON-NLS-1$"); //$NON-NLS-1$
				out.write(NL);
				_c_iterate11.handleBodyContent(out);
			}
			// The inner tag's doEnd runs once per outer pass, before the outer tag's
			// handleBodyContent, keeping start and end calls properly nested.
			_c_iterate11.doEnd();
			_c_iterate10.handleBodyContent(out);
		}
		_c_iterate10.doEnd();
		// Second source of array elements: every enumeration value under the schema, written with
		// the same quoting as the list items so both runs form one array.
		RuntimeTagElement _c_iterate13 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_56_2); //$NON-NLS-1$ //$NON-NLS-2$
		_c_iterate13.setRuntimeParent(null);
		_c_iterate13.setTagInfo(_td_c_iterate_56_2);
		_c_iterate13.doStart(context, out);
		while (_c_iterate13.okToProcessBody()) {
			RuntimeTagElement _c_iterate14 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_57_3); //$NON-NLS-1$ //$NON-NLS-2$
			_c_iterate14.setRuntimeParent(_c_iterate13);
			_c_iterate14.setTagInfo(_td_c_iterate_57_3);
			_c_iterate14.doStart(context, out);
			while (_c_iterate14.okToProcessBody()) {
				out.write("	 	\""); //$NON-NLS-1$
				RuntimeTagElement _c_get15 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_58_5); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get15.setRuntimeParent(_c_iterate14);
				_c_get15.setTagInfo(_td_c_get_58_5);
				_c_get15.doStart(context, out);
				_c_get15.doEnd();
				out.write("\", //$NON-NLS-1$"); //$NON-NLS-1$
				out.write(NL);
				_c_iterate14.handleBodyContent(out);
			}
			_c_iterate14.doEnd();
			_c_iterate13.handleBodyContent(out);
		}
		_c_iterate13.doEnd();
		// Closes the initializer. Because enumerations is a static field declared before the
		// static block, Java initializes it first, so it is already filled when the block passes
		// it to createMessageMap.
		out.write("	};"); //$NON-NLS-1$
		out.write(NL);
		out.write("	"); //$NON-NLS-1$
		out.write(NL);
		// Both emitted lookups return the same map.get(key); the static one needs no instance of
		// the class.
		out.write("	public static String getStringStatic(String key) {"); //$NON-NLS-1$
		out.write(NL);
		out.write("		return map.get(key);"); //$NON-NLS-1$
		out.write(NL);
		out.write("	}"); //$NON-NLS-1$
		out.write(NL);
		out.write("	"); //$NON-NLS-1$
		out.write(NL);
		out.write("	public String getString(String key) {"); //$NON-NLS-1$
		out.write(NL);
		out.write("		return map.get(key);"); //$NON-NLS-1$
		out.write(NL);
		out.write("	}"); //$NON-NLS-1$
		out.write(NL);
		// First run of fields: two per group. With patternKey pk and groupId g1 it writes public
		// static String pk_group_g1; and public static String pk_group_g1_description;. The
		// combined values must form valid, distinct Java identifiers for the emitted class to
		// compile.
		RuntimeTagElement _c_iterate16 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_70_2); //$NON-NLS-1$ //$NON-NLS-2$
		_c_iterate16.setRuntimeParent(null);
		_c_iterate16.setTagInfo(_td_c_iterate_70_2);
		_c_iterate16.doStart(context, out);
		while (_c_iterate16.okToProcessBody()) {
			out.write("	public static String "); //$NON-NLS-1$
			RuntimeTagElement _c_get17 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_71_23); //$NON-NLS-1$ //$NON-NLS-2$
			_c_get17.setRuntimeParent(_c_iterate16);
			_c_get17.setTagInfo(_td_c_get_71_23);
			_c_get17.doStart(context, out);
			_c_get17.doEnd();
			out.write("_group_"); //$NON-NLS-1$
			RuntimeTagElement _c_get18 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_71_59); //$NON-NLS-1$ //$NON-NLS-2$
			_c_get18.setRuntimeParent(_c_iterate16);
			_c_get18.setTagInfo(_td_c_get_71_59);
			_c_get18.doStart(context, out);
			_c_get18.doEnd();
			// Two tabs follow the semicolon before NL; this is trailing whitespace only and does
			// not change the emitted code.
			out.write(";		"); //$NON-NLS-1$
			out.write(NL);
			out.write("	public static String "); //$NON-NLS-1$
			RuntimeTagElement _c_get19 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_72_23); //$NON-NLS-1$ //$NON-NLS-2$
			_c_get19.setRuntimeParent(_c_iterate16);
			_c_get19.setTagInfo(_td_c_get_72_23);
			_c_get19.doStart(context, out);
			_c_get19.doEnd();
			out.write("_group_"); //$NON-NLS-1$
			RuntimeTagElement _c_get20 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_72_59); //$NON-NLS-1$ //$NON-NLS-2$
			_c_get20.setRuntimeParent(_c_iterate16);
			_c_get20.setTagInfo(_td_c_get_72_59);
			_c_get20.doStart(context, out);
			_c_get20.doEnd();
			out.write("_description;		"); //$NON-NLS-1$
			out.write(NL);
			_c_iterate16.handleBodyContent(out);
		}
		_c_iterate16.doEnd();
		// A blank line separates each run of fields from the next.
		out.write(NL);
		RuntimeTagElement _c_iterate21 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_75_2); //$NON-NLS-1$ //$NON-NLS-2$
		_c_iterate21.setRuntimeParent(null);
		_c_iterate21.setTagInfo(_td_c_iterate_75_2);
		_c_iterate21.doStart(context, out);
		while (_c_iterate21.okToProcessBody()) {
			// Each visible parameter always gets two fields: pk_pov_root_ plus its parameterId,
			// and the same name with _watermark. A third with _default follows only when the c:if
			// below passes. For pk and parameterId p1 these are pk_pov_root_p1,
			// pk_pov_root_p1_watermark and possibly pk_pov_root_p1_default.
			RuntimeTagElement _c_iterate22 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_76_3); //$NON-NLS-1$ //$NON-NLS-2$
			_c_iterate22.setRuntimeParent(_c_iterate21);
			_c_iterate22.setTagInfo(_td_c_iterate_76_3);
			_c_iterate22.doStart(context, out);
			while (_c_iterate22.okToProcessBody()) {
				out.write("	public static String "); //$NON-NLS-1$
				RuntimeTagElement _c_get23 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_77_23); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get23.setRuntimeParent(_c_iterate22);
				_c_get23.setTagInfo(_td_c_get_77_23);
				_c_get23.doStart(context, out);
				_c_get23.doEnd();
				out.write("_pov_root_"); //$NON-NLS-1$
				RuntimeTagElement _c_get24 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_77_62); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get24.setRuntimeParent(_c_iterate22);
				_c_get24.setTagInfo(_td_c_get_77_62);
				_c_get24.doStart(context, out);
				_c_get24.doEnd();
				out.write(";		"); //$NON-NLS-1$
				out.write(NL);
				out.write("	public static String "); //$NON-NLS-1$
				RuntimeTagElement _c_get25 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_78_23); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get25.setRuntimeParent(_c_iterate22);
				_c_get25.setTagInfo(_td_c_get_78_23);
				_c_get25.doStart(context, out);
				_c_get25.doEnd();
				out.write("_pov_root_"); //$NON-NLS-1$
				RuntimeTagElement _c_get26 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_78_62); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get26.setRuntimeParent(_c_iterate22);
				_c_get26.setTagInfo(_td_c_get_78_62);
				_c_get26.doStart(context, out);
				_c_get26.doEnd();
				out.write("_watermark;		"); //$NON-NLS-1$
				out.write(NL);
				// The c:if is created once per parameter with the parameter iterator as parent, so
				// its test reads that parameter's $currentParameter; its body uses the same
				// okToProcessBody and handleBodyContent loop as an iterate.
				RuntimeTagElement _c_if27 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_79_4); //$NON-NLS-1$ //$NON-NLS-2$
				_c_if27.setRuntimeParent(_c_iterate22);
				_c_if27.setTagInfo(_td_c_if_79_4);
				_c_if27.doStart(context, out);
				while (_c_if27.okToProcessBody()) {
					out.write("	public static String "); //$NON-NLS-1$
					RuntimeTagElement _c_get28 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_80_23); //$NON-NLS-1$ //$NON-NLS-2$
					// Tags inside the c:if take the if tag, not the iterator, as their runtime
					// parent, following the template's nesting.
					_c_get28.setRuntimeParent(_c_if27);
					_c_get28.setTagInfo(_td_c_get_80_23);
					_c_get28.doStart(context, out);
					_c_get28.doEnd();
					out.write("_pov_root_"); //$NON-NLS-1$
					RuntimeTagElement _c_get29 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_80_62); //$NON-NLS-1$ //$NON-NLS-2$
					_c_get29.setRuntimeParent(_c_if27);
					_c_get29.setTagInfo(_td_c_get_80_62);
					_c_get29.doStart(context, out);
					_c_get29.doEnd();
					out.write("_default;		"); //$NON-NLS-1$
					out.write(NL);
					_c_if27.handleBodyContent(out);
				}
				_c_if27.doEnd();
				_c_iterate22.handleBodyContent(out);
			}
			_c_iterate22.doEnd();
			_c_iterate21.handleBodyContent(out);
		}
		_c_iterate21.doEnd();
		out.write(NL);
		// Third group pass: one field per table column of each visible parameter, named from the
		// prefix, _pov_root_, the parameter id, an underscore and the column id. With pk, p1 and
		// column c1 this is pk_pov_root_p1_c1; columns get no _watermark or _default variants.
		RuntimeTagElement _c_iterate30 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_86_2); //$NON-NLS-1$ //$NON-NLS-2$
		_c_iterate30.setRuntimeParent(null);
		_c_iterate30.setTagInfo(_td_c_iterate_86_2);
		_c_iterate30.doStart(context, out);
		while (_c_iterate30.okToProcessBody()) {
			RuntimeTagElement _c_iterate31 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_87_3); //$NON-NLS-1$ //$NON-NLS-2$
			_c_iterate31.setRuntimeParent(_c_iterate30);
			_c_iterate31.setTagInfo(_td_c_iterate_87_3);
			_c_iterate31.doStart(context, out);
			while (_c_iterate31.okToProcessBody()) {
				RuntimeTagElement _c_iterate32 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_88_4); //$NON-NLS-1$ //$NON-NLS-2$
				_c_iterate32.setRuntimeParent(_c_iterate31);
				_c_iterate32.setTagInfo(_td_c_iterate_88_4);
				_c_iterate32.doStart(context, out);
				while (_c_iterate32.okToProcessBody()) {
					out.write("	public static String "); //$NON-NLS-1$
					RuntimeTagElement _c_get33 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_89_23); //$NON-NLS-1$ //$NON-NLS-2$
					_c_get33.setRuntimeParent(_c_iterate32);
					_c_get33.setTagInfo(_td_c_get_89_23);
					_c_get33.doStart(context, out);
					_c_get33.doEnd();
					out.write("_pov_root_"); //$NON-NLS-1$
					RuntimeTagElement _c_get34 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_89_62); //$NON-NLS-1$ //$NON-NLS-2$
					_c_get34.setRuntimeParent(_c_iterate32);
					_c_get34.setTagInfo(_td_c_get_89_62);
					_c_get34.doStart(context, out);
					_c_get34.doEnd();
					out.write("_"); //$NON-NLS-1$
					RuntimeTagElement _c_get35 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_89_110); //$NON-NLS-1$ //$NON-NLS-2$
					_c_get35.setRuntimeParent(_c_iterate32);
					_c_get35.setTagInfo(_td_c_get_89_110);
					_c_get35.doStart(context, out);
					_c_get35.doEnd();
					// Unlike the other field lines, this one ends with the semicolon alone, with
					// no trailing tabs.
					out.write(";"); //$NON-NLS-1$
					out.write(NL);
					_c_iterate32.handleBodyContent(out);
				}
				_c_iterate32.doEnd();
				_c_iterate31.handleBodyContent(out);
			}
			_c_iterate31.doEnd();
			_c_iterate30.handleBodyContent(out);
		}
		_c_iterate30.doEnd();
		out.write(NL);
		// One field per schema enumeration value: pk, type name T and value v give pk_pov_T_v. The
		// @name and @value results are inserted as selected, so both must be usable inside a Java
		// identifier.
		RuntimeTagElement _c_iterate36 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_94_2); //$NON-NLS-1$ //$NON-NLS-2$
		_c_iterate36.setRuntimeParent(null);
		_c_iterate36.setTagInfo(_td_c_iterate_94_2);
		_c_iterate36.doStart(context, out);
		while (_c_iterate36.okToProcessBody()) {
			RuntimeTagElement _c_iterate37 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_95_3); //$NON-NLS-1$ //$NON-NLS-2$
			_c_iterate37.setRuntimeParent(_c_iterate36);
			_c_iterate37.setTagInfo(_td_c_iterate_95_3);
			_c_iterate37.doStart(context, out);
			while (_c_iterate37.okToProcessBody()) {
				out.write("	public static String "); //$NON-NLS-1$
				RuntimeTagElement _c_get38 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_96_23); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get38.setRuntimeParent(_c_iterate37);
				_c_get38.setTagInfo(_td_c_get_96_23);
				_c_get38.doStart(context, out);
				_c_get38.doEnd();
				out.write("_pov_"); //$NON-NLS-1$
				RuntimeTagElement _c_get39 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_96_57); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get39.setRuntimeParent(_c_iterate37);
				_c_get39.setTagInfo(_td_c_get_96_57);
				_c_get39.doStart(context, out);
				_c_get39.doEnd();
				out.write("_"); //$NON-NLS-1$
				RuntimeTagElement _c_get40 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_96_94); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get40.setRuntimeParent(_c_iterate37);
				_c_get40.setTagInfo(_td_c_get_96_94);
				_c_get40.doStart(context, out);
				_c_get40.doEnd();
				out.write(";		"); //$NON-NLS-1$
				out.write(NL);
				_c_iterate37.handleBodyContent(out);
			}
			_c_iterate37.doEnd();
			_c_iterate36.handleBodyContent(out);
		}
		_c_iterate36.doEnd();
		out.write(NL);
		// One field per pattern-list item: pk, listId L and value v give pk_pov_L_v. A list id
		// equal to a schema type name, with a value both share, would repeat a field name from the
		// previous run.
		RuntimeTagElement _c_iterate41 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_100_2); //$NON-NLS-1$ //$NON-NLS-2$
		_c_iterate41.setRuntimeParent(null);
		_c_iterate41.setTagInfo(_td_c_iterate_100_2);
		_c_iterate41.doStart(context, out);
		while (_c_iterate41.okToProcessBody()) {
			RuntimeTagElement _c_iterate42 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_101_3); //$NON-NLS-1$ //$NON-NLS-2$
			_c_iterate42.setRuntimeParent(_c_iterate41);
			_c_iterate42.setTagInfo(_td_c_iterate_101_3);
			_c_iterate42.doStart(context, out);
			while (_c_iterate42.okToProcessBody()) {
				out.write("	public static String "); //$NON-NLS-1$
				RuntimeTagElement _c_get43 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_102_23); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get43.setRuntimeParent(_c_iterate42);
				_c_get43.setTagInfo(_td_c_get_102_23);
				_c_get43.doStart(context, out);
				_c_get43.doEnd();
				out.write("_pov_"); //$NON-NLS-1$
				RuntimeTagElement _c_get44 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_102_57); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get44.setRuntimeParent(_c_iterate42);
				_c_get44.setTagInfo(_td_c_get_102_57);
				_c_get44.doStart(context, out);
				_c_get44.doEnd();
				out.write("_"); //$NON-NLS-1$
				RuntimeTagElement _c_get45 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_102_95); //$NON-NLS-1$ //$NON-NLS-2$
				_c_get45.setRuntimeParent(_c_iterate42);
				_c_get45.setTagInfo(_td_c_get_102_95);
				_c_get45.doStart(context, out);
				_c_get45.doEnd();
				out.write(";		"); //$NON-NLS-1$
				out.write(NL);
				_c_iterate42.handleBodyContent(out);
			}
			_c_iterate42.doEnd();
			_c_iterate41.handleBodyContent(out);
		}
		_c_iterate41.doEnd();
		out.write(NL);
		// Message fields have no _pov_ part: pk and messageId m give pk_m. A messageId of group_g1
		// would therefore produce pk_group_g1, the same name as the group field written earlier.
		RuntimeTagElement _c_iterate46 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_106_2); //$NON-NLS-1$ //$NON-NLS-2$
		_c_iterate46.setRuntimeParent(null);
		_c_iterate46.setTagInfo(_td_c_iterate_106_2);
		_c_iterate46.doStart(context, out);
		while (_c_iterate46.okToProcessBody()) {
			out.write("	public static String "); //$NON-NLS-1$
			RuntimeTagElement _c_get47 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_107_23); //$NON-NLS-1$ //$NON-NLS-2$
			_c_get47.setRuntimeParent(_c_iterate46);
			_c_get47.setTagInfo(_td_c_get_107_23);
			_c_get47.doStart(context, out);
			_c_get47.doEnd();
			out.write("_"); //$NON-NLS-1$
			RuntimeTagElement _c_get48 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_107_53); //$NON-NLS-1$ //$NON-NLS-2$
			_c_get48.setRuntimeParent(_c_iterate46);
			_c_get48.setTagInfo(_td_c_get_107_53);
			_c_get48.doStart(context, out);
			_c_get48.doEnd();
			out.write(";		"); //$NON-NLS-1$
			out.write(NL);
			_c_iterate46.handleBodyContent(out);
		}
		_c_iterate46.doEnd();
		out.write("	"); //$NON-NLS-1$
		out.write(NL);
		// Static initializer, written after all fields. NLS.initializeMessages loads the
		// properties bundle named by BUNDLE_NAME and assigns its values to the public static
		// String fields whose names match its keys. The class is then registered with
		// PatternPlugin, and map is built from the class and the enumerations array.
		out.write("	static {"); //$NON-NLS-1$
		out.write(NL);
		out.write("		NLS.initializeMessages(BUNDLE_NAME, PatternMessages.class);"); //$NON-NLS-1$
		out.write(NL);
		out.write("		PatternPlugin.addBundle(PatternMessages.class);"); //$NON-NLS-1$
		out.write(NL);
		// Comes last in the block, so initializeMessages has already set the fields when
		// createMessageMap receives the class.
		out.write("		map = PatternBundle.createMessageMap(PatternMessages.class, enumerations);"); //$NON-NLS-1$
		out.write(NL);
		out.write("	}"); //$NON-NLS-1$
		out.write(NL);
		// Closing brace of the emitted class; the writer is neither flushed nor closed here, which
		// leaves that to the caller.
		out.write("}"); //$NON-NLS-1$
		out.write(NL);
	}
}
