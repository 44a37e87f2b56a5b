/*
 * Tallies log messages by phase (compile or convert) and by severity, plus how many records were
 * seen and how many failed. The instance is handed around and mutated in place;
 * UIMLogParser.process takes one and bumps its convert error or info counter for each error
 * element it reads. No counter is ever reset, so passing the same instance to several parses
 * accumulates totals across them.
 */
package com.ibm.etools.webfacing.log.parser;

public class OverAllStat {
	private static final String copyRight = new String(
			"(C) Copyright IBM Corporation 1999-2003 all rights reserved");

	private int numCompileErrorMsgs = 0;
	private int numCompileInfoMsgs = 0;
	private int numCompileWarnMsgs = 0;
	private int numCompileSevereMsgs = 0;
	private int numCompileTerminalMsgs = 0;

	private int numConvertErrorMsgs = 0;
	private int numConvertInfoMsgs = 0;
	private int numConvertWarnMsgs = 0;
	private int numConvertSevereMsgs = 0;
	private int numConvertTerminalMsgs = 0;

	/**
	 * Unlike the other counters, this one is never incremented here; it only changes through
	 * setNumFailedRecords, so the caller supplies the total.
	 */
	private int numFailedRecords = 0;
	private int numRecords = 0;

	public int getNumCompileErrorMsgs() {
		return numCompileErrorMsgs;
	}

	public int getNumCompileInfoMsgs() {
		return numCompileInfoMsgs;
	}

	public int getNumCompileSevereMsgs() {
		return numCompileSevereMsgs;
	}

	public int getNumCompileTerminalMsgs() {
		return numCompileTerminalMsgs;
	}

	public int getNumCompileWarnMsgs() {
		return numCompileWarnMsgs;
	}

	public int getNumConvertErrorMsgs() {
		return numConvertErrorMsgs;
	}

	public int getNumConvertInfoMsgs() {
		return numConvertInfoMsgs;
	}

	public int getNumConvertSevereMsgs() {
		return numConvertSevereMsgs;
	}

	public int getNumConvertTerminalMsgs() {
		return numConvertTerminalMsgs;
	}

	public int getNumConvertWarnMsgs() {
		return numConvertWarnMsgs;
	}

	public int getNumFailedRecords() {
		return numFailedRecords;
	}

	public int getNumRecords() {
		return numRecords;
	}

	/**
	 * Each new* method adds exactly one to its own counter. For example, three severity "E"
	 * entries and one "W" entry in a parsed log give getNumConvertErrorMsgs() == 3 and
	 * getNumConvertInfoMsgs() == 1.
	 */
	public void newCompileErrorMsg() {
		numCompileErrorMsgs++;
	}

	public void newCompileInfoMsg() {
		numCompileInfoMsgs++;
	}

	public void newCompileSevereMsg() {
		numCompileSevereMsgs++;
	}

	public void newCompileTerminalMsg() {
		numCompileTerminalMsgs++;
	}

	public void newCompileWarnMsg() {
		numCompileWarnMsgs++;
	}

	public void newConvertErrorMsg() {
		numConvertErrorMsgs++;
	}

	public void newConvertInfoMsg() {
		numConvertInfoMsgs++;
	}

	public void newConvertSevereMsg() {
		numConvertSevereMsgs++;
	}

	public void newConvertTerminalMsg() {
		numConvertTerminalMsgs++;
	}

	public void newConvertWarnMsg() {
		numConvertWarnMsgs++;
	}

	public void newRecord() {
		numRecords++;
	}

	/**
	 * Replaces the stored value outright rather than adding to it, so a second call discards the
	 * first.
	 */
	public void setNumFailedRecords(int i) {
		numFailedRecords = i;
	}
}
