package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.ParmName;

public class ParmInsertionRepVisitor extends ParmInsertionVisitor {

	/**
	 * Target count of matches; set to posToInsert + 1 so a position of 0 means the first
	 * occurrence of the target name.
	 */
	int _matchesNeeded = 0;
	int _numMatches = 0;
	boolean _isReplaceVisitor;
	/**
	 * Shadows the field of the same name in ParmInsertionVisitor, so isFinished() on the base
	 * reads the base field, which insertParm sets.
	 */
	boolean _finishedInserting = false;

	public ParmInsertionRepVisitor(ParmName name, ParmAssembly createdParm, int posToInsert, boolean isReplaceVisitor) {
		super(name, createdParm);
		_matchesNeeded = posToInsert + 1;
		_isReplaceVisitor = isReplaceVisitor;
		
	}
	
	/**
	 * Adds numMatches to the running total before the name test, so matches from earlier
	 * definitions count towards reaching _matchesNeeded.
	 */
	public boolean visit(ParmDefinition definition, ParmAssembly parms, int numMatches) {
		_numMatches += numMatches;
		ParmName definitionName = definition.getName();
		if (definitionName != null && definitionName.equals(_targetName)) {
			if (_numMatches == _matchesNeeded) {
				// we found the match exactly in the right spot, so insert at the spot
				insertParm(parms, !_isReplaceVisitor, _isReplaceVisitor);
				_finishedInserting = true;
				return true;
			} else {
				// It matched, but this is not the place to match it
				return false;
			}
		}
		return false;
	}

	/**
	 * Unlike visit, this does not add to _numMatches; the count must already equal _matchesNeeded
	 * from earlier visits.
	 */
	public int visitNoMatch(ParmDefinition definition, ParmAssembly parms) {
		ParmName definitionName = definition.getName();
		if (definitionName != null && definitionName.equals(_targetName)) {
			if (_numMatches == _matchesNeeded) {
				// we found the match exactly in the right spot, so insert at the spot
				insertParm(parms, !_isReplaceVisitor, _isReplaceVisitor);
				_finishedInserting = true;
				return 1;
			} else {
				// It matched, but this is not the place to match it
				return 0;
			}
		}
		return 0;
	}
}
