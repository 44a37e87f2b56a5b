/*
 * Tests feed canned events-file lines to EventsFileParserCore.parse through an in-memory line
 * reader. They record each marker the parser asks for as one pipe-joined string, so a whole marker
 * is compared at once. One test checks a well-formed compile's output. The other appends a stray
 * record and checks both the markers and the kept failure.
 */
package com.ibm.etools.iseries.util.evfparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.util.SecondLevelHelpException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * An events file's ERROR records become markers on the file that their FILEID names; a FILEEND
 * without an open FILEID is kept as a second-level help failure and parsing goes on.
 */
public class EventsFileParserCoreTest {

	/**
	 * Serves the lines in order, then null after the last one.
	 */
	private static ISequentialFileReader reader(String[] lines) {
		final Iterator it = Arrays.asList(lines).iterator();
		return new ISequentialFileReader() {
			public String readNextLine() {
				return it.hasNext() ? (String) it.next() : null;
			}
		};
	}

	private static class Markers implements IMarkerCreator {
		final List created = new ArrayList();
		/**
		 * Joins the file, read-only flag, message id, statement line and text with '|', so one
		 * string comparison checks every field.
		 */
		public void createMarker(QSYSEventsFileErrorInformationRecord record, String file, String readOnly) {
			created.add(file + "|" + readOnly + "|" + record.getMsgId() + "|" + record.getStmtLine() + "|" + record.getMsg());
		}
		public void updateConnectionName(String location, int index) {
		}
	}

	/**
	 * Two FILEIDs are opened (999 and 001), each closed by its own FILEEND; the only ERROR belongs
	 * to 001, so one marker is expected.
	 */
	private static final String[] GOOD = {
		"TIMESTAMP  0 20240101120000",
		"PROCESSOR  0 999 1",
		"FILEID     0 999 000000 19 QTEMP/QSQLTEMP(PGM) 20240101120000 1",
		"FILEID     0 001 000000 20 MYLIB/QRPGLESRC(PGM) 20240101120000 0",
		"ERROR      0 001 1 000012 000012 007 000012 007 RNF7030 S 30 028 The name FOO is not defined.",
		"FILEEND    0 001 000015",
		"FILEEND    0 999 000015",
	};

	@Test
	public void errorsBecomeMarkersOnTheirFile() throws Exception {
		EventsFileParserCore parser = new EventsFileParserCore();
		Markers markers = new Markers();
		parser.parse(reader(GOOD), 37, markers);
		assertEquals(1, markers.created.size());
		assertEquals("MYLIB/QRPGLESRC(PGM)|false|RNF7030|12|The name FOO is not defined.", markers.created.get(0));
		// No failure is kept when every FILEEND matches an open FILEID.
		assertNull(parser.getException());
	}

	@Test
	public void unmatchedFileEndIsKeptAsSecondLevelHelp() throws Exception {
		// Copied into an ArrayList because Arrays.asList gives a fixed-size list whose add would
		// throw.
		List lines = new ArrayList(Arrays.asList(GOOD));
		lines.add("FILEEND    0 002 000001"); // the mistake: no FILEID 002 is open
		EventsFileParserCore parser = new EventsFileParserCore();
		Markers markers = new Markers();
		parser.parse(reader((String[]) lines.toArray(new String[0])), 37, markers);
		// The marker from the good records is still made despite the stray record.
		assertEquals(1, markers.created.size());
		SecondLevelHelpException e = parser.getException();
		assertNotNull(e);
		// Passing each text as the assertion message shows it when the check fails.
		assertTrue(e.getMessage(), e.getMessage().indexOf("FILEEND") >= 0);
		assertTrue(e.getSecondLevelHelp(), e.getSecondLevelHelp().indexOf("FILEEND") >= 0);
	}
}
