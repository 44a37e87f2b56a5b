package com.ibm.etools.multicore.tuning.advisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.ibm.etools.multicore.tuning.advisor.nl.Messages;

public class RecommendationResolverTest {

	/** A "_Plural" key without a plural message falls back to the singular one; keys without "@" get no details. */
	@Test
	public void pluralFallsBackToSingularAndPlainKeysHaveNoDetails() {
		String singular = RecommendationResolver.getShortDescription("@Static_Check_Diskspace_Low", null);
		assertNotEquals(Messages.NL_Recommendation_NoDetails, singular);
		assertEquals(singular, RecommendationResolver.getShortDescription("@Static_Check_Diskspace_Low_Plural", null));
		assertEquals(Messages.NL_Recommendation_NoDetails, RecommendationResolver.getLongDescription("Static_Check_Diskspace_Low", null));
	}
}
