/*
 * Builds a transform model holding parameters for one UML class, then checks that
 * findTransformParameterFor matches on both the transform id and the element's qualified name
 * rather than on object identity.
 */
package com.ibm.etools.tpm.framework.transform.model;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.etools.tpm.framework.transform.model.impl.TransformModelImpl;

import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

/** The parameters a transformation keeps for the UML elements it transforms. */
public class TransformModelTest {

	/**
	 * Each call makes a new model named Bank with one non-abstract class, so two calls give equal
	 * qualified names (Bank::Account) but distinct objects.
	 */
	private static Model model(String className) {
		Model m = UMLFactory.eINSTANCE.createModel();
		m.setName("Bank");
		m.createOwnedClass(className, false);
		return m;
	}

	@Test
	public void findsParametersByQualifiedNameAndTransform() {
		ModelFactory f = ModelFactory.eINSTANCE;
		TransformModelImpl tpm = (TransformModelImpl) f.createTransformModel();
		ModelObjectParameters params = f.createModelObjectParameters();
		params.setTargetModelObject(model("Account").getOwnedType("Account"));
		Transform t = f.createTransform();
		t.setTransformID("uml2cobol");
		TransformParameter p = f.createTransformParameter();
		t.setTransformParameter(p);
		// Links the parameter to the class: the parameters hold the transform, which holds p.
		params.getTransform().add(t);
		tpm.getModelObjectParameters().add(params);

		// another copy of the model, as when it is loaded again: matched by qualified name
		assertSame(p, tpm.findTransformParameterFor("uml2cobol", model("Account").getOwnedType("Account")));
		assertNull(tpm.findTransformParameterFor("uml2java", model("Account").getOwnedType("Account")));
		// Same transform id, but Bank::Customer has no parameters stored.
		assertNull(tpm.findTransformParameterFor("uml2cobol", model("Customer").getOwnedType("Customer")));
	}
}
