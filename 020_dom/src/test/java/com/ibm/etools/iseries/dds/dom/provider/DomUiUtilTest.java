/*
 * Writes DDS source lines into temporary files, parses them into models, and checks what the
 * composed item provider adapter factory shows for them: labels through getText and tree structure
 * through getChildren. The line helper builds fixed-column source text. It uses pad to fill on the
 * right and left to fill on the left, and parse writes each line before passing the path to the
 * parser. One test covers a display file with a conditioned keyword; the other covers a logical
 * file with fields, a key and select/omit specifications.
 */
package com.ibm.etools.iseries.dds.dom.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.parser.DdsParser;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Shows parsed DDS sources through the composed item providers, as the DDS editors' outline and
 * the web settings view do (DomUiUtil).
 */
public class DomUiUtilTest {

	/**
	 * TemporaryFolder gives each test a fresh folder that is removed afterwards, so files written
	 * by the two tests never clash.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A DDS line: condition (7-16), type (17), name (19-28), length (30-34), data type, decimals, usage, line, position, functions. */
	private static String line(String cond, char type, String name, String length, char dataType, String dec,
			char usage, String row, String col, String functions) {
		// Five blanks and the A take columns 1 to 6, so the condition text begins at column 7.
		StringBuilder s = new StringBuilder("     A");
		// For example, pad("  40", 10) is "  40" followed by six blanks, which puts indicator 40
		// in columns 9 and 10 of the condition area.
		s.append(pad(cond, 10)).append(type).append(' ').append(pad(name, 10)).append(' ');
		// Length and decimals are right-aligned: left("6", 5) gives "    6", so the 6 ends at
		// column 34, and an empty value becomes all blanks.
		s.append(left(length, 5)).append(dataType).append(left(dec, 2)).append(usage);
		s.append(left(row, 3)).append(left(col, 3)).append(functions);
		return s.toString();
	}

	/**
	 * Only appends blanks; a string longer than n is kept whole, which would shift every later
	 * column of the line.
	 */
	private static String pad(String s, int n) {
		StringBuilder b = new StringBuilder(s);
		while (b.length() < n) {
			b.append(' ');
		}
		return b.toString();
	}

	/**
	 * Inserts blanks at the front until the length is n, so left("3", 3) is "  3".
	 */
	private static String left(String s, int n) {
		StringBuilder b = new StringBuilder(s);
		while (b.length() < n) {
			b.insert(0, ' ');
		}
		return b.toString();
	}

	private DdsModel parse(String fileName, String... lines) throws Exception {
		File f = folder.newFile(fileName);
		FileWriter w = new FileWriter(f);
		for (String l : lines) {
			w.write(l + "\n");
		}
		// Closing flushes the written lines to disk before the parser reads the file.
		w.close();
		return DdsParser.parseLocalFile(f.getPath());
	}

	/**
	 * The labels keep the collection's iteration order, so index 0 is the label of the first
	 * object.
	 */
	private static List texts(AdapterFactoryItemDelegator items, Collection objects) {
		List texts = new ArrayList();
		for (Object o : objects) {
			texts.add(items.getText(o));
		}
		return texts;
	}

	@Test
	public void displayFileShowsRecordsFieldsAndConditions() throws Exception {
		// The third line has no name, so its DSPATR(RI) under indicator 40 belongs to the
		// preceding field, CUSTNO.
		DdsModel model = parse("inquiry.dspf",
				line("", 'R', "MAIN", "", ' ', "", ' ', "", "", "TEXT('Main screen')"),
				line("", ' ', "CUSTNO", "6", 'Y', "0", 'B', "3", "2", ""),
				line("  40", ' ', "", "", ' ', "", ' ', "", "", "DSPATR(RI)"),
				line("", ' ', "NAME", "30", 'A', "", 'O', "4", "2", ""));
		AdapterFactory factory = DomUiUtil.getItemProviderAdapterFactory();
		AdapterFactoryItemDelegator items = new AdapterFactoryItemDelegator(factory);

		DspfRecord main = (DspfRecord) model.getFileLevel().getRecords().get(0);
		assertEquals("MAIN", items.getText(main));
		assertTrue(items.getChildren(model.getFileLevel()).contains(main));
		Collection children = items.getChildren(main);
		assertTrue(children.containsAll(main.getFields()));

		DspfField custno = (DspfField) main.getFields().get(0);
		// Only the prefix is checked: the label starts with the name and then the length.
		assertTrue(((String) items.getText(custno)).startsWith("CUSTNO 6"));
		Object dspatr = custno.getKeywordContainer().findKeyword(KeywordId.DSPATR_LITERAL);
		// the option indicator conditioning the keyword is shown under it
		Collection conditions = items.getChildren(dspatr);
		assertEquals(1, conditions.size());
		assertTrue(conditions.iterator().next() instanceof IndicatorCondition);
	}

	@Test
	public void logicalFileShowsKeysAndSelectOmitExpressions() throws Exception {
		DdsModel model = parse("bigord.lf",
				line("", 'R', "ORDREC", "", ' ', "", ' ', "", "", "PFILE(ORDERS)"),
				line("", ' ', "ORDNO", "", ' ', "", ' ', "", "", ""),
				line("", ' ', "QTY", "", ' ', "", ' ', "", "", ""),
				line("", 'K', "ORDNO", "", ' ', "", ' ', "", "", ""),
				line("", 'S', "QTY", "", ' ', "", ' ', "", "", "COMP(GT 10)"),
				line("", 'O', "", "", ' ', "", ' ', "", "", "ALL"));
		AdapterFactoryItemDelegator items = new AdapterFactoryItemDelegator(DomUiUtil.getItemProviderAdapterFactory());

		LfRecord record = (LfRecord) model.getFileLevel().getRecords().get(0);
		// Copied into a List so that indexOf can compare positions among the children.
		List children = new ArrayList(items.getChildren(record));
		// fields, then keys, then select/omit specifications
		assertEquals(((NamedField) record.getFields().get(1)), children.get(children.indexOf(record.getFields().get(0)) + 1));
		// The key must come after the last field among the record's children.
		assertTrue(children.indexOf(record.getKeys().get(0)) > children.indexOf(record.getFields().get(1)));
		assertEquals(2, record.getSelectOmits().size());
		assertEquals("QTY > 10", texts(items, record.getSelectOmits()).get(0));
		assertEquals("ALL", texts(items, record.getSelectOmits()).get(1));
	}
}
