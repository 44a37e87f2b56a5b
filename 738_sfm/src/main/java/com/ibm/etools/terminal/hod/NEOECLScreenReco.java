/*
 * Own gap (no part holds com.ibm.etools.terminal.hod): recognition of a captured host screen by a terminal
 * screen description, as the macro importer (com.ibm.etools.sfm.importers.MacroImporter) calls it.
 */
package com.ibm.etools.terminal.hod;

import java.util.Enumeration;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;

public class NEOECLScreenReco {

	/**
	 * Whether the screen meets the description: every required descriptor matches (inverted ones must not),
	 * and when the description has optional descriptors, at least one of them matches.
	 */
	public static boolean IsMatch(xmlScreen screen, ECLScreenDesc desc) throws ECLErr {
		if (screen == null || desc == null) throw new ECLErr("No screen or description"); //$NON-NLS-1$
		boolean anyOptional = false, optionalMatched = false;
		for (Enumeration e = desc.GetDescriptors().elements(); e.hasMoreElements();) {
			ECLScreenDescriptor d = (ECLScreenDescriptor) e.nextElement();
			boolean m = matches(screen, d) != d.IsInvertMatch();
			if (d.IsOptional()) {
				anyOptional = true;
				optionalMatched |= m;
			} else if (!m) return false;
		}
		return !anyOptional || optionalMatched;
	}

	private static boolean matches(xmlScreen s, ECLScreenDescriptor d) {
		ScreenDimension dim = s.getDimensions() != null ? s.getDimensions() : ScreenDimension.STANDARD;
		if (d instanceof ECLSDFields) return s.getContent().size() == ((ECLSDFields) d).GetNum();
		if (d instanceof ECLSDInputFields) return s.getInputFields() == ((ECLSDInputFields) d).GetNum();
		if (d instanceof ECLSDChecksum) return s.getFieldsChecksum() == ((ECLSDChecksum) d).GetValue();
		if (d instanceof ECLSDCursor)
			return s.getCursorPosition() == dim.getPosition(((ECLSDCursor) d).GetRow(), ((ECLSDCursor) d).GetCol());
		if (d instanceof ECLSDString) return stringMatches(text(s, dim), dim, (ECLSDString) d);
		return true; // descriptors the captured screen holds nothing for do not decide the match
	}

	/** The screen's text, one char per buffer position, built from the field values. */
	private static String text(xmlScreen s, ScreenDimension dim) {
		char[] buf = new char[dim.rows * dim.columns];
		java.util.Arrays.fill(buf, ' ');
		for (Enumeration e = s.getContent().elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (!(o instanceof xmlField) || ((xmlField) o).getValue() == null) continue;
			xmlField f = (xmlField) o;
			String v = f.getValue();
			for (int i = 0; i < v.length() && f.getPosition() - 1 + i < buf.length; i++)
				if (f.getPosition() - 1 + i >= 0) buf[f.getPosition() - 1 + i] = v.charAt(i);
		}
		return new String(buf);
	}

	private static boolean stringMatches(String text, ScreenDimension dim, ECLSDString d) {
		String want = d.GetString() == null ? "" : d.GetString(); //$NON-NLS-1$
		if (!d.IsCaseSense()) {
			text = text.toUpperCase();
			want = want.toUpperCase();
		}
		int sr = d.GetSRow(), sc = d.GetSCol(), er = d.GetERow(), ec = d.GetECol();
		if (sr <= 0 || sc <= 0) return text.contains(want);
		if (er == sr && ec == sc) return text.startsWith(want, dim.getPosition(sr, sc) - 1);
		for (int r = sr; r <= er && r <= dim.rows; r++) {
			String row = text.substring(dim.getPosition(r, sc) - 1, Math.min(dim.getPosition(r, Math.max(ec, sc)), dim.getPosition(r, dim.columns)));
			if (row.contains(want)) return true;
		}
		return false;
	}
}
