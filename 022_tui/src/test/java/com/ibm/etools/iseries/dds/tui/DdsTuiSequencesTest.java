/*
 * Checks IndicatorUtil's indicator condition rules, ColorUtil's colour reading, and the reading of
 * record sequences from RS special comments in DDS source. Indicator sets are BitSets built by
 * on(). The source test writes a small display file to a temporary folder, parses it, and queries
 * RecordSequences by sequence and record name.
 */
package com.ibm.etools.iseries.dds.tui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.BitSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.parser.DdsParser;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;

/** The designer's record sequences (kept in the DDS source) and its indicator and colour rules. */
public class DdsTuiSequencesTest {

	/**
	 * Gives each test a fresh folder, which is deleted after the test, to hold the display file
	 * source.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static BitSet on(int... indicators) {
		BitSet bs = new BitSet();
		for (int i : indicators)
			bs.set(i - 1); // indicator n is bit n-1
		return bs;
	}

	@Test
	public void indicatorsAreAndedUnlessOred() {
		// An empty condition is always active. Listed indicators must all be on (AND), N negates
		// the indicator after it, and O between two indicators makes either one enough (OR).
		assertTrue(IndicatorUtil.isConditionActive("", on()));
		assertTrue(IndicatorUtil.isConditionActive(" 10 20", on(10, 20)));
		assertFalse(IndicatorUtil.isConditionActive(" 10 20", on(10)));
		assertTrue(IndicatorUtil.isConditionActive("N10", on(20)));
		assertFalse(IndicatorUtil.isConditionActive("N10", on(10)));
		assertTrue(IndicatorUtil.isConditionActive(" 10 O 20", on(20)));
		assertFalse(IndicatorUtil.isConditionActive(" 10 O 20", on(30)));
		// toModel turns the typed word "or" between indicators into the model's O connector, so
		// 10or20 becomes 10O20.
		assertEquals("10O20", IndicatorUtil.toModel("10or20"));
	}

	@Test
	public void aKeywordListItemSplitsIntoIndicatorsAndAttributes() {
		// The item splits at the given character. The trimmed text before it is the indicator
		// part, and the text from the parenthesis on is the attribute part. With no indicators the
		// first part is empty.
		assertArrayEquals(new String[] { "N10 20", "(RI)" }, IndicatorUtil.parseToIndAndAtr("N10 20 (RI)", '('));
		assertArrayEquals(new String[] { "", "(RI)" }, IndicatorUtil.parseToIndAndAtr("(RI)", '('));
	}

	@Test
	public void aColourPreferenceReadsThreeNumbers() {
		// Commas, colons or spaces separate the three components. In the second case 0x10 reads as
		// 16, 010 as 8, and the non-number x as 0.
		assertEquals(new org.eclipse.swt.graphics.RGB(255, 128, 0), ColorUtil.getRGBFromString("255,128:0"));
		assertEquals(new org.eclipse.swt.graphics.RGB(16, 8, 0), ColorUtil.getRGBFromString("0x10 010 x"));
	}

	@Test
	public void recordSequencesAreReadFromTheSource() throws Exception {
		File f = folder.newFile("inquiry.dspf");
		FileWriter w = new FileWriter(f);
		// an "RS" special comment continued (+ in column 12) over four lines
		w.write("     A*%%RS+<record-sequences><sequence name=\"S\"><record-write\n");
		w.write("     A*%%RS+ record-format=\"MAIN\"><field-data><field name=\"CUSTNO\"\n");
		w.write("     A*%%RS+ value=\"123\"/></field-data><indicator-data indicators=\"40\"/>\n");
		w.write("     A*%%RS </record-write></sequence></record-sequences>\n");
		// After the sequence comment come the file-level display size, the MAIN record format and
		// its CUSTNO field, which are the record and field the sequence names.
		w.write("     A                                      DSPSIZ(24 80 *DS3)\n");
		w.write("     A          R MAIN\n");
		w.write("     A            CUSTNO         6Y 0B  3  2\n");
		// Closing flushes the writer, so the parser reads the whole source.
		w.close();
		DdsModel model = DdsParser.parseLocalFile(f.getPath());

		// RecordSequences reads the sequences from the parsed model's RS comments; the second
		// argument is left null here.
		RecordSequences sequences = new RecordSequences(model, null);
		RecordSequencesRecordWrite write = sequences.getRecordWrite("S", "MAIN");
		assertEquals("MAIN", sequences.getRecord(write).getName());
		// The field data of sequence S for MAIN holds the value 123 that the comment writes for
		// CUSTNO.
		assertEquals("123", sequences.getFieldData("S", "MAIN", false).getFieldValue("CUSTNO"));
		// The write's indicator set has 40 on, taken from its indicator-data, and 41 off.
		assertTrue(IndicatorUtil.isConditionActive(" 40", write.getIndicatorBitSet(sequences)));
		assertFalse(IndicatorUtil.isConditionActive(" 41", write.getIndicatorBitSet(sequences)));
		// An unknown sequence name gives null.
		assertEquals(null, sequences.getSequence("Other"));
	}
}
