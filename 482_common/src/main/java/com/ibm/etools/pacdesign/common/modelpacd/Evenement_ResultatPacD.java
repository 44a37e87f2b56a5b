/*
 * Models an event-result entity linked to other entities. It derives the set of linked entities
 * from its links and looks up the linked entities other than a given one.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

public class Evenement_ResultatPacD extends EntPacDesign
{
  public static final String copyright =
    "Licensed Materials - Property of IBM\n"
  +"5725-H03\n"
  +"(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
  +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
	public Evenement_ResultatPacD(EntPacDesign ent)
	{
		copyAttributValue(ent);
	}
	/**
	 * 
	 * @param ent
	 * @return l'EntPacDesign liée à cet evenement - résultat autre que ent (null sinon)
	 */
	public EntPacDesign getOtherEntFrom(EntPacDesign ent)
	{
		Set<EntPacDesign> listeEnts = getEntPacDs();
		EntPacDesign[] tabEnts = listeEnts.toArray(new EntPacDesign[0]);
		if(tabEnts[0]==ent)
		{
			if(tabEnts.length==1)
				return null;
			else return tabEnts[1];
		}
		else return tabEnts[0];
		
	}
	
	/**
	 * Returns an empty Vector for a null ent. Otherwise it keeps every linked entity whose idLocal
	 * is not equal to ent's, so all entities sharing ent's idLocal are left out.
	 */
	public Vector<EntPacDesign> getOtherSEntSFrom(EntPacDesign ent)
	{
		Vector<EntPacDesign>v=new Vector<EntPacDesign>();
		if(ent==null)
			return v;
		Set<EntPacDesign> listeEnts = getEntPacDs();
		EntPacDesign[] tabEnts = listeEnts.toArray(new EntPacDesign[0]);
		for(int i=0;i<tabEnts.length;i++)
		{
			if(!(tabEnts[i].getIdLocal().equals(ent.getIdLocal())))
				v.add(tabEnts[i]);
		}
		return v;
		
	}
	/**
	 * Takes the far end of each link, chosen by == on the first end's idLocal. The LinkedHashSet
	 * keeps link order and holds once an entity reached by two links.
	 */
	public Set<EntPacDesign> getEntPacDs()
	{
		Set<EntPacDesign> listeEnts = new LinkedHashSet<EntPacDesign>();
		LienPacD[] tabLiens = getLienpacd().toArray(new LienPacD[0]);
		for(int i=0;i<tabLiens.length;i++)
		{
			if(this.getIdLocal()==tabLiens[i].getEntpacdesign().getIdLocal())
				listeEnts.add((tabLiens[i].getEntpacdesign2()));
			else listeEnts.add(tabLiens[i].getEntpacdesign());
		}
		return listeEnts;
	
	}


	@Override
	public void accept(Visiteur V) {
		V.visit(this);
		
	}

}
