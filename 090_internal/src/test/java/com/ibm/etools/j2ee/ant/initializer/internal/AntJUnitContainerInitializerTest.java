/*
 * Checks how the JUnit container initializer describes classpath container paths, with no Java
 * project passed.
 */
package com.ibm.etools.j2ee.ant.initializer.internal;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.internal.junit.JUnitMessages;
import org.junit.Test;

public class AntJUnitContainerInitializerTest {

	private final AntJUnitContainerInitializer initializer = new AntJUnitContainerInitializer();

	@Test
	public void describesJUnitContainersByVersion() {
		// Version 3.8.1 is described as JUnit 3 and version 4 as JUnit 4.
		assertEquals(JUnitMessages.JUnitContainerInitializer_description_initializer_junit3,
				initializer.getDescription(new Path("org.eclipse.jdt.junit.JUNIT_CONTAINER/3.8.1"), null));
		assertEquals(JUnitMessages.JUnitContainerInitializer_description_initializer_junit4,
				initializer.getDescription(new Path("org.eclipse.jdt.junit.JUNIT_CONTAINER/4"), null));
	}

	@Test
	public void otherPathsAreUnresolved() {
		// A container path with no version segment, an unknown version such as 5, or a different
		// container id all get the "unresolved" description.
		String unresolved = JUnitMessages.JUnitContainerInitializer_description_initializer_unresolved;
		assertEquals(unresolved, initializer.getDescription(new Path("org.eclipse.jdt.junit.JUNIT_CONTAINER"), null));
		assertEquals(unresolved, initializer.getDescription(new Path("org.eclipse.jdt.junit.JUNIT_CONTAINER/5"), null));
		assertEquals(unresolved, initializer.getDescription(new Path("other.CONTAINER/4"), null));
	}
}
