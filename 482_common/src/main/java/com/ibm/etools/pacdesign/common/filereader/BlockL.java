package com.ibm.etools.pacdesign.common.filereader;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class BlockL {

	   public static final String copyright = "Licensed Materials - Property of Acme Vendor\n" +   
       "5725-H03\n" + 
       "(C) Copyright Acme Vendor Ltd. 2015.   All rights reserved.\n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";
	   
	/**
	 * Type de ligne  
	 */
	public String typeLigne;
	
	/**
	 * (01) 2 caractères
	 * Drag & Drop
	 * 
	 */
	
	public String attOcc;
	
	/**
	 * (01)
	 * Repère de l'occurrence liée 1
	 */
	public String occLiees1;
	
	/**
	 * (01)
	 * Repère de l'occurrence liée 2
	 */
	public String occLiees2;
	
	/**
	 * (01)
	 * Numéro de diagramme pour lequel le lien est dessiné
	 */
	public String descGrapheId;
	
	/**
	 * (01)
	 * Numéro de lien au sein du diagramme
	 */
	public String id;

	/**
	 * (01)
	 * Type de mécanisme appliqué sur le lien
	 *     	  S"DS" = aggregation
            	 * 		   [  ] = association
           	 *		   "RG" = composition
                 *		   "HE" = generalisation
	 */
	public String typeLien;
	

	/**
	 * (01)
	 * Type de raccordement sur une table
	 * 		1\ = raccordement sur le nom de la table
	    *		2\ = raccordement sur l'occurrence de la table
	    *		3\ = raccordement sur l'occurrence clé de la table
	 */
	public String arrow;
	
	/**
	 * (01) 1 caractère
	 * Routage du lien
	 *      "4\" = rectiligne
	    *		"5\" = curviligne
	    *		"6\" = en zigzag
	 */
	public String routing;

	/**
	 * (01) 4 caractères
	 * Liste de points décrivant le lien
	 */
	public List<Point> lstCoud;
	
	/**
	 * (01) 2 caractères numériques
	 * Longueur du texte affiché sur le lien
	 */
	
	public String longueurCard;
	
	/**
	 * (01)
	 * Texte affiché sur le lien
	 */
	public String label;
	
	
    /**
     * Constructeur
     * @param block ensemble des lignes du bloc du fichier pacd
     * @param modelName nom du modèle
     */
	public BlockL (List<String> block, String modelName) {
		this.typeLigne = block.get(1).substring(57, 58);
		
		this.attOcc = block.get(4).substring(96, 98);
		
		this.occLiees1 = block.get(8).substring(57, 60);
		
		this.occLiees2 = block.get(8).substring(60, 63);
		
		this.descGrapheId = block.get(0).substring(4, 7);
		
		this.typeLien = block.get(4).substring(104, 106);
		
		this.id = block.get(0).substring(57, 60);
		
		// Overlaps typeLien: the arrow is the first character of the same two-character field.
		this.arrow = block.get(4).substring(104, 105);
		
		this.routing = block.get(4).substring(101, 102);
		// A blank routing character defaults to "0".
		if ( this.routing.trim().length() == 0 ) {
			this.routing = "0";
		}
		this.lstCoud = new ArrayList<Point>();
		
		int i = 0;
		// Points are 8-character groups on the tenth line, with 4 characters for X and 4 for Y,
		// starting at column 57. A '-' is turned into '0', so "0-12" reads as 12. A blank X or Y
		// ends the list.
		String xCoud = block.get(9).substring(57, 61).replace('-', '0');
		String yCoud = block.get(9).substring(61, 65).replace('-', '0');
		while ( ! (xCoud.equals("    ") || yCoud.equals("    ")) ) {
			
			Point p = new Point();
			try {
				p.x = Integer.parseInt( xCoud.trim() );
			} catch (Exception e) {
				// A non-numeric coordinate is logged and left at 0, and the point is still added.
				ViewPacdConsole.getInstance().printErrorDuringTransition(modelName, "X : " + block.get(9), e);			
			}
			try {
				p.y = Integer.parseInt( yCoud.trim() );
			} catch (Exception e) {
				ViewPacdConsole.getInstance().printErrorDuringTransition(modelName, "Y : " + block.get(9), e);											
			}
			lstCoud.add(p);
			i=i+8;
			// The line must either contain a blank group or end exactly on a group boundary,
			// otherwise substring throws.
			xCoud = block.get(9).substring(57+i, 61+i).replace('-', '0');
			yCoud = block.get(9).substring(61+i, 65+i).replace('-', '0');
		}
		
		try {
			this.longueurCard = block.get(4).substring(63, 65);
			// The label length comes from the 2-digit field at columns 63 to 65; for example, "05"
			// takes columns 65 to 70.
			this.label = block.get(4).substring(65, 65+Integer.parseInt(this.longueurCard));
		} catch (Exception e) {
			// Fallback when the length is not numeric or runs past the line: the label becomes
			// empty, "000".
			this.longueurCard = "000";
			try {
				this.label = block.get(4).substring(65, 65+Integer.parseInt(this.longueurCard));
			} catch (Exception e2) {
				ViewPacdConsole.getInstance().printErrorDuringTransition(modelName, "LCARD : " + block.get(4), e2);															
			}
		}
	}
}
