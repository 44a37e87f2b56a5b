package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;

/** Where a function's source stands: file, first and last line, and how well the name there matched. */
public class FunctionSourceInfo implements IFunctionSourceInfo {
	private final String _fileName;
	private final Integer _start;
	private final Integer _end;
	private final float _correlation;
	private final FunctionName _functionName;

	public FunctionSourceInfo(String fileName, Integer start, Integer end, float functionNameCorrelation,
			FunctionName functionName) {
		_fileName = fileName;
		_start = start;
		_end = end;
		_correlation = functionNameCorrelation;
		_functionName = functionName;
	}

	public FunctionName getFunctionName() {
		return _functionName;
	}

	public String getFileName() {
		return _fileName;
	}

	public Integer getSourceStartLineNumber() {
		return _start;
	}

	public Integer getSourceEndLineNumber() {
		return _end;
	}

	public float getFunctionNameCorrelation() {
		return _correlation;
	}

	/**
	 * How well this information agrees with other information on the same function (0 to 1): the file names
	 * (compatible paths) weigh one half, the line ranges (this start within the other's range, or equal
	 * starts) one quarter, and this name's own correlation one quarter.
	 */
	public float correlate(IFunctionSourceInfo other) {
		float c = _correlation * 0.25f;
		if (other == null) {
			return c;
		}
		String f1 = _fileName, f2 = other.getFileName();
		if (f1 != null && f2 != null && com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils.isCompatibleFileName(f1, f2)) {
			c += 0.5f;
		}
		Integer s2 = other.getSourceStartLineNumber(), e2 = other.getSourceEndLineNumber();
		if (_start != null && s2 != null) {
			if (_start.equals(s2) || (e2 != null && _start >= s2 && _start <= e2)) {
				c += 0.25f;
			}
		}
		return c;
	}

	/** -1 when this one comes first (in file name, then start line), 1 when after, 0 when tied. */
	public int relativeOrder(IFunctionSourceInfo other) {
		int c = compare(_fileName, other.getFileName());
		if (c == 0) {
			Integer s2 = other.getSourceStartLineNumber();
			c = _start == null ? (s2 == null ? 0 : 1) : (s2 == null ? -1 : _start.compareTo(s2));
		}
		return c < 0 ? -1 : (c > 0 ? 1 : 0);
	}

	private static int compare(String a, String b) {
		if (a == null) return b == null ? 0 : 1;
		if (b == null) return -1;
		return a.compareTo(b);
	}

	@Override
	public int hashCode() {
		return (_fileName == null ? 0 : _fileName.hashCode()) * 31 + (_start == null ? 0 : _start.intValue());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof IFunctionSourceInfo)) return false;
		IFunctionSourceInfo i = (IFunctionSourceInfo) o;
		return compare(_fileName, i.getFileName()) == 0
				&& (_start == null ? i.getSourceStartLineNumber() == null : _start.equals(i.getSourceStartLineNumber()))
				&& (_end == null ? i.getSourceEndLineNumber() == null : _end.equals(i.getSourceEndLineNumber()));
	}

	@Override
	public String toString() {
		return _fileName + ":" + _start + "-" + _end; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
