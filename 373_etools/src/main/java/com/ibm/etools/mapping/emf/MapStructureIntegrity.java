package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.model.gplang.Statement;

/**
 * Adds a mappable-match status (ok, unresolved or misplaced) to block integrity; unresolved wins
 * over misplaced when both are given.
 */
public class MapStructureIntegrity extends BlockOpenIntegrity {

	private static final int MAPPABLE_OK = 0;

	private static final int MAPPABLE_UNRESOLVED = 1;

	private static final int MAPPABLE_MISPLACED = 2;

	private int mappableMatchStatus;

	public MapStructureIntegrity(Statement leftStatement,
			Statement rightStatement, ElementGroupDFA dfa,
			int leftContentIndex, int rightOccurs) {
		super(leftStatement, rightStatement, dfa, leftContentIndex, rightOccurs);
	}

	public MapStructureIntegrity(Statement parentStatement, Statement anchor,
			String language) {
		super(parentStatement, anchor, language);
	}

	/**
	 * Constructs a map structure integrity candidate.
	 * 
	 * @param unresolved
	 *            denotes structure candiadte is unresolved
	 * @param misplaced
	 *            denotes match statement could not be found match exists in
	 *            another part of map
	 */
	public MapStructureIntegrity(boolean unresolved, boolean misplaced) {
		super();
		if (unresolved)
			mappableMatchStatus = MAPPABLE_UNRESOLVED;
		else if (misplaced)
			mappableMatchStatus = MAPPABLE_MISPLACED;
		else
			mappableMatchStatus = MAPPABLE_OK;
	}

	/**
	 * Denotes that a target mappable expression could not be resolved.
	 * 
	 * @return <code>true</code> if mappable expression container reference
	 *         could not be resolved
	 */
	public boolean isMappableUnresolved() {
		return mappableMatchStatus == MAPPABLE_UNRESOLVED;
	}

	/**
	 * Indicates that a statement is positioned under a non parent statement.
	 * 
	 * @return <code>true</code> if stateemnt is misplaced in map
	 */
	public boolean isStatementMisplaced() {
		return mappableMatchStatus == MAPPABLE_MISPLACED;
	}

	/**
	 * Marks this integrity as unresolved mappable reference expression.
	 */
	public void setMappableUnresolved() {
		mappableMatchStatus = MAPPABLE_UNRESOLVED;
		// An unresolved reference cannot be compared by content, so any missed content records no
		// longer apply and are dropped.
		missedContentRecords.clear();
	}

	public void setStatementMisplaced() {
		mappableMatchStatus = MAPPABLE_MISPLACED;
	}

}
