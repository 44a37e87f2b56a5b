package com.ibm.etools.terminal.hats;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;

/** Copying a rectangle of a captured host screen: rows joined by newlines, host control characters as blanks. */
public class HostScreenCompositeSelectionTest {

	@Test
	public void selectionTextOfRectangle() {
		xmlScreen screen = new xmlScreen();
		screen.setDimensions(new ScreenDimension(2, 10));
		screen.setCodePage("037");
		field(screen, 1, "SIGN\u0001ON   ");
		field(screen, 11, "USER  BOB ");
		Shell shell = new Shell(Display.getDefault());
		try {
			HostScreenComposite c = new HostScreenComposite(shell, screen, true, 12, false, false);
			HostScreenComposite.SelectionRectangle r = c.new SelectionRectangle(1, 1, 2, 7);
			assertEquals("SIGN ON\nUSER  B", c.getSelectionText(r));
			assertEquals("SIGN ONUSER  B", c.getSelectionText(r, false));
		} finally {
			shell.dispose();
		}
	}

	private static void field(xmlScreen screen, int pos, String text) {
		xmlField f = new xmlField("f" + pos, pos, text.length());
		f.put("Text", text);
		f.put("Protected", "true");
		f.put("Hidden", "false");
		screen.addField(f);
	}
}
