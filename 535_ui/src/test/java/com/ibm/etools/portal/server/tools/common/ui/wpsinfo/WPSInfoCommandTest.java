/*
 * Checks that the admin password command and the app-server-log command change a WPSInfo. It also
 * checks that a save and load round trip returns both values with the password absent from the XML
 * text, and that undo restores the previous password.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** The server-information editor's commands change the shared WPSInfo and undo back; the file keeps the password encoded. */
public class WPSInfoCommandTest {

	@Test
	public void commandsSaveLoadAndUndo() throws Exception {
		WPSInfo info = new WPSInfo();
		assertTrue(new SetAdminPasswordCommand(info, "s3cretPw").execute(null, null).isOK());
		new SetIsUseAppServerLogCommand(info, true).execute(null, null);
		File file = File.createTempFile("wpsinfo", ".xml");
		try {
			info.saveFile(file);
			String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			assertTrue(xml.contains("<wpsInfo"));
			// The saved XML must not hold the plain password, yet loading returns it, so the file
			// stores it in an encoded form.
			assertFalse(xml.contains("s3cretPw"));
			WPSInfo loaded = new WPSInfo();
			loaded.loadFile(file);
			assertEquals("s3cretPw", loaded.getAdminPassword());
			assertTrue(loaded.getIsUseAppServerLog());
		} finally {
			file.delete();
		}
		SetAdminPasswordCommand again = new SetAdminPasswordCommand(info, "other");
		again.execute(null, null);
		// Undo restores the password held before this command ran, not an empty value.
		assertTrue(again.undo(null, null).isOK());
		assertEquals("s3cretPw", info.getAdminPassword());
	}
}
