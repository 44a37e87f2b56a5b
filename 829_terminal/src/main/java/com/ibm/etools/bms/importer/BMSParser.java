/*
 * Turns BMS macro source into an EMF resource. loadBMS reads physical lines, joins continued ones
 * into one statement, and splits each statement into label, operation and operands. It then builds
 * BMSMapset, BMSMap and BMSField objects as it goes. The current map set and map carry over from
 * one statement to the next, so a DFHMDI must follow a DFHMSD and a DFHMDF must follow a DFHMDI.
 * Static helpers split operand lists and read keyword values, YES/NO operands, DSATTS lists and
 * (n,m) pairs; bad values raise ParseException with the line number.
 */
package com.ibm.etools.bms.importer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

import com.ibm.etools.bms.BMSField;
import com.ibm.etools.bms.BMSMap;
import com.ibm.etools.bms.BMSMapAttributesType;
import com.ibm.etools.bms.BMSMapset;
import com.ibm.etools.bms.BMSPosition;
import com.ibm.etools.bms.BMSYesNoType;

/**
 * Reads BMS macro source (DFHMSD/DFHMDI/DFHMDF statements, '*' comment lines, continuation by a
 * non-blank column 72) into a resource holding one BMSMapset per DFHMSD.
 */
public class BMSParser {
	private final Reader reader;

	public BMSParser(Reader reader) {
		this.reader = reader;
	}

	/** Parses the stream (or the constructor's reader when in is null) into a resource named uri. */
	public Resource loadBMS(String uri, InputStream in, Map options) throws ParseException, IOException {
		Resource res = new ResourceImpl(URI.createURI(uri));
		// InputStreamReader without a charset decodes with the platform default.
		BufferedReader br = new BufferedReader(in != null ? new InputStreamReader(in) : reader);
		BMSMapset set = null;
		BMSMap map = null;
		int lineNo = 0;
		String line;
		StringBuffer stmt = null;
		while ((line = br.readLine()) != null) {
			lineNo++;
			// Comment and blank lines are skipped only between statements; inside a continuation
			// they would be appended.
			if (stmt == null && (line.startsWith("*") || line.trim().length() == 0)) continue;
			// Column 72 is index 71; a non-blank there marks a continuation, and only columns 1 to
			// 71 are kept.
			boolean cont = line.length() > 71 && line.charAt(71) != ' ';
			String text = line.length() > 71 ? line.substring(0, 71) : line;
			// The first line keeps its leading blanks because label detection depends on column 1.
			// Continuation lines are trimmed and appended with no space, so a statement split
			// after a comma rejoins as one operand list.
			if (stmt == null) stmt = new StringBuffer(text);
			else stmt.append(text.trim());
			if (cont) continue;
			String s = stmt.toString();
			stmt = null;
			// "MS1 DFHMSD TYPE=MAP" gives label MS1, op DFHMSD and operands [TYPE=MAP]; a leading
			// blank means the statement has no label.
			String label = s.startsWith(" ") ? null : s.substring(0, s.indexOf(' ') < 0 ? s.length() : s.indexOf(' '));
			String rest = label == null ? s.trim() : s.substring(label.length()).trim();
			int sp = rest.indexOf(' ');
			String op = sp < 0 ? rest : rest.substring(0, sp);
			// lineNo here is the last physical line of the statement, so error messages point at
			// that line.
			List operands = split(sp < 0 ? "" : rest.substring(sp).trim(), lineNo);
			if (op.equals("END") || op.equals("PRINT") || op.equals("TITLE")) continue;
			if (op.equals("DFHMSD")) {
				// After TYPE=FINAL, set is null, so a DFHMDI fails until the next DFHMSD. The
				// comparison is case-sensitive on the value.
				if ("FINAL".equals(value(operands, "TYPE"))) { set = null; map = null; continue; }
				if (label == null) throw new ParseException("line " + lineNo + ": DFHMSD needs a map set name");
				set = new BMSMapset(label);
				map = null;
				res.getContents().add(set);
				// Maps copy the set's values in addMap, so DFHMSD operands reach only maps added
				// after this point.
				set.setOperands(null, tioa(operands), atts(operands), size(operands, lineNo));
			} else if (op.equals("DFHMDI")) {
				if (set == null || label == null) throw new ParseException("line " + lineNo + ": DFHMDI needs a name inside a DFHMSD");
				map = set.addMap(label);
				set.setOperands(map, tioa(operands), atts(operands), size(operands, lineNo));
			} else if (op.equals("DFHMDF")) {
				if (map == null) throw new ParseException("line " + lineNo + ": DFHMDF outside a DFHMDI");
				String pos = value(operands, "POS");
				if (pos == null) throw new ParseException("line " + lineNo + ": DFHMDF without POS");
				BMSPosition p;
				int[] lc = pair(pos, lineNo);
				if (lc != null) p = new BMSPosition(lc[0], lc[1]);
				else {
					int off = number(pos, lineNo);
					p = new BMSPosition(off / map.getColumns() + 1, off % map.getColumns() + 1);
				}
				String len = value(operands, "LENGTH");
				// A missing LENGTH gives 0, and the label may be null for an unnamed field.
				map.getFields().add(new BMSField(label, p, len == null ? 0 : number(len, lineNo)));
			} else {
				throw new ParseException("line " + lineNo + ": unknown macro " + op);
			}
		}
		if (stmt != null) throw new ParseException("line " + lineNo + ": continuation at end of file");
		return res;
	}

	/** Splits operands at top-level commas, keeping quoted strings and parentheses together. */
	private static List split(String s, int lineNo) {
		List out = new ArrayList();
		int depth = 0, start = 0;
		boolean quoted = false;
		int i = 0;
		for (; i < s.length(); i++) {
			char c = s.charAt(i);
			// A quote toggles quoting, and quoted characters are skipped. Commas inside
			// parentheses do not split. The first blank outside quotes and parentheses ends the
			// operands, so "POS=(1,2),LENGTH=5 X" gives [POS=(1,2), LENGTH=5].
			if (c == '\'') quoted = !quoted;
			else if (quoted) continue;
			else if (c == '(') depth++;
			else if (c == ')') depth--;
			else if (c == ',' && depth == 0) { out.add(s.substring(start, i)); start = i + 1; }
			else if (c == ' ' && depth == 0) break; // remarks follow the operands
		}
		if (quoted) throw new TokenMgrError("line " + lineNo + ": unclosed quote");
		// A trailing operand is added only when non-empty, so an empty string yields an empty
		// list.
		if (i > start) out.add(s.substring(start, i));
		return out;
	}

	private static String value(List operands, String key) {
		for (int i = 0; i < operands.size(); i++) {
			String o = (String) operands.get(i);
			// The key matches regardless of case and the first match wins; the value is returned
			// as written.
			if (o.toUpperCase().startsWith(key + "=")) return o.substring(key.length() + 1);
		}
		return null;
	}

	private static BMSYesNoType tioa(List operands) {
		return BMSYesNoType.get(value(operands, "TIOAPFX"));
	}

	private static BMSMapAttributesType atts(List operands) {
		String v = value(operands, "DSATTS");
		if (v == null) return null;
		// The parentheses are stripped when present, so a single keyword without them also works.
		v = v.startsWith("(") && v.endsWith(")") ? v.substring(1, v.length() - 1) : v;
		return new BMSMapAttributesType(Arrays.asList(v.toUpperCase().split(",")));
	}

	private static int[] size(List operands, int lineNo) throws ParseException {
		String v = value(operands, "SIZE");
		return v == null ? null : pair(v, lineNo);
	}

	private static int[] pair(String v, int lineNo) throws ParseException {
		// An unparenthesised value returns null, which lets POS fall back to an offset and makes
		// an unparenthesised SIZE be ignored.
		if (!v.startsWith("(")) return null;
		String[] p = v.substring(1, v.length() - 1).split(",");
		if (p.length != 2) throw new ParseException("line " + lineNo + ": expected (n,m): " + v);
		return new int[] { number(p[0], lineNo), number(p[1], lineNo) };
	}

	private static int number(String v, int lineNo) throws ParseException {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			throw new ParseException("line " + lineNo + ": not a number: " + v);
		}
	}
}
