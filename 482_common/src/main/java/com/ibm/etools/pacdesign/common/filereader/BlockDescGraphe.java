/*
 * Turns a block of fixed-width lines into one HTML string. Lines are read in groups of three: the
 * type code comes from column 57 of the second line and the text from columns 57 to 118 of the
 * third. Text lines starting with "$" open paragraphs, and later lines are appended to the open
 * one.
 */
package com.ibm.etools.pacdesign.common.filereader;

import java.util.List;

public class BlockDescGraphe {

	   public static final String copyright = "Licensed Materials - Property of Acme Vendor\n" +   
       "5725-H03\n" + 
       "(C) Copyright Acme Vendor Ltd. 2015.   All rights reserved.\n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";
	
	private String texte;
	/**
	 * Set by the first "$" line and never reset.
	 */
	boolean paragrapheOuvert=false;


	public BlockDescGraphe (List<String> blockDesc) {
	
		texte = "<html><body>";
		int i = 0;
		String typeLigne;	
		String contenuLigne;
		
		// The list size must be a multiple of three, and each line at least 118 characters long;
		// otherwise get or substring throws.
		while ( i  < blockDesc.size()) {
			typeLigne = blockDesc.get(i+1).substring(57, 58);
			contenuLigne = blockDesc.get(i+2).substring(57, 118);
			// Type codes other than space, "-", "1" and "2" are skipped.
			if ( typeLigne.equals(" ") ) {
				addAndFormatTexte (contenuLigne, typeLigne);
			} else if ( typeLigne.equals("-") ) {
				addAndFormatTexte (contenuLigne, typeLigne);
			} else if ( typeLigne.equals("1") ) {
				addAndFormatTexte (contenuLigne, typeLigne);
			} else if ( typeLigne.equals("2") ) {
				addAndFormatTexte (contenuLigne, typeLigne);
			}
			i=i+3;
		}
		texte+="</p></html></body>";
	}
	
	private void addAndFormatTexte (String contenuLigne, String typeLigne) {
		String contenu ;

		if (contenuLigne.startsWith("$") ) {
			if ( paragrapheOuvert ) {
				texte+="</p>";		
			}
			paragrapheOuvert=true;
			texte+="<p>";
			
			
			// For example, "$$ Title" drops five characters and "$ Text" drops three.
			if (contenuLigne.startsWith("$$")) {
				contenu = contenuLigne.substring(5);
			} else {
				contenu = contenuLigne.substring(3);
			}
			
			texte+= contenu;
		} else {
			// Lines before the first "$" line are dropped.
			if ( paragrapheOuvert ) {
				texte+=contenuLigne;
			}
		}		
	}
	
	public String getTexte () {
		return texte;
	}	
}
