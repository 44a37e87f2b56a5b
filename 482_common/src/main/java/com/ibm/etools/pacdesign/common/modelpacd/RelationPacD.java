/*
 * Relation node that finds the ObjetPacD nodes joined to it through its links. getObjets collects
 * them, and getOtherObjFrom and getOtherSObjSFrom build on that set to give the objects other than
 * a given one.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

public class RelationPacD extends EntPacDesign {

    public static final String copyright = 
    	"Licensed Materials - Property of IBM" +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"5725-H03" +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"(C) Copyright IBM Corp. 2015.   All rights reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$

	public RelationPacD(EntPacDesign ent)
	{
	copyAttributValue(ent);
	}
	public Set<ObjetPacD> getObjets()
	{
		Set<ObjetPacD> listeObjets=new LinkedHashSet<ObjetPacD>();
		LienPacD[] tabLiens=this.getLienpacd().toArray(new LienPacD[0]);
		for (int i=0;i<tabLiens.length;i++)
		{
			// Only links with an ObjetPacD at one end count. The cast below assumes the end
			// opposite this relation is that object.
			if (tabLiens[i].getEntpacdesign() instanceof ObjetPacD || tabLiens[i].getEntpacdesign2() instanceof ObjetPacD)
			{
				if (this.getIdLocal()==tabLiens[i].getEntpacdesign().getIdLocal())
				{
					listeObjets.add((ObjetPacD)tabLiens[i].getEntpacdesign2());
				} else
				{
					listeObjets.add((ObjetPacD)tabLiens[i].getEntpacdesign());
				}
			}
		}
		return listeObjets;		
	}
	/**
	 * Needs at least one object. With set {A, B}, O=A gives B and O=B gives A. With {A}, O=A gives
	 * null. Objects are compared by reference here.
	 */
	public ObjetPacD getOtherObjFrom(ObjetPacD O)
	{
		Set<ObjetPacD> listeObjets=getObjets();
		ObjetPacD[] tabObjs=listeObjets.toArray(new ObjetPacD[0]);
		if (tabObjs[0]==O)
		{
			return tabObjs.length==1?null:tabObjs[1];
		} else
		{
			return tabObjs[0];
			
		}
	}
	
	/**
	 * A null obj gives an empty vector. Otherwise the objects whose getIdLocal differs from obj's
	 * are kept in set order: {A, B, C} with obj=B gives [A, C].
	 */
	public Vector<ObjetPacD> getOtherSObjSFrom(ObjetPacD obj)
	{
		Vector<ObjetPacD> v=new Vector<ObjetPacD> ();
		if (obj==null) return v;
		
		Set<ObjetPacD> listeObjets=getObjets();
		ObjetPacD[] tabObjs=listeObjets.toArray(new ObjetPacD[0]);
		
			for (int i=0;i<tabObjs.length;i++)
			{
				if (!tabObjs[i].getIdLocal().equals(obj.getIdLocal()))
				{
					v.add(tabObjs[i]);
				}
				
			}
			
			return v;
		
	}
	/**
	 * Calling visit on this static type selects the Visiteur overload for RelationPacD.
	 */
	public void accept(Visiteur V)
	{
		V.visit(this);
	}
}
