package com.ibm.etools.mft.adapters.ui.dnd.contributors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.mft.adapters.IAdapterConstants;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** A dropped-on node's adapter: Input and Request node of one adapter share its path; other nodes have none. */
public class InboundAdapterContributorTest {

	@Test
	public void nodeTemplateGivesAdapterPath() {
		Display.getDefault(); // the adapter constants load JFace images, which need a display
		InboundAdapterContributor contributor = new InboundAdapterContributor();
		assertEquals(IAdapterConstants.SAP_PATH, contributor.getAdapterPath("ComIbmSAPInput.msgnode"));
		assertEquals(IAdapterConstants.SAP_PATH, contributor.getAdapterPath("ComIbmSAPRequest.msgnode"));
		assertEquals(IAdapterConstants.JDEDWARDS_PATH, contributor.getAdapterPath("ComIbmJDEdwardsInput.msgnode"));
		assertNull(contributor.getAdapterPath("ComIbmCompute.msgnode"));
		assertNull(contributor.getAdapterPath(null));
	}
}
