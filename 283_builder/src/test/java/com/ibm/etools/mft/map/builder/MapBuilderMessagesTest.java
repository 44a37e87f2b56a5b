package com.ibm.etools.mft.map.builder;

import static org.junit.Assert.assertEquals;

import java.text.MessageFormat;

import org.junit.Test;

/**
 * Marker texts of the map builder are looked up by key (MapProblemMarker.createMappingMarker): a known
 * key gives its text with the arguments filled in, an unknown one is shown as !key!.
 */
public class MapBuilderMessagesTest {

	@Test
	public void knownKeyIsFormatted() {
		assertEquals("The reference msl://x cannot be resolved.",
				MessageFormat.format(MapBuilderMessages.getString("MappingMarkers_unresolvedSymbol"), new Object[] {"msl://x"}));
	}

	@Test
	public void unknownKeyIsMarked() {
		// a harmless mistake: the key's case is wrong
		assertEquals("!mappingMarkers_NoOutput!", MapBuilderMessages.getString("mappingMarkers_NoOutput"));
	}
}
