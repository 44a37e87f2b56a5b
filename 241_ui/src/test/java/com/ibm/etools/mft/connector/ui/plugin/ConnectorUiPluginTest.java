package com.ibm.etools.mft.connector.ui.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ConnectorUiPluginTest {
	/** The plug-in registers itself as the shared instance; an unknown message key comes back as !key!. */
	@Test
	public void missingKeyIsMarked() {
		ConnectorUiPlugin plugin = new ConnectorUiPlugin();
		assertSame(plugin, ConnectorUiPlugin.getPlugin());
		assertEquals("!NO_SUCH_KEY!", ConnectorUiPlugin.getString("NO_SUCH_KEY"));
	}
}
