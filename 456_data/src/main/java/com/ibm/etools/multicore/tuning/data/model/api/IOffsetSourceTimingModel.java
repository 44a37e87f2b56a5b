/*
 * Timing data located by a code offset and a source line.
 */
package com.ibm.etools.multicore.tuning.data.model.api;

public interface IOffsetSourceTimingModel extends ITimingModel
{	
	public long getOffset();
	
	public String getSourceFileName();
	
	public int getLineNumber();
}
