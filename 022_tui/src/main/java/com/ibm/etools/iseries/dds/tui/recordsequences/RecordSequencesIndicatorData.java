package com.ibm.etools.iseries.dds.tui.recordsequences;

import java.util.BitSet;
import java.util.StringTokenizer;

/** A set of option indicators (01-99) that are on, indicator n as bit n-1; named when it has an ID. */
public class RecordSequencesIndicatorData {

	protected String _id;
	protected BitSet _indicators = new BitSet(100);

	public String getID() { return _id; }
	public void setID(String id) { _id = id; }
	public BitSet getIndicators() { return _indicators; }
	public void setIndicators(BitSet indicators) { _indicators = indicators == null ? new BitSet(100) : indicators; }

	public void setIndicator(int iIndicator, boolean bOn) {
		_indicators.set(iIndicator - 1, bOn);
	}

	/** The indicators that are on as two-digit numbers separated by blanks, e.g. "03 25 99". */
	public String getIndicatorsAsString() {
		StringBuffer sb = new StringBuffer();
		for (int i = _indicators.nextSetBit(0); i >= 0; i = _indicators.nextSetBit(i + 1)) {
			if (sb.length() > 0)
				sb.append(' ');
			if (i + 1 < 10)
				sb.append('0');
			sb.append(i + 1);
		}
		return sb.toString();
	}

	/** Sets the indicators from a list as written by getIndicatorsAsString; other tokens are ignored. */
	public void setIndicatorsFromString(String str) {
		_indicators = new BitSet(100);
		if (str == null)
			return;
		StringTokenizer tokens = new StringTokenizer(str, " ,"); //$NON-NLS-1$
		while (tokens.hasMoreTokens()) {
			try {
				int i = Integer.parseInt(tokens.nextToken());
				if (i > 0 && i < 100)
					_indicators.set(i - 1);
			} catch (NumberFormatException e) {
			}
		}
	}
}
