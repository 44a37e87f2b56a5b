package com.ibm.etools.mapping.emf;

public class OffsetEvent {
	public static final int RANGE_ADDED = 0;
	public static final int RANGE_REMOVED = 1;
	public static final int RANGE_RENUMBERED = 2;
	
	public final int startID;
	public final int endID;
	public final int type;
	
	/*
	 * offsetChange is only valid for RANGE_RENUMBERED.
	 * It is the net offset change for the set of statements
	 * following the insertion point.
	 */
	public final int offsetChange;
	
	public OffsetEvent(int theType, int theStartID, int theEndID, int theOffsetChange) {
		type = theType;
		startID = theStartID;
		endID = theEndID;
		offsetChange = theOffsetChange;
	}
	
	public OffsetEvent(int theType, int theStartID, int theEndID) {
		this(theType,theStartID,theEndID,0);
	}

	
	/**
	 * Both bounds are inclusive, matching how the adapter builds its ranges with a final ID of
	 * count minus one.
	 */
	public boolean affectsID(int ID) {
		if (ID >= startID && ID <= endID)
			return true;
		else
			return false;
	}
}
