package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmName;

/** Finds the parameter definition that matches the key passed in the
 * constructor. If it finds the match, it inserts the passed parmList into
 * the current assembly 
 */
public class ParmInsertionVisitor implements IParmDefinitionVisitor {

	ParmName _targetName;
	ParmAssembly _parmToInsert;
	boolean _finishedInserting = false;

	public ParmInsertionVisitor(ParmName name, ParmAssembly createdParm) {
		super();
		_targetName = name;
		_parmToInsert = createdParm;
	}
	public Object getResult() {
		return _parmToInsert;
	}
	
	public boolean isFinished() {
		return _finishedInserting;
	}

	public boolean visit(ParmDefinition definition, ParmAssembly parms, int numMatches) {
		ParmName definitionName = definition.getName();
		if (definitionName != null && definitionName.equals(_targetName)) {
			_finishedInserting = true;
			return true;
		}
		return false;
	}

	/**
	 * Inserts every remaining parm of _parmToInsert into the container of parms and returns how
	 * many were inserted. With append=false the start index moves back one, e.g. current index 3
	 * gives 2. Returns 0 when the assembly has no container.
	 */
	protected int insertParm(ParmAssembly parms, boolean append,
			boolean replace) {
		ParmContainer parmC = parms.getParmContainer();
		int numMatches = 0;
		if (parmC != null) {
			// parmCount is taken once before the loop, so after removals or insertions the test
			// against it uses the original size.
			int parmCount = parmC.size();
			int indexToAddAt = parms.getCurrentParmIndex();
			if (!append && indexToAddAt > 0) {
				indexToAddAt--;
			}
			while (_parmToInsert.hasNext()) {
				// Replace removes the parm at the index before putting the new one there, so the
				// container size stays the same for each replaced parm.
				if (replace && indexToAddAt < parmCount) {
					parmC.getParms().remove(indexToAddAt);
				}
				if (indexToAddAt < parmCount) {
					parmC.addParmAt(indexToAddAt, _parmToInsert
							.next());
				} else {
					parmC.getParms().add(_parmToInsert.next());
				}
				numMatches++;
				// Advances parms once per inserted parm so its current index keeps up with the
				// container.
				parms.next();
				indexToAddAt++;
			}
			_finishedInserting = true;
			return numMatches;
		}
		return numMatches;
	}

	public int visitNoMatch(ParmDefinition definition, ParmAssembly parms) {
		ParmName definitionName = definition.getName();
		if (definitionName != null && definitionName.equals(_targetName)) {
			return insertParm(parms, true, false);
		} else {
			// We didn't match the parms normally, but lets see if
			// we can match the parms inside the definition directly
			// so we reach down into the parmDefinition's hierarchy
			// to see if we find and match the name.
			ParmAssembly parmToInsertAt = definition.findNamedParmAssembly(_targetName, _parmToInsert);
			if (parmToInsertAt != null) {
				// The lookup may have advanced _parmToInsert, so it is rewound before inserting or
				// before the next visit.
				_parmToInsert.resetToBeginning();
				return insertParm(parms, true, false);
			} else {
				_parmToInsert.resetToBeginning();
			}

		}
		return 0;
	}
}
