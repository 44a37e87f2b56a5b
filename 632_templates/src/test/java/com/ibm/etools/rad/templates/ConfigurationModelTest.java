/*
 * Checks, against the registered packages, that a configuration records its hasRoles flag, its
 * roles and its RADBase object. It also checks that the configuration verification handler picks
 * an item verifier by implementation class name and accepts or rejects requests. A one-time setup
 * initializes the model library and the core, visual, roles and configuration packages, and both
 * tests then use the package read from the registry.
 */
package com.ibm.etools.rad.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.emf.init.Init;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.common.verification.AbstractItemVerifier;
import com.ibm.etools.rad.common.verification.VerificationRequestDescriptor;
import com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl;
import com.ibm.etools.rad.model.core.gen.impl.ModelPackageGenImpl;
import com.ibm.etools.rad.model.core.impl.ListViewImpl;
import com.ibm.etools.rad.model.visual.gen.impl.VisualPackageGenImpl;
import com.ibm.etools.rad.model.roles.Role;
import com.ibm.etools.rad.model.roles.RolesPackage;
import com.ibm.etools.rad.model.roles.gen.impl.RolesPackageGenImpl;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.gen.impl.ConfigurationPackageGenImpl;
import com.ibm.etools.rad.templates.verification.BaseConfigurationItemVerifier;
import com.ibm.etools.rad.templates.verification.ConfigurationVerificationHandler;
import com.ibm.etools.rad.templates.verification.DataViewConfigurationItemVerifier;

/**
 * The templates' configuration model (632) on the reflective model library, with the roles model
 * (630) it refers to, and the routing of its verification handler.
 */
public class ConfigurationModelTest {

	/**
	 * Set once in initPackages and shared by both tests.
	 */
	static ConfigurationPackage pkg;

	@BeforeClass
	public static void initPackages() {
		// Library init runs first, then each package; the configuration package comes last, after
		// the roles and core packages whose objects its configurations hold, and only then is
		// "model.xmi" looked up.
		Init.init();
		ModelPackageGenImpl.init();
		VisualPackageGenImpl.init();
		RolesPackageGenImpl.init();
		ConfigurationPackageGenImpl.init();
		pkg = (ConfigurationPackage) RefRegister.getPackage("model.xmi");
	}

	@Test
	public void configurationHoldsItsFlagsRolesAndRADBase() {
		Configuration c = pkg.getConfigurationFactory().createConfiguration();
		assertSame(pkg.getConfiguration(), c.refMetaObject());
		// Before any set call, the flag reports unset.
		assertFalse(c.isSetHasRoles());
		c.setHasRoles(true);
		assertTrue(c.isHasRoles());
		RolesPackage roles = (RolesPackage) RefRegister.getPackage("roles.xmi");
		Role role = roles.getRolesFactory().createRole();
		role.setName("manager");
		// The role comes from the roles package's own factory, so the configuration's role list
		// holds an object of the roles model.
		c.getRole().add(role);
		assertEquals(1, c.getRole().size());
		c.setRADBase(ModelFactoryGenImpl.getActiveFactory().createListView());
		assertTrue(c.getRADBase() instanceof ListViewImpl);
	}

	@Test
	public void handlerRoutesByImplementationClassWithDefault() {
		ConfigurationVerificationHandler handler = new ConfigurationVerificationHandler();
		AbstractItemVerifier listView = handler.getItemVerifierFor(ListViewImpl.class.getName());
		assertTrue(listView instanceof DataViewConfigurationItemVerifier);
		// An unknown class name does not fail: it falls back to a plain
		// BaseConfigurationItemVerifier whose item name is "Default".
		AbstractItemVerifier other = handler.getItemVerifierFor("no.such.Type");
		assertEquals(BaseConfigurationItemVerifier.class, other.getClass());
		assertEquals("Default", other.getItemName());
		// A request with the single code 8 is accepted, and one with the codes 1 and 2 is
		// rejected.
		assertTrue(handler.canVerify(new VerificationRequestDescriptor(new int[] { 8 })));
		assertFalse(handler.canVerify(new VerificationRequestDescriptor(new int[] { 1, 2 })));
		// A list view made by the core factory is not one the handler reports as familiar.
		assertFalse(handler.isfamiliarWith(ModelFactoryGenImpl.getActiveFactory().createListView()));
	}
}
