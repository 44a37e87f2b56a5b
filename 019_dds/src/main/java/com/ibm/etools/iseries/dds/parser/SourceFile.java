package com.ibm.etools.iseries.dds.parser;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;

/**
 * A DDS source to parse: where it is, and a reader of its lines.
 */
public abstract class SourceFile {

	/** What is known about the source: its name, DDS type and CCSID. */
	public abstract SourceFileInfo getFileInfo();

	/** A reader of the source's lines, from the first. */
	public abstract ISequentialFileReader getLineScanner() throws Exception;

	/** Whether the lines are known to start with a sequence number and date. */
	public abstract boolean isKnownToHaveSequenceNumbers();

	public String toString() {
		return getClass().getName();
	}
}
