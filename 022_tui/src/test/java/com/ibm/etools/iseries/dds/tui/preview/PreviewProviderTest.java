package com.ibm.etools.iseries.dds.tui.preview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.parser.DdsParser;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;

/** The screen preview shows what a sequence of record writes leaves on the display. */
public class PreviewProviderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String screenText(PreviewProvider provider) {
		StringBuilder sb = new StringBuilder();
		for (PreviewString s : provider.getPreviewStrings())
			sb.append(s.getText()).append('|');
		return sb.toString();
	}

	@Test
	public void recordsWithoutOverlayEraseAndOverlaysReplaceTheirLines() throws Exception {
		File f = folder.newFile("inquiry.dspf");
		FileWriter w = new FileWriter(f);
		w.write("     A*%%RS+<record-sequences><sequence name=\"S\"><record-write\n");
		w.write("     A*%%RS+ record-format=\"MAIN\"><field-data><field name=\"CUSTNO\"\n");
		w.write("     A*%%RS+ value=\"123\"/></field-data></record-write></sequence>\n");
		w.write("     A*%%RS+<sequence name=\"T\"><record-write record-format=\"MAIN\"/>\n");
		w.write("     A*%%RS+<record-write record-format=\"OTHER\"/><record-write\n");
		w.write("     A*%%RS+ record-format=\"OVR\"/><record-write record-format=\"LOW\"/>\n");
		w.write("     A*%%RS </sequence></record-sequences>\n");
		w.write("     A                                      DSPSIZ(24 80 *DS3)\n");
		w.write("     A          R MAIN\n");
		w.write("     A                                  1  2'Customer'\n");
		w.write("     A            CUSTNO         6Y 0B  3  2\n");
		w.write("     A          R OTHER\n");
		w.write("     A                                  5  2'Other'\n");
		w.write("     A          R OVR                       OVERLAY\n");
		w.write("     A                                  5  2'Replaced'\n");
		w.write("     A          R LOW                       OVERLAY\n");
		w.write("     A                                  9  2'Below'\n");
		w.close();
		DdsModel model = DdsParser.parseLocalFile(f.getPath());

		PreviewProvider provider = new PreviewProvider();
		provider.setRecordSequences(new RecordSequences(model, null));
		provider.setScreenName("S");
		String text = screenText(provider);
		assertTrue(text, text.contains("Customer"));
		assertTrue(text, text.contains("123"));

		provider.setScreenName("T");
		text = screenText(provider);
		// OTHER (no OVERLAY) erased MAIN; OVR overlays OTHER's line; LOW keeps OVR
		assertFalse(text, text.contains("Customer"));
		assertFalse(text, text.contains("Other"));
		assertTrue(text, text.contains("Replaced"));
		assertTrue(text, text.contains("Below"));
	}
}
