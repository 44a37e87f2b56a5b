package com.ibm.etools.portal.server.tools.v51.internal.command;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.etools.websphere.tools.util.MimeTypeInfo;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;

/**
 * The server editor's MIME mapping commands: a modify changes only the type or the extensions of the
 * mapping at its index, a remove takes it out; undo restores.
 */
public class MimeMappingCommandsTest {

	private static MimeTypeInfo mapping(WASServerConfiguration config, int index) {
		return (MimeTypeInfo) config.getMimeEntries().get(index);
	}

	@Test
	public void modifyAndRemoveUndo() {
		WASServerConfiguration config = new WASServerConfiguration();
		config.addMimeEntry(new MimeTypeInfo("text/html", "html,htm"));
		config.addMimeEntry(new MimeTypeInfo("image/png", "png"));

		ModifyMimeMappingMimeTypeCommand type = new ModifyMimeMappingMimeTypeCommand(config, 0, "text/xhtml");
		type.execute();
		assertEquals("text/xhtml", mapping(config, 0).getType());
		assertEquals("html,htm", mapping(config, 0).getExtensionStr());
		ModifyMimeMappingExtensionCommand ext = new ModifyMimeMappingExtensionCommand(config, 0, "xhtml");
		ext.execute();
		assertEquals("xhtml", mapping(config, 0).getExtensionStr());
		ext.undo();
		type.undo();
		assertEquals("text/html", mapping(config, 0).getType());
		assertEquals("html,htm", mapping(config, 0).getExtensionStr());

		RemoveMimeMappingCommand remove = new RemoveMimeMappingCommand(config, 0);
		remove.execute();
		assertEquals(1, config.getMimeEntries().size());
		assertEquals("image/png", mapping(config, 0).getType());
		remove.undo();
		assertEquals(2, config.getMimeEntries().size());
		assertEquals("text/html", mapping(config, 1).getType());
	}
}
