package com.ibm.etools.iseries.dds.parser.tokens;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.SourceLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The characters of a keyword area, read one at a time, with for each the source line and column
 * it comes from. A keyword area from source is the run of line segments its source location
 * holds, joined as they follow each other; a keyword area given as text has no source lines.
 */
public class TokenizingReader {

	private final StringBuffer _text = new StringBuffer();
	private final List _lines = new ArrayList();
	private final List _columns = new ArrayList();
	private int _pos = 0;

	public TokenizingReader(String text) {
		_text.append(text == null ? "" : text); //$NON-NLS-1$
	}

	public TokenizingReader(SourceLocation location) {
		for (int s = 0; s < location.getSegmentCount(); s++) {
			LineSegment seg = location.getSegmentAt(s);
			DdsLine line = seg.getLine();
			String data = line.getDataArea();
			for (int i = seg.getFirstCharacter(); i < seg.getFirstCharacter() + seg.getLength(); i++) {
				_text.append(i < data.length() ? data.charAt(i) : ' ');
				_lines.add(line);
				_columns.add(Integer.valueOf(i));
			}
		}
	}

	/** The next character, or -1 at the end. */
	public int read() {
		return _pos < _text.length() ? _text.charAt(_pos++) : -1;
	}

	/** The character after the next n, not consumed; -1 past the end. */
	public int peek(int n) {
		int p = _pos + n;
		return p < _text.length() ? _text.charAt(p) : -1;
	}

	public int getPosition() {
		return _pos;
	}

	/**
	 * Where the characters from begin (inclusive) to end (exclusive) stand in the source: one
	 * segment for each run of them on a line. Null when the text has no source lines.
	 */
	public SourceLocation getLocation(int begin, int end) {
		if (_lines.isEmpty() || begin >= end) {
			return null;
		}
		SourceLocation loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation();
		int i = begin;
		while (i < end) {
			DdsLine line = (DdsLine) _lines.get(i);
			int first = ((Integer) _columns.get(i)).intValue();
			int j = i + 1;
			while (j < end && _lines.get(j) == line && ((Integer) _columns.get(j)).intValue() == first + (j - i)) {
				j++;
			}
			loc.addSegment(line, first, j - i);
			i = j;
		}
		return loc;
	}
}
