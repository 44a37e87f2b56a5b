/*
 * Checks two QSYS service rules without a host: a completion message's text yields the job it
 * reports as submitted, and record formats compare equal by library, file and name, whichever
 * factory method made them.
 */
package com.ibm.etools.iseries.services.qsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.objects.QSYSHostFileRecordFormatFactory;

import org.junit.Test;

/**
 * The rules the QSYS services rest on: finding the job a SBMJOB reply names, and telling record
 * formats apart by library, file and name.
 */
public class QSYSServicesTest {

	/**
	 * Builds a completion message ('C') in component QSYS, with the given ID and first-level text
	 * and an empty second-level text; the ID is also set through setMessageID.
	 */
	private static QSYSServiceSystemMessage reply(String id, String text) {
		QSYSServiceSystemMessage message = new QSYSServiceSystemMessage("QSYS", "", id, 'C', text, "");
		message.setMessageID(id);
		return message;
	}

	@Test
	public void submittedJobIsReadFromTheCompletionMessage() {
		// The job comes from the qualified name in the text: 123456/JSMITH/COMPILE gives number
		// 123456, user JSMITH and name COMPILE.
		ISeriesJobName job = reply("CPC1221", "Job (123456/JSMITH/COMPILE). submitted to job queue QBATCH in QGPL.")
				.getSubmittedJobInformation();
		assertEquals("123456", job.getNumber());
		assertEquals("JSMITH", job.getUser());
		assertEquals("COMPILE", job.getName());
		assertEquals("123456/JSMITH/COMPILE", job.getQualifiedJobName());
	}

	@Test
	public void otherMessagesNameNoJob() {
		// CPF1338 (errors on SBMJOB) holds a qualified name too, but only CPC1221 reports a submitted job
		assertNull(reply("CPF1338", "Errors on SBMJOB command 123456/JSMITH/COMPILE.").getSubmittedJobInformation());
		// The right ID alone gives no job: text without a qualified name returns null.
		assertNull(reply("CPC1221", "Job submitted.").getSubmittedJobInformation());
	}

	@Test
	public void recordFormatsAreKnownByLibraryFileAndName() {
		QSYSHostFileRecordFormatFactory factory = new QSYSHostFileRecordFormatFactory();
		IQSYSFileRecordFormat a = factory.createRecordObject();
		a.setLibrary("MYLIB");
		a.setFile("ORDERS");
		a.setName("ORDREC");
		// A name-only object with the same library, file and name equals the full record object
		// and has the same hash code.
		IQSYSFileRecordFormat b = factory.createNameOnlyObject();
		b.setLibrary("MYLIB");
		b.setFile("ORDERS");
		b.setName("ORDREC");
		// The absolute name takes the form LIB/FILE RCDNAME(NAME).
		assertEquals("MYLIB/ORDERS RCDNAME(ORDREC)", a.getAbsoluteName());
		assertTrue(a.equals(b));
		assertEquals(a.hashCode(), b.hashCode());
		// Clearing just the library makes the two unequal.
		b.setLibrary(null);
		assertFalse(a.equals(b));
		// This factory returns null for a device record object.
		assertNull(factory.createDeviceRecordObject());
	}
}
