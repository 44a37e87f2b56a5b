/*
 * Own gap (the bidi UI, com.ibm.etools.bidi.ui, held by no part): the multi-line cell editor the TUI
 * direct edit uses for visual (stored in display order) bidi text.
 */
package com.ibm.etools.bidi.ui;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A multi-line text cell editor for visual bidi text: the text is kept as typed (display order); with a
 * field length set, it keeps the text within that many characters.
 */
public class VisualMultilineCellEditor extends TextCellEditor {

	private int fieldLength = -1;

	public VisualMultilineCellEditor(Composite parent, int style) {
		super(parent, style);
	}

	/** The characters the field holds (-1: no limit). */
	public void setFieldLength(int length) {
		this.fieldLength = length;
	}

	public int getFieldLength() {
		return fieldLength;
	}

	protected Control createControl(Composite parent) {
		Control c = super.createControl(parent);
		((Text) c).addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				if (fieldLength < 0)
					return;
				String now = ((Text) e.widget).getText();
				int after = now.length() - (e.end - e.start) + e.text.length();
				if (after > fieldLength)
					e.doit = false;
			}
		});
		return c;
	}
}
