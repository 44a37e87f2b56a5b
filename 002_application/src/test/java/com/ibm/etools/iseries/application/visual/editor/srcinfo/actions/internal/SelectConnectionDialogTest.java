package com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The dialog that asks for the connection of a program's source when the recorded one is not there. */
public class SelectConnectionDialogTest {

	/** Builds the dialog's area outside the workbench: its help hook (the last step) needs the workbench. */
	static class Probe extends SelectConnectionDialog {
		Probe(Shell s, String type, String conn) { super(s, type, conn); }
		Probe(Shell s, String host) { super(s, host); }
		String prompt(Shell shell) {
			Composite area = new Composite(shell, 0);
			area.setLayout(new org.eclipse.swt.layout.GridLayout());
			try {
				createDialogArea(area);
			} catch (IllegalStateException noWorkbench) {
				// the label and combo are made before the help context is set
			}
			for (Control c : ((Composite) area.getChildren()[0]).getChildren())
				if (c instanceof Label) return ((Label) c).getText();
			return null;
		}
		void title(Shell shell) { configureShell(shell); }
	}

	@Test
	public void recordedConnectionIsSplitIntoProfileAndName() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Probe d = new Probe(shell, "org.eclipse.rse.systemtype.iseries", "DEVPROF.PRODSYS");
			String text = d.prompt(shell);
			assertTrue(text, text.contains("PRODSYS of profile DEVPROF"));
			Probe bare = new Probe(shell, "org.eclipse.rse.systemtype.iseries", "PRODSYS");
			assertTrue(bare.prompt(shell).contains("PRODSYS of profile "));
			d.title(shell);
			assertEquals("Select Connection", shell.getText());
			assertNull(d.getSystemConnection());
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void hostNamePromptNamesTheHost() {
		Shell shell = new Shell(Display.getDefault());
		try {
			assertTrue(new Probe(shell, "as400.example.com").prompt(shell).contains("host as400.example.com"));
		} finally {
			shell.dispose();
		}
	}
}
