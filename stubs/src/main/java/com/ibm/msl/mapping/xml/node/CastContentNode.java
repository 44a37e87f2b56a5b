// Stand-in: the mapping engine's node type com.ibm.msl.mapping.xml.node.CastContentNode (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.node;

import com.ibm.msl.mapping.CastDesignator;

/** Stand-in for the mapping engine's cast content node: the tree node of one cast, under its cast group. */
public interface CastContentNode extends XMLDataContentNode {
	/** The cast (held in its declaration designator's casts) this node shows. */
	CastDesignator getCastDesignator();
}
