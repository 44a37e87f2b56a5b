package com.ibm.etools.pacdesign.common.filereader.version100;

import com.ibm.etools.pacdesign.common.filereader.version250.BlockNV250;

import java.util.List;

/**
 * Reader from a version 1.00 PacD file to an occurrence: its lines are laid out as those of
 * version 2.50 (positions, sizes and text alignment at the same offsets).
 */
public class BlockNV100 extends BlockNV250 {

    public BlockNV100(List<String> nLinesBlockN, String modelName) {
        super(nLinesBlockN, modelName);
    }
}
