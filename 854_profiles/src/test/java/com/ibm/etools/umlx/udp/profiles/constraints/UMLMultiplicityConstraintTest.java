/*
 * Checks that UMLMultiplicityConstraint, run on an association, rewrites every member end's
 * multiplicity to exactly one and still reports success.
 */
package com.ibm.etools.umlx.udp.profiles.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.IValidationContext;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

public class UMLMultiplicityConstraintTest {

	@Test
	public void associationEndsBecomeExactlyOne() {
		Model m = UMLFactory.eINSTANCE.createModel();
		Class account = m.createOwnedClass("Account", false);
		Class customer = m.createOwnedClass("Customer", false);
		// The ends start as 0..* (upper -1 is UML's unlimited) and 0..1, so both bounds must
		// change for the loop below to pass.
		final Association a = account.createAssociation(true, org.eclipse.uml2.uml.AggregationKind.NONE_LITERAL, "owner", 0, -1,
				customer, false, org.eclipse.uml2.uml.AggregationKind.NONE_LITERAL, "accounts", 0, 1);
		// The context supplies only the association as target and the OK status to return.
		IStatus s = new UMLMultiplicityConstraint().validate(new IValidationContext() {
			public EObject getTarget() {
				return a;
			}

			public IStatus createSuccessStatus() {
				return Status.OK_STATUS;
			}
		});
		assertTrue(s.isOK());
		// Both member ends are checked, so a constraint that fixed only one end would fail here.
		for (Property end : a.getMemberEnds()) {
			assertEquals(1, end.getLower());
			assertEquals(1, end.getUpper());
		}
	}
}
