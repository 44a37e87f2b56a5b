/*
 * Writes DDS source lines to a temporary file, parses it with DdsParser and checks the resulting
 * model: records, fields, keywords, conditions, keys, continuations, errors, subfile types, source
 * rewriting, standalone keyword parsing and reference resolution against a stub host. The line and
 * keywords helpers place each value in its fixed DDS column, and parse writes the lines out before
 * calling parseLocalFile.
 */
package com.ibm.etools.iseries.dds.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditDescriptionsInfo;
import com.ibm.etools.iseries.comm.interfaces.IISeriesFile;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostDatabaseField;
import com.ibm.etools.iseries.comm.interfaces.IISeriesMember;
import com.ibm.etools.iseries.comm.interfaces.IISeriesMessageDescription;
import com.ibm.etools.iseries.comm.interfaces.IISeriesRecord;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostDatabaseField;
import com.ibm.etools.iseries.dds.dom.CompileError;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.db.DbRecord;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.RecordType;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TEXT;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Parses DDS sources written here into the model, the way the editors load a source member.
 */
public class DdsParserTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so the file names used here
	 * never collide.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A DDS line: the condition area (columns 7-16), type (17), name (19-28), length (30-34), data
	 * type (35), decimals (36-37), usage (38), line (39-41), position (42-44) and functions (45-80).
	 */
	private static String line(String cond, char type, String name, String length, char dataType, String dec,
			char usage, String row, String col, String functions) {
		// Columns 1-5 stay blank and column 6 holds A; columns 18 and 29 are always blank. Nothing
		// is truncated, so a longer value shifts every later column; right("6", 5), for example,
		// gives four blanks and 6, ending in column 34.
		StringBuilder s = new StringBuilder("     A");
		s.append(pad(cond, 10)).append(type).append(' ').append(pad(name, 10)).append(' ');
		s.append(right(length, 5)).append(dataType).append(right(dec, 2)).append(usage);
		s.append(right(row, 3)).append(right(col, 3)).append(functions);
		return s.toString();
	}

	private static String keywords(String cond, String functions) {
		// Only the condition area and the functions are filled, for keywords that belong to the
		// record or field above.
		return line(cond, ' ', "", "", ' ', "", ' ', "", "", functions);
	}

	/**
	 * Left-aligns by padding on the right; strings of n or more characters come back unchanged.
	 */
	private static String pad(String s, int n) {
		StringBuilder b = new StringBuilder(s);
		while (b.length() < n) {
			b.append(' ');
		}
		return b.toString();
	}

	/**
	 * Right-aligns numbers the same way, by padding on the left.
	 */
	private static String right(String s, int n) {
		StringBuilder b = new StringBuilder(s);
		while (b.length() < n) {
			b.insert(0, ' ');
		}
		return b.toString();
	}

	private DdsModel parse(String fileName, String... lines) throws Exception {
		// The writer is closed before parsing so the whole file is written when parseLocalFile
		// reads it.
		File f = folder.newFile(fileName);
		FileWriter w = new FileWriter(f);
		for (String l : lines) {
			w.write(l + "\n");
		}
		w.close();
		return DdsParser.parseLocalFile(f.getPath());
	}

	/**
	 * Message ids in container order, so tests can assert the order of errors too.
	 */
	private static List<String> errorIds(DdsModel model) {
		List<String> ids = new ArrayList<String>();
		for (Object e : model.getErrorContainer().getErrors()) {
			ids.add(((CompileError) e).getMessageId());
		}
		return ids;
	}

	@Test
	public void displayFileBecomesRecordsFieldsAndKeywords() throws Exception {
		// The first line has an asterisk in column 7, which marks a DDS comment line; it must add
		// no error.
		DdsModel model = parse("inquiry.dspf",
				"     A* Customer inquiry",
				keywords("", "DSPSIZ(24 80 *DS3)"),
				line("", 'R', "MAIN", "", ' ', "", ' ', "", "", "TEXT('Main screen')"),
				keywords("", "CA03(03 'Exit')"),
				line("", ' ', "", "", ' ', "", ' ', "1", "2", "'Customer inquiry'"),
				line("", ' ', "CUSTNO", "6", 'Y', "0", 'B', "3", "2", ""),
				keywords("  40", "DSPATR(RI PC)"),
				line("", ' ', "NAME", "30", 'A', "", 'O', "4", "2", "TEXT('Customer name')"));

		assertTrue(errorIds(model).isEmpty());
		DspfFileLevel file = (DspfFileLevel) model.getFileLevel();
		assertEquals("*DS3", file.getPrimaryDszName());
		DspfRecord main = (DspfRecord) file.getRecords().get(0);
		assertEquals("MAIN", main.getName());
		assertEquals("Main screen", ((TEXT) main.getKeywordContainer().findKeyword(KeywordId.TEXT_LITERAL)).getDescription());
		assertNotNull(main.getKeywordContainer().findKeyword(KeywordId.CA03_LITERAL));
		// Keyword-only lines attach to what precedes them: CA03 to MAIN and DSPATR to CUSTNO, so
		// MAIN holds exactly three fields: the constant, CUSTNO and NAME.
		assertEquals(3, main.getFields().size());

		DspfConstant title = (DspfConstant) main.getFields().get(0);
		// A nameless field line with only a quoted literal becomes a constant whose literal is
		// held as an implicit DFT keyword.
		DFT text = (DFT) title.getKeywordContainer().findKeyword(KeywordId.DFT_LITERAL);
		assertTrue(text.isImplicit());
		assertEquals(1, title.getFieldPosition().getRow());

		DspfField custno = (DspfField) main.getFields().get(1);
		assertEquals("CUSTNO", custno.getName());
		// Data type Y is expected to give a numeric field, and usage B both input and output.
		assertEquals(FieldType.FT_NUMERIC_LITERAL, custno.getType());
		assertEquals(6, custno.getDataLengthAsInt());
		assertEquals(Usage.BOTH_LITERAL, custno.getUsage());
		assertEquals(3, custno.getFieldPosition().getRow());
		assertEquals(2, custno.getFieldPosition().getCol());
		DSPATR attributes = (DSPATR) custno.getKeywordContainer().findKeyword(KeywordId.DSPATR_LITERAL);
		assertTrue(attributes.isRISpecified() && attributes.isPCSpecified() && !attributes.isHISpecified());
		// The condition "  40" puts indicator 40 in columns 9-10; the stored expression is trimmed
		// before comparing.
		assertEquals("40", ((IndicatorCondition) ((ConditionableKeyword) attributes).getCondition()).getIndicatorExpression().trim());

		NamedField name = (NamedField) main.getFields().get(2);
		assertEquals(Usage.OUTPUT_LITERAL, name.getUsage());
		assertEquals(30, name.getDataLengthAsInt());
	}

	@Test
	public void physicalFileHasFieldsAndKey() throws Exception {
		// UNIQUE precedes the first R line, so it is expected on the file level; data type S is
		// numeric, a blank data type is alphanumeric, and the K line names the key.
		DdsModel model = parse("custmast.pf",
				keywords("", "UNIQUE"),
				line("", 'R', "CUSTREC", "", ' ', "", ' ', "", "", ""),
				line("", ' ', "CUSTNO", "6", 'S', "0", ' ', "", "", "COLHDG('Customer' 'number')"),
				line("", ' ', "NAME", "30", ' ', "", ' ', "", "", ""),
				line("", 'K', "CUSTNO", "", ' ', "", ' ', "", "", ""));

		assertNotNull(model.getFileLevel().getKeywordContainer().findKeyword(KeywordId.UNIQUE_LITERAL));
		DbRecord record = (DbRecord) model.getFileLevel().getRecords().get(0);
		NamedField custno = (NamedField) record.getFields().get(0);
		assertEquals(FieldType.FT_NUMERIC_LITERAL, custno.getType());
		assertEquals(2, ((Keyword) custno.getKeywordContainer().findKeyword(KeywordId.COLHDG_LITERAL)).getParms().size());
		assertEquals(FieldType.FT_ALPHA_LITERAL, ((NamedField) record.getFields().get(1)).getType());
		assertEquals("CUSTNO", ((Key) record.getKeys().get(0)).getFieldName());
	}

	@Test
	public void continuedKeywordLinesAreJoined() throws Exception {
		// A trailing '-' keeps the blank before it, giving Customer inquiry; after a trailing '+'
		// the next line's five leading blanks do not reach the value, which reads B.
		DdsModel model = parse("cont.dspf",
				line("", 'R', "REC", "", ' ', "", ' ', "", "", "TEXT('Customer -"),
				keywords("", "inquiry')"),
				line("", ' ', "FLD", "5", 'A', "", 'B', "2", "2", "COLHDG('A' +"),
				keywords("", "     'B')"));

		DspfRecord rec = (DspfRecord) model.getFileLevel().getRecords().get(0);
		assertEquals("Customer inquiry", ((TEXT) rec.getKeywordContainer().findKeyword(KeywordId.TEXT_LITERAL)).getDescription());
		Keyword colhdg = ((DspfField) rec.getFields().get(0)).getKeywordContainer().findKeyword(KeywordId.COLHDG_LITERAL);
		assertEquals("B", ((ParmLeaf) colhdg.getParms().get(1)).getValue());
	}

	@Test
	public void badKeywordsAreReportedAndParsingGoesOn() throws Exception {
		DdsModel model = parse("bad.dspf",
				line("", 'R', "REC", "", ' ', "", ' ', "", "", "NOTAKWD(1)"),
				line("", ' ', "FLD", "5", 'A', "", 'B', "2", "2", "TEXT('open"));

		// Both bad lines still reach the model, the field included, and exactly these three
		// message ids are reported in this order.
		assertEquals(Arrays.asList("DDS8200", "DDS7508", "DDS7514"), errorIds(model));
		assertEquals(1, ((DspfRecord) model.getFileLevel().getRecords().get(0)).getFields().size());
	}

	@Test
	public void subfileRecordsTakeTheirType() throws Exception {
		// SFL makes LIST a subfile record and SFLCTL(LIST) makes LISTCTL its control record.
		DdsModel model = parse("sfl.dspf",
				line("", 'R', "LIST", "", ' ', "", ' ', "", "", "SFL"),
				line("", ' ', "ITEM", "10", 'A', "", 'O', "5", "2", ""),
				line("", 'R', "LISTCTL", "", ' ', "", ' ', "", "", "SFLCTL(LIST)"),
				keywords("", "SFLSIZ(20) SFLPAG(10)"));

		List records = model.getFileLevel().getRecords();
		assertEquals(RecordType.SFL_LITERAL, ((DspfRecord) records.get(0)).getType());
		assertEquals(RecordType.SFLCTL_LITERAL, ((DspfRecord) records.get(1)).getType());
	}

	@Test
	public void editsOfASelfHealingModelRewriteTheSource() throws Exception {
		File f = folder.newFile("heal.dspf");
		FileWriter w = new FileWriter(f);
		w.write(line("", 'R', "REC", "", ' ', "", ' ', "", "", "") + "\n");
		w.write(line("", ' ', "OLDNAME", "5", 'A', "", 'B', "2", "2", "") + "\n");
		w.close();
		// Only this test parses with two extra true arguments; the assertion below depends on the
		// model writing a rename back to its source lines.
		DdsModel model = DdsParser.parseLocalFile(f.getPath(), true, true);

		((NamedField) ((DspfRecord) model.getFileLevel().getRecords().get(0)).getFields().get(0)).setName("NEWNAME");

		// Index 1 of the source lines is the OLDNAME field line; this test expects the new name in
		// data-area characters 18 to 27.
		assertEquals("NEWNAME", ((DdsLine) model.getSourceLines().getLines().get(1)).getDataArea().substring(18, 28).trim());
	}

	@Test
	public void keywordTextParsesOnItsOwn() {
		// Keyword text alone, with no DDS line around it; the keywords come back in written order.
		Iterator keywords = DdsParser.INSTANCE.parseKeywords("DSPATR(HI UL) VALUES('A' 'B')");
		DSPATR dspatr = (DSPATR) keywords.next();
		assertTrue(dspatr.isHISpecified() && dspatr.isULSpecified());
		assertEquals(2, ((Keyword) keywords.next()).getParms().size());
		assertFalse(keywords.hasNext());
	}

	/** A host connection that knows one file, MYLIB/FLDREF, with one record holding the given field. */
	private static IISeriesConnection hostWith(final IISeriesHostDatabaseField field) {
		// Each lookup matches one name only: the record answers the field only for a filter equal
		// to its name, the file only record FLDREC, and the connection only file FLDREF whatever
		// the library; other queries answer null or do nothing.
		final IISeriesRecord record = new IISeriesRecord() {
			public String getName() { return "FLDREC"; }
			public IISeriesHostDatabaseField[] listDatabaseFields() { return new IISeriesHostDatabaseField[] { field }; }
			public IISeriesHostDatabaseField[] listDatabaseFieldsWithFilter(String filter) {
				return filter.equals(field.getName()) ? listDatabaseFields() : new IISeriesHostDatabaseField[0];
			}
		};
		final IISeriesFile file = new IISeriesFile() {
			public String getLibraryName() { return "MYLIB"; }
			public String getFileSubType() { return "PF"; }
			public IISeriesRecord[] listRecords() { return new IISeriesRecord[] { record }; }
			public IISeriesRecord getRecord(String name) { return name.equals("FLDREC") ? record : null; }
		};
		return new IISeriesConnection() {
			public String getConnectionName() { return "HOST"; }
			public String getHostName() { return "HOST"; }
			public IISeriesFile getISeriesFile(String library, String name) { return name.equals("FLDREF") ? file : null; }
			public void checkAuthority(String library, String object, String type, String authority) { }
			public IISeriesMember getISeriesMember(String library, String sourceFile, String member) { return null; }
			public IISeriesMessageDescription getMessageDescription(String l, String f, String id) { return null; }
			public IISeriesEditDescriptionsInfo getEditDescriptions() { return null; }
		};
	}

	@Test
	public void referenceFieldTakesItsAttributesFromTheHostField() throws Exception {
		// A float with buffer length 8, 15 digits and 2 decimals; the test expects the referenced
		// length to be the 15 digits, not 8.
		ISeriesHostDatabaseField balance = new ISeriesHostDatabaseField();
		balance.setName("BALANCE");
		balance.setRecord("FLDREC");
		balance.setDataType('F');
		balance.setBufferLength(8);
		balance.setDigits(15);
		balance.setDecimalPosition(2);
		balance.setUse('B');
		balance.setReferenceShift(' ');
		balance.setEditCode("J");
		balance.addKeyword("COMP(GT)", new String[] { "0" });

		// The last line is written by hand because it needs R in column 29, which line() always
		// leaves blank; BALANCE starts at column 19.
		DdsModel model = parse("cust.pf",
				keywords("", "REF(MYLIB/FLDREF)"),
				line("", 'R', "CUSTREC", "", ' ', "", ' ', "", "", ""),
				"     A            BALANCE   R");
		// The stub host is attached after parsing and before resolveReferences, the order this
		// test relies on for the lookup.
		model.getSourceFileInfo().setConnection(hostWith(balance));
		model.resolveReferences();

		NamedField field = (NamedField) ((DbRecord) model.getFileLevel().getRecords().get(0)).getFields().get(0);
		NamedField host = field.getReference().getReferencedField();
		assertNotNull(host);
		assertEquals(15, host.getDataLengthAsInt());
		// Besides the edit code and COMP set on the host field, a FLTPCN keyword is expected,
		// though the host field never lists one.
		assertNotNull(host.getKeywordContainer().findKeyword(KeywordId.FLTPCN_LITERAL));
		assertNotNull(host.getKeywordContainer().findKeyword(KeywordId.EDTCDE_LITERAL));
		assertNotNull(host.getKeywordContainer().findKeyword(KeywordId.COMP_LITERAL));
	}
}
