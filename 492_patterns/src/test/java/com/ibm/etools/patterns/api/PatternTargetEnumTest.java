package com.ibm.etools.patterns.api;

import static org.junit.Assert.*;

import org.junit.Test;

public class PatternTargetEnumTest {

	/** Target kinds are looked up by name and compared by order, as the model implementations map them. */
	@Test
	public void targetKindsKeepTheirNamesAndOrder() {
		assertArrayEquals(new PatternTargetEnum[] { PatternTargetEnum.UserDefinedProperty,
				PatternTargetEnum.PromotedNodeProperty, PatternTargetEnum.NodeProperty }, PatternTargetEnum.values());
		assertSame(PatternTargetEnum.NodeProperty, PatternTargetEnum.valueOf("NodeProperty"));
	}
}
