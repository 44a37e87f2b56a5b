/*
 * Business object node built from an existing EntPacDesign. It can list the RelationPacD nodes at
 * the far end of its links, and it passes itself to a Visiteur through accept.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

import java.util.LinkedHashSet;
import java.util.Set;

public class ObjetPacD extends EntPacDesign {

    public static final String copyright = 
    	"Licensed Materials - Property of IBM" +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"5725-H03" +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"(C) Copyright IBM Corp. 2015.   All rights reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$


	public ObjetPacD(EntPacDesign ent)
	{
	copyAttributValue(ent);
	}
	// Retourne un ensemble vide des qu'un lien ne mene pas a une relation
	public Set<RelationPacD> getRelations()
	{
		Set<RelationPacD> listeRelations=new LinkedHashSet<RelationPacD>();
		LienPacD[] tabLiens=this.getLienpacd().toArray(new LienPacD[0]);
		for (int i=0;i<tabLiens.length;i++)
		{
			// Picks the end of the link opposite this object: the second end when this object is
			// the first end, else the first end.
			if (this.getIdLocal()==tabLiens[i].getEntpacdesign().getIdLocal())
			{
				
				if (tabLiens[i].getEntpacdesign2() instanceof RelationPacD)
				{
					listeRelations.add((RelationPacD)tabLiens[i].getEntpacdesign2());
				} else
				{
					// Returns early, so one link to a non-relation empties the whole result. For
					// example, links to R1, R2 and R1 give {R1, R2}, but links to R1 and a
					// ProgrammePacD give an empty set.
					return new LinkedHashSet<RelationPacD>();
				}
			} else
			{
				
				if (tabLiens[i].getEntpacdesign() instanceof RelationPacD)
				{
					listeRelations.add((RelationPacD)tabLiens[i].getEntpacdesign());
				} else
				{
					return new LinkedHashSet<RelationPacD>();
				}
			}
		}
		// LinkedHashSet keeps the order of the links and keeps a relation reached by several links
		// only once.
		return listeRelations;		
	}

	public void accept(Visiteur V)
	{
		V.visit(this);
	}
}
