package com.ibm.etools.mft.adapter.emd.ui.wizards;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.mft.adapter.emd.ui.messages.EMDUIMessageBundle;
import com.ibm.j2c.ui.internal.properties.ConnectorImportPropertyGroup;
import com.ibm.j2c.ui.internal.properties.TargetServerProperty;

public class EMDWizard_ImportRARPageTest {

	/** initPage preselects the first valid target server and hides the property; with no valid servers it only hides it. */
	@Test
	public void initPagePreselectsFirstServerAndHidesIt() throws Exception {
		ConnectorImportPropertyGroup group = new ConnectorImportPropertyGroup("import", "Import", null);
		TargetServerProperty server = new TargetServerProperty("server", "Server", null, group);
		server.setValidValues(new Object[] { "serverA", "serverB" });
		new EMDWizard_ImportRARPage("importRAR", new EMDUIMessageBundle()).initPage(group);
		assertEquals("serverA", server.getValue());
		assertTrue(server.getPropertyType().isHidden());

		ConnectorImportPropertyGroup emptyGroup = new ConnectorImportPropertyGroup("import", "Import", null);
		TargetServerProperty noServer = new TargetServerProperty("server", "Server", null, emptyGroup);
		new EMDWizard_ImportRARPage("importRAR", new EMDUIMessageBundle()).initPage(emptyGroup);
		assertNull(noServer.getValue());
		assertTrue(noServer.getPropertyType().isHidden());
	}
}
