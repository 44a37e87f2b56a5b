/*
 * Parses a display file source that holds a subfile record and its control record, then
 * initializes a ScreenManager over it. It checks that the subfile adapter and the control adapter
 * point at each other. It also checks that the subfile adapter reports the page size set on the
 * control record.
 */
package com.ibm.etools.iseries.dds.tui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.parser.DdsParser;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;

/** The screen designer's records: a subfile and its control record are found from each other. */
public class ScreenDesignerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aSubfileTakesItsPageFromItsControlRecord() throws Exception {
		File f = folder.newFile("orders.dspf");
		FileWriter w = new FileWriter(f);
		w.write("     A                                      DSPSIZ(24 80 *DS3)\n");
		w.write("     A          R ORDSFL                    SFL\n");
		w.write("     A            ORDNO          6Y 0O  5  2\n");
		// SFLCTL(ORDSFL) names the subfile this record controls, which ties ORDCTL to ORDSFL.
		w.write("     A          R ORDCTL                    SFLCTL(ORDSFL)\n");
		w.write("     A                                      SFLPAG(12)\n");
		w.write("     A                                      SFLSIZ(50)\n");
		w.write("     A                                      SFLDSP\n");
		w.write("     A                                  1  2'Orders'\n");
		w.close();
		DdsModel model = DdsParser.parseLocalFile(f.getPath());
		ScreenManager manager = new ScreenManager();
		manager.initialize((DeviceFileLevel) model.getFileLevel(), new RecordSequences(model, null));

		// the "all records" screen adapts each record (the factory gives screen record adapters)
		Assembly all = manager.getAssemblyAllRecords();
		// The subfile adapter comes from the manager's all-records factory for record 0, which is
		// ORDSFL. The control adapter is looked up by name in the all-records assembly.
		SdAdapterRecord subfile = (SdAdapterRecord) manager.createAllRecordsRecordAdapter(
				(com.ibm.etools.iseries.dds.dom.Record) ((DeviceFileLevel) model.getFileLevel()).getRecords().get(0), false);
		SdAdapterRecord control = (SdAdapterRecord) all.getRecordAdapter("ORDCTL");
		assertTrue(subfile.isSubfile());
		assertSame(control, subfile.getSubfileControlForSubfile());
		assertSame(subfile, control.getSubfileForSubfileControl());
		// SFLPAG(12) is written on ORDCTL, yet the subfile adapter returns 12, so the page size is
		// read through the control record.
		assertEquals(12, subfile.getSubfilePageSize());
		// No line of the source sets horizontal spacing for the subfile, and the result is 0.
		assertEquals(0, subfile.getSubfileHorizontalRecordSpacing());
	}
}
