package com.ibm.etools.mft.api;

import org.eclipse.core.runtime.AssertionFailedException;
import org.junit.Test;

public class MessageFlowAPIPluginTest {

	/** A null plug-in id fails at once instead of giving a misleading null loader or bundle. */
	@Test(expected = AssertionFailedException.class)
	public void nullPluginIdIsRejected() {
		MessageFlowAPIPlugin.getResourceBundle("com.example.nodes", null);
	}
}
