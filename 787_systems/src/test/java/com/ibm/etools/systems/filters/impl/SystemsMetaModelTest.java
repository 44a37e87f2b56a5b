/*
 * Checks the generated meta classes of the filters and connection packages. Each test calls
 * EcorePackageImpl.init before a generated package's init, and that init registers the package
 * with RefRegister under its xmi name. The test then looks the package up by that name and asks
 * its meta class for features. A feature is built on first request and then reused. It carries its
 * name, its Ecore type and its multiplicity, and for references also its containment and opposite
 * end.
 */
package com.ibm.etools.systems.filters.impl;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EcorePackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.impl.FiltersPackageGenImpl;
import com.ibm.etools.systems.filters.meta.MetaSystemFilter;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterString;
import com.ibm.etools.systems.filters.meta.impl.MetaSystemFilterStringImpl;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.gen.impl.ModelPackageGenImpl;
import com.ibm.etools.systems.model.meta.MetaSystemConnectionPool;

/** The generated meta classes of the filters and connection model, on the reflective library's gen layer. */
public class SystemsMetaModelTest {

	/** A meta class builds its attributes lazily, by descriptor id, with name, type and multiplicity. */
	@Test
	public void filterStringMetaClassBuildsItsAttributes() {
		// The returned Ecore package supplies the EClass, EString and EBoolean meta objects that
		// the filter features are compared against by identity.
		EcorePackage ecore = EcorePackageImpl.init();
		FiltersPackageGenImpl.init();
		// The package is found here only because the init call above registered it under
		// "filters.xmi".
		FiltersPackage pkg = (FiltersPackage) RefRegister.getPackage("filters.xmi");
		MetaSystemFilterString meta = pkg.metaSystemFilterString();
		assertEquals("SystemFilterString", meta.getName());
		assertSame(ecore.metaEClass(), meta.refMetaObject());
		assertSame(pkg, meta.getEPackage());

		EAttribute string = meta.metaString();
		EAttribute fdefault = meta.metaDefault();
		assertEquals("string", string.getName());
		// The metaString call above built the attribute, so it now reports itself initialized.
		assertTrue(string.isFeatureInitialized());
		assertSame(ecore.metaEString(), string.getEType());
		assertSame(ecore.metaEBoolean(), fdefault.getEType());
		assertFalse(string.isMany());
		assertTrue(string.isChangeable());
		// asking again gives the same feature, not a second one
		assertSame(string, meta.metaString());
		// lookupFeature maps a feature back to its descriptor id within the class; for the default
		// attribute that id is 3.
		assertEquals(3, ((MetaSystemFilterStringImpl) meta).lookupFeature(fdefault));
		// A meta class also finds its features by plain name, and the package finds classes by
		// name and features by "Class.feature".
		assertSame(meta.metaType(), meta.metaObject("type"));
		assertSame(meta, pkg.metaObject("SystemFilterString"));
		assertSame(fdefault, pkg.metaObject("SystemFilterString.default"));
	}

	/** The references of a class know their multiplicity, containment and the other end. */
	@Test
	public void referencesCarryMultiplicityContainmentAndOtherEnd() {
		EcorePackageImpl.init();
		ModelPackageGenImpl.init();
		ModelPackage model = (ModelPackage) RefRegister.getPackage("model.xmi");
		MetaSystemConnectionPool poolMeta = model.metaSystemConnectionPool();
		EReference connections = poolMeta.metaConnections();
		assertEquals("connections", connections.getName());
		assertTrue(connections.isMany());
		// The connections reference is many-valued, and its multiplicity has a negative upper
		// bound.
		assertTrue(connections.getEMultiplicity().getUpper() < 0);

		FiltersPackageGenImpl.init();
		MetaSystemFilter filterMeta = ((FiltersPackage) RefRegister.getPackage("filters.xmi")).metaSystemFilter();
		EReference nested = filterMeta.metaNestedFilters();
		EReference parent = filterMeta.metaParentFilter();
		assertTrue(nested.isMany());
		assertFalse(parent.isMany());
		// The nested and parent references are the two ends of one pair, and each names the other
		// as its opposite.
		assertSame(parent, nested.getEOpposite());
		assertSame(nested, parent.getEOpposite());
	}
}
