/*
 * Drives MessageToolPage2 against a temp directory, with all inputs placed in LinkingModule's
 * static setters before the page is built. The order matters: the setters, then setMessagePage,
 * then createControl, then finish. The test then reads the written MSGF.js line by line.
 * MessageToolTexts supplies the texts the page needs outside OSGi.
 */
package com.ibm.etools.webfacing.messagetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

/**
 * The message selection page: messages marked selected come up checked, and finish writes only
 * the checked ones as a JavaScript array, '&' turned into '%' and quotes escaped.
 */
public class MessageToolPage2Test {

	@After
	public void tearDown() throws Exception {
		// This removes the plug-in that install created, so the next test's install builds a new
		// one.
		MessageToolTexts.uninstall();
	}

	private static MsgInfo msg(String id, String text, boolean selected) {
		MsgInfo m = new MsgInfo();
		m.Message_ID = id;
		m.Message = text;
		m.setSelected(selected);
		return m;
	}

	@Test
	public void finishWritesCheckedMessages() throws Exception {
		MessageToolTexts.install();
		File dir = Files.createTempDirectory("msgtool").toFile();
		Shell shell = new Shell(Display.getDefault());
		try {
			Text location = new Text(shell, SWT.NONE);
			location.setText(dir.getAbsolutePath());
			// The page reads the output directory from this shared Text widget.
			LinkingModule.setLocationText(location);
			LinkingModule.setProject(MessageToolTexts.project(dir.getAbsolutePath()));
			LinkingModule.setProjectType(3);
			// With project type 3 and print format 0, finish writes a .js file named after the
			// message file.
			LinkingModule.setPrintFormat(0);
			LinkingModule.setMessageFileName("MSGF");
			List list = new ArrayList();
			// A blank, unselected MsgInfo is placed first. It must produce no line.
			list.add(new MsgInfo());
			list.add(msg("CPF0001", "Value &1 is \"bad\"", true));
			list.add(msg("CPF0002", "skipped", false));
			list.add(msg("CPF0003", "done", true));
			LinkingModule.setListOfMessages(list);

			MessageToolPage2 page = new MessageToolPage2(null, null);
			LinkingModule.setMessagePage(page);
			page.createControl(shell);
			assertTrue(page.isPageComplete());
			assertTrue(page.finish());

			List lines = Files.readAllLines(new File(dir, "MSGF.js").toPath());
			assertEquals("var msg = new Array();", lines.get(0));
			// Numbering counts only checked messages, so CPF0001 is msg[0] although it is second
			// in the list.
			assertEquals("msg[0] = \"Value %1 is \\\"bad\\\"\";", lines.get(1));
			assertEquals("msg[1] = \"done\";", lines.get(2));
			// The header plus two checked messages makes three lines. The unselected CPF0002 is
			// skipped.
			assertEquals(3, lines.size());
		} finally {
			// The shell is disposed even when an assertion fails, which also disposes the Text on
			// it.
			shell.dispose();
		}
	}
}
