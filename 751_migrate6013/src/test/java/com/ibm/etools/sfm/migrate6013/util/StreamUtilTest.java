package com.ibm.etools.sfm.migrate6013.util;

import static org.junit.Assert.*;

import java.io.FilterInputStream;
import java.io.IOException;

import org.junit.Test;

public class StreamUtilTest {

	/** File text read and written back by the migration survives the round trip. */
	@Test
	public void stringSurvivesRoundTrip() throws Exception {
		String text = "<eflow xmlns=\"http://www.ibm.com/sfm/2005/eflow\"/>\n";
		assertEquals(text, StreamUtil.getStringFromInputStream(StreamUtil.getInputStreamFromString(text)));
	}

	/** A stream that hands its bytes over a few at a time is still read whole. */
	@Test
	public void shortReadsAreJoined() throws Exception {
		FilterInputStream trickle = new FilterInputStream(StreamUtil.getInputStreamFromString("abcdefgh")) {
			public int read(byte[] b) throws IOException {
				return super.read(b, 0, Math.min(3, b.length));
			}
		};
		assertEquals("abcdefgh", StreamUtil.getStringFromInputStream(trickle));
	}
}
