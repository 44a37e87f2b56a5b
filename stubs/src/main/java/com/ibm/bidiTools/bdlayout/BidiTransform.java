/*
 * Stand-in for IBM's Bidi layout tools (com.ibm.bidiTools.bdlayout), which no registry serves:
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
}
