package com.ibm.etools.mft.samples.pager.swt;

import com.ibm.etools.mft.samples.pager.Pager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * The text of one message on the pager's screen, read-only and wrapped; the up and down buttons
 * scroll it a line at a time.
 */
public class TextPanel implements ScrollPanel {

	private final StatusBar status;
	private final Text text;
	private Color background;

	public TextPanel(Composite parent, StatusBar status) {
		this.status = status;
		text = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
		text.setBackground(parent.getBackground());
	}

	public Control getControl() {
		return text;
	}

	public void setText(String message) {
		text.setText(message == null ? "" : message); //$NON-NLS-1$
		text.setTopIndex(0);
		showScrolls();
	}

	/** Sets the screen colour (lit or unlit) behind the text. */
	public void setBackgroundtext(Display display, RGB rgb) {
		Color old = background;
		background = new Color(display, rgb);
		text.setBackground(background);
		if (old != null) {
			old.dispose();
		}
	}

	public void scrollUp() {
		text.setTopIndex(Math.max(0, text.getTopIndex() - 1));
		showScrolls();
	}

	public void scrollDown() {
		text.setTopIndex(text.getTopIndex() + 1);
		showScrolls();
	}

	private void showScrolls() {
		status.showScrollsUp(text.getTopIndex() > 0);
		status.showScrollsDown(text.getLineCount() - text.getTopIndex() > Pager.LINE_COUNT);
	}
}
