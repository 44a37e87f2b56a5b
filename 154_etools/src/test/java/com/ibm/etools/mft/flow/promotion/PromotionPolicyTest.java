/*
 * Tests PromotionPolicy's static comparisons of enums, data types and strings, using enums built
 * in memory with Ecore.
 */
package com.ibm.etools.mft.flow.promotion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.Test;

/** The rules the promotion dialog uses to decide whether node properties can be promoted together. */
public class PromotionPolicyTest {

	/**
	 * Each literal's value is its position, so the same names in another order get different
	 * values; the match test shows that only the names count.
	 */
	private static EEnum enumOf(String... names) {
		EEnum e = EcoreFactory.eINSTANCE.createEEnum();
		for (int i = 0; i < names.length; i++) {
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(names[i]);
			l.setValue(i);
			e.getELiterals().add(l);
		}
		return e;
	}

	@Test
	public void enumLiteralsMatchByNameInAnyOrder() {
		assertTrue(PromotionPolicy.doEnumLiteralsMatch(enumOf("A", "B"), enumOf("B", "A")));
		assertFalse(PromotionPolicy.doEnumLiteralsMatch(enumOf("A", "B"), enumOf("A", "C")));
		// Literal counts differ, so a subset of names does not match.
		assertFalse(PromotionPolicy.doEnumLiteralsMatch(enumOf("A"), enumOf("A", "B")));
	}

	@Test
	public void typesMatchWhenBothAreEnumsOrTheSameType() {
		// Two enums pass the type check even with different literals; comparing the literals is
		// left to doEnumLiteralsMatch.
		assertTrue(PromotionPolicy.doPropertyTypesMatch(enumOf("A"), enumOf("X")));
		EcorePackage ecore = EcorePackage.eINSTANCE;
		assertTrue(PromotionPolicy.doPropertyTypesMatch(ecore.getEString(), ecore.getEString()));
		assertFalse(PromotionPolicy.doPropertyTypesMatch(ecore.getEString(), ecore.getEInt()));
		assertFalse(PromotionPolicy.doPropertyTypesMatch(enumOf("A"), ecore.getEString()));
	}

	@Test
	public void nullStringsAreEqualOnlyToNull() {
		// Null equals only null, and a null first argument raises no exception.
		assertTrue(PromotionPolicy.areStringsEqual(null, null));
		assertFalse(PromotionPolicy.areStringsEqual(null, "a"));
		assertTrue(PromotionPolicy.areStringsEqual("a", "a"));
	}
}
