/*
 * Runs two edge property commands on fake HREF edges. The dup index command must write
 * web.dup.index and remove the listed stale transient property. The edge name command, with its
 * last flag false, must not add a name the edge lacks.
 */
package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.web.internal.Fake;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Collections;

import org.junit.Test;

public class UpdateEdgePropertyCommandTest {
	@Test
	public void dupIndexIsCreatedAfterDeletions() throws Exception {
		MEdge edge = Fake.edge("com.ibm.etools.model2.diagram.web.HREFEdgeType", null, null);
		edge.getTransientProperties().add(Fake.prop("stale", "x"));
		// The deletion of stale and the new index of 2 are checked together, after a single
		// execute.
		new UpdateDupIndexProperty(null, edge, "2", Collections.singleton("stale"), true).execute(null, null);
		assertEquals("2", WebProvider.getStringProperty("web.dup.index", edge));
		assertFalse(WebProvider.propertyExists("stale", edge));
	}

	@Test
	public void edgeNameIsNotCreatedWithoutCreate() throws Exception {
		MEdge edge = Fake.edge("com.ibm.etools.model2.diagram.web.HREFEdgeType", null, null);
		// The edge has no web.edgename.key beforehand, so with false passed nothing may be
		// written.
		new UpdateEdgeNameProperty(null, edge, "a.jsp", null, false).execute(null, null);
		assertFalse(WebProvider.propertyExists("web.edgename.key", edge));
	}
}
