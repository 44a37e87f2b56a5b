/*
 * Immutable holder for one inline entry from an XML report: the caller and callee region IDs,
 * where the call sits and the phase, each returned as given. The callsite file, line and column
 * are kept as unparsed strings, and nothing is checked or converted here.
 */
package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.provider.api.ICalleeRegionIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICallerRegionIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICallsiteProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilationUnitNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IPhaseProvider;

public class XMLReportInlineEntryProvider
		implements ICallerRegionIdProvider,
		ICalleeRegionIdProvider,
		ICompilationUnitNameProvider,
		ICallsiteProvider,
		IPhaseProvider {
	
	private String compilationUnitName;
	private String callerRegionId;
	private String calleeRegionId;
	private String callsiteFileId;
	private String callsiteLineNumber;
	private String callsiteColumnNumber;
	private String phase;

	/**
	 * Any argument may be null; the getters then return null.
	 */
	public XMLReportInlineEntryProvider(String compilationUnitName, String callerRegionId, String calleeRegionId, String callsiteFileId, String callsiteLineNumber, String callsiteColumnNumber, String phase) {
		this.compilationUnitName = compilationUnitName;
		this.callerRegionId = callerRegionId;
		this.calleeRegionId = calleeRegionId;
		this.callsiteFileId = callsiteFileId;
		this.callsiteLineNumber = callsiteLineNumber;
		this.callsiteColumnNumber = callsiteColumnNumber;
		this.phase = phase;
	}

	@Override
	public String getCallerRegionId() {
		return callerRegionId;
	}

	@Override
	public String getCalleeRegionId() {
		return calleeRegionId;
	}

	@Override
	public String getCompilationUnitName() {
		return compilationUnitName;
	}

	@Override
	public String getCallsiteFileId() {
		return callsiteFileId;
	}

	@Override
	public String getCallsiteLineNumber() {
		return callsiteLineNumber;
	}

	@Override
	public String getCallsiteColumnNumber() {
		return callsiteColumnNumber;
	}

	@Override
	public String getPhase() {
		return phase;
	}
	
}
