/*
 * Checks the flags of the kinds made by MapKind's factory methods: which ones count as message
 * assemblies, and which ones leave the kind uncertain.
 */
package com.ibm.etools.mapping.wizards.mappable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The map kinds the new-map and add-mappables wizards choose between. */
public class MapKindTest {

	@Test
	public void assemblyKindsAreAssembliesAndPartsAreNot() {
		// Property-and-body, headers-and-body and unknown-assembly kinds are assemblies; message
		// parts is not.
		assertTrue(MapKind.createPropertyAndBodyMapKind().isMapMessageAssembly());
		assertTrue(MapKind.createHeadersAndBodyMapKind().isMapMessageAssembly());
		assertTrue(MapKind.createUnknownAssemblyMapKind().isMapMessageAssembly());
		assertFalse(MapKind.createMessagePartsMapKind().isMapMessageAssembly());
	}

	@Test
	public void onlyUnknownKindsAreUncertain() {
		// Both unknown kinds are uncertain. Headers-and-body is also not property-and-body.
		assertTrue(MapKind.createUnknownMapKind().isMapKindUncertain());
		assertTrue(MapKind.createUnknownAssemblyMapKind().isMapKindUncertain());
		assertFalse(MapKind.createMessagePartsMapKind().isMapKindUncertain());
		assertFalse(MapKind.createHeadersAndBodyMapKind().isMapKindUncertain());
		assertFalse(MapKind.createHeadersAndBodyMapKind().isMapPropertyAndBody());
	}
}
