package com.ibm.etools.mft.msl.protocol;

/**
 * Composes and recognises the public symbols of MSL maps ("msl://..."). Only the member the BAR
 * compiler uses is here; its other callers (flow indexer, map builder, map UI) are not built.
 */
public class MSLMapProtocolComposer {

	public static final String PROTOCOL_MSL = "msl://"; //$NON-NLS-1$

	/** Whether the symbol is an MSL map symbol, i.e. it has the msl:// protocol. */
	public boolean isMapProtocol(String symbol) {
		return symbol.startsWith(PROTOCOL_MSL);
	}
}
