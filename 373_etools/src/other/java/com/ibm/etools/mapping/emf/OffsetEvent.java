/*
 * Immutable record of one change to statement numbering: a kind code, an inclusive ID range and,
 * for renumbering, how far IDs moved.
 */
package com.ibm.etools.mapping.emf;

/**
 * Describes a range of statement IDs that was added, removed
 * or renumbered.
 */
public class OffsetEvent
{
	public static final int RANGE_ADDED = 0;
	public static final int RANGE_REMOVED = 1;
	public static final int RANGE_RENUMBERED = 2;
	public final int type;
	public final int startID;
	public final int endID;
	public final int offsetChange;

	public OffsetEvent(final int type, final int startID, final int endID, final int offsetChange) {
		this.type = type;
		this.startID = startID;
		this.endID = endID;
		this.offsetChange = offsetChange;
	}

	public OffsetEvent(final int type, final int startID, final int endID) {
		this(type,startID,endID,0);
	}

	/**
	 * Both ends are inclusive: with startID 3 and endID 5, IDs 3, 4 and 5 match.
	 */
	public boolean affectsID(final int statementID) {
		return (statementID >= startID) && (statementID <= endID);
	}
}
