/*
 * Covers three paths. A conversion table file is read into IBidiOptions through
 * BidiConversionUtil. An unreadable table is reported lazily with its absolute path. BidiOptions
 * sets source option names all or nothing and maps some conversion names. The table helper writes
 * a small XML file with a Client system, a Server system and a Conversion element.
 */
package com.ibm.etools.wdz.bidi;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

import com.ibm.etools.wdz.bidi.model.util.BidiConversionUtil;
import com.ibm.ftt.bidi.extensions.IBidiOptions;

public class BidiOptionsTest {
	/**
	 * The table sets lamalef, seen and roundtrip but not yehhamza, tashkeel or word break, so the
	 * test sees their defaults: YEHHAMZA_AUTO, TASHKEEL_AUTO and WORD_BREAK_NO.
	 */
	private static File table() throws Exception {
		File f = File.createTempFile("bidi", ".bct");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write("<BidiConversion>"
				+ "<System name='Client' codepage='Cp1255' type='TYPE_IMPLICIT' orientation='ORIENTATION_LTR'/>"
				+ "<System name='Server' codepage='IBM-424' type='TYPE_VISUAL' orientation='ORIENTATION_RTL' swap='SWAP_NO'"
				+ " numerals='NUMERALS_NATIONAL' text='TEXT_SHAPED'/>"
				+ "<Conversion lamalef='LAMALEF_NEAR' seen='SEEN_NEAR' roundtrip='true'/></BidiConversion>");
		w.close();
		return f;
	}

	/** A file's Bidi conversion is read from its conversion table when first asked for. */
	@Test
	public void conversionFileReadsItsTable() throws Exception {
		File file = table();
		IBidiOptions options = BidiConversionUtil.createConversionFile(file);
		assertTrue(BidiConversionUtil.isConversionFile(options));
		assertEquals(file, BidiConversionUtil.getConversionFile(options));
		// The Client system supplies the source code page and the Server system the destination
		// one, with the Server's five flags as destination options.
		assertEquals("Cp1255", options.getSourceCodePage());
		assertEquals("IBM-424", options.getDestinationCodePage());
		assertArrayEquals(new String[] { "TYPE_VISUAL", "ORIENTATION_RTL", "SWAP_NO", "NUMERALS_NATIONAL", "TEXT_SHAPED" },
				options.getDestinationOptions());
		// roundtrip='true' comes back as ROUND_TRIP_YES, last of the six conversion options.
		assertArrayEquals(new String[] { "LAMALEF_NEAR", "SEEN_NEAR", "YEHHAMZA_AUTO", "TASHKEEL_AUTO", "WORD_BREAK_NO",
				"ROUND_TRIP_YES" }, options.getConversionOptions());
	}

	@Test
	public void unreadableTableIsReportedWithItsName() {
		File missing = new File("/nonexistent/table.bct");
		// The loader gives null for a missing file instead of throwing.
		assertNull(BidiOptionsLoader.load(missing.getPath()));
		try {
			// Making the conversion file succeeds; the first getter triggers the read, which
			// throws.
			BidiConversionUtil.createConversionFile(missing).getSourceCodePage();
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("The Bidi conversion table " + missing.getAbsolutePath() + " cannot be read.", e.getMessage());
		}
	}

	@Test
	public void optionNamesRoundTripAndUnknownNamesChangeNothing() {
		BidiOptions options = new BidiOptions();
		String[] visual = { "TYPE_VISUAL", "ORIENTATION_CONTEXT_RTL", "SWAP_YES", "NUMERALS_CONTEXTUAL", "TEXT_INITIAL" };
		options.setSourceOptions(visual);
		assertArrayEquals(visual, options.getSourceOptions());
		try {
			// BOLD is not a text option, so the whole call is refused and the earlier visual
			// options stay as they were.
			options.setSourceOptions(new String[] { "TYPE_IMPLICIT", "ORIENTATION_LTR", "SWAP_YES", "NUMERALS_ANY", "BOLD" });
			fail();
		} catch (IllegalArgumentException e) {
			assertArrayEquals(visual, options.getSourceOptions());
		}
		options.setConversionOptions(new String[] { "LAMALEF_ATEND", "SEEN_ATBEGIN", "YEHHAMZA_TWO_CELL_NEAR",
				"TASHKEEL_KEEP", "WORD_BREAK_YES", "ROUND_TRIP_NO" });
		// SEEN_ATBEGIN is taken without an exception but reads back as SEEN_AUTO at position 1,
		// while WORD_BREAK_YES is kept.
		assertEquals("SEEN_AUTO", options.getConversionOptions()[1]);
		assertTrue(options.isWordBreak());
	}
}
