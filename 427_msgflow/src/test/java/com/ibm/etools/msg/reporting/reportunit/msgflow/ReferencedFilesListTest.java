package com.ibm.etools.msg.reporting.reportunit.msgflow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The flow report's referenced files: each ri:resource with a name and a namespace, others skipped. */
public class ReferencedFilesListTest {
	@Test
	public void keepsOnlyResourcesWithNameAndNamespace() {
		String refs = "<ri:refs xmlns:ri='urn:ri'>"
				+ "<ri:resource><ri:name>Sub.msgflow</ri:name><ri:namespace>com.acme</ri:namespace></ri:resource>"
				+ "<ri:resource><ri:name>NoNamespace.esql</ri:name></ri:resource>"
				+ "<ri:resource><ri:namespace>com.acme</ri:namespace></ri:resource></ri:refs>";
		assertEquals(1, new ReferencedFilesList(refs).getReferencedFiles().size());
	}
}
