package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.model2.diagram.web.internal.Fake;

import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.junit.Test;

/** A new link composes the edge command, the page link command and the edge deletion; a restored edge only the edge command. */
public class CreateHREFLinkCompositeCommandTest {

	@Test
	public void resourceCommandsOnlyForNewEdges() {
		CreateRelationshipRequest fresh = new CreateRelationshipRequest(Fake.diagram(), Fake.node("com.ibm.etools.model2.diagram.web.WebPageNode"), null, null);
		assertEquals(3, new CreateHREFLinkCompositeCommand("link", fresh).size());

		CreateRelationshipRequest existing = new CreateRelationshipRequest(Fake.diagram(), Fake.node("com.ibm.etools.model2.diagram.web.WebPageNode"), null, null);
		existing.setParameter("existing edge", Boolean.TRUE);
		CreateHREFLinkCompositeCommand restore = new CreateHREFLinkCompositeCommand("link", existing);
		assertEquals(1, restore.size());
		assertTrue(restore.iterator().next() instanceof CreateHREFLinkCommand);

		assertTrue(new CreateHREFLinkCompositeCommand("link", new CreateRelationshipRequest(Fake.diagram(), null, null, null)).isEmpty());
	}
}
