/*
 * Writes a small printer file source into a temporary folder, parses it into a DDS model and
 * builds a ReportManager over the model's file level and record sequences. It then checks the
 * report made from the one sequence in the source: its name, page size and record list, the
 * occurrence numbers of repeated writes, and its size once laid out.
 */
package com.ibm.etools.iseries.dds.tui.reports;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.parser.DdsParser;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;

/** The report designer: reports made from the sequences kept in a printer file's source, laid out line by line. */
public class ReportDesignerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The source holds the sequence INV as XML spread over RS comment lines, followed by a
	 * file-level REF and two records, HDR and LINE. The sequence writes HDR once and LINE twice.
	 */
	private ReportManager newInvoiceReports() throws Exception {
		File f = folder.newFile("invoice.prtf");
		FileWriter w = new FileWriter(f);
		// an "RS" special comment continued (+ in column 12); source lines end at column 80
		w.write("     A*%%RS+<record-sequences><sequence name=\"INV\">\n");
		w.write("     A*%%RS+<device type=\"printer\" width=\"100\" height=\"60\"/>\n");
		w.write("     A*%%RS+<record-write record-format=\"HDR\"/>\n");
		w.write("     A*%%RS+<record-write record-format=\"LINE\"/>\n");
		w.write("     A*%%RS+<record-write record-format=\"LINE\"/>\n");
		// This line has no + in column 12, so it closes the continued comment and the XML it
		// carries.
		w.write("     A*%%RS </sequence></record-sequences>\n");
		w.write("     A                                      REF(INVREF)\n");
		w.write("     A          R HDR                       SKIPB(3)\n");
		w.write("     A                                  1  5'INVOICE'\n");
		w.write("     A          R LINE                      SPACEA(1)\n");
		w.write("     A            ITEM          10A  O  2 10\n");
		w.close();
		DdsModel model = DdsParser.parseLocalFile(f.getPath());
		ReportManager manager = new ReportManager();
		manager.initialize((DeviceFileLevel) model.getFileLevel(), new RecordSequences(model, null));
		return manager;
	}

	@Test
	public void aReportIsMadeFromItsSequenceAndCountsRepeatedWrites() throws Exception {
		ReportManager manager = newInvoiceReports();
		// The report made from sequence INV is at index 1 of the manager's reports, not index 0.
		Report report = manager.getReports()[1];
		assertEquals("INV", report.getName());
		// Lines per page and page width come from the sequence's device element, which gives
		// height 60 and width 100.
		assertEquals(60, report.getLinesPerPage());
		assertEquals(100, report.getPageSize().width);
		List<?> records = report.getChildren();
		assertEquals(3, records.size());
		RdAdapterRecord second = (RdAdapterRecord) records.get(1), third = (RdAdapterRecord) records.get(2);
		// Occurrence numbers count the writes of the same format. The first LINE write is
		// occurrence 1 and the second LINE write is occurrence 2.
		assertEquals(1, report.getOccurrenceNumber(second));
		assertEquals(2, report.getOccurrenceNumber(third));

		// laid out, the report is a whole number of pages wide and long
		report.getLayout().layout();
		assertEquals(new org.eclipse.draw2d.geometry.Dimension(100, 60), report.getSize());
	}
}
