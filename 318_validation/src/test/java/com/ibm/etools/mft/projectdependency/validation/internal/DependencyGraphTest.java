/*
 * Exercises DependencyGraph's topological sort. The chain Tools, Orders, Common, with a self loop
 * on Common, sorts with sources first. Adding Utils referencing Orders closes the ring Orders,
 * Common, Utils, which makes the sort throw a DependencyGraphException of type
 * CYCLIC_GRAPH_DETECTED.
 */
package com.ibm.etools.mft.projectdependency.validation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** Topological order of an acyclic graph; a ring is detected and leaves its members (and what they feed). */
public class DependencyGraphTest {

	@Test
	public void acyclicGraphSortsSourcesFirst() {
		DependencyGraph graph = new DependencyGraph();
		graph.addEdge("Tools", "Orders");
		graph.addEdge("Orders", "Common");
		// The self loop must not count as a cycle, or this sort would throw like the ring does.
		graph.addEdge("Common", "Common"); // a self loop is ignored
		assertEquals(Arrays.asList("Tools", "Orders", "Common"), graph.topologicalSort());
	}

	@Test
	public void ringIsDetected() {
		DependencyGraph graph = new DependencyGraph();
		graph.addEdge("Tools", "Orders");
		graph.addEdge("Orders", "Common");
		graph.addEdge("Common", "Utils");
		graph.addEdge("Utils", "Orders");
		try {
			graph.topologicalSort();
			fail("a ring sorts");
		}
		catch (DependencyGraphException e) {
			assertEquals(DependencyGraphException.CYCLIC_GRAPH_DETECTED, e.getType());
		}
		// After the failed sort the graph still holds the vertices it could not take out. Tools
		// has no incoming edge, so it leaves first. Orders, Common and Utils each keep an incoming
		// edge from another ring member, so they stay.
		HashSet<Object> left = new HashSet<Object>();
		for (Object v : graph.getVertices()) {
			// Vertices come back as Object and are cast to read the project name each one holds.
			left.add(((DependencyGraph.Vertex) v).getValue());
		}
		assertEquals(new HashSet<Object>(Arrays.asList("Orders", "Common", "Utils")), left);
	}
}
