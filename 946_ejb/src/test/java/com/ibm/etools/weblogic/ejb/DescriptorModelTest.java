/*
 * Tests the descriptor models by loading XML strings through each model's resource factory,
 * reading values from the typed object tree, sometimes changing one, then saving and checking the
 * text written. The two private helpers carry every test: load builds a resource on a fixed
 * relative URI and parses a UTF-8 byte stream without fetching an external DTD, and save writes
 * with the resource's default options into a UTF-8 string. The round-trip test feeds save's output
 * back into load, so anything save adds, such as the DOCTYPE, must be accepted by load. Tests
 * share no state and build fresh resources.
 */
package com.ibm.etools.weblogic.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.junit.Test;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util.Weblogic700EjbJarResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600ResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600ResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700ResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810ResourceFactoryImpl;

/** Descriptors of our own read and written through the models, the way the EJB tools do. */
public class DescriptorModelTest {

	/** Loads as the tools do: resource from the model's factory, then load(stream, options). */
	private static Resource load(Resource.Factory factory, String xml) throws IOException {
		// The URI only names the resource; load(stream, options) reads the bytes given, not this
		// location.
		Resource resource = factory.createResource(URI.createURI("META-INF/descriptor.xml"));
		Map<String, Object> options = new HashMap<String, Object>();
		// A saved descriptor names the vendor DTD on the web; it is not fetched here.
		options.put(XMLResource.OPTION_PARSER_FEATURES, Collections.singletonMap(
				"http://apache.org/xml/features/nonvalidating/load-external-dtd", Boolean.FALSE));
		// The input carries no XML declaration, so the parser assumes UTF-8, which matches the
		// bytes produced here.
		resource.load(new ByteArrayInputStream(xml.getBytes("UTF-8")), options);
		return resource;
	}

	private static String save(Resource resource) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Null options leave serialization to the resource, which is why the DOCTYPE and
		// indentation checked by the tests come from the model's own resource code.
		resource.save(out, null);
		// Decoded as UTF-8, the encoding the saved declaration names.
		return new String(out.toByteArray(), "UTF-8");
	}

	@Test
	public void ejbJar810RoundTrip() throws Exception {
		Resource resource = load(new Weblogic810EjbJarResourceFactoryImpl(),
				"<weblogic-ejb-jar><weblogic-enterprise-bean><ejb-name>Account</ejb-name>"
				+ "<entity-descriptor><pool><max-beans-in-free-pool>50</max-beans-in-free-pool></pool></entity-descriptor>"
				+ "<jndi-name>ejb/Account</jndi-name></weblogic-enterprise-bean></weblogic-ejb-jar>");
		// The first content object is the document root wrapping the jar element; the cast fails
		// if the factory built a different model.
		WeblogicEjbJarType jar = ((DocumentRoot) resource.getContents().get(0)).getWeblogicEjbJar();
		// The bean list is untyped, hence the cast.
		WeblogicEnterpriseBeanType bean = (WeblogicEnterpriseBeanType) jar.getWeblogicEnterpriseBean().get(0);
		assertEquals("Account", bean.getEjbName());
		// The pool size is compared as the text "50", as the model returns it.
		assertEquals("50", bean.getEntityDescriptor().getPool().getMaxBeansInFreePool());

		// Only the JNDI name changes, so the pool value checked below must survive the save
		// unchanged.
		bean.setJndiName("ejb/Ledger");
		String xml = save(resource);
		// The input had no DOCTYPE, so its presence shows save adds one; passing xml as the
		// message prints the whole output on failure.
		assertTrue(xml, xml.contains("<!DOCTYPE weblogic-ejb-jar PUBLIC \"-//BEA Systems, Inc.//DTD WebLogic 8.1.0 EJB//EN\""));
		assertTrue(xml, xml.contains("<max-beans-in-free-pool>50</max-beans-in-free-pool>"));
		assertTrue(xml, xml.contains("<jndi-name>ejb/Ledger</jndi-name>"));
		// what was saved loads back
		Resource again = load(new Weblogic810EjbJarResourceFactoryImpl(), xml);
		// The saved text now names an external DTD, which load's parser option keeps from being
		// fetched.
		WeblogicEjbJarType jar2 = ((DocumentRoot) again.getContents().get(0)).getWeblogicEjbJar();
		assertEquals("ejb/Ledger", ((WeblogicEnterpriseBeanType) jar2.getWeblogicEnterpriseBean().get(0)).getJndiName());
	}

	@Test
	public void ejbJar700ReadsSessionPool() throws Exception {
		Resource resource = load(new Weblogic700EjbJarResourceFactoryImpl(),
				"<weblogic-ejb-jar><weblogic-enterprise-bean><ejb-name>Teller</ejb-name><stateless-session-descriptor>"
				+ "<pool><initial-beans-in-free-pool>2</initial-beans-in-free-pool></pool></stateless-session-descriptor>"
				+ "</weblogic-enterprise-bean></weblogic-ejb-jar>");
		// Fully qualified because the 810 DocumentRoot and WeblogicEnterpriseBeanType are imported
		// under the same simple names.
		com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType bean =
				(com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType)
				((com.ibm.etools.weblogic.ejb.weblogic700EjbJar.DocumentRoot) resource.getContents().get(0))
						.getWeblogicEjbJar().getWeblogicEnterpriseBean().get(0);
		StatelessSessionDescriptorType session = bean.getStatelessSessionDescriptor();
		assertEquals("2", session.getPool().getInitialBeansInFreePool());
		// Saved without edits; only the version in the DTD identifier is checked.
		assertTrue(save(resource).contains("DTD WebLogic 7.0.0 EJB//EN"));
	}

	@Test
	public void rdbms700RoundTrip() throws Exception {
		Resource resource = load(new WeblogicRdbms20Persistence700ResourceFactoryImpl(),
				"<weblogic-rdbms-jar><weblogic-rdbms-bean><ejb-name>Account</ejb-name><data-source-name>jdbc/bank</data-source-name>"
				+ "<table-map><table-name>ACCOUNT</table-name><field-map><cmp-field>balance</cmp-field>"
				+ "<dbms-column>BALANCE</dbms-column></field-map></table-map></weblogic-rdbms-bean></weblogic-rdbms-jar>");
		// Qualified for the same reason: the imported DocumentRoot is the 810 ejb-jar one.
		WeblogicRdbmsJarType jar = ((com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DocumentRoot)
				resource.getContents().get(0)).getWeblogicRdbmsJar();
		WeblogicRdbmsBeanType bean = (WeblogicRdbmsBeanType) jar.getWeblogicRdbmsBean().get(0);
		TableMapType table = (TableMapType) bean.getTableMap().get(0);
		assertEquals("ACCOUNT", table.getTableName());
		FieldMapType field = (FieldMapType) table.getFieldMap().get(0);
		assertEquals("BALANCE", field.getDbmsColumn());

		field.setDbmsColumn("BAL");
		String xml = save(resource);
		assertTrue(xml, xml.contains("DTD WebLogic 7.0.0 EJB RDBMS Persistence//EN"));
		// Matches exact layout: a newline and eight spaces place cmp-field at depth four (jar,
		// bean, table-map, field-map) with two-space indents, so a change in save formatting
		// breaks this check.
		assertTrue(xml, xml.contains("<field-map>\n        <cmp-field>balance</cmp-field>\n        <dbms-column>BAL</dbms-column>"));
	}

	/** Every descriptor model maps its root element, so each loads a document of its own kind. */
	@Test
	public void eachModelLoadsItsRootElement() throws Exception {
		// Each row pairs a factory with a minimal document of its kind: the 600 ejb-jar and three
		// RDBMS persistence variants.
		Object[][] kinds = {
				{ new Weblogic600EjbJarResourceFactoryImpl(), "<weblogic-ejb-jar><weblogic-enterprise-bean><ejb-name>A</ejb-name></weblogic-enterprise-bean></weblogic-ejb-jar>" },
				{ new WeblogicRdbms11Persistence600ResourceFactoryImpl(), "<weblogic-rdbms-jar><weblogic-rdbms-bean><ejb-name>A</ejb-name></weblogic-rdbms-bean></weblogic-rdbms-jar>" },
				{ new WeblogicRdbms20Persistence600ResourceFactoryImpl(), "<weblogic-rdbms-jar><weblogic-rdbms-bean><ejb-name>A</ejb-name></weblogic-rdbms-bean></weblogic-rdbms-jar>" },
				{ new WeblogicRdbms20Persistence810ResourceFactoryImpl(), "<weblogic-rdbms-jar><weblogic-rdbms-bean><ejb-name>A</ejb-name></weblogic-rdbms-bean></weblogic-rdbms-jar>" },
		};
		for (Object[] kind : kinds) {
			Resource resource = load((Resource.Factory) kind[0], (String) kind[1]);
			// Walks generically, document root to its first child (the jar element) to that one's
			// first child (the bean), so no per-model types are needed.
			EObject top = resource.getContents().get(0).eContents().get(0);
			EObject bean = top.eContents().get(0);
			// The feature is looked up by the name ejbName in each model; the factory's toString
			// in the message tells which row failed.
			assertEquals(kind[0].toString(), "A", bean.eGet(bean.eClass().getEStructuralFeature("ejbName")));
			assertTrue(save(resource).contains("<ejb-name>A</ejb-name>"));
		}
	}

	/** An element the descriptor does not define is refused, not silently dropped. */
	@Test
	public void unknownElementFailsTheLoad() throws Exception {
		// load must throw; reaching fail means the unknown element was accepted.
		try {
			load(new Weblogic810EjbJarResourceFactoryImpl(), "<weblogic-ejb-jar><no-such-element/></weblogic-ejb-jar>");
			fail("loaded a descriptor with an unknown element");
		} catch (IOException expected) {
			// The message must name the offending element, not just report a generic parse
			// failure.
			assertTrue(expected.getMessage(), expected.getMessage().contains("no-such-element"));
		}
	}
}
