package com.ibm.etools.mapping.wizards.mappable;

/**
 * Class containing data for mapping types
 */
class MapKind {

	private int kind;

	// Bit values for MapKind 

	private static final int MAP_MESSAGE_PARTS = 0x1;

	/**
	 * Kinds are nested bit patterns: bit 0x1 marks a decided kind, bit 0x10 marks assembly.
	 */
	private static final int MAP_PROPERTY_AND_BODY = 0x11;

	private static final int MAP_HEADERS_AND_BODY = 0x111;

	/**
	 * Both unknown values lack bit 0x1, so they test as uncertain.
	 */
	private static final int UNKNOWN = 0x00;
	private static final int UNKNOWN_ASSEMBLY = 0x10;

	private static final int UNCERTAIN_TEST = 0x01;
	private static final int ASSEMBLY_TEST = 0x10;

	/**
	 * Returns a new property and body <code>MapKind</code>
	 */
	static MapKind createPropertyAndBodyMapKind() {
		MapKind mk = new MapKind();
		mk.kind = MAP_PROPERTY_AND_BODY;
		return mk;
	}

	/**
	 * Returns a new headers and body <code>MapKind</code>
	 */
	static MapKind createHeadersAndBodyMapKind() {
		MapKind mk = new MapKind();
		mk.kind = MAP_HEADERS_AND_BODY;
		return mk;
	}

	/**
	 * Returns a new message parts <code>MapKind</code>
	 */
	static MapKind createMessagePartsMapKind() {
		MapKind mk = new MapKind();
		mk.kind = MAP_MESSAGE_PARTS;
		return mk;
	}

	/**
	 * Returns a new unknown <code>MapKind</code>
	 */
	static MapKind createUnknownMapKind() {
		MapKind mk = new MapKind();
		mk.kind = UNKNOWN;
		return mk;
	}

	/**
	 * Returns a new unknown assembly <code>MapKind</code>
	 */
	static MapKind createUnknownAssemblyMapKind() {
		MapKind mk = new MapKind();
		mk.kind = UNKNOWN_ASSEMBLY;
		return mk;
	}

	/**
	 * Returns whether the value is PropertyAndBody
	 */
	boolean isMapPropertyAndBody() {
		return kind == MAP_PROPERTY_AND_BODY;
	}

	/**
	 * Returns whether the value is HeadersAndBody
	 */
	boolean isMapHeadersAndBody() {
		return kind == MAP_HEADERS_AND_BODY;
	}

	/**
	 * Returns whether the value is an Assembly operation
	 */
	boolean isMapMessageAssembly() {
		// True for property-and-body, headers-and-body and unknown assembly.
		return (kind & ASSEMBLY_TEST) > 0;
	}

	/**
	 * Returns whether the value is MessageParts
	 */
	boolean isMapMessageParts() {
		return kind == MAP_MESSAGE_PARTS;
	}

	/**
	 * Returns whether the value is uncertain
	 */
	boolean isMapKindUncertain() {
		// Uncertain when bit 0x1 is clear; message parts is certain but not assembly.
		return (kind & UNCERTAIN_TEST) == 0;
	}
}
