/*
 * Exercises ApplyVisualLocationCommand on real OCM model objects made by the active factory. Each
 * test builds a visual info, runs a move through the helper and then undoes it, checking the list
 * of keyed values after each step.
 */
package com.ibm.etools.ocb.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.emf.init.Init;
import com.ibm.etools.ocm.KeyedLocation;
import com.ibm.etools.ocm.KeyedString;
import com.ibm.etools.ocm.OCMFactory;
import com.ibm.etools.ocm.VisualInfo;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;
import com.ibm.etools.ocm.impl.OCMPackageImpl;
import com.ibm.etools.ocm.model.Point;

/**
 * The builder's move command on the OCM model: a part's visual info keeps one keyed location under the
 * visual constraint key; a new location replaces it in place (or is appended when there is none) and
 * undo brings back what was there.
 */
public class ApplyVisualLocationCommandTest {

	/**
	 * The key the command files its location under; the append test compares the new entry's key
	 * with it.
	 */
	static final String KEY = "com.ibm.etools.ocm.model.visualconstraintkey";
	static OCMFactory factory;

	/**
	 * Initialises the model library and the OCM package once for the class, then takes the active
	 * factory that every test shares.
	 */
	@BeforeClass
	public static void initPackage() {
		Init.init();
		OCMPackageImpl.init();
		factory = OCMFactoryImpl.getActiveFactory();
	}

	/**
	 * Sets the target and the location, then executes; the command is returned so the test can
	 * undo it.
	 */
	static ApplyVisualLocationCommand move(VisualInfo info, Point to) {
		ApplyVisualLocationCommand cmd = new ApplyVisualLocationCommand("move");
		cmd.setTarget(info);
		cmd.setLocation(to);
		cmd.execute();
		return cmd;
	}

	@Test
	public void replacesTheKeyedLocationInPlaceAndUndoRestoresIt() {
		VisualInfo info = factory.createVisualInfo();
		KeyedString other = factory.createKeyedString();
		other.setKey("other");
		KeyedLocation old = factory.createKeyedLocation();
		old.setKey(KEY);
		old.setValue(new Point(1, 2));
		// The unrelated entry goes first, so the test can see index 0 left alone and the location
		// replaced at index 1 instead of moved or duplicated.
		info.getKeyedValues().add(other);
		info.getKeyedValues().add(old);
		Point to = new Point(30, 40);
		ApplyVisualLocationCommand cmd = move(info, to);
		assertEquals(2, info.getKeyedValues().size());
		assertSame(other, info.getKeyedValues().get(0));
		// assertSame shows the command stores the given Point object itself.
		assertSame(to, ((KeyedLocation) info.getKeyedValues().get(1)).getValue());
		cmd.undo();
		assertEquals(2, info.getKeyedValues().size());
		// Undo must put back the very same old KeyedLocation at its old index, with the size still
		// 2.
		assertSame(old, info.getKeyedValues().get(1));
	}

	@Test
	public void appendsWhenNoLocationAndUndoRemovesIt() {
		VisualInfo info = factory.createVisualInfo();
		// With no keyed values at all the move appends one entry, and undo leaves the list empty
		// again.
		ApplyVisualLocationCommand cmd = move(info, new Point(5, 6));
		assertEquals(1, info.getKeyedValues().size());
		assertEquals(KEY, ((KeyedLocation) info.getKeyedValues().get(0)).getKey());
		cmd.undo();
		assertEquals(0, info.getKeyedValues().size());
	}
}
