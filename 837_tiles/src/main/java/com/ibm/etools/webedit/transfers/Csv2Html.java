package com.ibm.etools.webedit.transfers;

import com.ibm.etools.webedit.commands.utils.HTMLGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts comma separated (or tab separated) text into the source of an HTML TABLE: one TR per
 * record, one TD per field. Quoted CSV fields may hold commas, line breaks and doubled quotes.
 * Field text is escaped; an empty field gets a non-breaking space so the cell keeps its place.
 * The TBODY, the table border and the right alignment of numeric cells (as a spreadsheet shows
 * them) are written only where the document type has them.
 */
public class Csv2Html {
	private String data;
	private boolean tbody;
	private boolean tdAlign;
	private boolean tableBorder;

	public Csv2Html(String data, boolean tbody, boolean tdAlign, boolean tableBorder) {
		this.data = data;
		this.tbody = tbody;
		this.tdAlign = tdAlign;
		this.tableBorder = tableBorder;
	}

	/** The table for the data read as CSV. */
	public String getHtml() {
		return toHtml(parse(',', true));
	}

	/** The table for the data read as tab separated text. */
	public String TabToHtml() {
		return toHtml(parse('\t', false));
	}

	private List parse(char separator, boolean quotes) {
		List records = new ArrayList();
		if (data == null || data.length() == 0)
			return records;
		List fields = new ArrayList();
		StringBuffer field = new StringBuffer();
		boolean inQuotes = false;
		int len = data.length();
		for (int i = 0; i < len; i++) {
			char c = data.charAt(i);
			if (inQuotes) {
				if (c == '"') {
					if (i + 1 < len && data.charAt(i + 1) == '"') {
						field.append('"');
						i++;
					} else {
						inQuotes = false;
					}
				} else {
					field.append(c);
				}
			} else if (quotes && c == '"' && field.length() == 0) {
				inQuotes = true;
			} else if (c == separator) {
				fields.add(field.toString());
				field.setLength(0);
			} else if (c == '\r' || c == '\n') {
				if (c == '\r' && i + 1 < len && data.charAt(i + 1) == '\n')
					i++;
				fields.add(field.toString());
				field.setLength(0);
				records.add(fields);
				fields = new ArrayList();
			} else {
				field.append(c);
			}
		}
		// the last record, unless the text ended with a line break
		if (field.length() > 0 || !fields.isEmpty()) {
			fields.add(field.toString());
			records.add(fields);
		}
		return records;
	}

	private String toHtml(List records) {
		StringBuffer buf = new StringBuffer();
		buf.append(tableBorder ? "<TABLE border=\"1\">" : "<TABLE>"); //$NON-NLS-1$ //$NON-NLS-2$
		if (tbody)
			buf.append("<TBODY>"); //$NON-NLS-1$
		for (int r = 0; r < records.size(); r++) {
			List fields = (List) records.get(r);
			buf.append("<TR>"); //$NON-NLS-1$
			for (int f = 0; f < fields.size(); f++) {
				String value = (String) fields.get(f);
				buf.append((tdAlign && isNumber(value)) ? "<TD align=\"right\">" : "<TD>"); //$NON-NLS-1$ //$NON-NLS-2$
				if (value.length() == 0)
					buf.append("&nbsp;"); //$NON-NLS-1$
				else
					buf.append(HTMLGenerator.convertCtlrToBr(HTMLGenerator.convertGeneralEntities(value)));
				buf.append("</TD>"); //$NON-NLS-1$
			}
			buf.append("</TR>"); //$NON-NLS-1$
		}
		if (tbody)
			buf.append("</TBODY>"); //$NON-NLS-1$
		buf.append("</TABLE>"); //$NON-NLS-1$
		return buf.toString();
	}

	private static boolean isNumber(String value) {
		String s = value.trim();
		if (s.length() == 0)
			return false;
		try {
			Double.parseDouble(s.replace(",", "")); //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
