package com.ibm.etools.iseries.logging.adapter.integration;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.iseries.core.api.ISeriesConnection;

public class ISeriesLogIntegrationUtilTest {

	/** Job names and users are 1 to 10 characters, job numbers 1 to 6, none with blanks. */
	@Test
	public void jobNameUserAndNumberAreChecked() {
		assertNull(ISeriesLogIntegrationUtil.validateJobName("QZDASOINIT"));
		assertNotNull(ISeriesLogIntegrationUtil.validateJobName("QZDASOINIT1"));
		assertNotNull(ISeriesLogIntegrationUtil.validateJobName("MY JOB"));
		assertNotNull(ISeriesLogIntegrationUtil.validateJobUser(""));
		assertNull(ISeriesLogIntegrationUtil.validateJobNumber("123456"));
		assertNotNull(ISeriesLogIntegrationUtil.validateJobNumber("1234567"));
	}

	/** The log file is named after the job; messages get their replacements in order. */
	@Test
	public void logFileNameAndMessageTexts() {
		assertEquals("QZDASOINIT_QUSER_123456.log",
				ISeriesLogIntegrationUtil.generateFileBaseName("QZDASOINIT", "QUSER", "123456").toString());
		assertEquals("The job 1/U/J does not exist.",
				ISeriesLogIntegrationUtil.addReplacementText("The job %1 does not exist.", new String[] { "1/U/J" }));
		// a missing placeholder stops the replacing
		assertEquals("a X b", ISeriesLogIntegrationUtil.addReplacementText("a %1 b", new String[] { "X", "Y" }));
	}

	/** On a system that can't be reached, the job is reported missing and CBE unsupported. */
	@Test
	public void unreachableSystemHasNoJobsAndNoCBE() {
		ISeriesConnection connection = ISeriesConnection.createConnection("Team", "MYSYS", "mysys.example.com");
		assertFalse(ISeriesLogIntegrationUtil.isJobExist(connection, "QZDASOINIT", "QUSER", "123456"));
		assertFalse(ISeriesLogIntegrationUtil.isRACRouterStarted(connection));
		assertFalse(ISeriesLogIntegrationUtil.CBESupported(connection, true));
		assertFalse(connection.isConnected());
		assertNotNull(ISeriesLogIntegrationUtil.getLocalConnection());
	}
}
