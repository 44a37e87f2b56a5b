/*
 * Checks that executing the edge property update puts the new edge name on the edge and removes
 * the named transient property, and that undo brings back both the old name and the removed
 * property's value.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.web.internal.Fake;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Collections;

import org.junit.Test;

public class CopyOfUpdateEdgePropertiesTest {
	@Test
	public void undoRestoresNameAndDeletedProperty() throws Exception {
		// The edge starts with a persisted name, old.jsp, and one transient property, gone, which
		// the update is asked to delete.
		MEdge edge = Fake.edge("com.ibm.etools.model2.diagram.web.HREFEdgeType", null, null);
		edge.getPersistedProperties().add(Fake.prop("web.edgename.key", "old.jsp"));
		edge.getTransientProperties().add(Fake.prop("gone", "x"));
		CopyOfUpdateEdgeProperties cmd = new CopyOfUpdateEdgeProperties(edge, "new.jsp", Collections.singleton("gone"), true);
		cmd.execute(null, null);
		assertEquals("new.jsp", WebProvider.getStringProperty("web.edgename.key", edge));
		assertTrue(edge.getTransientProperties().isEmpty());
		// Undo has to reverse both steps, so reading the name and the deleted key afterwards must
		// give the values from before execute.
		cmd.undo(null, null);
		assertEquals("old.jsp", WebProvider.getStringProperty("web.edgename.key", edge));
		assertEquals("x", WebProvider.getStringProperty("gone", edge));
	}
}
