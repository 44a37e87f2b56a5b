package com.ibm.etools.iseries.rse.ui.uda;

import static org.junit.Assert.assertEquals;

import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVar;
import org.junit.Test;

/** The IFS object action variables: the QSYS common ones, then the IFS common ones, then &A. */
public class NFSUDSubstListObjectTest {

	@Test
	public void inheritsCommonVariables() {
		SystemCmdSubstVar[] vars = NFSUDSubstListObject.getSingleton().getListAsArray();
		assertEquals(16 + 5 + 1, vars.length);
		assertEquals("&B", vars[0].getName());
		assertEquals("&D", vars[16].getName());
		assertEquals("&A", vars[21].getName());
		assertEquals(16, QSYSUDSubstListCommon.getSingleton().getListAsArray().length);
	}
}
