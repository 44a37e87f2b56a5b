package com.ibm.etools.iseries.examples.dfu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.BinaryFieldDescription;
import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.etools.iseries.examples.dfu.FormManagerWithFilter.FilterBranchEQ12345;
import com.ibm.etools.iseries.examples.dfu.RecordIOManagerSample.RecordIOManagerSample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The DFU samples: the record condition of the filtered form, and the record I/O sample run
 * without a system (the mistake the record I/O manager reports).
 */
public class DfuSamplesTest {

	/** A text field, as the samples' files have them. */
	private static class TextField extends FieldDescription {
		TextField(int length, String name) {
			super(new AS400Text(length, null), name);
		}
	}

	private static Record order(int branch) {
		RecordFormat format = new RecordFormat("ORDREC");
		format.addFieldDescription(new TextField(5, "PARTNO"));
		format.addFieldDescription(new BinaryFieldDescription(new AS400Bin4(), "BRANCH"));
		Record record = format.getNewRecord();
		record.setField("PARTNO", "00010");
		record.setField("BRANCH", Integer.valueOf(branch));
		return record;
	}

	@Test
	public void filteredFormReadsOnlyBranch12345() {
		FilterBranchEQ12345 condition = new FilterBranchEQ12345();
		assertTrue(condition.isConditionValid(order(12345)));
		assertFalse(condition.isConditionValid(order(54321)));
	}

	@Test
	public void recordIOSampleWithoutSystemReportsIt() {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			RecordIOManagerSample sample = new RecordIOManagerSample();
			sample.open();
			sample.readAll();
			sample.updateByKey();
			sample.close();
		} finally {
			System.setErr(err);
		}
		String printed = out.toString();
		// the sample never sets a system: opening and reading say so, an update finds the file not open
		assertTrue(printed, printed.contains("system: Property is not set."));
		assertTrue(printed, printed.contains("file ADTSLAB/PRODDTL: Object must be open."));
	}
}
