/*
 * Checks that an export log counts as successful only while all its messages are PASS, that WARN
 * and FAIL messages both go to the error list, and the exact text printMessages writes.
 */
package com.ibm.etools.rdbexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class RDBExportLogTest {

	@Test
	public void anyMessageOtherThanPassFailsTheExport() throws Exception {
		RDBExportLog log = new RDBExportLog();
		// The text " done " is printed trimmed, inside brackets.
		log.addMessage("CREATE TABLE ORDERS", RDBExportMessage.PASS, RDBExportMessage.noErrorCode, " done ");
		assertTrue(log.success());
		log.addMessage("CREATE INDEX IX1", RDBExportMessage.WARN, 0, "exists");
		log.addMessage("ALTER TABLE ORDERS", RDBExportMessage.FAIL, 904, "no such column");
		assertFalse(log.success());
		assertEquals(2, log.getErrorMessages().size());
		assertEquals(3, log.getAllMessages().size());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		log.printMessages(out);
		// Only the FAIL line shows its code, as "904 - text", after two spaces; the PASS and WARN
		// lines show only their text.
		assertEquals("RDBExportMessage: CREATE TABLE ORDERS:PASS [done]\n"
				+ "RDBExportMessage: CREATE INDEX IX1:WARN [exists]\n"
				+ "RDBExportMessage: ALTER TABLE ORDERS:FAIL  [904 - no such column]\n", out.toString());
	}
}
