package com.ibm.etools.mft.debug.command.esql.core;

import com.ibm.etools.mft.debug.command.core.DebugCommException;

import java.io.Serializable;
import java.util.List;

/**
 * Represents an ESQL breakpoint.
 */
public class ESQLBreakpointContainer implements Serializable {
	/**
	 * The license information
	 */
	private static final String        copyrightNotice =
			"Licensed Materials - Property of Example Corp (c) Copyright Example Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static final long serialVersionUID = 6700503369964462352L;
	/**
	 * Entries 0 to 2 are the name parts as Strings, and optional entries 3 and 4 are offset1 and
	 * offset2 as Integers.
	 */
	protected List location;
	protected int lineNumber;
	protected String threadID;
	protected boolean isEnabled;

	/**
	 * @param name
	 *            three name parts, optionally followed by offset1 and offset2
	 * @exception ESQLCoreException if the name is null
	 */
	public ESQLBreakpointContainer(
			List name,
			int line,
			String threadID,
			boolean isEnabled) throws DebugCommException, ESQLCoreException {

		if (name == null)
			throw new ESQLCoreException(ESQLCoreConstants.NULL_BREAKPOINT_NAME);

		this.location = name;
		this.lineNumber = line;
		this.threadID = threadID;
		this.isEnabled = isEnabled;
	}

	public ESQLBreakpointContainer(
			List name,
			int line,
			boolean isEnabled) throws DebugCommException, ESQLCoreException {

		if (name == null)
			throw new ESQLCoreException(ESQLCoreConstants.NULL_BREAKPOINT_NAME);

		this.location = name;
		this.lineNumber = line;
		this.isEnabled = isEnabled;
	}

	/**
	 * This returns the name based on the position.
	 * @param position the position
	 * @return the name
	 */
	public String getName(int position) {
		// Only the upper bound is checked, so a negative position or a list with fewer than three
		// entries makes get throw. A non-String entry makes the cast fail.
		if (location != null && position <= 2) {
			return (String) location.get(position);
		} else {
			return "";
		}
	}

	/**
	 * This returns the offset1.
	 * @return the offset1
	 */
	public int getOffset1() {
		// The offset is 0 when the list has no fourth entry, and toString shows it the same way.
		if (location != null && location.size() >= 4) {
			Integer offset1 = (Integer) location.get(3);
			return offset1.intValue();
		} else {
			return 0;
		}
	}

	/**
	 * This returns the offset2.
	 * @return the offset2
	 */
	public int getOffset2() {
		if (location != null && location.size() >= 5) {
			Integer offset2 = (Integer) location.get(4);
			return offset2.intValue();
		} else {
			return 0;
		}
	}

	/**
	 * This returns the threadID.
	 * @return the threadID
	 */
	public String getThreadID() {
		return this.threadID;
	}

	/**
	 * This returns the lineNumber.
	 * @return the lineNumber
	 */
	public int getLineNumber() {
		return lineNumber;
	}

	/**
	 * This returns whether the breakpoint is enabled.
	 * @return true if the breakpoint is enabled; false otherwise
	 */
	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * Returns if two objects are equal.
	 * 
	 */
	@Override
	public boolean equals(Object o) {
		// Equality compares the toString output, so it covers names, line, offsets and thread ID
		// but not isEnabled. hashCode is not overridden to match this.
		boolean result = false;
		if (o instanceof ESQLBreakpointContainer) {
			ESQLBreakpointContainer bc = (ESQLBreakpointContainer) o;
			result = toString().equals(bc.toString());
		}
		return result;
	}

	/**
	 * @return the string representation of this object
	 */
	@Override
	public String toString() {
		return "[ESQLBreakpointContainer->Name0: " + getName(0) + ", Name1: " + getName(1)
				+ ", Name2: " + getName(2) + ", Line: " + getLineNumber()
				+ ", Offset1: " + getOffset1() + ", Offset2: " + getOffset2()
				+ ", Thread id : " + getThreadID();
	}

}
