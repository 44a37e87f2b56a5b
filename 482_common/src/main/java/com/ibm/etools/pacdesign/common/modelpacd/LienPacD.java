/*
 * Models a link between two EntPacDesign ends (entpacdesign and entpacdesign2) and stores its
 * type, bend points, label, arrow and routing for the diagram. The label field also serves as the
 * cardinality, so the label and cardinality getters and setters read and write one value.
 * getEntPacDFrom walks the link from either end, and accept passes the link to a Visiteur.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

import java.awt.Point;
import java.util.List;

public class LienPacD extends EltPacD {


    public static final String copyright = 
    	"Licensed Materials - Property of IBM" +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"5725-H03" +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"(C) Copyright IBM Corp. 2015.   All rights reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$
	
     // Identifiant du lien
     private String id;

	/**
	 * Second end of the link; getEntPacDFrom returns it when asked from the first end.
	 */
	private EntPacDesign entpacdesign2;
	
	private String typeLien; 
	private List<Point> lstPoints;
	// Sert aussi de cardinalite du lien
	private String label;
	/**
	 * Stays 2 unless setRouting is called.
	 */
	private int routing = 2;
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}

	private String arrow ;
	public String getArrow() {
		return arrow;
	}


	public void setArrow(String arrow) {
		this.arrow = arrow;
	}

     private EntPacDesign entpacdesign;

	public String getId()
	{
		return this.id;
	}

	public void setId(String theId)
	{
		this.id = theId;
	}

	/**
	 * Reads the same field as getLabel, so changing either one changes both.
	 */
	public String getCardinalite()
	{
		return this.label;
	}

	public void setCardinalite(String theCardinalite)
	{
		this.label = theCardinalite;
	}

	public EntPacDesign getEntpacdesign()
	{
		return this.entpacdesign;
	}

	public void setEntpacdesign(EntPacDesign theEntpacdesign)
	{
		this.entpacdesign = theEntpacdesign;
	}

	public EntPacDesign getEntpacdesign2()
	{
		return this.entpacdesign2;
	}

	public void setEntpacdesign2(EntPacDesign theEntpacdesign2)
	{
		this.entpacdesign2 = theEntpacdesign2;
	}

	// Retourne l'entite situee a l'autre extremite du lien
	public EntPacDesign getEntPacDFrom(EntPacDesign Ent)
	{
		// The first end must be set, or this call throws. Ends are matched by getIdLocal equality,
		// not by identity. Any Ent that does not match the first end gets the first end back, even
		// if it is neither end: from A on link A-B this gives B, and from B or from an unrelated C
		// it gives A.
		if (this.getEntpacdesign().getIdLocal().equals(Ent.getIdLocal()))
		{
			return this.getEntpacdesign2();
		}
		return this.getEntpacdesign();
	}
	/**
	 * Because visit is called on this static type, the Visiteur overload for LienPacD is the one
	 * chosen.
	 */
	public void accept(Visiteur V)
	{
		V.visit(this);
	}
	/**
	 * Keeps the caller's list object itself, so later changes to that list show through getPoints.
	 */
	public void setPoints(List<Point> points) {
		this.lstPoints = points;
	}

	public List<Point> getPoints() {
		return this.lstPoints;
	}
	public void setTypeLien(String type)
	{
		this.typeLien=type;
	}
	public String getTypeLien()
	{
		return this.typeLien;
	}
	public void setRouting(int routing) {
		this.routing=routing;
	}
	public int getRouting( ) {
		return this.routing;
	}
}
