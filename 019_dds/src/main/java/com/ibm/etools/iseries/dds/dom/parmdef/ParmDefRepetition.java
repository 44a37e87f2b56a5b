/*
 * Matches its single sub-definition repeatedly against consecutive parms, counting repetitions
 * rather than parms consumed.
 */
package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.ParmName;

public class ParmDefRepetition extends ParmDefCollection
{
	public ParmDefinition _repeatedEntry;

	public ParmDefRepetition(ParmDefinition repeatedEntry)
	{
		super();
		getSubDefinitions().add(repeatedEntry);
	}
	
	public ParmDefRepetition(ParmName name, ParmDefinition repeatedEntry)
	{
		super(name);
		getSubDefinitions().add(repeatedEntry);
	}
	
	protected ParmDefinition getRepeatedEntry()
	{
		return (ParmDefinition)getSubDefinitions().elementAt(0);
	}

	public int match(ParmAssembly parms) {
		int numMatches = 0;

		while (parms.hasNext())
		{
			int matched = getRepeatedEntry().match(parms);
			// A failed attempt returns the count so far without any visit; only running out of
			// parms reports the repetition. Three single-parm entries give 3, and an empty
			// assembly reports no match and returns 0.
			if (matched <= 0)
				return numMatches;
			numMatches++;
		}
		if (numMatches > 0)
		    visitMatch(this , parms, numMatches);
		else
		    visitNoMatch(this, parms);
		return numMatches;
	}

   void insertNamedParmAt(ParmName name, ParmAssembly createdParm,
            ParmAssembly assembly, int posToInsert, boolean replace)
    {
        matchAndVisit(assembly, new ParmInsertionRepVisitor(name, createdParm, posToInsert, replace));
    }
}
