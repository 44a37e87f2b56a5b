/*
 * Builds a GraphePacD from a file in the version 100 layout. Each N block becomes a BlockNV100
 * named after the graph's library and id. After the inherited G-block extraction, a G block marked
 * as version "100" also adds one ColonneRespPacD per declared column to the graph's column list,
 * so that extraction step must run before these columns are expected.
 */
package com.ibm.etools.pacdesign.common.filereader.version100;

import com.ibm.etools.pacdesign.common.filereader.BlockG;
import com.ibm.etools.pacdesign.common.filereader.BlockN;
import com.ibm.etools.pacdesign.common.filereader.GraphePacDBuilder;
import com.ibm.etools.pacdesign.common.modelpacd.ColonneRespPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.util.List;

/**
 * Builder of GraphePacD based on a file
 */

public class GraphePacDBuilderV100 extends GraphePacDBuilder {

    public static final String copyright = 
        "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
        + "5725-H03\n" //$NON-NLS-1$
        + "(C) Copyright IBM Corp. 2015." //$NON-NLS-1$
        + "   All rights reserved.\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights -" //$NON-NLS-1$
        + " Use, duplication or disclosure restricted" //$NON-NLS-1$
        + " by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    /* (non-Javadoc)
     * @see com.ibm.etools.pacdesign.common.filereader.GraphePacDBuilder#createBlockN(java.util.List, com.ibm.etools.pacdesign.common.modelpacd.GraphePacD)
     */
    @Override
    protected BlockN createBlockN(List<String> block, GraphePacD graphe) {
        // The model name is the library and the graph id joined by an underscore; for example,
        // library "LIB" and id "G1" give "LIB_G1".
        return new BlockNV100(block,graphe.getLibrary()+"_"+graphe.getIdGraphe()); //$NON-NLS-1$
    }
    
    /**
     * Recuperation des colonnes
     * @param blockG
     */
    protected void extractInfosBlockG(BlockG blockG) {
        // The inherited extraction runs first. The column step below then only adds to the graph
        // and does not replace what the parent read.
        super.extractInfosBlockG(blockG);
        // Columns are generated only when the version field is exactly "100"; any other value
        // leaves the column list as the parent left it.
        if(blockG.versionPacD.equals("100")){ //$NON-NLS-1$

            // A column count of zero or less makes the loop run no times, so no columns are added.
            for(int i=0; i<blockG.nbColonnes; i++){
                ColonneRespPacD occEnt=new ColonneRespPacD();
                // Ids follow the loop index and start at zero: COL0, COL1 and so on.
                occEnt.setId("COL"+i); //$NON-NLS-1$
                // The first value moves each column 170 units to the right, starting at 85: column
                // 0 gets 85, column 1 gets 255 and column 2 gets 425. The other three values are
                // the same for every column.
                occEnt.setDimension(170*i+85, 900, 50, 900);
                // Columns are appended to the list held by the inherited graphe field, so any
                // entries already in that list stay in front of them.
                graphe.getListeCols().add(occEnt);
            }
        }
    }

}
