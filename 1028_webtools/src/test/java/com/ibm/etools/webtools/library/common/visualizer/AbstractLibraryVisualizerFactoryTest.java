/*
 * Tests the fixed editor properties of AbstractLibraryVisualizerFactory through an anonymous
 * subclass with trivial abstract methods, since only getProperty is exercised.
 */
package com.ibm.etools.webtools.library.common.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.w3c.dom.Node;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;

/** The fixed editor properties every library tag visualizer factory reports. */
public class AbstractLibraryVisualizerFactoryTest {

	/**
	 * Accepts every tag and creates no visualizer; neither test calls these methods.
	 */
	private final AbstractLibraryVisualizerFactory factory = new AbstractLibraryVisualizerFactory() {
		public boolean isAppropriateFor(String uri, Node node) {
			return true;
		}

		public CustomTagVisualizer createVisualizer(String uri, Node node) {
			return null;
		}
	};

	@Test
	public void libraryTagsAreMovableDeletableAndTakeNoCursor() {
		// Values are the strings "true" and "false", not booleans. Each call passes the same uri
		// and a null node.
		assertEquals("false", factory.getProperty("uri", null, "canHaveCursor"));
		assertEquals("true", factory.getProperty("uri", null, "emptyBodyContent"));
		assertEquals("true", factory.getProperty("uri", null, "movable"));
		assertEquals("true", factory.getProperty("uri", null, "deleteTag"));
		assertEquals("false", factory.getProperty("uri", null, "watchDescendant"));
	}

	@Test
	public void unknownPropertyHasNoValue() {
		// A name outside the fixed set gives null rather than a default.
		assertNull(factory.getProperty("uri", null, "width"));
	}
}
