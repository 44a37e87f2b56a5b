package com.ibm.etools.pacdesign.common.filereader;

import java.util.List;

/**
 * Permet de lire les infos figurant dans ce bloc
 *
 */
public class BlockN {
	
    public static final String copyright = "Licensed Materials - Property of Acme Vendor\n" + "5725-H03\n" + "(C) Copyright Acme Vendor Ltd. 2015.   All rights reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";

	/**
	 * Type de ligne
	 */
	protected String typeLigne;

	/**
	 * (01) 3 caractères
	 * <li>01 = bas
	 * <li>02 =  milieu
	 * <li>03 = haut
	 */
	protected String codeEntLigne;

	/**
	 * Identifiant de l'occurrence
	 */
	protected String idOcc;

	/**
	 * (01) 3 caractères numériques de 001 à 999
	 * Identification locale de l'occurrence sur le diagramme
	 */
	protected String idLocalOcc;
	
	/**
	 * Nom de l'occurrence
	 */
	protected String nomOcc;
	
	/**
	 * (01) 4 caractères numériques
	 * Position X de l'occurrence dans le repère global
	 */
	protected String x;
	
	/**
	 * (01) 4 caractères numériques
	 * Position Y de l'occurrence dans le repère global
	 */
	protected String y;

	/**
	 * (01) 3 caractères numériques
	 * Largeur de l'occurrence
	 */
	protected String largeur;
	
	/**
	 * (01) 3 caractères numériques
	 * Hauteur de l'occurrence
	 */
	protected String hauteur;
	
	/**
	 * (01) 2 caractères
	 */
	protected String attOcc;
	
	protected String largEntTexte;
	
	/**
	 * (01) 1 caractère
	 * <li>S = centré
	 * <li>'<' = gauche
	 * <li>'>' = droite
	 * <li>typiquement '<'
	 */
	protected String alignementTexte;
	
	/**
	 * Hauteur de l'entité texte du nom d'occurrence
	 */
	protected String hautEntTexte;
	
	/**
	 * Constructeur
	 * @param block ensembles des lignes du bloc du fichier pacd
	 * @param modelName nom du modèle
	 */
	public BlockN(List<String> block, String modelName) {
		// Fields are fixed-column slices, so every line read must be long enough or substring
		// throws.
		this.typeLigne = block.get(1).substring(57, 58);
		this.codeEntLigne = block.get(2).substring(57, 60);
		this.idOcc = block.get(3).substring(57, 100);
		this.idOcc = this.idOcc.trim();
		this.idLocalOcc = block.get(4).substring(57, 60);
		this.nomOcc = block.get(9).substring(57, 109);

		extractDimensions(block.get(4));
		try {
			// A non-numeric height or width falls back to "10".
			Integer.parseInt(this.hauteur);
		} catch (Exception e) {
			this.hauteur = "10";
		}
		try {
			Integer.parseInt(this.largeur);			
		} catch (Exception e) {
			this.largeur = "10";
		}
			
		extractTexteAlignement (block.get(4) );
		extractAtt(block.get(4));
		extractPosition(block.get(4));		

		// Only a blank codeEntLigne cuts the name to its first line and reads the text box size.
		if (this.codeEntLigne.equals("   ")) {
			// Subclasses change this length through getLongueurFirstLigneTexte.
			this.nomOcc = this.nomOcc.substring(0, this.getLongueurFirstLigneTexte()).trim();
			extractDimensionsTexte(block.get(9));
			try {
				Integer.parseInt(this.largEntTexte);
			} catch (Exception e) {
				// nomOcc is never null here. Both handlers set width to 30 units per character,
				// for example 36 characters gives 1080, and height to "10", even when only one of
				// the two values is bad.
				if(this.nomOcc!=null){
					this.largEntTexte = Integer.toString((this.nomOcc.length()*30));
				} else {
					this.largEntTexte = "50";
				}
				this.hautEntTexte = "10";
			}
			try {
				Integer.parseInt(this.hautEntTexte);
			} catch (Exception e) {
				if(this.nomOcc!=null){
					this.largEntTexte = Integer.toString((this.nomOcc.length()*30));
				} else {
					this.largEntTexte = "50";
				}
				this.hautEntTexte = "10";
			}
		}
		
	
		try {					
			// Si la ligne suivante commence par * alors elle fait partie du nom de l'occurrence
			int i=0;
			// Continuation records are 5 lines apart, starting at the twelfth line. A "*" marker
			// there means the name text is on the line three after it. The loop ends when get runs
			// past the list and the exception is swallowed.
			while (block.get(11+i) != null) {
				
				if( block.get(11+i).substring(57, 58).equals("*") ) {
					this.nomOcc += block.get(14+i).substring(57, 109);
				}
		
				i=i+5;
			}
		} catch (Exception e) {}

		this.nomOcc = this.nomOcc.trim();
	}

	/**
	 * @return longueur de la première ligne du nom
	 */
	protected int getLongueurFirstLigneTexte() {
		// Default length of the first name line, which subclasses can override.
		return 36;
	}
	
	protected void extractTexteAlignement (String ligne) {
		
		this.alignementTexte = ligne.substring(73, 74);		
	}

	protected void extractDimensions(String ligne) {
		this.largeur = ligne.substring(68, 71);
		this.hauteur = ligne.substring(71, 74);
	}

	protected void extractDimensionsTexte(String ligne) {
		this.largEntTexte = ligne.substring(93, 97);
		this.hautEntTexte = ligne.substring(97, 101);
	}
	
	protected void extractPosition(String ligne) {
		// Needs a line at least 110 characters long, even though only columns 60 to 68 are used
		// for X and Y.
		String chaine = ligne.substring(57, 110);
	
		this.x = chaine.substring(3, 7);
		this.y = chaine.substring(7, 11);
	}

	protected void extractAtt(String ligne) {
		this.attOcc = ligne.substring(93, 95);
	}



	/**
	 * @return typeLigne
	 */
	public String getTypeLigne() {
		return typeLigne;
	}



	/**
	 * @return codeEntLigne
	 */
	public String getCodeEntLigne() {
		return codeEntLigne;
	}



	/**
	 * @return idOcc
	 */
	public String getIdOcc() {
		return idOcc;
	}



	/**
	 * @return idLocalOcc
	 */
	public String getIdLocalOcc() {
		return idLocalOcc;
	}



	/**
	 * @return nomOcc
	 */
	public String getNomOcc() {
		return nomOcc;
	}

	/**
	 * @return x
	 */
	public String getX() {
		return x;
	}

	/**
	 * @return y
	 */
	public String getY() {
		return y;
	}

	/**
	 * @return largeur
	 */
	public String getLargeur() {
		return largeur;
	}

	/**
	 * @return hauteur
	 */
	public String getHauteur() {
		return hauteur;
	}

	/**
	 * @return attOcc
	 */
	public String getAttOcc() {
		return attOcc;
	}

	/**
	 * @return largEntTexte
	 */
	public String getLargEntTexte() {
		return largEntTexte;
	}

	/**
	 * @return alignementTexte
	 */
	public String getAlignementTexte() {
		return alignementTexte;
	}

	/**
	 * @return hautEntTexte
	 */
	public String getHautEntTexte() {
		return hautEntTexte;
	}
}
