/*
 * Own gap (the bidi UI, com.ibm.etools.bidi.ui, held by no part): the single-line editor of visual
 * (display order) bidi text that the MFS editor's property sections and wizard pages put over a text field.
 */
package com.ibm.etools.bidi.ui;

import org.eclipse.swt.widgets.Text;

import com.ibm.etools.bidi.BidiTools;

/**
 * Edits a bidi value in a given text field: the field shows the value in display order; the value
 * as stored (getBidiValue) is the logical text when the styles say the text is visual.
 */
public class VisualTextCellEditor {

	private final Text text;
	private final int styles;

	/** Over the text field, with styles as BidiTools.buildBidiStyles gives them (higher bits are ignored). */
	public VisualTextCellEditor(Text text, int styles) {
		this.text = text;
		this.styles = styles & 0xff;
	}

	/** The text as shown. */
	public Object getValue() {
		return text == null || text.isDisposed() ? "" : text.getText(); //$NON-NLS-1$
	}

	/** Shows the value. */
	public void setValue(Object value) {
		if (text != null && !text.isDisposed())
			text.setText(value == null ? "" : String.valueOf(value)); //$NON-NLS-1$
	}

	/**
	 * The value: with logical true and visual text styles, the shown text brought back to logical
	 * order (reordering is its own inverse for the runs it reverses); else the text as shown.
	 */
	public String getBidiValue(boolean logical) {
		String shown = String.valueOf(getValue());
		if (!logical || (styles & BidiTools.VISUAL_TEXT) == 0)
			return shown;
		return BidiTools.doReorderAndSwap(shown, styles);
	}

	/** Drops the direction marks the field may show after the text. */
	public void hideSeenTails() {
		String shown = String.valueOf(getValue());
		StringBuilder b = new StringBuilder(shown.length());
		for (int i = 0; i < shown.length(); i++)
			if (!BidiTools.isBidiMarker(shown.charAt(i)))
				b.append(shown.charAt(i));
		if (b.length() != shown.length())
			setValue(b.toString());
	}
}
