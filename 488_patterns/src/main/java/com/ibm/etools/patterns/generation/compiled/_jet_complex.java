/*
 * Renders an HTML help table for a table parameter and its columns, using JET control tags
 * evaluated against the XPath variable $currentTable supplied through the context. The help text
 * is written first, then a fixed header row, then one body row per column node. Each row shows the
 * display name, Yes/No for mandatory and for configurable, a default cell and the column's help
 * text. Every tag follows the same sequence: create it from the context's tag factory, set its
 * parent and TagInfo, call doStart, loop while okToProcessBody, then call doEnd. Conditional text
 * is written into nested content writers, so the enclosing choose tag decides which buffered
 * branch reaches the parent writer.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * A JET2Template whose only method is generate; all per-call state lives in local variables, and
 * the fields are constant tag descriptors.
 */
public class _jet_complex implements JET2Template {

	/**
	 * Namespace under which the tag factory looks up c:get, c:iterate, c:choose, c:when and
	 * c:otherwise.
	 */
	private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags";
	/**
	 * Platform line separator, read once when the class loads, so output line endings follow the
	 * JVM that runs the generation, e.g. "\r\n" on Windows.
	 */
	private static final String NL = System.getProperty("line.separator");

	/**
	 * Each TagInfo holds the tag name, its line and column in the template source, and parallel
	 * arrays of attribute names and values; this one prints the table's help text before any
	 * markup.
	 */
	private static final TagInfo HELP_TEXT_GET_TAG = new TagInfo(
			"c:get",
			1,
			1,
			new String[]{ "select" },
			new String[]{ "$currentTable/helpText" }
		);

	/**
	 * Binds each column node in turn to the variable currentColumn, which every later select and
	 * test expression reads as $currentColumn.
	 */
	private static final TagInfo COLUMNS_ITERATE_TAG = new TagInfo(
			"c:iterate",
			14,
			4,
			new String[]{ "select", "var" },
			new String[]{ "$currentTable/columns/column", "currentColumn" }
		);

	private static final TagInfo DISPLAY_NAME_GET_TAG = new TagInfo(
			"c:get",
			17,
			7,
			new String[]{ "select" },
			new String[]{ "$currentColumn/displayName" }
		);

	/**
	 * Choose tags carry no attributes; their child when and otherwise tags supply the tests.
	 */
	private static final TagInfo MANDATORY_CHOOSE_TAG = new TagInfo(
			"c:choose",
			20,
			7,
			new String[]{  },
			new String[]{  }
		);

	/**
	 * A string comparison, so only the exact text 'true' prints Yes; 'TRUE' or a missing mandatory
	 * node falls to the otherwise branch and prints No.
	 */
	private static final TagInfo MANDATORY_WHEN_TAG = new TagInfo(
			"c:when",
			21,
			8,
			new String[]{ "test" },
			new String[]{ "$currentColumn/mandatory = 'true'" }
		);

	private static final TagInfo MANDATORY_OTHERWISE_TAG = new TagInfo(
			"c:otherwise",
			24,
			8,
			new String[]{  },
			new String[]{  }
		);

	private static final TagInfo CONFIGURABLE_CHOOSE_TAG = new TagInfo(
			"c:choose",
			30,
			7,
			new String[]{  },
			new String[]{  }
		);

	private static final TagInfo CONFIGURABLE_WHEN_TAG = new TagInfo(
			"c:when",
			31,
			8,
			new String[]{ "test" },
			new String[]{ "$currentColumn/configurable = 'true'" }
		);

	private static final TagInfo CONFIGURABLE_OTHERWISE_TAG = new TagInfo(
			"c:otherwise",
			34,
			8,
			new String[]{  },
			new String[]{  }
		);

	private static final TagInfo DEFAULT_CHOOSE_TAG = new TagInfo(
			"c:choose",
			40,
			7,
			new String[]{  },
			new String[]{  }
		);

	/**
	 * XPath boolean of a node-set is true when the default node exists, so a column with a default
	 * element gets the inner Selected/Cleared/value choice, and a column without one gets a
	 * non-breaking space.
	 */
	private static final TagInfo DEFAULT_WHEN_TAG = new TagInfo(
			"c:when",
			41,
			8,
			new String[]{ "test" },
			new String[]{ "boolean($currentColumn/default)" }
		);

	/**
	 * Nested inside the default-exists branch; its runtime parent is that when tag rather than the
	 * iterate tag.
	 */
	private static final TagInfo DEFAULT_VALUE_CHOOSE_TAG = new TagInfo(
			"c:choose",
			42,
			9,
			new String[]{  },
			new String[]{  }
		);

	private static final TagInfo DEFAULT_TRUE_WHEN_TAG = new TagInfo(
			"c:when",
			43,
			10,
			new String[]{ "test" },
			new String[]{ "$currentColumn/default = 'true'" }
		);

	private static final TagInfo DEFAULT_FALSE_WHEN_TAG = new TagInfo(
			"c:when",
			46,
			10,
			new String[]{ "test" },
			new String[]{ "$currentColumn/default = 'false'" }
		);

	/**
	 * Catches any default other than 'true' or 'false', e.g. 42, and prints the raw value through
	 * the get tag below.
	 */
	private static final TagInfo DEFAULT_OTHER_OTHERWISE_TAG = new TagInfo(
			"c:otherwise",
			49,
			10,
			new String[]{  },
			new String[]{  }
		);

	private static final TagInfo DEFAULT_GET_TAG = new TagInfo(
			"c:get",
			50,
			11,
			new String[]{ "select" },
			new String[]{ "$currentColumn/default" }
		);

	private static final TagInfo DEFAULT_OTHERWISE_TAG = new TagInfo(
			"c:otherwise",
			54,
			8,
			new String[]{  },
			new String[]{  }
		);

	/**
	 * Same helpText path as the header tag, but relative to the current column; it fills the
	 * Description cell.
	 */
	private static final TagInfo DESCRIPTION_GET_TAG = new TagInfo(
			"c:get",
			60,
			7,
			new String[]{ "select" },
			new String[]{ "$currentColumn/helpText" }
		);

	/**
	 * Writes the whole document through __out; after each choose block the caller's writer is
	 * restored, so the header, the rows and the closing tags all land in it.
	 */
	public void generate(final JET2Context context, JET2Writer __out) {
		// __out_nested__ is the writer the current branch body writes into, and __out_parent__
		// remembers the writer a branch started from so it can be restored afterwards.
		JET2Writer __out_nested__ = null;
		JET2Writer __out_save__ = null;
		JET2Writer __out_parent__ = null;
		// writers saved by the choose nested inside the default-value when tag
		JET2Writer __out_inner_save__ = null;
		// Kept apart from __out_parent__ because the inner choose's branches overwrite
		// __out_parent__ before the outer when tag finishes.
		JET2Writer __out_when_parent__ = null;

		// Top-level tag with no runtime parent; it writes the evaluated help text straight to the
		// caller's writer.
		RuntimeTagElement c_get_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "get", "c:get", HELP_TEXT_GET_TAG);
		c_get_1.setRuntimeParent( null);
		c_get_1.setTagInfo( HELP_TEXT_GET_TAG);
		c_get_1.doStart(context, __out);
		c_get_1.doEnd();
		// Static markup: the table wrapper and a header row with the Table parameter, M, C,
		// Default and Description columns, in the same order as the cells written for each row
		// below.
		__out.write(NL);
		__out.write("<div class=\"tablenoborder\">");
		__out.write(NL);
		__out.write("\t<table cellpadding=\"4\" cellspacing=\"0\" summary=\"\" width=\"100%\" rules=\"all\" frame=\"border\" border=\"1\">");
		__out.write(NL);
		__out.write("\t\t<thead align=\"left\">");
		__out.write(NL);
		__out.write("\t\t\t<tr>");
		__out.write(NL);
		__out.write("\t\t\t\t<th class=\"firstcol\" align=\"left\" valign=\"top\" width=\"*\">Table parameter</th>");
		__out.write(NL);
		__out.write("\t\t\t\t<th class=\"invisible\" valign=\"top\" width=\"*\">M</th>");
		__out.write(NL);
		__out.write("\t\t\t\t<th class=\"invisible\" valign=\"top\" width=\"*\">C</th>");
		__out.write(NL);
		__out.write("\t\t\t\t<th class=\"invisible\" valign=\"top\" width=\"*\">Default</th>");
		__out.write(NL);
		__out.write("\t\t\t\t<th valign=\"top\" width=\"*\">Description</th>");
		__out.write(NL);
		__out.write("\t\t\t</tr>");
		__out.write(NL);
		__out.write("\t\t</thead>");
		__out.write(NL);
		__out.write("\t\t<tbody>");
		__out.write(NL);
		// Repeats the row body once per column node; with no columns the body never runs and an
		// empty tbody is written.
		RuntimeTagElement c_iterate_2 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "iterate", "c:iterate", COLUMNS_ITERATE_TAG);
		c_iterate_2.setRuntimeParent( null);
		c_iterate_2.setTagInfo( COLUMNS_ITERATE_TAG);
		c_iterate_2.doStart(context, __out);
		// Each pass ends with handleBodyContent, after which okToProcessBody is tested again to
		// decide whether another column follows.
		while (c_iterate_2.okToProcessBody()) {
			__out.write("\t\t\t\t<tr>");
			__out.write(NL);
			__out.write("\t\t\t\t\t<th align=\"left\" valign=\"top\" width=\"*\" class=\"firstcol\">");
			__out.write(NL);
			__out.write("\t\t\t\t\t\t");
			// The parent is the iterate tag, so the get tag resolves the $currentColumn bound for
			// this pass.
			RuntimeTagElement c_get_3 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "get", "c:get", DISPLAY_NAME_GET_TAG);
			c_get_3.setRuntimeParent( c_iterate_2);
			c_get_3.setTagInfo( DISPLAY_NAME_GET_TAG);
			c_get_3.doStart(context, __out);
			c_get_3.doEnd();
			__out.write(NL);
			__out.write("\t\t\t\t\t</th>");
			__out.write(NL);
			__out.write("\t\t\t\t\t<td valign=\"top\" width=\"*\" class=\"invisible\">");
			__out.write(NL);
			// Chooses Yes or No for the M column; for mandatory='true' the when branch's text is
			// kept and the otherwise text is not.
			RuntimeTagElement c_choose_4 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "choose", "c:choose", MANDATORY_CHOOSE_TAG);
			c_choose_4.setRuntimeParent( c_iterate_2);
			c_choose_4.setTagInfo( MANDATORY_CHOOSE_TAG);
			c_choose_4.doStart(context, __out);
			// Saved so that, once the branch writers have been swapped in, the rest of the row
			// goes back to the row writer.
			__out_save__ = __out;
			while (c_choose_4.okToProcessBody()) {
				// A fresh nested writer on each pass gives the choose a buffer for its branches'
				// output; the when and otherwise tags both start against it.
				__out_nested__ = __out.newNestedContentWriter();
				RuntimeTagElement c_when_5 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "when", "c:when", MANDATORY_WHEN_TAG);
				c_when_5.setRuntimeParent( c_choose_4);
				c_when_5.setTagInfo( MANDATORY_WHEN_TAG);
				c_when_5.doStart(context, __out_nested__);
				// Remembered so the branch can return to the choose's buffer after finishing with
				// its own nested writer.
				__out_parent__ = __out_nested__;
				// Body text is written to a new nested writer and handed to the when tag through
				// handleBodyContent.
				while (c_when_5.okToProcessBody()) {
					__out_nested__ = __out_nested__.newNestedContentWriter();
					__out_nested__.write("\t\t\t\t\t\t\t\tYes");
					__out_nested__.write(NL);
					c_when_5.handleBodyContent(__out_nested__);
				}
				// Restored so the otherwise tag starts against the choose's buffer, not the when
				// body's writer.
				__out_nested__ = __out_parent__;
				c_when_5.doEnd();
				RuntimeTagElement c_otherwise_6 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "otherwise", "c:otherwise", MANDATORY_OTHERWISE_TAG);
				c_otherwise_6.setRuntimeParent( c_choose_4);
				c_otherwise_6.setTagInfo( MANDATORY_OTHERWISE_TAG);
				c_otherwise_6.doStart(context, __out_nested__);
				__out_parent__ = __out_nested__;
				while (c_otherwise_6.okToProcessBody()) {
					__out_nested__ = __out_nested__.newNestedContentWriter();
					__out_nested__.write("\t\t\t\t\t\t\t\tNo");
					__out_nested__.write(NL);
					c_otherwise_6.handleBodyContent(__out_nested__);
				}
				// __out now points at the choose's buffer, so handleBodyContent below passes that
				// buffer to the choose tag; the saved row writer is put back after the loop.
				__out = __out_parent__;
				c_otherwise_6.doEnd();
				c_choose_4.handleBodyContent(__out);
			}
			// Must come before the following writes, or the rest of the row would go into the
			// choose's buffer.
			__out = __out_save__;
			c_choose_4.doEnd();
			__out.write("\t\t\t\t\t</td>");
			__out.write(NL);
			__out.write("\t\t\t\t\t<td valign=\"top\" width=\"*\" class=\"invisible\">");
			__out.write(NL);
			// Same Yes/No pattern for the C column, driven by configurable = 'true'; it reuses the
			// shared writer variables, which is why __out is saved again here.
			RuntimeTagElement c_choose_7 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "choose", "c:choose", CONFIGURABLE_CHOOSE_TAG);
			c_choose_7.setRuntimeParent( c_iterate_2);
			c_choose_7.setTagInfo( CONFIGURABLE_CHOOSE_TAG);
			c_choose_7.doStart(context, __out);
			__out_save__ = __out;
			while (c_choose_7.okToProcessBody()) {
				__out_nested__ = __out.newNestedContentWriter();
				RuntimeTagElement c_when_8 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "when", "c:when", CONFIGURABLE_WHEN_TAG);
				c_when_8.setRuntimeParent( c_choose_7);
				c_when_8.setTagInfo( CONFIGURABLE_WHEN_TAG);
				c_when_8.doStart(context, __out_nested__);
				__out_parent__ = __out_nested__;
				while (c_when_8.okToProcessBody()) {
					__out_nested__ = __out_nested__.newNestedContentWriter();
					__out_nested__.write("\t\t\t\t\t\t\t\tYes");
					__out_nested__.write(NL);
					c_when_8.handleBodyContent(__out_nested__);
				}
				__out_nested__ = __out_parent__;
				c_when_8.doEnd();
				RuntimeTagElement c_otherwise_9 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "otherwise", "c:otherwise", CONFIGURABLE_OTHERWISE_TAG);
				c_otherwise_9.setRuntimeParent( c_choose_7);
				c_otherwise_9.setTagInfo( CONFIGURABLE_OTHERWISE_TAG);
				c_otherwise_9.doStart(context, __out_nested__);
				__out_parent__ = __out_nested__;
				while (c_otherwise_9.okToProcessBody()) {
					__out_nested__ = __out_nested__.newNestedContentWriter();
					__out_nested__.write("\t\t\t\t\t\t\t\tNo");
					__out_nested__.write(NL);
					c_otherwise_9.handleBodyContent(__out_nested__);
				}
				__out = __out_parent__;
				c_otherwise_9.doEnd();
				c_choose_7.handleBodyContent(__out);
			}
			__out = __out_save__;
			c_choose_7.doEnd();
			__out.write("\t\t\t\t\t</td>");
			__out.write(NL);
			__out.write("\t\t\t\t\t<td valign=\"top\" width=\"*\" class=\"invisible\">");
			__out.write(NL);
			// Default column, a two-level choice. For example, default='false' makes boolean()
			// true, the inner 'true' test fails and the 'false' test matches, so the cell reads
			// Cleared; a column with no default node gets &nbsp;.
			RuntimeTagElement c_choose_10 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "choose", "c:choose", DEFAULT_CHOOSE_TAG);
			c_choose_10.setRuntimeParent( c_iterate_2);
			c_choose_10.setTagInfo( DEFAULT_CHOOSE_TAG);
			c_choose_10.doStart(context, __out);
			__out_save__ = __out;
			while (c_choose_10.okToProcessBody()) {
				__out_nested__ = __out.newNestedContentWriter();
				RuntimeTagElement c_when_11 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "when", "c:when", DEFAULT_WHEN_TAG);
				c_when_11.setRuntimeParent( c_choose_10);
				c_when_11.setTagInfo( DEFAULT_WHEN_TAG);
				c_when_11.doStart(context, __out_nested__);
				// Uses __out_when_parent__ because the inner choose's branches reuse
				// __out_parent__.
				__out_when_parent__ = __out_nested__;
				while (c_when_11.okToProcessBody()) {
					__out_nested__ = __out_nested__.newNestedContentWriter();
					// The inner choose is created inside the outer when's body, so it runs only
					// when that body is processed.
					RuntimeTagElement c_choose_12 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "choose", "c:choose", DEFAULT_VALUE_CHOOSE_TAG);
					c_choose_12.setRuntimeParent( c_when_11);
					c_choose_12.setTagInfo( DEFAULT_VALUE_CHOOSE_TAG);
					c_choose_12.doStart(context, __out_nested__);
					// Saved so the outer when body's writer can be restored once the inner choose
					// has handed off its buffer.
					__out_inner_save__ = __out_nested__;
					while (c_choose_12.okToProcessBody()) {
						__out_nested__ = __out_nested__.newNestedContentWriter();
						RuntimeTagElement c_when_13 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "when", "c:when", DEFAULT_TRUE_WHEN_TAG);
						c_when_13.setRuntimeParent( c_choose_12);
						c_when_13.setTagInfo( DEFAULT_TRUE_WHEN_TAG);
						c_when_13.doStart(context, __out_nested__);
						__out_parent__ = __out_nested__;
						while (c_when_13.okToProcessBody()) {
							__out_nested__ = __out_nested__.newNestedContentWriter();
							__out_nested__.write("\t\t\t\t\t\t\t\t\t\tSelected");
							__out_nested__.write(NL);
							c_when_13.handleBodyContent(__out_nested__);
						}
						__out_nested__ = __out_parent__;
						c_when_13.doEnd();
						// Second when tag under the same choose; under choose rules only the first
						// matching when, or else the otherwise, contributes output.
						RuntimeTagElement c_when_14 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "when", "c:when", DEFAULT_FALSE_WHEN_TAG);
						c_when_14.setRuntimeParent( c_choose_12);
						c_when_14.setTagInfo( DEFAULT_FALSE_WHEN_TAG);
						c_when_14.doStart(context, __out_nested__);
						__out_parent__ = __out_nested__;
						while (c_when_14.okToProcessBody()) {
							__out_nested__ = __out_nested__.newNestedContentWriter();
							__out_nested__.write("\t\t\t\t\t\t\t\t\t\tCleared");
							__out_nested__.write(NL);
							c_when_14.handleBodyContent(__out_nested__);
						}
						__out_nested__ = __out_parent__;
						c_when_14.doEnd();
						// Fallback for a default that is neither 'true' nor 'false'.
						RuntimeTagElement c_otherwise_15 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "otherwise", "c:otherwise", DEFAULT_OTHER_OTHERWISE_TAG);
						c_otherwise_15.setRuntimeParent( c_choose_12);
						c_otherwise_15.setTagInfo( DEFAULT_OTHER_OTHERWISE_TAG);
						c_otherwise_15.doStart(context, __out_nested__);
						__out_parent__ = __out_nested__;
						while (c_otherwise_15.okToProcessBody()) {
							__out_nested__ = __out_nested__.newNestedContentWriter();
							__out_nested__.write("\t\t\t\t\t\t\t\t\t\t");
							// The parent is the otherwise tag; the raw default value is written
							// into its body buffer between the indentation and the line break.
							RuntimeTagElement c_get_16 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "get", "c:get", DEFAULT_GET_TAG);
							c_get_16.setRuntimeParent( c_otherwise_15);
							c_get_16.setTagInfo( DEFAULT_GET_TAG);
							c_get_16.doStart(context, __out_nested__);
							c_get_16.doEnd();
							__out_nested__.write(NL);
							c_otherwise_15.handleBodyContent(__out_nested__);
						}
						__out_nested__ = __out_parent__;
						c_otherwise_15.doEnd();
						c_choose_12.handleBodyContent(__out_nested__);
					}
					// Returns to the outer when body's writer before that body is handed to the
					// when tag below.
					__out_nested__ = __out_inner_save__;
					c_choose_12.doEnd();
					c_when_11.handleBodyContent(__out_nested__);
				}
				// Restores the outer choose's buffer so the otherwise tag starts against it, just
				// as the when tag did.
				__out_nested__ = __out_when_parent__;
				c_when_11.doEnd();
				RuntimeTagElement c_otherwise_17 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "otherwise", "c:otherwise", DEFAULT_OTHERWISE_TAG);
				c_otherwise_17.setRuntimeParent( c_choose_10);
				c_otherwise_17.setTagInfo( DEFAULT_OTHERWISE_TAG);
				c_otherwise_17.doStart(context, __out_nested__);
				__out_parent__ = __out_nested__;
				while (c_otherwise_17.okToProcessBody()) {
					__out_nested__ = __out_nested__.newNestedContentWriter();
					// The non-breaking space keeps the cell from being empty when the column has
					// no default.
					__out_nested__.write("\t\t\t\t\t\t\t\t&nbsp;");
					__out_nested__.write(NL);
					c_otherwise_17.handleBodyContent(__out_nested__);
				}
				__out = __out_parent__;
				c_otherwise_17.doEnd();
				c_choose_10.handleBodyContent(__out);
			}
			__out = __out_save__;
			c_choose_10.doEnd();
			__out.write("\t\t\t\t\t</td>");
			__out.write(NL);
			__out.write("\t\t\t\t\t<td valign=\"top\" width=\"*\">");
			__out.write(NL);
			__out.write("\t\t\t\t\t\t");
			// The parent is the iterate tag, and the output goes straight to the restored row
			// writer.
			RuntimeTagElement c_get_18 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NS, "get", "c:get", DESCRIPTION_GET_TAG);
			c_get_18.setRuntimeParent( c_iterate_2);
			c_get_18.setTagInfo( DESCRIPTION_GET_TAG);
			c_get_18.doStart(context, __out);
			c_get_18.doEnd();
			__out.write(NL);
			__out.write("\t\t\t\t\t</td>");
			__out.write(NL);
			__out.write("\t\t\t\t</tr>");
			__out.write(NL);
			// Passes the row's writer to the iterate tag and ends the pass.
			c_iterate_2.handleBodyContent(__out);
		}
		// Closes the iteration before the static closing tags are written.
		c_iterate_2.doEnd();
		__out.write("\t\t</tbody>");
		__out.write(NL);
		__out.write("\t</table>");
		__out.write(NL);
		// No line separator follows the closing div, so the output ends at this tag.
		__out.write("</div>");
		}
}
