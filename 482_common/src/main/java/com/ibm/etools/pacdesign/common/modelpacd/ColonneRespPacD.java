/*
 * Represents a rectangular column of a diagram whose bounds come from a centre point and sizes
 * read from the plugin preferences. Entities are tested against those bounds and collected into
 * the column, and an optional OrgUnitPacD supplies its display name. Columns compare by X centre,
 * so a list of them sorts left to right.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.Activator;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

import java.util.ArrayList;
import java.util.List;

public class ColonneRespPacD extends EltPacD implements Comparable<Object>
{
  public static final String copyright =
  "Licensed Materials - Property of IBM\n"
+"5725-H03\n"
+"(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
 * Milieu en X de la colonne
 */
private int xMilieu;
/**
 * Milieu en Y de la colonne
 */
private int yMilieu;
/**
 * Gauche en X de la colonne
 */
private int xGauche;
/**
 * Haut en Y de la colonne
 */
private int yHaut;
/**
 * Droit en X de la colonne
 */
private int xDroit;
/**
 * Bas en Y de la colonne
 */
private int yBas;
/**
 * Fallback name that getName returns and stores when no org unit name or explicit name is set.
 */
private String id;
private List <EntPacDesign> lstEntPacD = new ArrayList<EntPacDesign>();
private OrgUnitPacD orgUnitPacD;
private String name;
 /**
  * Kept apart from the bounds fields; only the deprecated getX, getY, setX and setY read or write
  * these.
  */
 private int coordX;
 private int coordY;
	
	
	/**
	 * Each edge is the centre plus or minus half of coeff times the preference size. With milieuX
	 * 100, coeffLargeur 2 and a colonneLargeur of 50, xGauche is 100 - 50 = 50 and xDroit is 150.
	 * Results are truncated by the int cast, and the centre fields are assigned first because the
	 * edges are computed from them.
	 */
	public void setDimension(int milieuX, int milieuY, int coeffLargeur,int coeffHauteur)
	{
		this.xMilieu=milieuX;
		this.yMilieu=milieuY;
		this.xGauche=(int) (this.xMilieu-(coeffLargeur*Activator.getDefault().getPluginPreferences().getDouble("colonneLargeur")/2));
		this.yHaut=(int) (this.yMilieu-(coeffHauteur*Activator.getDefault().getPluginPreferences().getDouble("colonneHauteur")/2));
		this.xDroit=(int) (this.xMilieu+(coeffLargeur*Activator.getDefault().getPluginPreferences().getDouble("colonneLargeur")/2));
		this.yBas=(int) (this.yMilieu+(coeffHauteur*Activator.getDefault().getPluginPreferences().getDouble("colonneHauteur")/2));
	}

	public void accept(Visiteur V)
	{
		V.visit(this);
	}
	
	/**
	 * All four bounds are inclusive, and only the entity's X/Y point is tested, not its width or
	 * height. Until setDimension has run, every edge is zero.
	 */
	public boolean contain(EntPacDesign ent)
	{
		if( (ent.getX()<=this.xDroit)&&(ent.getX()>=this.xGauche)&&(ent.getY()<=this.yBas)&&(ent.getY()>=this.yHaut) )
			return true;
		else return false;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String theId)
	{
		this.id = theId;
	}
 /**
  * Coordonnée X
  */
 @Deprecated
 public int getX()
 {
 return this.coordX;
 }
 /**
  * Coordonnée Y
  */
 @Deprecated
 public int getY()
 {
 return this.coordY;
 }
 /**
 * setX Sets the <code>x</code> property value.
 * @param x
 */
@Deprecated
public void setX(int x)
 {
 this.coordX = x;
 }
 /**
  * setY Sets the <code>y</code> property value.
 * @param y
 */
 @Deprecated
public void setY(int y)
 {
 this.coordY = y;
 }
 
 
 
public void setLstEntPacD(List <EntPacDesign> lstEntPacD) {
	this.lstEntPacD = lstEntPacD;
}
public List <EntPacDesign> getLstEntPacD() {
	return lstEntPacD;
}
/**
 * Appends without checking for duplicates.
 */
public void addEntPacD(EntPacDesign ent)
{
	lstEntPacD.add(ent);
}
public void setOrgUnitPacD(OrgUnitPacD orgUnitPacD) {
	this.orgUnitPacD = orgUnitPacD;
}
public OrgUnitPacD getOrgUnitPacD() {
	return orgUnitPacD;
}
/**
 * An org unit's nom overrides any name set earlier and is cached in name. If that leaves name
 * null, the id is used and stored as well.
 */
public String getName() {
	if(this.orgUnitPacD!=null)
	{
		this.name=this.orgUnitPacD.getNom();
	}
	if(this.name==null)
	{
		this.name=this.id;
	}
		
	return this.name;
}
public int getXMilieu() {
	return xMilieu;
}
public void setXMilieu(int milieu) {
	xMilieu = milieu;
}
/**
 * Sorts ascending by xMilieu: a column at 40 compared with one at 90 returns -1. The cast throws
 * ClassCastException for any other type.
 */
@Override
public int compareTo(Object other) {
	
	final int nombre1= ((ColonneRespPacD)other).getXMilieu();
    final int nombre2= this.getXMilieu();//peut être getX() à vérifier
    if (nombre1 > nombre2) {
        return -1;
    }
    if (nombre1 == nombre2) {
        return 0;
    }
    return 1;
}
public int getXGauche() {
	return xGauche;
}
public void setXGauche(int gauche) {
	xGauche = gauche;
}
public int getYHaut() {
	return yHaut;
}
public void setYHaut(int haut) {
	yHaut = haut;
}

/**
 * Width and height come from the edges set by setDimension, not from the deprecated coordinates.
 * Calling setXGauche or setYHaut alone changes them, because the opposite edge stays fixed.
 */
public int getLargeur()
{
	return this.xDroit-this.xGauche;
}

public int getHauteur()
{
	return this.yBas-this.yHaut;
}
public void setName(String name) {
	this.name = name;
}
}
