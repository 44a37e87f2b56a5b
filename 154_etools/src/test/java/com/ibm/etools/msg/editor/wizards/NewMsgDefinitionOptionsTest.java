package com.ibm.etools.msg.editor.wizards;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The New Message Definition wizard's file name: a message definition file takes the .mxsd extension that the
 * message set readers and the definition editor take, added once.
 */
public class NewMsgDefinitionOptionsTest {

	@Test
	public void definitionFileTakesMxsdOnce() {
		NewMsgDefinitionOptions options = new NewMsgDefinitionOptions();
		options.setNewMessageDefinitionFileName("orders");
		assertEquals("orders.mxsd", options.getNewMessageDefinitionFileName());
		options.setNewMessageDefinitionFileName("orders.mxsd");
		assertEquals("orders.mxsd", options.getNewMessageDefinitionFileName());
	}
}
