/*
 * Runs the web page resource command on a node with no file behind it. Execute must succeed
 * without creating a file, and undo must remove the node's ILink adapter.
 */
package com.ibm.etools.model2.diagram.web.internal.resource.cmds.nodes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.Fake;
import com.ibm.etools.references.management.ILink;

import org.eclipse.core.resources.IFile;
import org.junit.Test;

public class CreateWebPageResourceCommandTest {
	@Test
	public void nodeWithoutFileCreatesNothingAndUndoForgetsLink() throws Exception {
		Fake f = new Fake();
		MNode node = Fake.make(MNode.class, f, "com.ibm.etools.model2.diagram.web.WebPageNode");
		// The ILink adapter is just a string here. Undo only has to remove its key.
		f.adapters.put(ILink.class, "link");
		// A one-element array passed to the command. It still holds null after execute, because
		// the node names no file.
		IFile[] created = { null };
		CreateWebPageResourceCommand cmd = new CreateWebPageResourceCommand(node, created);
		assertTrue(cmd.execute(null, null).isOK());
		assertNull(created[0]);
		cmd.undo(null, null);
		assertFalse(f.adapters.containsKey(ILink.class));
	}
}
