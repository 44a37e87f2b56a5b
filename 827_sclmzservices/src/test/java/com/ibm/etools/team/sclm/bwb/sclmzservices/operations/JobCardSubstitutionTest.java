package com.ibm.etools.team.sclm.bwb.sclmzservices.operations;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A remote syntax check's job card gets the user's job name in place of its <JOBNAME> tag. */
public class JobCardSubstitutionTest {

	@Test
	public void jobNameTagIsReplacedWhateverItsCase() {
		assertEquals("//IBMUSERA JOB (ACCT),'SYNTAX' //IBMUSERA",
				RefreshDependenciesOperation.substitutionHandler("//<jobname> JOB (ACCT),'SYNTAX' //<JobName>", "<jobname>", "IBMUSERA"));
	}

	@Test
	public void aValueHoldingTheTagEndsAfterThirtyPasses() {
		String result = RefreshDependenciesOperation.substitutionHandler("<X>", "<x>", "<X>!");
		assertEquals("<X>" + "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", result);
	}
}
