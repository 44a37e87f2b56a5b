package com.ibm.etools.jsf.pagecode.java.refactoring;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class PageCodeRefactoringUtilTest {

	@Test
	public void legalizesEachSegmentOfAPagePathAsTheRenameParticipantComparesIt() {
		assertEquals(new Path("mypages/_a"), PageCodeRefactoringUtil.legalizePath(new Path("my-pages/1a")));
	}
}
