/*
 * Checks how the provider numbers duplicate edges of one type to one target. Lookup by position
 * follows the numeric web.dup.index, and a new edge gets the next free number.
 */
package com.ibm.etools.model2.diagram.web.internal.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.Fake;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WebProviderTest {
	private static final String HREF = "com.ibm.etools.model2.diagram.web.HREFEdgeType";

	@Test
	public void edgesAreOrderedByNumericDupIndex() {
		MNode target = Fake.node("com.ibm.etools.model2.diagram.web.WebPageNode");
		// The list order ten, none, two is not the index order. Indexes compare as numbers, so 2
		// comes before 10, where text order would put "10" first. The edge without an index is
		// returned at none of the positions 0, 1 or 2.
		MEdge ten = Fake.edge(HREF, target, "10"), two = Fake.edge(HREF, target, "2"), none = Fake.edge(HREF, target, null);
		List<MEdge> out = Arrays.asList(ten, none, two);
		assertSame(two, WebProvider.getEdgeForTargetByTypeAtIndex(HREF, target, out, 0));
		assertSame(ten, WebProvider.getEdgeForTargetByTypeAtIndex(HREF, target, out, 1));
		assertNull(WebProvider.getEdgeForTargetByTypeAtIndex(HREF, target, out, 2));
	}

	@Test
	public void newEdgeIndexIsOneAboveTheHighestDuplicate() {
		MNode target = Fake.node("com.ibm.etools.model2.diagram.web.WebPageNode");
		MNode source = Fake.node("com.ibm.etools.model2.diagram.web.WebPageNode");
		MEdge edge = Fake.edge(HREF, target, null);
		// The existing duplicates carry 1 and 3. The highest, 3, plus one gives 4, so the gap at 2
		// is not reused.
		source.getOutput().addAll(Arrays.asList(Fake.edge(HREF, target, "1"), Fake.edge(HREF, target, "3"), edge));
		WebProvider.setEdgeIndexByType(source, edge);
		assertEquals("4", WebProvider.getStringProperty("web.dup.index", edge));
	}
}
