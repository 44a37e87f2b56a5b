package com.ibm.etools.pacdesign.common.filereader.version250;

import com.ibm.etools.pacdesign.common.filereader.BlockN;

import java.util.List;

/**
 * Reader from PacD file to an occurrence
 */

public class BlockNV250 extends BlockN {
    
    public static final String copyright = 
        "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
        + "5725-H03\n" //$NON-NLS-1$
        + "(C) Copyright IBM Corp. 2015." //$NON-NLS-1$
        + "   All rights reserved.\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights -" //$NON-NLS-1$
        + " Use, duplication or disclosure restricted" //$NON-NLS-1$
        + " by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Constructeur
     * @param nLinesBlockN
     * @param modelName
     */
    public BlockNV250(List<String> nLinesBlockN, String modelName) {
        super(nLinesBlockN,modelName);
    }
    
    /**
     * Recuperation de l'alignement du texte
     * @param ligne
     */
    protected void extractTexteAlignement(String ligne) {
        // The alignment is a single character at offset 76, so lines shorter than 77 characters
        // throw StringIndexOutOfBoundsException.
        alignementTexte = ligne.substring(76, 77);
    }
    
    /**
     * Recuperation des dimensions de l'entite
     * @param ligne
     */
    protected void extractDimensions(String ligne) {
        // Width and height are three-character fields at offsets 70 to 72 and 73 to 75, kept as
        // raw text.
        largeur = ligne.substring(70, 73);
        hauteur = ligne.substring(73, 76);
    }

    /**
     * Recuperation des dimensions du texte
     * @param ligne
     */
    protected void extractDimensionsTexte(String ligne) {
        // The text width is five characters at offsets 89 to 93, and the text height is five
        // characters at offsets 94 to 98.
        largEntTexte = ligne.substring(89, 94);
        hautEntTexte = ligne.substring(94, 99);
    }
    
    /**
     * Recuperation de la position
     * @param ligne
     */
    protected void extractPosition(String ligne) {
        // The line must be at least 110 characters long. x and y sit at offsets 3 to 7 and 8 to 12
        // of this slice, which is 60 to 64 and 65 to 69 of the whole line.
        String chaine = ligne.substring(57, 110);
        x = chaine.substring(3, 8);
        y = chaine.substring(8, 13);
    }

    protected int getLongueurFirstLigneTexte() {
        // The first text line is 32 characters long in this version.
        return 32;
    }
}
