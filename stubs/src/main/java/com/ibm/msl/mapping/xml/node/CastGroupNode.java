// Stand-in: the mapping engine's node type com.ibm.msl.mapping.xml.node.CastGroupNode (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.node;

/** Stand-in for the mapping engine's cast group node: the tree node that holds the casts (CastContentNode) of one element. */
public interface CastGroupNode extends XMLDataContentNode {
}
