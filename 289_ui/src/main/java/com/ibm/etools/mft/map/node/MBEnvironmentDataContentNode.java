package com.ibm.etools.mft.map.node;

/**
 * Content node of the broker's Environment tree in a map's message assembly. The Environment is shown as an input and
 * an output of the top map, right below the assembly, and casts/user-defined elements made under one Environment are
 * kept in step under the others.
 */
public interface MBEnvironmentDataContentNode extends MBDataContentNode {
}
