/*
 * Checks the controls that several JSF attribute pages create. build lets a page create its
 * contents in a throwaway shell and collect turns the widget tree into a compact string, which
 * tests compare exactly or count Text fields in. Each page is an anonymous subclass whose
 * setupPrefixes sets the tag prefix directly and whose postCreate does nothing.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.ibm.etools.jsf.attrview.pages.JsfPage;

/** The JSF attribute pages on 104's JsfPage build their fields (no workbench: prefixes fixed, no help hook). */
public class RiJsfPagesTest {
	/**
	 * Encodes each control depth first: "T" for a Text, "B:" plus the label for a Button, "L:"
	 * plus the text for a Label that has any text; empty Labels are skipped.
	 */
	static void collect(Control c, List<String> out) {
		if (c instanceof Text) out.add("T");
		if (c instanceof Button) out.add("B:" + ((Button) c).getText());
		if (c instanceof Label && ((Label) c).getText().length() > 0) out.add("L:" + ((Label) c).getText());
		if (c instanceof Composite) for (Control ch : ((Composite) c).getChildren()) collect(ch, out);
	}

	/**
	 * Returns the list's toString, such as "[L:Id 1, T]", and disposes the shell whatever happens.
	 */
	static String build(JsfPage page) {
		Shell shell = new Shell(Display.getDefault());
		try {
			page.createContents(shell);
			List<String> out = new ArrayList<String>();
			collect(shell, out);
			return out.toString();
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void coreTagPagesEditTheirAttributes() {
		// Each page sets CORE_PREFIX itself and skips postCreate, so the expected strings cover
		// only the controls createContents builds.
		assertEquals("[B:&Render the HTML in the value]", build(new VerbatimPage() { protected void setupPrefixes() { CORE_PREFIX = "f:"; } protected void postCreate() { } }));
		assertEquals("[L:Id 1, T]", build(new SubviewPage() { protected void setupPrefixes() { CORE_PREFIX = "f:"; } protected void postCreate() { } }));
		assertEquals("[L:Id 1, T, L:Name:, T, L:Value 1, T, B:...]", build(new ViewParamPage() { protected void setupPrefixes() { CORE_PREFIX = "f:"; } protected void postCreate() { } }));
	}

	@Test
	public void accessibilityPagesShowAltOnlyForButtons() {
		// The button page must have three Text fields; the link, menu and radio pages must have
		// two.
		assertEquals(3, count(build(new ButtonAccessibilityPage() { protected void setupPrefixes() { HTML_PREFIX = "h:"; } protected void postCreate() { } })));
		assertEquals(2, count(build(new OutputLinkAccessibilityPage() { protected void setupPrefixes() { HTML_PREFIX = "h:"; } protected void postCreate() { } })));
		assertEquals(2, count(build(new SelectOneMenuAccessibilityPage() { protected void setupPrefixes() { HTML_PREFIX = "h:"; } protected void postCreate() { } })));
		assertEquals(2, count(build(new SelectOneRadioAccessibilityPage() { protected void setupPrefixes() { HTML_PREFIX = "h:"; } protected void postCreate() { } })));
	}

	@Test
	public void messagesPagesEditTheThreeMessagesAndViewParamHasNoLabel() {
		String menu = build(new SelectOneMenuMessagesPage() { protected void setupPrefixes() { HTML_PREFIX = "h:"; } protected void postCreate() { } });
		String view = build(new ViewParamMessagesPage() { protected void setupPrefixes() { CORE_PREFIX = "f:"; } protected void postCreate() { } });
		assertEquals(3, count(menu));
		assertEquals(3, count(view));
		// The view parameter page must match the menu page control for control, once the menu
		// page's heading label is removed.
		assertEquals(menu.replace("L:Messages shown to the user when the value is checked:, ", ""), view);
	}

	@Test
	public void selectBehaviorAndButtonFormatPages() {
		assertEquals("[L:Input behavior in browser:, B:Control is &disabled, B:Control is &read-only]",
				build(new SelectOneRadioBehaviorPage_NOHX() { protected void setupPrefixes() { HTML_PREFIX = "h:"; } protected void postCreate() { } }));
		// The button format page must show the Text/Image choice, then a label field and an image
		// field, each with a browse button.
		assertEquals("[L:Type:, B:Text, B:Image, L:Label:, T, B:..., L:Normal image:, T, B:...]",
				build(new ButtonFormatPage() { protected void setupPrefixes() { HTML_PREFIX = "h:"; } protected void postCreate() { } }));
	}

	static int count(String fields) {
		// Splits on "T" as a whole word and keeps a trailing empty part, so parts minus one counts
		// the Text fields; "[L:Id 1, T]" splits into two parts, giving one. Words such as "Type"
		// or "Text" don't match because a letter follows the T.
		return fields.split("\\bT\\b", -1).length - 1;
	}
}
