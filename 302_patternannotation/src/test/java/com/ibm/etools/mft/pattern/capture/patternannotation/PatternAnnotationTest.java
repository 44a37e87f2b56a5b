/*
 * Builds a small annotation tree through the model factory, then checks how a Location value
 * converts to and from its stored text form, including short and malformed text.
 */
package com.ibm.etools.mft.pattern.capture.patternannotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EDataType;
import org.junit.Test;

/** Annotating a flow for pattern capture: the annotation tree and its stored locations. */
public class PatternAnnotationTest {

	/**
	 * Shared factory instance; it also performs the Location data type conversions used below.
	 */
	private static final PatternAnnotationFactory F = PatternAnnotationFactory.eINSTANCE;

	@Test
	public void buildsAnnotationsAndStoresTheirLocation() {
		PatternAnnotations root = F.createPatternAnnotations();
		AnnotationTarget target = F.createAnnotationTarget();
		PropertyPatternAnnotation queue = F.createPropertyPatternAnnotation();
		queue.setAliasId("inputQueue");
		queue.setTargetPropertyId("queueName");
		// Adding to the target's contained list makes the target the annotation's container, as
		// checked below.
		target.getPatternAnnotation().add(queue);
		target.setLocation(new Rectangle(10, 20, 100, 40));
		root.getAnnotationTarget().add(target);
		assertSame(target, queue.eContainer());

		EDataType location = PatternAnnotationPackage.eINSTANCE.getLocation();
		String stored = F.convertToString(location, target.getLocation());
		// The rectangle is stored as x,y,width,height joined by commas.
		assertEquals("10,20,100,40", stored);
		assertEquals(new Rectangle(10, 20, 100, 40), F.createFromString(location, stored));
	}

	@Test
	public void readsShortOrBadLocations() {
		EDataType location = PatternAnnotationPackage.eINSTANCE.getLocation();
		// width and height may be left out
		assertEquals(new Rectangle(5, 6, -1, -1), F.createFromString(location, "5,6"));
		// A single number, or a non-numeric part, yields null rather than a rectangle.
		assertNull(F.createFromString(location, "5"));
		assertNull(F.createFromString(location, "5,x"));
	}
}
