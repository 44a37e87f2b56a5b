/*
 * Version 250 variant of the GraphePacD builder. It reuses the inherited reading logic unchanged
 * and only overrides the N-block factory. That factory returns a BlockNV250, which cuts each line
 * at the version 250 column offsets.
 */
package com.ibm.etools.pacdesign.common.filereader.version250;

import com.ibm.etools.pacdesign.common.filereader.BlockN;
import com.ibm.etools.pacdesign.common.filereader.GraphePacDBuilder;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.util.List;

/**
 * Builder of GraphePacD based on a file
 */

public class GraphePacDBuilderV250 extends GraphePacDBuilder {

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
        // The block's model name is the graph's library and id joined by an underscore, the same
        // scheme as the other version builders.
        return new BlockNV250(block,graphe.getLibrary()+"_"+graphe.getIdGraphe()); //$NON-NLS-1$
    }
}
