package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * How many members of a process group a filter removed: none without a filter, all when none of
 * the group matched, else the members that did not match.
 */
public class ProfileNodeSystemTest {

	@Test
	public void filteredOutMembersPerGroup() {
		List<String> members = Arrays.asList("a", "b", "c", "d", "e");
		Map<String, Integer> matched = new HashMap<String, Integer>();
		matched.put("Group", 3);

		assertEquals(0, ProfileNodeSystem.getDifference("Group", members, null));
		assertEquals(2, ProfileNodeSystem.getDifference("Group", members, matched));
		assertEquals(5, ProfileNodeSystem.getDifference("Other", members, matched));
		assertEquals(0, ProfileNodeSystem.getDifference("Other", Collections.emptyList(), matched));
	}
}
