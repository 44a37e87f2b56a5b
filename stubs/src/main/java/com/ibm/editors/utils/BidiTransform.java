/*
 * Stand-in for the maker's editor utilities (com.ibm.editors.*), which no registry serves; the Bidi
 * transformation is the Bidi layout tools' stand-in (com.ibm.bidiTools.bdlayout, on
 * java.text.Bidi). Only the members the project calls are present.
 */
package com.ibm.editors.utils;

/** What a transformation produces: the target attributes and how to treat direction marks. */
public class BidiTransform {
	public BidiFlagSet flags;
	public boolean insertMarkers;
	public boolean removeMarkers;
	public boolean roundTrip;
}
