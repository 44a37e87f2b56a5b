package com.ibm.etools.pacdesign.common.filereader.version802;

import com.ibm.etools.pacdesign.common.filereader.BlockN;

import java.util.List;

/**
 * Reader from PacD file to an occurrence
 */

public class BlockNV802 extends BlockN {
    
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
    public BlockNV802(List<String> nLinesBlockN, String modelName) {
        super(nLinesBlockN,modelName);
    }


    /* (non-Javadoc)
     * @see com.ibm.etools.pacdesign.common.filereader.BlockN#extractAtt(java.lang.String)
     */
    @Override
    protected void extractAtt(String ligne){
        // The attribute code is the two characters at offsets 96 and 97, so the line must be at
        // least 98 characters long.
        attOcc = ligne.substring(96,98);
    }



}
