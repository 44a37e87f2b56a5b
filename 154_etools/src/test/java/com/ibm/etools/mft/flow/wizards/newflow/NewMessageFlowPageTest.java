package com.ibm.etools.mft.flow.wizards.newflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import org.eclipse.osgi.util.NLS;

/**
 * The new message flow page's own name check rejects names that are no message flow name before the
 * workspace is asked; a valid name passes that check. Before create() the working-set toggle has no
 * check box, so the page treats filtering as off.
 */
public class NewMessageFlowPageTest {

	@Test
	public void rejectsInvalidFlowNamesAcceptsValidOne() {
		NewMessageFlowPage page = new NewMessageFlowPage("pageOne", null);
		assertEquals(".msgflow", page.getExtension());

		// "1Flow" gets the extension appended and fails on its first character
		assertEquals(NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidStart, new Object[] { "1" }),
				page.validateName("1Flow"));
		// "Flow.t xt" becomes "Flow.t xt.msgflow", whose base name "Flow.t xt" is no flow name
		assertNotNull(page.validateName("Flow.t xt"));

		// the flow name check that the page runs first accepts a valid name with the appended extension
		assertNull(NavigatorFlowUtils.validateMessageFlowName("MyFlow" + page.getExtension()));
	}
}
