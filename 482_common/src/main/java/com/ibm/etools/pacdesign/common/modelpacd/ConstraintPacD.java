/*
 * Models a constraint entity that copies its base attributes from another EntPacDesign, hands
 * itself to a Visiteur and reports the relation entities it is linked to.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

import java.util.LinkedHashSet;
import java.util.Set;

public class ConstraintPacD extends EntPacDesign
{
	  public static final String copyright =
    "Licensed Materials - Property of IBM\n"
  +"5725-H03\n"
  +"(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
  +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
	public ConstraintPacD(EntPacDesign ent)
	{
		copyAttributValue(ent);
	}
	
	/**
	 * Keeps the far end of each link (the second end when the first end's idLocal is == to this
	 * one's, otherwise the first) in a LinkedHashSet. Link order is kept, and a relation reached
	 * twice appears once. A far end that is not a RelationPacD throws ClassCastException.
	 */
	public Set<RelationPacD> getRelations()
	{
		Set <RelationPacD> listeRelations = new LinkedHashSet<RelationPacD>();
		
		LienPacD[] tabLiens = getLienpacd().toArray(new LienPacD[0]);
		for(int i=0;i<tabLiens.length;i++)
		{
			if(getIdLocal()==tabLiens[i].getEntpacdesign().getIdLocal())
				listeRelations.add((RelationPacD)tabLiens[i].getEntpacdesign2());
			else listeRelations.add((RelationPacD)tabLiens[i].getEntpacdesign());
		}
		return listeRelations;
	
	}
	
	@Override
	public void accept(Visiteur V)
	{
		V.visit(this);
		
	}
	

}
