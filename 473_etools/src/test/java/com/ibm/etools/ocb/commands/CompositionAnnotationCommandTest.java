package com.ibm.etools.ocb.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.emf.init.Init;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.OCMConstantString;
import com.ibm.etools.ocm.OCMFactory;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;
import com.ibm.etools.ocm.impl.OCMPackageImpl;

/**
 * The builder's annotation command (473) on the OCM model (474): the annotation goes in at the
 * index given (-1 appends) under its own name, and undo takes it out with its name back. (The
 * command's clash check compares the name text with the other annotations' name objects, so as
 * written it never finds a clash and keeps the name as it is.)
 */
public class CompositionAnnotationCommandTest {

	static OCMFactory factory;

	@BeforeClass
	public static void initPackage() {
		Init.init();
		OCMPackageImpl.init();
		factory = OCMFactoryImpl.getActiveFactory();
	}

	static Annotation annotation(String name) {
		Annotation a = factory.createAnnotation();
		OCMConstantString s = factory.createOCMConstantString();
		s.setString(name);
		a.setNameInComposition(s);
		return a;
	}

	@Test
	public void addsAtIndexAndUndoRemoves() {
		Composition composition = factory.createComposition();
		composition.getAnnotations().add(annotation("A"));
		composition.getAnnotations().add(annotation("A1"));
		Annotation added = annotation("A");
		AddCompositionAnnotationCommand cmd = new AddCompositionAnnotationCommand("add", added);
		cmd.setComposition(composition);
		cmd.setIndex(1);
		assertTrue(cmd.canExecute());
		cmd.execute();
		assertEquals("A", added.getNameInCompositionAsString());
		assertEquals(3, composition.getAnnotations().size());
		assertEquals(added, composition.getAnnotations().get(1));
		cmd.undo();
		assertFalse(composition.getAnnotations().contains(added));
		assertEquals("A", added.getNameInCompositionAsString());
		// redo appends again when the index is -1
		cmd.setIndex(-1);
		cmd.redo();
		assertEquals(added, composition.getAnnotations().get(2));
	}
}
