/*
 * Base entity of the PacDesign graph model, holding identity, name, position, size, text alignment
 * and the set of links that touch it. The owning graph adds the links, after which setAutoNbLiens
 * caches the source and destination counts. Most link queries classify each link by comparing
 * idLocal strings with equals against this entity, so both ends of every link need a non-null
 * idLocal. Subclasses are built by copying another instance's attributes and override accept for
 * typed visitor dispatch.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EntPacDesign extends EltPacD
{
	public static final String copyright =
	"Licensed Materials - Property of IBM\n"
  +"5725-H03\n"
  +"(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
  +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Not copied by copyAttributValue.
	 */
	private String alignementTexte;
	
private String id;
private String idLocal;
private String nom;
private int coordX;
private int coordY;
private int hauteur;
private int largeur;

/**
 * Cached counts that stay stale until setAutoNbLiens runs again after the links change.
 */
private int nbSource;
private int nbDest;

/**
 * The LinkedHashSet keeps insertion order and ignores a link added twice.
 */
private Set<LienPacD> lienpacd = new LinkedHashSet<LienPacD>();

public String getId()
{
return id;
}

public void setId(String theId)
{
this.id = theId;
}

public String getIdLocal()
{
return idLocal;
}

public void setIdLocal(String theIdLocal)
{
this.idLocal = theIdLocal;
}

public String getNom()
{
return nom;
}

public void setNom(String theNom)
{
this.nom = theNom;
}

public int getHauteur()
{
return hauteur;
}
public int getLargeur()
{
return largeur;
}
public void setHauteur(int h)
{
this.hauteur=h;
}
public void setLargeur(int l)
{
this.largeur=l;
}
/**
 * Coordonnée X
 */
public int getX()
{
return this.coordX;
}
/**
 * Coordonnée Y
 */
public int getY()
{
return this.coordY;
}
/**
* setX Sets the <code>x</code> property value.
* @param x
*/
public void setX(int x)
{
this.coordX = x;
}
/**
 * setY Sets the <code>y</code> property value.
* @param y
*/
public void setY(int y)
{
this.coordY = y;
}
public int getNbSource() {
	return nbSource;
}
public int getNbDest() {
	return nbDest;
}
/**
 * Counts links where this entity is the first end as sources and links where it is the second end
 * as destinations, so a self-loop raises both counts. With links A→this, this→B and this→C, it
 * stores nbSource 2 and nbDest 1. A null idLocal on a link end throws NullPointerException.
 */
public void setAutoNbLiens()
{
	int nbS=0;
	int nbD=0;
	LienPacD[] tabLiens = getLienpacd().toArray(new LienPacD[0]);
	for(int i=0;i<tabLiens.length;i++)
	{
		if(tabLiens[i].getEntpacdesign().getIdLocal().equals(this.getIdLocal()))
			nbS++;
		if(tabLiens[i].getEntpacdesign2().getIdLocal().equals(this.getIdLocal()))
			nbD++;
		
	}
	this.nbSource=nbS;
	this.nbDest=nbD;
}


/**
 * Destination links are those whose second end has this idLocal; the result follows the link set's
 * order.
 */
public Set<LienPacD> getLiensDest()
{
	Set<LienPacD> ls = new LinkedHashSet<LienPacD>();
	LienPacD[] tabLiens = getLienpacd().toArray(new LienPacD[0]);
	for(int i=0;i<tabLiens.length;i++)
	{
		if(tabLiens[i].getEntpacdesign2().getIdLocal().equals(this.getIdLocal()))
			ls.add(tabLiens[i]);
		
	}
	return ls;
}

/**
 * Source links are those whose first end has this idLocal.
 */
public Set<LienPacD> getLiensSource()
{
	Set<LienPacD> ls = new LinkedHashSet<LienPacD>();
	LienPacD[] tabLiens = getLienpacd().toArray(new LienPacD[0]);
	for(int i=0;i<tabLiens.length;i++)
	{
		if(tabLiens[i].getEntpacdesign().getIdLocal().equals(this.getIdLocal()))
			ls.add(tabLiens[i]);
		
	}
	return ls;
}

public Set<LienPacD> getLienpacd()
{
return lienpacd;
}

/**
 * Replaces the set without recounting nbSource and nbDest.
 */
public void setLienpacd(Set<LienPacD> theLienpacd)
{
	this.lienpacd = theLienpacd;
}


public void accept(Visiteur V)
{
	V.visit(this);
}

/**
 * Copies only id, idLocal, nom, position and size. Links, link counts and text alignment are not
 * copied, so a subclass built through its constructor starts with an empty link set.
 */
public void copyAttributValue(EntPacDesign ent)
{
	this.id=ent.getId();
	this.idLocal=ent.getIdLocal();
	this.nom=ent.getNom();
	this.coordX=ent.getX();
	this.coordY=ent.getY();
	this.hauteur=ent.getHauteur();
	this.largeur=ent.getLargeur();
}

/**
 * 
 * @return liste des EntPacDesigns liées à this avec this comme source ou destination
 */
public List<EntPacDesign> getEntPacDLie()
{
	List <EntPacDesign> entPacDSet = new ArrayList<EntPacDesign>();
	
	Iterator<LienPacD> iter = this.getLienpacd().iterator();
	while (iter.hasNext()) {
		LienPacD lien = iter.next();
		if(lien.getEntpacdesign().getIdLocal().equals(this.getIdLocal()))
			entPacDSet.add(lien.getEntpacdesign2());
				if(lien.getEntpacdesign2().getIdLocal().equals(this.getIdLocal()))
			entPacDSet.add(lien.getEntpacdesign());
			}
	return entPacDSet;
}

/**
 * 
 * @return liste des EntPacDesigns  liées à this avec this comme destinations
 */
public List<EntPacDesign> getEntSource()
{
	List <EntPacDesign> entPacDSet = new ArrayList<EntPacDesign>();
	Iterator<LienPacD> iter = this.getLienpacd().iterator();
	while (iter.hasNext()) {
		LienPacD lien = iter.next();
		
				if(lien.getEntpacdesign2().getIdLocal().equals(this.getIdLocal()))
			entPacDSet.add(lien.getEntpacdesign());
			}
	return entPacDSet;
}

/**
 * 
 * @return liste des EntPacDesigns liées à this avec this comme source
 */
public List<EntPacDesign> getEntDest()
{
	List <EntPacDesign> entPacDSet = new ArrayList<EntPacDesign>();
	
	Iterator<LienPacD> iter = this.getLienpacd().iterator();
	while (iter.hasNext()) {
		LienPacD lien = iter.next();
		if(lien.getEntpacdesign().getIdLocal().equals(this.getIdLocal()))
			entPacDSet.add(lien.getEntpacdesign2());
		
			}
	return entPacDSet;
}
public void setAlignementTexte(String alignementTexte)
{
	this.alignementTexte = alignementTexte;
}
public String getAlignementTexte()
{
	return alignementTexte;
}



}
