/*
 * Checks that a diagram change rewrites a node's path property and returns a change that undoes
 * it. It also checks that a move participant with nothing to move creates no change.
 */
package com.ibm.etools.model2.diagram.web.internal.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.Fake;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Collections;

import org.eclipse.ltk.core.refactoring.Change;
import org.junit.Test;

public class DiagramChangeTest {
	@Test
	public void performSetsPathAndReturnsUndo() throws Exception {
		MNode node = Fake.node("com.ibm.etools.model2.diagram.web.WebPageNode");
		node.getPersistedProperties().add(Fake.prop("web.path.key", "a/x.jsp"));
		// perform replaces web.path.key a/x.jsp with b/x.jsp. It returns a Change whose own
		// perform writes a/x.jsp back.
		Change undo = new DiagramChange(node, Collections.singletonMap("web.path.key", "b/x.jsp")).perform(null);
		assertEquals("b/x.jsp", WebProvider.getStringProperty("web.path.key", node));
		undo.perform(null);
		assertEquals("a/x.jsp", WebProvider.getStringProperty("web.path.key", node));
	}

	@Test
	public void moveWithoutElementsMakesNoChange() throws Exception {
		// No elements were given to the participant, so createChange returns null even with a null
		// argument.
		assertNull(new DiagramMoveParticipant().createChange(null));
	}
}
