// Stand-in for the WebFacing converter's ElapsedTime (maker's converter library, not served): a stop watch.
package com.ibm.as400ad.webfacing.convert.util;

public class ElapsedTime {

	private long start;

	private long end;

	public void setStartTime() {
		start = System.currentTimeMillis();
	}

	public void setEndTime() {
		end = System.currentTimeMillis();
	}

	public String toString() {
		return (end - start) + " ms";
	}
}
