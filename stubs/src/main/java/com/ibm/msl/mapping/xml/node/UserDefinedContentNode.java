// Stand-in: the mapping engine's node type com.ibm.msl.mapping.xml.node.UserDefinedContentNode (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.node;

/** Stand-in for the mapping engine's user-defined content node: the tree node of a user-defined element, which the map holds as a cast. */
public interface UserDefinedContentNode extends CastContentNode {
}
