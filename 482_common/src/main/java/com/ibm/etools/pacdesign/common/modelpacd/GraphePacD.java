/*
 * Holds a whole PacDesign diagram: entities keyed by String, links, responsibility columns and
 * descriptive metadata. Once the entity table, link set and columns are filled, creerChainages
 * pushes each link onto both of its end entities and refreshes their counts. setEntPacDInColonne
 * then places each entity in the first column whose bounds contain it. getListeCols sorts the
 * shared column list in place by X centre each time it is read.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GraphePacD 
{
  public static final String copyright =
    "Licensed Materials - Property of IBM\n"
  +"5725-H03\n"
  +"(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
  +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
	/**
	 * setEntPacDInColonne removes entries by idLocal, so that removal only works when the keys are
	 * idLocal values.
	 */
	private Hashtable <String,EntPacDesign>entpacdesign ;
	private String typeGraphe;
	private String versionPacD;
	private String descTxt;
	public String getDescTxt() {
		return descTxt;
	}
	public void setDescTxt(String texte) {
		this.descTxt = texte;
	}



	/**
	 * Only creerChainages copies these links onto entities; later edits here are not reflected in
	 * the entities.
	 */
	private Set<LienPacD>lien = new LinkedHashSet<LienPacD>();
	private String idGraphe;
	private String nomGraphe;
	private List<ColonneRespPacD> listeCols;
	
	
	
	public GraphePacD()
	{
		this.entpacdesign=new Hashtable<String,EntPacDesign>();
		this.listeCols = new ArrayList<ColonneRespPacD>();
	}
	
	public Set<LienPacD> getLien() {
		return lien;
	}
	public void setLien(Set<LienPacD> theLien) {
		this.lien = theLien;
	}
	public String getIdGraphe() {
		return idGraphe;
	}
	public void setIdGraphe(String theIdG) {
		this.idGraphe = theIdG;
	}
	public String getNomGraphe() {
		return nomGraphe;
	}
	public void setNomGraphe(String theNomG) {
		this.nomGraphe = theNomG;
	}
	public Hashtable <String,EntPacDesign> getEntpacdesign() {
		return entpacdesign;
	}
	public void setEntpacdesign(Hashtable <String,EntPacDesign> theEntpacdesign) {
		this.entpacdesign = theEntpacdesign;
	}
	/**
	 * Parcours la liste des liens puis les ajoute
	 * aux entités adéquates
	 *
	 */
	public void creerChainages()
	{
		LienPacD[] tabLiens = this.getLien().toArray(new LienPacD[0]);
		for(int i=0;i<tabLiens.length;i++)
		{
			EntPacDesign entSource=tabLiens[i].getEntpacdesign();
			EntPacDesign entDest=tabLiens[i].getEntpacdesign2();
			if((entSource!=null)&&(entDest!=null))
			{
				
				entSource.getLienpacd().add(tabLiens[i]);
				entDest.getLienpacd().add(tabLiens[i]);
				entSource.setAutoNbLiens();
				entDest.setAutoNbLiens();
				
			}
			
			
		}
	}
	/**
	 * Sorts the stored list itself into ascending xMilieu order through ColonneRespPacD.compareTo,
	 * so any caller holding the list sees it reordered. The same list is returned, not a copy.
	 */
	public List<ColonneRespPacD> getListeCols() {
		Collections.sort(listeCols);
		return listeCols;
	}
	public void setListeCols(List<ColonneRespPacD> lc) {
		this.listeCols = lc;
	}
	public void setTypeGraphe(String type)
	{
		this.typeGraphe=type;
	}
	public String getTypeGraphe()
	{
		return typeGraphe;
	}
	
	/**
	 * Filters the table by runtime type; the order follows the Hashtable enumeration, not
	 * insertion order.
	 */
	public List<ConstraintPacD> getConstraintsPacD()
	{
		List<ConstraintPacD> listCons = new ArrayList<ConstraintPacD>();
		Enumeration<String> keys = entpacdesign.keys();
		while (keys.hasMoreElements()) {
			EntPacDesign entRecup = this.entpacdesign.get(keys.nextElement());
			if(entRecup instanceof ConstraintPacD)
				listCons.add((ConstraintPacD)entRecup);
		}
		return listCons;
	}
	public String getVersionPacD() {
		return versionPacD;
	}
	public void setVersionPacD(String version) {
		this.versionPacD = version;
	}
	
	/**
	 * Range chaque entité PacDesign dans la colonne qui la contient ;
	 * une unité organisationnelle devient l'unité de sa colonne.
	 * Pour une colonne sans unité, un texte placé dans les 10 % du haut
	 * de la colonne lui donne son nom et est retiré du graphe.
	 */
	public void setEntPacDInColonne()
	{
		Set<String>keyset = entpacdesign.keySet();
	Iterator<String> iter = keyset.iterator();
	 while(iter.hasNext())
	 {
		 EntPacDesign ent=entpacdesign.get(iter.next());
		 
		ColonneRespPacD col = this.getColonneRespPacD(ent);
		if(col != null)
		 {
			 if(ent instanceof OrgUnitPacD)
			 {
				 col.setOrgUnitPacD((OrgUnitPacD) ent);
			 }
			 else col.addEntPacD(ent);
			 
		 }
	 }
	 
	 // Reading through getListeCols sorts the columns before they are named.
	 List<ColonneRespPacD> lstcol =	this.getListeCols();
	 for(int i=0;i<lstcol.size();i++)
	 {
	
		 ColonneRespPacD col = lstcol.get(i);
		 
		 if(col.getOrgUnitPacD()==null)
		 {
			 
			 boolean isTexte=false;
			 EntPacDesign ent=null;
			 List<EntPacDesign> lstent = col.getLstEntPacD();
			 for(int j=0;j<lstent.size();j++)
			 {
				 ent=lstent.get(j);
				 if(ent instanceof TextePacD)
				 {
					 isTexte=true;
					 break;
				 }
			 }
			 if(isTexte)
			 {
				// When isTexte is true, ent still holds the text found, because the loop broke on
				// it.
				int yEnt = ent.getY(); 
				int y10Pourcent =  col.getYHaut()+(col.getHauteur()/10);
				if( yEnt < y10Pourcent && yEnt > col.getYHaut() )
				{
					col.setName(ent.getNom());
					// The text is removed from both the entity table and the column, so later
					// readers of either no longer see it as an entity.
					this.entpacdesign.remove(ent.getIdLocal());
					col.getLstEntPacD().remove(ent);
				}
				
				
			 }
			 
		 }
	 }
	
		
	 
	}
	
	/**
	 * Scans listeCols in its current order and returns the first column that contains the entity's
	 * point, or null when none does.
	 */
	public ColonneRespPacD getColonneRespPacD(EntPacDesign ent)
	{
		for(int i=0;i<listeCols.size();i++)
		{
			if(listeCols.get(i).contain(ent))
				return listeCols.get(i);
		}
		return null;
	}
	
	/**
	 * Same scan as getColonneRespPacD, but returns only whether any column contains the entity.
	 */
	public boolean isInColonne(EntPacDesign ent){
		for(int i=0;i<listeCols.size();i++)
		{
			if(listeCols.get(i).contain(ent))
				return true;
		}
		return false;
	}
	private String library;
	public void setLibrary(String lib) {
		library = lib;
	}
	public String getLibrary() {
		return library;
	}

	
	
}
