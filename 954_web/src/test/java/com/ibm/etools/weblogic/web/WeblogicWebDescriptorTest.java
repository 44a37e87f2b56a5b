/*
 * Round-trips weblogic.xml descriptors of the base, 700 and 810 EMF models through in-memory
 * streams. Each test parses an XML literal with the matching resource factory through load, takes
 * the model's DocumentRoot from the resource's first content object, and checks values under
 * weblogic-web-app. The first test also edits the model and saves it, and the last one empties a
 * list and checks its feature is no longer set.
 */
package com.ibm.etools.weblogic.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.junit.Test;

import com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarResourceFactoryImpl;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.util.Weblogic810WebJarResourceFactoryImpl;
import com.ibm.etools.weblogic.web.weblogicWebJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarFactory;
import com.ibm.etools.weblogic.web.weblogicWebJar.util.WeblogicWebJarResourceFactoryImpl;

/** Reads and writes weblogic.xml web descriptors of the three schema versions. */
public class WeblogicWebDescriptorTest {

	/**
	 * The URI only names the new resource; its content comes from the stream given to load, so no
	 * file is read.
	 */
	private static Resource load(ResourceFactoryImpl factory, String xml) throws Exception {
		Resource r = factory.createResource(URI.createURI("weblogic.xml"));
		// The literals are encoded as UTF-8 and carry no DOCTYPE, so the empty option map is
		// enough to parse them.
		r.load(new ByteArrayInputStream(xml.getBytes("UTF-8")), Collections.EMPTY_MAP);
		return r;
	}

	private static String save(Resource r) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		r.save(out, Collections.EMPTY_MAP);
		// The bytes are decoded as UTF-8 so the assertions can search the saved text.
		return out.toString("UTF-8");
	}

	@Test
	public void readsAndWritesWeblogicDescriptor() throws Exception {
		Resource r = load(new WeblogicWebJarResourceFactoryImpl(),
				"<weblogic-web-app><reference-descriptor><resource-description>"
						+ "<res-ref-name>jdbc/shop</res-ref-name><jndi-name>shopDS</jndi-name>"
						+ "</resource-description></reference-descriptor><context-root>/shop</context-root></weblogic-web-app>");
		// Each of the three models has its own DocumentRoot, so the type is fully qualified. A
		// resource made by another model's factory would fail this cast.
		WeblogicWebAppType app = ((com.ibm.etools.weblogic.web.weblogicWebJar.DocumentRoot) r.getContents().get(0)).getWeblogicWebApp();
		assertEquals("/shop", app.getContextRoot());
		// The list is untyped, so its elements are cast.
		ResourceDescriptionType res = (ResourceDescriptionType) app.getReferenceDescriptor().getResourceDescription().get(0);
		assertEquals("shopDS", res.getJndiName());

		res.setJndiName("shopDS2");
		// A new, empty security-role-assignment is added so the save must write an element that
		// was not in the input.
		app.getSecurityRoleAssignment().add(WeblogicWebJarFactory.eINSTANCE.createSecurityRoleAssignmentType());
		String xml = save(r);
		// The saved text is passed as the failure message so a failing run shows what was written.
		assertTrue(xml, xml.contains("<jndi-name>shopDS2</jndi-name>"));
		// The check stops before ">", so it holds whether the element is written empty or with a
		// body.
		assertTrue(xml, xml.contains("<security-role-assignment"));
	}

	@Test
	public void readsWeblogic700RunAsRoles() throws Exception {
		Resource r = load(new Weblogic700WebJarResourceFactoryImpl(),
				"<weblogic-web-app><run-as-role-assignment><role-name>admin</role-name>"
						+ "<run-as-principal-name>system</run-as-principal-name></run-as-role-assignment></weblogic-web-app>");
		// The 700 model keeps run-as-role-assignment entries directly under weblogic-web-app.
		RunAsRoleAssignmentType role = (RunAsRoleAssignmentType) ((com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot) r
				.getContents().get(0)).getWeblogicWebApp().getRunAsRoleAssignment().get(0);
		assertEquals("admin", role.getRoleName());
		assertEquals("system", role.getRunAsPrincipalName());
	}

	@Test
	public void readsWeblogic810ResourceEnvReferences() throws Exception {
		Resource r = load(new Weblogic810WebJarResourceFactoryImpl(),
				"<weblogic-web-app><reference-descriptor><resource-env-description><res-env-ref-name>jms/orders</res-env-ref-name>"
						+ "<jndi-name>OrdersQueue</jndi-name></resource-env-description></reference-descriptor></weblogic-web-app>");
		com.ibm.etools.weblogic.web.weblogic810WebJar.ReferenceDescriptorType refs = ((com.ibm.etools.weblogic.web.weblogic810WebJar.DocumentRoot) r
				.getContents().get(0)).getWeblogicWebApp().getReferenceDescriptor();
		ResourceEnvDescriptionType env = (ResourceEnvDescriptionType) refs.getResourceEnvDescription().get(0);
		assertEquals("jms/orders", env.getResEnvRefName());
		assertEquals("OrdersQueue", env.getJndiName());
		refs.getResourceEnvDescription().clear();
		// The feature is looked up by its model name, so that string must match the feature of
		// ReferenceDescriptorType. The test expects eIsSet to report false once the list is empty.
		assertFalse(refs.eIsSet(refs.eClass().getEStructuralFeature("resourceEnvDescription")));
	}
}
