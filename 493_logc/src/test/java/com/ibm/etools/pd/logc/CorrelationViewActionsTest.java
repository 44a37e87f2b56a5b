package com.ibm.etools.pd.logc;

import static org.junit.Assert.*;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.Test;

/** The correlation view actions name their correlation engine; the WAS record filters keep every record. */
public class CorrelationViewActionsTest {

	@Test
	public void actionsNameTheirEngineAndFallBackToTheKeyOutsideThePlatform() {
		// the plug-in is not running here: its texts fall back to their keys
		assertEquals("DB2_CORR_NAME", new com.ibm.etools.pd.logc.db2.OpenCorrelationView().getcorrName());
		assertEquals("PMI_CORR_NAME", new com.ibm.etools.pd.logc.pmi.OpenCorrelationView().getcorrName());
		assertEquals("WAS_DB2_CORR_NAME", new com.ibm.etools.pd.logc.wasdb2.OpenCorrelationView().getcorrName());
		assertEquals("STR_URL_CORR_NAME", new com.ibm.etools.pd.logc.was.actions.OpenURLBasedCorrelationViewPopupAction().getcorrName());
	}

	@Test
	public void wasFiltersPassEveryRecord() {
		EList records = new BasicEList();
		records.add("record 1");
		records.add("record 2");
		assertSame(records, new com.ibm.etools.pd.logc.was.corr.WASTraceFilter().filter(records));
		assertSame(records, new com.ibm.etools.pd.logc.was.exts.HTTPAccessLogRecordFilterImpl().filter(records));
		assertEquals(2, new com.ibm.etools.pd.logc.was.exts.WASActivityLogRecordFilterImpl().filter(records).size());
	}
}
