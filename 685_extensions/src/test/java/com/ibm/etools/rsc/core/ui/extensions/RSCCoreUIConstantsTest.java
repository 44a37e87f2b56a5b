package com.ibm.etools.rsc.core.ui.extensions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The data document check: the relational model's extensions, in any case; others and null are not. */
public class RSCCoreUIConstantsTest {
	@Test
	public void dataDocsMatchIgnoringCase() {
		assertTrue(RSCCoreUIConstants.isDataDoc("DBXMI"));
		assertTrue(RSCCoreUIConstants.isDataViewDoc("schxmi"));
		assertFalse(RSCCoreUIConstants.isDataDoc("sql"));
		assertFalse(RSCCoreUIConstants.isDataDoc(null));
	}
}
