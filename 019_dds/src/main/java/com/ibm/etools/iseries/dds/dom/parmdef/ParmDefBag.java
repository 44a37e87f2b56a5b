package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmName;

import java.util.BitSet;
import java.util.Iterator;

/**
 * A bag is a definition collection that matches its component items in non-positional
 * order. Actually, a bag is the contract being met by a collection definition - just
 * don't care what order they're in.
 */
public class ParmDefBag extends ParmDefCollection
{
    public ParmDefBag()
    {
        super();
    }

    public ParmDefBag(ParmName name)
    {
        super(name);
    }
    
	/**
	 * Match until all of the definitions have found a satisfactory match.
	 * If a non-optional one finds no match - then fail.
	 */
	public int match(ParmAssembly parms) {
	    Iterator parmDefinitions = getSubDefinitions().iterator();
	    // One bit per parm marks those already claimed by a definition, so two definitions never
	    // consume the same parm.
	    BitSet foundParms = new BitSet(parms.length());
	    int firstParmToConsider = parms.getCurrentParmIndex();
	    int lastParmFound = firstParmToConsider - 1;
		while (parmDefinitions.hasNext())
		{
			ParmDefinition parmDef = (ParmDefinition)parmDefinitions.next();
		    boolean foundParmDef = false;

			while (parms.hasNext())
			{
                int currentParmIndex = parms.getCurrentParmIndex();
			    int matched = 0;

			    // Already-claimed parms are skipped, which lets later definitions match parms out
			    // of order.
			    if (!foundParms.get(currentParmIndex))
			    {
				    matched = parmDef.match(parms);
				    
				    if (matched > 0)
				    {
				        // now, mark each matched parm as per the # of parms matched
				        for (int i = 0; i < matched; i++)
				        {
				            foundParms.set(currentParmIndex + i);
				        }
                        // did we advance our maximum position in the list?
				        if (currentParmIndex > lastParmFound)
				            lastParmFound = currentParmIndex;
				        foundParmDef = true;
				        visitMatch(parmDef, parms, matched);
				        break; // get out of this loop so we can try the next parmdef
				    }
			    }
			    parms.next();
			}
			if (!foundParmDef)
			{
			    visitNoMatch(parmDef, parms);
				// A missing optional definition does not fail the bag; a missing required one
				// returns 0 at once.
				if (!parmDef.isOptional())
					return 0;
			}
			// Each definition searches from the same starting position again.
			parms.setCurrentParmIndex(firstParmToConsider);
		}
        // Leaves the cursor just past the furthest matched parm; e.g. start 2 with furthest match
        // at 4 returns 3.
        parms.setCurrentParmIndex(lastParmFound + 1);
	    visitMatch(this, parms, lastParmFound - firstParmToConsider + 1);
		return (lastParmFound - firstParmToConsider + 1);
	}

	void insertNamedParm(ParmName name, KeywordParmComposite createdParm,
	        KeywordParmComposite cnr)
	{
	    if (isSubDefinition(name))
	    {
	        // add to the end
	        cnr.addParmAt(cnr.size(), createdParm);
	    }
	    else // recurse
	        super.insertNamedParm(name, createdParm, cnr);
	}
}
