/*
 * Checks ActionUtil.isValidParameter against a hand-built action descriptor with one mandatory
 * parameter constrained to a single type. The assertions fix which values fit that parameter at
 * index 0 and that index 1 is refused because it does not exist. The model package is initialised
 * once for the class, so every test shares one factory for descriptors, fields and expressions.
 */
package com.ibm.etools.rad.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.emf.init.Init;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.common.model.util.ActionUtil;
import com.ibm.etools.rad.model.core.CoreActionDescriptor;
import com.ibm.etools.rad.model.core.CoreTypeDescriptor;
import com.ibm.etools.rad.model.core.ModelFactory;
import com.ibm.etools.rad.model.core.ParameterType;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.ValidTypeConstraint;
import com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl;
import com.ibm.etools.rad.model.core.gen.impl.ModelPackageGenImpl;

/**
 * ActionUtil's checks of an action's parameters against its descriptor (626), through the core
 * verification handler: a valid-type constraint on the parameter decides which variables fit, an
 * expression always fits, a missing value fits only an optional parameter, a list only a list
 * parameter.
 */
public class ActionVerificationTest {

	static ModelFactory factory;

	/**
	 * The factory is read only after both inits have run, so the tests create objects of the
	 * initialised package.
	 */
	@BeforeClass
	public static void initPackages() {
		Init.init();
		ModelPackageGenImpl.init();
		factory = ModelFactoryGenImpl.getActiveFactory();
	}

	/**
	 * Wraps a type descriptor in a transient field, the kind of variable that is compared against
	 * a parameter's valid-type constraint.
	 */
	private static TransientField field(CoreTypeDescriptor type) {
		TransientField f = factory.createTransientField();
		f.setCoreTypeDescriptor(type);
		return f;
	}

	@Test
	public void parameterObeysItsValidTypeConstraint() {
		CoreTypeDescriptor intType = factory.createCoreTypeDescriptor();
		intType.setName("int");
		CoreTypeDescriptor stringType = factory.createCoreTypeDescriptor();
		stringType.setName("String");

		CoreActionDescriptor descriptor = factory.createCoreActionDescriptor();
		ParameterType p0 = factory.createParameterType();
		p0.setIsMandatory(true);
		// The constraint lists the types a value may carry; with only intType added, a field typed
		// String is refused below.
		ValidTypeConstraint onlyInt = ActionUtil.createValidTypeConstraint();
		onlyInt.getProperties().add(intType);
		p0.getConstraints().add(onlyInt);
		descriptor.getParameters().add(p0);

		assertTrue(ActionUtil.isValidParameter(descriptor, 0, field(intType)));
		assertFalse("a String variable does not fit an int parameter",
				ActionUtil.isValidParameter(descriptor, 0, field(stringType)));
		assertTrue("expressions always obey", ActionUtil.isValidParameter(descriptor, 0, factory.createRADExpression()));
		// The cast picks the RADBase overload for the null argument.
		assertFalse("a mandatory parameter needs a value", ActionUtil.isValidParameter(descriptor, 0, (com.ibm.etools.rad.model.core.RADBase) null));
		assertFalse("no parameter 1", ActionUtil.isValidParameter(descriptor, 1, field(intType)));

		// Two values in one list are refused while p0 is not a list parameter; after
		// setIsList(true) the same list passes.
		EListImpl two = new EListImpl();
		two.add(field(intType));
		two.add(field(intType));
		assertFalse("two values for a parameter that takes no list", ActionUtil.isValidParameter(descriptor, 0, two));
		p0.setIsList(true);
		assertTrue(ActionUtil.isValidParameter(descriptor, 0, two));
	}
}
