package com.ibm.etools.terminal.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.terminal.beans.BIDI.ScreenTextBIDI;

import java.util.Properties;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** A 3270 terminal on a Hebrew host code page paints through the bidi screen text, loaded by name. */
public class BidiScreenTextTest {

	@Test
	public void hebrewCodePageGetsBidiScreenText() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			Properties p = new Properties();
			p.setProperty("host", "example");
			p.setProperty(Screen.SESSION_TYPE, "1");
			p.setProperty(Screen.CODE_PAGE, "424");
			Terminal t = new Terminal(shell, p);
			ScreenText text = t.getScreen().screenText;
			assertTrue(String.valueOf(text), text instanceof ScreenTextBIDI);
			// Hebrew text is copied at its length (only Arabic doubles the clipboard buffer)
			assertEquals(80, text.getClipboardBufferSize(80));
			t.dispose();
		} finally {
			shell.dispose();
		}
	}
}
