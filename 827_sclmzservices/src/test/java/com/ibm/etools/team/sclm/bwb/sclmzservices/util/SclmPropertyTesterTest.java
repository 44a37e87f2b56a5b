/*
 * Checks that SclmPropertyTester answers false for "sclm_remoteedit" on a member that is not
 * locked, whatever expected value is passed, and also on an object that is not a member.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import static org.junit.Assert.assertFalse;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;

import org.junit.Test;

/** "sclm_remoteedit" holds only for a locked member of a project. */
public class SclmPropertyTesterTest {

	@Test
	public void memberThatIsNotLockedIsNeverInRemoteEdit() {
		SclmMember member = SclmFactory.eINSTANCE.createSclmMember();
		member.setStatus(SclmMemberStatus.AVAILABLE);
		SclmPropertyTester tester = new SclmPropertyTester();
		assertFalse(tester.test(member, "sclm_remoteedit", null, Boolean.TRUE));
		// The expected value is passed first as a Boolean and then as the string "false"; the
		// result is false either way.
		assertFalse(tester.test(member, "sclm_remoteedit", null, "false"));
	}

	@Test
	public void otherObjectsAreNotTested() {
		assertFalse(new SclmPropertyTester().test("PAYROLL", "sclm_remoteedit", null, Boolean.TRUE));
	}
}
