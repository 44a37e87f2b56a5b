/*
 * The tests parse colon-separated preference strings into preprocessor configurations. They check
 * each field, the round trip back through toString, how extra colons are kept, and that a string
 * with too few fields throws.
 */
package com.ibm.etools.unix.cobol.projects.preprocessors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The stored form of a preprocessor configuration (preference string name:enabled:filter:output). */
public class UnixCobolPreprocessorConfigTest {

	@Test
	public void roundTripsThroughThePreferenceString() {
		// The fields are name, enabled flag ("1" is true), file filter and output filename, in
		// that order.
		UnixCobolPreprocessorConfig config = UnixCobolPreprocessorConfig.createConfigFromPrefString("db2:1:*.sqb:${basefilename}.cbl");
		assertEquals("db2", config.getName());
		assertTrue(config.isEnabled());
		assertEquals("*.sqb", config.getFilter());
		assertEquals("${basefilename}.cbl", config.getOutputFilename());
		assertEquals("db2:1:*.sqb:${basefilename}.cbl", config.toString());
	}

	@Test
	public void colonsAfterTheThirdStayInTheOutputName() {
		// Here "0" means disabled, the empty third field means no filter, and "out:put" shows that
		// everything after the third colon stays in the output name.
		UnixCobolPreprocessorConfig config = UnixCobolPreprocessorConfig.createConfigFromPrefString("cics:0::out:put");
		assertFalse(config.isEnabled());
		assertFalse(config.isFilter());
		assertEquals("out:put", config.getOutputFilename());
	}

	/**
	 * With only two fields, reading the third index throws the array exception that the test
	 * expects.
	 */
	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void aStringWithTooFewFieldsIsRefused() {
		UnixCobolPreprocessorConfig.createConfigFromPrefString("broken:1");
	}
}
