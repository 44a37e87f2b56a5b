/*
 * Reads the version code from columns 57 to 60 of the fifth line. Unknown codes are normalized to
 * "000". For version "100" only, it also parses two three-digit column counts.
 */
package com.ibm.etools.pacdesign.common.filereader;

import java.util.List;

/**
 * Permet de lire les infos figurant dans le bloc G
 * 
 *
 */
public class BlockG {
	
    public static final String copyright = "Licensed Materials - Property of Acme Vendor\n" +   
	        "5725-H03\n" +   
	        "(C) Copyright Acme Vendor Ltd. 2015.   All rights reserved.\n" +
	        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";
	   
	public String versionPacD;
	public int nbColonnes;
	public int nbColonnesPeriode;
	
	public BlockG (List<String> block) {
		String codeVersionPacD = block.get(4).substring(57, 60);
		SetVersionPacD (codeVersionPacD);
		// For any other version, nbColonnes and nbColonnesPeriode stay 0.
		if ( versionPacD.equals("100") ) {
			nbColonnes =Integer.parseInt( block.get(4).substring(60, 63) );
			nbColonnesPeriode =Integer.parseInt( block.get(4).substring(63, 66) );
		} 
		
	}

	public void SetVersionPacD (String codeVersionPacD) {
		
		// For example, "250" is kept as is, while "300" becomes "000".
		if ( codeVersionPacD.equals("100") || codeVersionPacD.equals("800")|| 
				codeVersionPacD.equals("801") || codeVersionPacD.equals("802")||codeVersionPacD.equals("250") ) {
			this.versionPacD = codeVersionPacD;
		} else {
			this.versionPacD = "000";
		}
	}

}
