package com.ibm.etools.wdz.common.bidi.search;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.etools.wdz.common.bidi.shaping.BidiShape;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;

/**
 * A document's text as a search sees it: line by line in visual order when visual search is on
 * (logical lines reordered; smart logical lines reordered the smart logical way), else as it
 * stands without direction marks; Arabic letters deshaped to their isolated forms when asked.
 * The text is built on first use.
 */
public class BidiDocumentCharSequence implements CharSequence {
	private final IDocument document;
	private boolean slFormat;
	private boolean visualSearch;
	private boolean needArabicDeshaping;
	private String text;

	public BidiDocumentCharSequence(IDocument document) {
		this.document = document;
	}

	public void setSLFormat(boolean sl) {
		slFormat = sl;
		text = null;
	}

	public void setVisualSearch(boolean visual) {
		visualSearch = visual;
		text = null;
	}

	public void setNeedArabicDeshaping(boolean deshape) {
		needArabicDeshaping = deshape;
		text = null;
	}

	private String text() {
		if (text == null) {
			StringBuffer sb = new StringBuffer(document.getLength());
			try {
				for (int i = 0; i < document.getNumberOfLines(); i++) {
					IRegion line = document.getLineInformation(i);
					String content = document.get(line.getOffset(), line.getLength());
					sb.append(convert(content));
					String delimiter = document.getLineDelimiter(i);
					if (delimiter != null) {
						sb.append(delimiter);
					}
				}
			} catch (BadLocationException e) {
				CommonBidiTools.bidiLogError(e);
			}
			text = sb.toString();
		}
		return text;
	}

	private String convert(String line) {
		String result;
		if (!visualSearch) {
			result = CommonBidiTools.removeMarkers(line);
		} else if (slFormat) {
			result = CommonBidiTools.doLVTransform(CommonBidiTools.removeMarkers(line));
		} else {
			result = CommonBidiTools.doLVTransform(line);
		}
		if (needArabicDeshaping && BidiShape.findArabicChars(result)) {
			result = BidiShape.convertToIsolatedChars(result);
		}
		return result;
	}

	public int length() {
		return text().length();
	}

	public char charAt(int index) {
		return text().charAt(index);
	}

	public CharSequence subSequence(int start, int end) {
		return text().substring(start, end);
	}

	public String toString() {
		return text();
	}
}
