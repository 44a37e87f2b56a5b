/*
 * Holds one inlining record as raw strings (caller and callee region ids, call-site file id, line,
 * column and phase), filled from providers or by dictionary name. The names, functions and
 * call-site file are resolved through the owning CompilationUnitModel, so setOwner must come
 * first; until then those getters return null. The caller and callee nodes are set separately to
 * link the edge into the inlining tree. Edges sort by call-site line and then column, compared as
 * numbers.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineNodeModel;
import com.ibm.etools.multicore.tuning.data.provider.api.ICalleeRegionIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICallerRegionIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICallsiteProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IPhaseProvider;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * An inlining of a callee into a caller at a call site (file, line, column), as the compiler's report gives
 * it; names and functions are resolved through the owning compilation unit's region ids.
 */
public class InlineEdgeModel implements IInlineEdgeModel {
	private String _callerRegionId;
	private String _calleeRegionId;
	private String _callsiteFileId;
	private String _callsiteLine;
	private String _callsiteColumn;
	private String _phase;
	private IInlineNodeModel _callerNode;
	private IInlineNodeModel _calleeNode;
	/**
	 * Null until setOwner is called; every resolving getter checks it before use.
	 */
	private CompilationUnitModel _owner;

	public void setOwner(CompilationUnitModel owner) {
		_owner = owner;
	}

	/** Whether an instruction's source line is this call site (same line, compatible file). */
	public boolean match(OffsetSourceTimingModel line) {
		if (line == null || _callsiteLine == null) return false;
		if (!String.valueOf(line.getLineNumber()).equals(_callsiteLine.trim())) return false;
		String file = getCallsiteSourceFileName();
		// An unknown file on either side counts as a match, so the line alone decides. Otherwise
		// only base names are compared, which ignores differing directories.
		return file == null || line.getSourceFileName() == null
				|| UNIXPathUtils.isCompatibleFileName(UNIXPathUtils.baseName(file), UNIXPathUtils.baseName(line.getSourceFileName()));
	}

	public String getCallsiteSourceFileName() {
		return _owner == null || _callsiteFileId == null ? null : _owner.getSourceFileNameFromFileId(_callsiteFileId);
	}

	public String getCallsiteSourceLineNumber() {
		return _callsiteLine;
	}

	public FunctionName getCallerMangledName() {
		return _owner == null ? null : _owner.getFunctionNamefromRegionId(_callerRegionId);
	}

	public FunctionName getCalleeMangledName() {
		return _owner == null ? null : _owner.getFunctionNamefromRegionId(_calleeRegionId);
	}

	public IFunctionModel getCaller() {
		FunctionName name = getCallerMangledName();
		// A null name, which comes from a missing owner or an unresolved region id, returns null
		// before the owner is used.
		return name == null ? null : _owner.getFunctionModel_single(name);
	}

	public IFunctionModel getCallee() {
		FunctionName name = getCalleeMangledName();
		return name == null ? null : _owner.getFunctionModel_single(name);
	}

	public IInlineNodeModel getCallerNode() {
		return _callerNode;
	}

	public IInlineNodeModel getCalleeNode() {
		return _calleeNode;
	}

	public String getPhase() {
		return _phase;
	}

	public String getCallsiteColumnNumber() {
		return _callsiteColumn;
	}

	public String getCallerRegionId() {
		return _callerRegionId;
	}

	public String getCalleeRegionId() {
		return _calleeRegionId;
	}

	public IInlineEdgeModel getDisambiguatedModel() {
		// The edge is already its own resolved model.
		return this;
	}

	public void setCallerNode(IInlineNodeModel node) {
		_callerNode = node;
	}

	public void setCalleeNode(IInlineNodeModel node) {
		_calleeNode = node;
	}

	/** By call site line (numerically), then column. */
	public int compareTo(IInlineEdgeModel o) {
		// A missing or unparseable number counts as -1 and sorts first. For example, line "10"
		// column "3" comes before line "10" column "7", and a null line comes before line "1".
		int c = Long.compare(number(_callsiteLine), number(o.getCallsiteSourceLineNumber()));
		return c != 0 ? c : Long.compare(number(_callsiteColumn), number(o.getCallsiteColumnNumber()));
	}

	private static long number(String s) {
		try {
			// Trimming lets values such as " 12 " parse as 12.
			return s == null ? -1 : Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		if (Dictionary.callerRegionId.nameEquals(name)) return _callerRegionId;
		if (Dictionary.calleeRegionId.nameEquals(name)) return _calleeRegionId;
		if (Dictionary.callsiteLineNumber.nameEquals(name)) return _callsiteLine;
		if (Dictionary.callsiteColumnNumber.nameEquals(name)) return _callsiteColumn;
		if (Dictionary.callsiteFileId.nameEquals(name)) return _callsiteFileId;
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		// Values are cast to String, so any other type throws ClassCastException. The phase cannot
		// be set by name; only updateDataModel sets it.
		if (Dictionary.callerRegionId.nameEquals(name)) _callerRegionId = (String) value;
		else if (Dictionary.calleeRegionId.nameEquals(name)) _calleeRegionId = (String) value;
		else if (Dictionary.callsiteLineNumber.nameEquals(name)) _callsiteLine = (String) value;
		else if (Dictionary.callsiteColumnNumber.nameEquals(name)) _callsiteColumn = (String) value;
		else if (Dictionary.callsiteFileId.nameEquals(name)) _callsiteFileId = (String) value;
		else throw new NoSuchFieldException(name);
	}

	/** Takes the region ids, call site and phase an inlining entry offers. */
	public void updateDataModel(Object provider) {
		// Each provider interface is checked separately, so a provider that implements several
		// sets all of their fields, and fields of interfaces it lacks stay unchanged. A call-site
		// provider overwrites the file, line and column together, null values included.
		if (provider instanceof ICallerRegionIdProvider) _callerRegionId = ((ICallerRegionIdProvider) provider).getCallerRegionId();
		if (provider instanceof ICalleeRegionIdProvider) _calleeRegionId = ((ICalleeRegionIdProvider) provider).getCalleeRegionId();
		if (provider instanceof ICallsiteProvider) {
			ICallsiteProvider p = (ICallsiteProvider) provider;
			_callsiteFileId = p.getCallsiteFileId();
			_callsiteLine = p.getCallsiteLineNumber();
			_callsiteColumn = p.getCallsiteColumnNumber();
		}
		if (provider instanceof IPhaseProvider) _phase = ((IPhaseProvider) provider).getPhase();
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		Hashtable<DictionaryEntry, Object> valid = new Hashtable<DictionaryEntry, Object>();
		// The phase is not reported, either here or among the applicable fields.
		if (_callerRegionId != null) valid.put(Dictionary.callerRegionId, _callerRegionId);
		if (_calleeRegionId != null) valid.put(Dictionary.calleeRegionId, _calleeRegionId);
		if (_callsiteLine != null) valid.put(Dictionary.callsiteLineNumber, _callsiteLine);
		if (_callsiteColumn != null) valid.put(Dictionary.callsiteColumnNumber, _callsiteColumn);
		if (_callsiteFileId != null) valid.put(Dictionary.callsiteFileId, _callsiteFileId);
		return valid;
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		HashSet<DictionaryEntry> fields = new HashSet<DictionaryEntry>();
		fields.add(Dictionary.callerRegionId);
		fields.add(Dictionary.calleeRegionId);
		fields.add(Dictionary.callsiteLineNumber);
		fields.add(Dictionary.callsiteColumnNumber);
		fields.add(Dictionary.callsiteFileId);
		return fields;
	}
}
