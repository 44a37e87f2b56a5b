/*
 * Models an external agent entity of the PacDesign graph, built by copying the base attributes of
 * another EntPacDesign. It hands itself to a Visiteur and lists the event-result entities found at
 * the far end of its links.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

import java.util.ArrayList;
import java.util.List;

public class AgentExternePacD extends EntPacDesign
{
	  public static final String copyright =
  "Licensed Materials - Property of IBM\n"
+"5725-H03\n"
+"(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
	public AgentExternePacD(EntPacDesign ent)
	{
		copyAttributValue(ent);
	}
	@Override
	public void accept(Visiteur V)
	{
		V.visit(this);
		
	}
	
	/**
	 * For each link, in the link set's order, keeps the far end: the second end when the first
	 * end's idLocal is == to this one's, otherwise the first end. The cast throws
	 * ClassCastException if that end is not an Evenement_ResultatPacD, and an empty link set gives
	 * an empty list.
	 */
	public List<Evenement_ResultatPacD> getEvenementResultatPacD()
	{
		List<Evenement_ResultatPacD>listeEVR= new ArrayList<Evenement_ResultatPacD>();
		LienPacD[] tabLiens = getLienpacd().toArray(new LienPacD[0]);
		for(int i=0;i<tabLiens.length;i++)
		{
			if(this.getIdLocal()==tabLiens[i].getEntpacdesign().getIdLocal())
				listeEVR.add((Evenement_ResultatPacD)tabLiens[i].getEntpacdesign2());
			else listeEVR.add((Evenement_ResultatPacD)tabLiens[i].getEntpacdesign());
		}
		return listeEVR;
	}

}
