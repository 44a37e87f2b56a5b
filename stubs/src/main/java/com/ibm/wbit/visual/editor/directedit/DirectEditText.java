// Stand-in for the integration developer's visual editor framework (com.ibm.wbit.visual.editor, the maker's library):
// the in-place text of a direct-edit part: its string, caret and selected range; cut moves the selection to the
// clipboard.
package com.ibm.wbit.visual.editor.directedit;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class DirectEditText {

	private String text = ""; //$NON-NLS-1$
	private int start;
	private int end;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text; //$NON-NLS-1$
		start = end = Math.min(start, this.text.length());
	}

	public void setCaretPosition(int position) {
		start = end = Math.max(0, Math.min(position, text.length()));
	}

	/** Selects from range.x for range.y characters. */
	public void setSelectionRange(Point range) {
		start = Math.max(0, Math.min(range.x, text.length()));
		end = Math.max(start, Math.min(range.x + range.y, text.length()));
	}

	public int getSelectionCount() {
		return end - start;
	}

	/** Puts the selected text on the clipboard and removes it; the caret stays where it began. */
	public void cut() {
		if (start == end)
			return;
		Clipboard clipboard = new Clipboard(Display.getDefault());
		try {
			clipboard.setContents(new Object[] { text.substring(start, end) }, new Transfer[] { TextTransfer.getInstance() });
		} finally {
			clipboard.dispose();
		}
		text = text.substring(0, start) + text.substring(end);
		end = start;
	}
}
