/*
 * Matches sub-definitions strictly in order and maps each named definition reachable through a
 * sub-definition to that sub-definition's index. The map lets findNamedParm and insertNamedParm go
 * straight to a position instead of running a visitor. subtractMissingOptionalParms turns a
 * definition index into a parm index by skipping optional definitions that have no parm present.
 * Names not in the map fall back to the visitor-based search in the base class.
 */
package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmName;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * A collection whose sub-definitions are matched in order.
 */
public class ParmDefSequence extends ParmDefCollection
{
    // maps the names of named sub-definitions to their position in this sequence
    Hashtable _definitionMap = new Hashtable(); 

    public ParmDefSequence()
    {
        super();
    }
    public ParmDefSequence(ParmName name)
    {
        super(name);
    }

    /**
     * Assumes each definition before the target takes at most one parm. Example: definitions [A
     * optional, B, C optional, D], parms [B, D], target 3. A fails on B (3 to 2), B consumes parm
     * 0, and C fails on D (2 to 1). The result is 1, D's index. With createNonOptional, a required
     * definition with no parm left gets one created and inserted, so later positions line up.
     */
    private int subtractMissingOptionalParms(int targetDefIndex,
            KeywordParmComposite parms, boolean createNonOptional)
    {
        int targetParmIndex = targetDefIndex;
        int parmIndex = 0;
        KeywordParmComposite currentParm = parms.getParmAt(parmIndex);
        for (int defIndex = 0; defIndex < targetDefIndex; defIndex++)
        {
            ParmDefinition parmDef = (ParmDefinition) getSubDefinitions()
                    .elementAt(defIndex);
            // A required definition, or an optional one that matches, is taken to consume the
            // current parm even if it does not match it.
            if (parmDef.isOptional()
                && (currentParm == null || parmDef.match(currentParm) == 0))
            {
                targetParmIndex--;
            }
            else // we have a 1-1 match
            {
                if (currentParm == null && createNonOptional)
                {       
                    KeywordParmComposite newParm = (KeywordParmComposite)parmDef.createParm(false);
                    if (newParm != null)
                    {    
                        parms.addParmAt(parmIndex, newParm);
                    }
                }
                parmIndex++;
                // A null from getParmAt is treated as no parm left.
                currentParm = parms.getParmAt(parmIndex);
            }
        }
        return targetParmIndex;
    }

    public int match(ParmAssembly parms)
    {
        int totalNumberOfMatches = 0;
        Iterator definitions = getSubDefinitions().iterator();
        while (definitions.hasNext())
        {
            ParmDefinition parmDef = (ParmDefinition) definitions.next();
            int matched = parmDef.match(parms);

            // The total counts parms consumed across sub-definitions, so stopping at a failing
            // required definition still returns what matched before it; two parms matched and then
            // a failure returns 2.
            totalNumberOfMatches += matched;
            if (isFinishedVisiting(parms))
                break;

            if (matched > 0)
            {
                visitMatch(parmDef, parms, matched);
                if (isFinishedVisiting(parms))
                    break;
            }
            else
            // did not match
            {
                // Optional definitions that fail are skipped without a no-match visit.
                if (!parmDef.isOptional())
                { // doesn't match a non-optional parm def - return our results
                    // so far
                    visitNoMatch(parmDef, parms);
                    break;
                }
            }
        }
        return totalNumberOfMatches;
    }

    protected PositionalParmDefinition getPositionalDefinition(ParmName name)
    {
        return (PositionalParmDefinition)_definitionMap.get(name);
    }

    public KeywordParmComposite findNamedParm(ParmName name, ParmContainer cnr)
    {
        PositionalParmDefinition parmDef = getPositionalDefinition(name);
        // Only names registered in the position map are found by position; others go through the
        // visitor search.
        if (parmDef == null)
            return super.findNamedParm(name, cnr);
        else
            return parmDef.getParmFrom(cnr);
    }

	/**
	 * @see com.ibm.etools.iseries.dds.dom.parmdef.ParmDefCollection#add(com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition)
	 */
	public void add(ParmDefinition parmDef) {
		// Registration must run before super.add, so that the current size equals the index the
		// definition is about to take.
		add(parmDef, getSubDefinitions().size()); // put us at the end
		super.add(parmDef);
	}
	
	private void add(ParmDefinition parmDef, int pos)
	{
		parmDef.addNamedDefinitions(new PositionMapAdder(pos));
	}
	private class PositionMapAdder implements IParmDefinitionReceiver
	{
		int _positionToAddAt;
		public PositionMapAdder(int position) { _positionToAddAt = position; }
		/**
		 * @see com.ibm.etools.iseries.dds.dom.parmdef.IParmDefinitionReceiver#add(com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition)
		 */
		public void add(ParmDefinition parmDef) {
			addToPositionMap(parmDef, _positionToAddAt);
		}
	}
	public void addToPositionMap(ParmDefinition parmDef, int position)
	{
	    // Keyed by name, so a later definition with the same name replaces the earlier one's
	    // position.
	    _definitionMap.put(parmDef.getName(), new PositionalParmDefinition(parmDef, position));
	}

    private class PositionalParmDefinition
    {
        private ParmDefinition _parmDef;
        private int _position;

        public PositionalParmDefinition(ParmDefinition def, int pos)
        {
            _parmDef = def;
            _position = pos;
        }

        public KeywordParmComposite getParmFrom(KeywordParmComposite parms)
        {
            int truePosition = subtractMissingOptionalParms(_position, parms,
                    false);
            // The parm at the computed position is returned only if this definition actually
            // matches it; a missing or different parm gives null.
            if (parms.size() > truePosition)
            {
                KeywordParmComposite result = parms.getParmAt(truePosition);
                if (_parmDef.match(new ParmAssembly(result)) > 0)
                    return result;
                else
                    return null;
            }
            else
                return null;
        }

        /**
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            return new StringBuilder("PositionalParmDef( ")
                    .append(_position).append(", ").append(_parmDef.getName())
                    .append(" )").toString();
        }

        /**
         * Returns the _position.
         * 
         * @return int
         */
        public int getPosition()
        {
            return _position;
        }
    }
    
    void insertNamedParm(ParmName name, KeywordParmComposite createdParm,
            KeywordParmComposite cnr)
    {
        PositionalParmDefinition parmDef = getPositionalDefinition(name);
        // A registered name is inserted at its computed parm index, creating missing required
        // parms first; other names fall back to matching with an insertion visitor.
        if (parmDef != null) // get the position
            insertParmAtIndex(parmDef.getPosition(), createdParm, cnr);
        else // recurse
            super.insertNamedParm(name, createdParm, cnr);
    }

    /**
     * Inserts the created parm at the parm index corresponding to the given
     * definition index, accounting for missing optional parms.
     */
    private void insertParmAtIndex(int definitionIndex,
            KeywordParmComposite createdParm, KeywordParmComposite cnr)
    {
        cnr.addParmAt(subtractMissingOptionalParms(definitionIndex, cnr, true),
                createdParm);
    }

}
