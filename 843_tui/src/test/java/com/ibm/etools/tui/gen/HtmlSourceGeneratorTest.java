/*
 * Drives the HTML source generator over hand-built screen models, and sends a filter set through
 * its string form and back. Place, Field and Map are minimal in-memory implementations of the
 * positioning, field and map interfaces: they store plain values and answer every can-question
 * with true, so the generator sees exactly the layout the test sets up. The generator test builds
 * a one-row map with a red static label and an input field, then checks the order and markup of
 * the output. The filter test writes a set out with toString, reads it back with
 * createTuiFilterSet, and checks the active name, the items and the enabled flags.
 */
package com.ibm.etools.tui.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;

import com.ibm.etools.tui.filters.ITuiFilter;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterable;
import com.ibm.etools.tui.filters.ITuiFilterableItem;
import com.ibm.etools.tui.filters.TuiFilter;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;

/** The HTML generator on a small screen map, and the filter set's XML form. */
public class HtmlSourceGeneratorTest {

	/**
	 * Starts at row 1, column 1 with a 1 by 1 size, matching the 1-based screen positions the maps
	 * use; it also holds the element name for the subclasses.
	 */
	static class Place implements ITuiPositionable {
		int row = 1, column = 1;
		Dimension size = new Dimension(1, 1);
		public int getColumn() { return column; }
		public void setColumn(int c) { column = c; }
		public int getRow() { return row; }
		public void setRow(int r) { row = r; }
		public Dimension getSize() { return size; }
		public void setSize(Dimension d) { size = d; }
		/**
		 * Both move checks accept any rectangle, so placement never limits these test elements.
		 */
		public boolean canMove(Rectangle rect, ITuiContainer parent) { return true; }
		public boolean canMove(Rectangle rect, ITuiContainer parent, List peers) { return true; }
		String name;
		public String getName() { return name; }
		public void setName(String n) { name = n; }
		public boolean canRename() { return true; }
		public boolean isNameValid(String n) { return true; }
	}

	/**
	 * Keeps the input, password and initial-value answers itself instead of the ITuiFormElement
	 * defaults, which would make every element static text.
	 */
	static class Field extends Place implements ITuiField {
		boolean input, password;
		String value;
		TuiTextPresentationAttributes attributes = new TuiTextPresentationAttributes();
		/**
		 * Sets only the column and the width; the row stays 1 and the height is 1.
		 */
		Field(String name, int column, int width, boolean input, String value) {
			this.name = name; this.column = column; this.size = new Dimension(width, 1); this.input = input; this.value = value;
		}
		public boolean isInput() { return input; }
		public boolean isPassword() { return password; }
		public boolean isRequired() { return false; }
		/**
		 * Overriding matters here: the default would return getSampleValue, which is null for this
		 * class.
		 */
		public String getInitialValue() { return value; }
		public int getMaximumLength() { return size.width; }
		public TuiTextPresentationAttributes getTextPresentationAttributes() { return attributes; }
		public void setInitialValue(String v) { value = v; }
		public void setTextPresentationAttributes(TuiTextPresentationAttributes a) { attributes = a; }
		public int getDisplayLength() { return size.width; }
		public int getMaximumWidth() { return size.width; }
		public boolean canEditSampleData() { return false; }
		public String getSampleValue() { return null; }
	}

	static class Map extends Place implements ITuiMap {
		List elements = new ArrayList();
		/**
		 * Both getters return the same list, so elements added through getFormElements are also
		 * the map's children; the ITuiForm default would build a new list on each call, and adding
		 * to that list would be lost.
		 */
		public List getFormElements() { return elements; }
		public List getChildren() { return elements; }
		public com.ibm.etools.tui.models.ITuiElement addChild(com.ibm.etools.tui.models.ITuiElement c) { elements.add(c); return c; }
		public void removeChild(com.ibm.etools.tui.models.ITuiElement c) { elements.remove(c); }
		public boolean canAddChild(com.ibm.etools.tui.models.ITuiElement c) { return true; }
		public boolean isOpaque() { return false; }
		/**
		 * Null means the map hides no rows under it.
		 */
		public int[] getOpaqueRows() { return null; }
	}

	@Test
	public void generatesAFormWithATableOfTheMapsFields() {
		Map map = new Map();
		map.setName("LOGON");
		// Ten columns by one row: exactly room for the label (columns 1 to 5), one free column (6)
		// and the input box (columns 7 to 10).
		map.setSize(new Dimension(10, 1));
		// Named input field at column 7, four characters wide, starting with "ME".
		Field user = new Field("USERID", 7, 4, true, "ME");
		// Unnamed static text at column 1, five characters wide; ending at column 5 leaves column
		// 6 as the blank cell.
		Field label = new Field(null, 1, 5, false, "User:");
		label.getTextPresentationAttributes().setColor(TuiColor.COLOR_RED);
		// On row 2 and never added to the map; it is generated on its own further down.
		Field pass = new Field("PW", 1, 3, true, null);
		pass.password = true;
		pass.setRow(2);
		// The field is added before the label, so the later order check shows that the output
		// follows column order rather than list order.
		map.getFormElements().addAll(Arrays.asList(new Object[] { user, label }));

		String html = (String) new HtmlSourceGenerator().generate(map, new GenerationContext());
		assertTrue(html, html.startsWith("<form name=\"LOGON\">"));
		// the label comes first (column 1), in red; one blank cell (column 6); then the input box
		assertTrue(html, html.indexOf("User:") < html.indexOf("USERID"));
		assertTrue(html, html.indexOf("<font color=\"#ff0000\">User:</font>") > 0);
		assertTrue(html, html.indexOf("type=\"text\"") > 0);
		assertTrue(html, html.indexOf("value=\"ME\"") > 0);

		// A single field, not a map, is passed in; its password flag is expected to give a
		// password-type input.
		String pw = (String) new HtmlSourceGenerator().generate(pass, new GenerationContext());
		assertTrue(pw, pw.indexOf("type=\"password\"") > 0);
		// neither a form nor a form element: nothing
		assertEquals("", new HtmlSourceGenerator().generate("text", new GenerationContext()));
	}

	@Test
	public void filterSetSurvivesItsXmlFormAndRefusesBrokenXml() {
		// A screen whose filterable items have the ids REC1 and REC2.
		ITuiFilterable screen = new ITuiFilterable() {
			public List getFilterableItems() {
				return Arrays.asList(new Object[] { item("REC1"), item("REC2") });
			}
		};
		// Creates a filter named "all" over the screen's items with the flag true, which the check
		// further down expects as enabled items.
		ITuiFilter filter = TuiFilter.createFilter("all", screen, true);
		// A mutable list holding the one filter, with "all" as the active filter's name.
		TuiFilterSet set = new TuiFilterSet(new ArrayList(Arrays.asList(new Object[] { filter })), "all");
		// toString gives the XML form, and createTuiFilterSet parses it back into a new set.
		ITuiFilterSet back = TuiFilterSet.createTuiFilterSet(set.toString());
		assertEquals("all", back.getActiveFilterName());
		ITuiFilter f = (ITuiFilter) back.getFilters().get(0);
		assertEquals(2, f.getItems().size());
		// Cast because containsId is on the TuiFilter class.
		assertTrue(((TuiFilter) f).containsId("REC2"));
		assertTrue(TuiFilter.getFilterItem("REC1", f).isEnabled());
		// the harmless mistake: text that is not XML gives no filter set
		assertNull(TuiFilterSet.createTuiFilterSet("<TUI_FILTER_SET><oops"));
	}

	/**
	 * A filterable item that has nothing but its id.
	 */
	static ITuiFilterableItem item(final String id) {
		return new ITuiFilterableItem() {
			public String getFilterableItemId() { return id; }
		};
	}
}
