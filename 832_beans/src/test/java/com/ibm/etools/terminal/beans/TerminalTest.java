package com.ibm.etools.terminal.beans;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.Properties;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The terminal bean wires its session to its screen: a session screen-size change resizes the screen text. */
public class TerminalTest {

	@Test
	public void screenSizeChangeReachesScreen() throws Exception {
		Locale old = Locale.getDefault();
		Locale.setDefault(Locale.US); // the default host code page comes from the locale's country
		Shell shell = new Shell(Display.getDefault());
		try {
			Properties p = new Properties();
			p.setProperty("host", "example");
			Terminal t = new Terminal(shell, p);
			assertEquals("example", t.getHost());
			assertEquals(24, t.getScreen().getRows());
			t.setScreenSize("5");
			assertEquals(27, t.getScreen().getRows());
			assertEquals(132, t.getScreen().getColumns());
			t.dispose();
		} finally {
			shell.dispose();
			Locale.setDefault(old);
		}
	}
}
