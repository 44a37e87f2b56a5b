package com.ibm.etools.pacdesign.common.filereader.version801;

import com.ibm.etools.pacdesign.common.filereader.BlockN;

import java.util.List;

/**
 * Reader from a version 8.01 PacD file to an occurrence: its lines are laid out as BlockN reads
 * them (version 8.02 moved only the attribute code).
 */
public class BlockNV801 extends BlockN {

    public BlockNV801(List<String> nLinesBlockN, String modelName) {
        super(nLinesBlockN, modelName);
    }
}
