/*
 * Gives ScreenRecoEditor a TerminalScreenModel over an empty xmlScreen and creates its control on
 * a shell. It then checks that the composite the editor exposes is the same object getAdapter
 * returns and that its parent is that shell.
 */
package com.ibm.etools.sfm.editors;

import static org.junit.Assert.*;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.composites.ScreenRecoComposite;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

/** The screen recognition page builds its composite over the screen model and answers adapter lookups through it. */
public class ScreenRecoEditorTest {
	@Test
	public void buildsItsCompositeAndAdaptsThroughIt() {
		new MsgsPlugin();
		xmlScreen screen = new xmlScreen();
		TerminalScreenModel model = new TerminalScreenModel(null);
		model.setScreen(screen);
		ScreenRecoEditor editor = new ScreenRecoEditor();
		editor.setModel(model);
		Shell shell = new Shell(Display.getDefault());
		try {
			editor.createControl(shell);
			ScreenRecoComposite c = editor.getScreenRecoComposite();
			assertNotNull(c);
			assertSame(c, editor.getAdapter(ScreenRecoComposite.class));
			assertSame(shell, c.getParent());
		} finally {
			// Disposing the shell also disposes the composite; this sits in finally so a failed
			// assertion doesn't leave the shell open.
			shell.dispose();
		}
	}
}
