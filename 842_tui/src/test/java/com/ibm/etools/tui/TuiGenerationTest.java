/*
 * Tests the TUI's generation helpers: bidirectional reordering of field text, bidi settings that
 * swap characters only for visual right-to-left output, HTML element rendering, and how model
 * events reach an adapter's listeners by type. Each test builds its input inline and compares it
 * with exact expected strings, so any change in spacing, attribute layout or line endings shows up
 * here.
 */
package com.ibm.etools.tui;

import static org.junit.Assert.*;

import java.util.Hashtable;

import org.junit.Test;

import com.ibm.etools.tui.gen.bidi.BidiGenerationTools;
import com.ibm.etools.tui.gen.html.HTMLElement;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.models.events.ITuiModelListener;
import com.ibm.etools.tui.models.events.TuiModelEvent;

public class TuiGenerationTest {
	/**
	 * Three Hebrew letters in logical order; the expected strings hold the same letters reversed.
	 */
	private static final String HEBREW_ABC = "\u05d0\u05d1\u05d2";

	/** Generation reorders right-to-left text of a field into visual order for the page. */
	@Test
	public void bidiReorderPutsLogicalHebrewIntoVisualOrder() {
		String logical = "id " + HEBREW_ABC + " 12";
		String visual = BidiGenerationTools.bidiReorder(logical, BidiGenerationTools.LOGICAL_TO_VISUAL, 0);
		// With a left-to-right base, the Hebrew letters and the following number form one
		// right-to-left stretch, so it is reversed as a whole while the digits keep their own
		// order: "id " then "12", a space, and the letters backwards.
		assertEquals("id 12 \u05d2\u05d1\u05d0", visual);
		// right-to-left orientation with national digits
		assertEquals("\u0661\u0662 \u05d2\u05d1\u05d0 id", BidiGenerationTools.bidiReorder(logical,
				BidiGenerationTools.LOGICAL_TO_VISUAL, BidiGenerationTools.BIDI_RTL | BidiGenerationTools.BIDI_NUMSWAP));
	}

	@Test
	public void settingsSwapOnlyForVisualRightToLeft() {
		Hashtable<String, Boolean> settings = new Hashtable<String, Boolean>();
		settings.put(BidiGenerationTools.ATTR_JSF_BIDI_ENABLED, Boolean.TRUE);
		settings.put(BidiGenerationTools.ATTR_JSF_BIDI_VISUAL, Boolean.TRUE);
		settings.put(BidiGenerationTools.ATTR_JSF_BIDI_RTL, Boolean.TRUE);
		settings.put(BidiGenerationTools.ATTR_JSF_BIDI_SYMSWAP, Boolean.FALSE);
		settings.put(BidiGenerationTools.ATTR_JSF_BIDI_NUMSWAP, Boolean.TRUE);
		// With RTL on, the characters keep their places, but the brackets come out mirrored and
		// the digit as a national digit.
		assertEquals("]\u0661<", BidiGenerationTools.doReorderAndSwap("[1>", settings));
		settings.put(BidiGenerationTools.ATTR_JSF_BIDI_RTL, Boolean.FALSE);
		// Once RTL is off, the same text is expected back unchanged.
		assertEquals("[1>", BidiGenerationTools.doReorderAndSwap("[1>", settings));
	}

	@Test
	public void htmlElementRendersAttributesFlagsAndEndTag() {
		HTMLElement input = new HTMLElement();
		input.setTagName("input");
		input.setAttribute(HTMLElement.ATTR_TYPE, "text");
		input.addFlag(HTMLElement.FLAG_DISABLED);
		assertEquals("<input type=\"text\" disabled>", input.render());
		// Only the end tag ends with CRLF; render is expected to add no line break.
		assertEquals("</input>\r\n", input.renderEndTag());
	}

	@Test
	public void adapterEventsReachListenersByTypeAndClonesStartWithoutListeners() throws Exception {
		final StringBuilder seen = new StringBuilder();
		// getModel is the only member the test supplies; listener handling is inherited.
		AbstractTuiAdapter adapter = new AbstractTuiAdapter() {
			public Object getModel() {
				return "model";
			}
		};
		adapter.addModelListener(new ITuiModelListener() {
			public void modelChanged(TuiModelEvent e) {
				seen.append("changed ");
			}

			public void modelAdded(TuiModelEvent e) {
				seen.append("added ");
			}

			public void modelRemoved(TuiModelEvent e) {
				seen.append("removed ");
			}
		});
		adapter.dispatchModelEvent(new TuiModelEvent(TuiModelEvent.ADD, adapter));
		adapter.dispatchModelEvent(new TuiModelEvent(TuiModelEvent.CHANGE, adapter));
		((AbstractTuiAdapter) adapter.clone()).dispatchModelEvent(new TuiModelEvent(TuiModelEvent.REMOVE, adapter));
		// No "removed" entry: the clone starts with no listeners, so its REMOVE event reaches
		// nobody, while the original's listener saw ADD and CHANGE.
		assertEquals("added changed ", seen.toString());
	}
}
