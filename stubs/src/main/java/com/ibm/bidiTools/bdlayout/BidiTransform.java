/*
 * Stand-in for the maker's Bidi layout tools (com.ibm.bidiTools.bdlayout), which no registry serves:
 * bidirectional text attributes and layout transformations, written on java.text.Bidi. Only the
 * members the project calls are present; Arabic letter shaping is not done (text keeps its forms).
 */
package com.ibm.bidiTools.bdlayout;

/** What a transformation produces: the target attributes and how to treat direction marks. */
public class BidiTransform {
	/** Attributes of the result. */
	public BidiFlagSet flags;
	/** Add LRM/RLM marks to logical output so that it shows like the visual input. */
	public boolean insertMarkers;
	/** Drop LRM/RLM marks from the input first. */
	public boolean removeMarkers;
	/** Keep the transformation reversible (no information is dropped here in any case). */
	public boolean roundTrip;
	/** Attributes of the Arabic shaping, when shaping. */
	public ArabicOptionSet options;
	/** Ask for {@link #srcToDstMap}: where each source character went. */
	public boolean srcToDstMapRequired;
	/** Ask for {@link #dstToSrcMap}: where each result character came from. */
	public boolean dstToSrcMapRequired;
	/**
	 * Filled by the transformation when asked for: index i of the source (after any marker
	 * removal) to its index in the result.
	 */
	public int[] srcToDstMap;
	/** Index i of the result to its index in the source; an inserted mark maps to the next character's source. */
	public int[] dstToSrcMap;
}
