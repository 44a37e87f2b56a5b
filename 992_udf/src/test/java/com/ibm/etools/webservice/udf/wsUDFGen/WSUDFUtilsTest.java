/*
 * Tests that WSUDFUtils writes its trace to the given stream only while verbose, and not after the
 * writer is closed.
 */
package com.ibm.etools.webservice.udf.wsUDFGen;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The generator's trace goes to the writer only in verbose mode. */
public class WSUDFUtilsTest {

	@Test
	public void traceWrittenOnlyWhenVerbose() {
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		WSUDFUtils.setWriter(sink);
		WSUDFUtils.setVerbose(false);
		WSUDFUtils.outln("hidden");
		WSUDFUtils.setVerbose(true);
		WSUDFUtils.out("a");
		WSUDFUtils.outln("b");
		WSUDFUtils.closeWriter();
		WSUDFUtils.outln("after close");
		// Verbose is a static setting, so it is reset to keep it from leaking into other tests.
		WSUDFUtils.setVerbose(false);
		// Only "a" and "b" reach the sink: the first line is hidden because verbose is off, and
		// the last comes after closeWriter.
		assertEquals("ab" + System.lineSeparator(), sink.toString());
	}
}
