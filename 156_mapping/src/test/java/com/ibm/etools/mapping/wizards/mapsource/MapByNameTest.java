/*
 * Checks the map-by-name matching on maps from a name to the list of objects with that name. Exact
 * matching pairs equal names and keys the result by target object. It also removes matched names
 * from the target map. Probable matching also pairs close names, such as a plural, but not
 * unrelated ones.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/** The map-by-name wizard's matching of source names to target names. */
public class MapByNameTest {

	/**
	 * Takes name and object pairs. Each object goes into a mutable single-item list in a mutable
	 * map, because the target map's keys are checked after matching.
	 */
	private static Map names(String... nameObj) {
		Map m = new HashMap();
		for (int i = 0; i < nameObj.length; i += 2)
			m.put(nameObj[i], new ArrayList(Arrays.asList(nameObj[i + 1])));
		return m;
	}

	@Test
	public void exactNamesPairAndLeaveOnlyUnmatchedTargets() throws Exception {
		Map source = names("Customer", "srcCustomer", "Amount", "srcAmount");
		Map target = names("Customer", "tgtCustomer", "Total", "tgtTotal");
		Map result = new MapByName().mapByExactName(new NullProgressMonitor(), source, target);
		assertEquals(Arrays.asList("srcCustomer"), result.get("tgtCustomer"));
		assertNull(result.get("tgtTotal"));
		// The matched name is gone from the target map and the unmatched one remains.
		assertFalse(target.containsKey("Customer"));
		assertTrue(target.containsKey("Total"));
	}

	@Test
	public void probableNamesMatchSimilarButNotUnrelatedNames() throws Exception {
		Map source = names("CustomerName", "srcName");
		Map target = names("CustomerNames", "tgtNames", "OrderDate", "tgtDate");
		Map result = new MapByName().mapByProbableName(new NullProgressMonitor(), source, target);
		List matched = (List) result.get("tgtNames");
		assertEquals(Arrays.asList("srcName"), matched);
		assertNull(result.get("tgtDate"));
	}
}
