/*
 * Checks the input validator pages of the attributes view. Each test builds an input element with
 * validator or converter children, shows one page subclass for it in a throwaway shell and looks
 * for the bounds among the text of the Text and Combo fields. The nested subclasses return null
 * from findNodeBoundToMe, and some also override update to type values into the min and max parts.
 * Those overrides record whether each value was flagged in the static flagged array, which the
 * tests then read.
 */
package com.ibm.etools.jsf.ri.attrview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.jsf.support.vct.JsfVct;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;

/** The input validator pages of the attributes view read the validator tags under the selected input. */
public class ValidatorPagesTest {
	/**
	 * Namespaces for the core validator tags and for the hx validator tags.
	 */
	private static final String CORE = "http://java.sun.com/jsf/core";
	private static final String HX = "http://www.ibm.com/jsf/html_extended";

	/**
	 * Creates a lone input element as the root of a new document, with no children yet.
	 */
	private static Element input(String tag) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element in = doc.createElementNS("http://java.sun.com/jsf/html", "h:" + tag);
		doc.appendChild(in);
		return in;
	}

	/**
	 * attrs holds name/value pairs in turn, so its length must be even or the last read goes past
	 * the end.
	 */
	private static Element child(Element parent, String ns, String qname, String[] attrs) {
		Element e = parent.getOwnerDocument().createElementNS(ns, qname);
		for (int i = 0; i < attrs.length; i += 2)
			e.setAttribute(attrs[i], attrs[i + 1]);
		parent.appendChild(e);
		return e;
	}

	/** Shows the page of the given class for the input and gives the texts of its fields. */
	private static List show(Class page, Element input) {
		Shell shell = new Shell();
		// Registers a placeholder under Lookup_file on each call, with no check whether the key is
		// already present.
		new com.ibm.etools.jsf.JsfPlugin().getImageRegistry().put("Lookup_file",
				org.eclipse.jface.resource.ImageDescriptor.getMissingImageDescriptor());
		// The visualizer is keyed by the element's local name, such as inputText, not its
		// qualified name.
		JsfVct vct = new JsfVct(new VisualizerBase(), new String[] { input.getLocalName() }, page.getName(), null,
				new com.ibm.etools.jsf.support.attrview.PageSpec[0], null) {
		};
		try {
			Composite parent = new Composite(shell, 0);
			vct.createCustomAttributeView(parent);
			vct.updateCustomAttributeView(input);
			List texts = new ArrayList();
			collect(parent, texts);
			return texts;
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Gathers Text and Combo contents depth first, each control before its children.
	 */
	private static void collect(Control c, List out) {
		if (c instanceof Text)
			out.add(((Text) c).getText());
		if (c instanceof Combo)
			out.add(((Combo) c).getText());
		if (c instanceof Composite) {
			Control[] children = ((Composite) c).getChildren();
			for (int i = 0; i < children.length; i++)
				collect(children[i], out);
		}
	}

	/**
	 * Both bounds must appear somewhere in the gathered texts, in any fields.
	 */
	private static void assertShows(List texts, String min, String max) {
		assertTrue(texts.toString(), texts.contains(min));
		assertTrue(texts.toString(), texts.contains(max));
	}

	// The pages below leave out only the search of the active editor's document for an h:message bound to
	// the input (no editor runs here).
	public static class TextPage extends InputTextValidatorPage {
		/**
		 * Returning null means no h:message bound to the input is found.
		 */
		protected Node findNodeBoundToMe(Node n, String tag) { return null; }
	}
	public static class MaskPage extends MaskValidationPage {
		protected Node findNodeBoundToMe(Node n, String tag) { return null; }
	}
	public static class NumberPage extends InputNumberValidationPage {
		protected Node findNodeBoundToMe(Node n, String tag) { return null; }
	}
	public static class DatePage extends InputDateValidatorPage {
		protected Node findNodeBoundToMe(Node n, String tag) { return null; }
	}
	public static class KeywordDatePage extends DatePage {
		public void update(org.w3c.dom.NodeList l) {
			super.update(l);
			// Runs after the page is filled, typing two maximum values in turn: "today+3" is
			// expected to pass, "tomorrow - x" to be flagged.
			flagged = new boolean[] { invalidAfter(this, _maxValuePart, "today+3"), invalidAfter(this, _maxValuePart, "tomorrow - x") };
		}
	}
	public static class TimePage extends InputTimeValidatorPage {
		protected Node findNodeBoundToMe(Node n, String tag) { return null; }
	}
	public static class DateTimePage extends InputDateTimeValidatorPage {
		protected Node findNodeBoundToMe(Node n, String tag) { return null; }
	}
	/**
	 * Set by the update overrides while show runs and read by the test afterwards; tests set it to
	 * null first so an update that never ran fails on the read instead of passing on stale
	 * results.
	 */
	static boolean[] flagged;

	/** Enters the bounds as a user would and records whether each entry is flagged. */
	public static class HiddenPage extends InputHiddenValidatorPage {
		protected Node findNodeBoundToMe(Node n, String tag) { return null; }
		public void update(org.w3c.dom.NodeList l) {
			super.update(l);
			flagged = enter(this, _minValuePart, _maxValuePart);
		}
	}
	public static class TextAreaPage extends InputTextAreaValidatorPage {
		protected Node findNodeBoundToMe(Node n, String tag) { return null; }
		public void update(org.w3c.dom.NodeList l) {
			super.update(l);
			flagged = enter(this, _minValuePart, _maxValuePart);
		}
	}

	/**
	 * Sets the part's value and sends the page the same validation event a user edit would, then
	 * reports whether the part was marked invalid.
	 */
	private static boolean invalidAfter(com.ibm.etools.jsf.support.attrview.events.PropertyValidationListener page,
			com.ibm.etools.jsf.support.attrview.parts.StringLabelPart part, String value) {
		part.setValue(value);
		page.valueChanged(new com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent(page, part));
		return part.isInvalid();
	}

	/**
	 * Sets min 9 and max 3, so the maximum is below the minimum and should be flagged; then max 30
	 * is above it and should clear. Returns the two flags in that order.
	 */
	private static boolean[] enter(com.ibm.etools.jsf.support.attrview.events.PropertyValidationListener page,
			com.ibm.etools.jsf.support.attrview.parts.StringLabelPart min, com.ibm.etools.jsf.support.attrview.parts.StringLabelPart max) {
		min.setValue("9");
		max.setValue("3");
		page.valueChanged(new com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent(page, max));
		boolean reversed = max.isInvalid();
		max.setValue("30");
		page.valueChanged(new com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent(page, max));
		return new boolean[] { reversed, max.isInvalid() };
	}

	@Test
	public void textPageShowsTheLengthBoundsAndConstraint() throws Exception {
		Element in = input("inputText");
		child(in, CORE, "f:validateLength", new String[] { "minimum", "3", "maximum", "12" });
		// The DigitOnly regex must appear in the constraint field under its shown name, "Digit
		// only".
		child(in, HX, "hx:validateConstraint", new String[] { "regex", "DigitOnly" });
		List texts = show(TextPage.class, in);
		assertShows(texts, "3", "12");
		assertTrue(texts.toString(), texts.contains("Digit only"));
	}

	@Test
	public void maskPageHasNoConstraintChoice() throws Exception {
		Element in = input("inputText");
		child(in, CORE, "f:validateLength", new String[] { "minimum", "1", "maximum", "4" });
		List texts = show(MaskPage.class, in);
		assertShows(texts, "1", "4");
		// The mask page must offer no "<No constraint>" entry.
		assertFalse(texts.toString(), texts.contains("<No constraint>"));
	}

	@Test
	public void numberPageReadsTheRangeOfTheConvertersKind() throws Exception {
		Element in = input("inputText");
		// The integer-only converter comes with a long range validator; the page must show that
		// validator's bounds.
		child(in, CORE, "f:convertNumber", new String[] { "integerOnly", "true" });
		child(in, CORE, "f:validateLongRange", new String[] { "minimum", "5", "maximum", "50" });
		assertShows(show(NumberPage.class, in), "5", "50");
	}

	@Test
	public void datePageReadsTheDateRange() throws Exception {
		Element in = input("inputText");
		child(in, HX, "hx:validateDateTimeRange", new String[] { "minimum", "2001/01/01", "maximum", "2009/12/31" });
		assertShows(show(DatePage.class, in), "2001/01/01", "2009/12/31");
		// a day keyword with a number of days is a valid bound, one with something else is not
		flagged = null;
		show(KeywordDatePage.class, in);
		assertFalse(flagged[0]);
		assertTrue(flagged[1]);
	}

	@Test
	public void timePageReadsTheTimeRange() throws Exception {
		Element in = input("inputText");
		child(in, HX, "hx:validateDateTimeRange", new String[] { "minimum", "08:00:00", "maximum", "17:30:00" });
		assertShows(show(TimePage.class, in), "08:00:00", "17:30:00");
	}

	@Test
	public void dateTimePageReadsTheRange() throws Exception {
		Element in = input("inputText");
		child(in, CORE, "f:convertDateTime", new String[] { "type", "both" });
		child(in, HX, "hx:validateDateTimeRange", new String[] { "minimum", "2001/01/01 08:00:00", "maximum", "2001/01/02 08:00:00" });
		assertShows(show(DateTimePage.class, in), "2001/01/01 08:00:00", "2001/01/02 08:00:00");
	}

	@Test
	public void hiddenPageFlagsAMaximumBelowTheMinimum() throws Exception {
		flagged = null;
		// The hidden input has no validator children; the update override supplies the bounds
		// itself.
		show(HiddenPage.class, input("inputHidden"));
		assertTrue(flagged[0]);
		assertFalse(flagged[1]);
	}

	@Test
	public void textAreaPageFlagsAMaximumBelowTheMinimum() throws Exception {
		flagged = null;
		show(TextAreaPage.class, input("inputTextarea"));
		assertTrue(flagged[0]);
		assertFalse(flagged[1]);
	}

	@Test
	public void pickerPicksTheValidatorOfTheInput() throws Exception {
		Element in = input("inputText");
		Element length = child(in, CORE, "f:validateLength", new String[] { "minimum", "1" });
		// The picker must return the validateLength child itself, as the only node.
		org.w3c.dom.NodeList l = new com.ibm.etools.jsf.ri.attrview.framework.InputNodeListPicker(new String[] { "f:validateLength" }).pickup(in);
		assertTrue(l.getLength() == 1 && l.item(0) == length);
		// With no child of the asked-for tag, the picker gives null, not an empty list.
		assertTrue(new com.ibm.etools.jsf.ri.attrview.framework.InputNodeListPicker(new String[] { "h:outputText" }).pickup(in) == null);
	}
}
