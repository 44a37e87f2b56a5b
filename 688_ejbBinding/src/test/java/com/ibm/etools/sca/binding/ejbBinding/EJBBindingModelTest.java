/*
 * Checks that the EJB session bean binding survives XML through the SCA composite resource. One
 * test builds a composite with a component reference carrying the binding, saves it to bytes,
 * inspects the text and loads it back; the other parses hand-written XML where the binding element
 * sits directly under a composite reference. Both read through load, which initializes the binding
 * package before parsing.
 */
package com.ibm.etools.sca.binding.ejbBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

public class EJBBindingModelTest {

	private static Resource load(byte[] xml) throws Exception {
		// Touching eINSTANCE initializes the binding package and registers its namespace with EMF,
		// so the parser can map the binding elements to EJBSessionBeanBinding.
		EJBBindingPackage.eINSTANCE.eClass();
		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("bank.composite"));
		in.load(new ByteArrayInputStream(xml), null);
		return in;
	}

	/** A reference with an EJB session bean binding is written into a composite and read back with its attributes. */
	@Test
	public void compositeWithEjbBindingRoundTrip() throws Exception {
		ScaFactory f = ScaFactory.eINSTANCE;
		Composite composite = f.createComposite();
		composite.setName("Bank");
		composite.setTargetNamespace("http://bank");
		Component teller = f.createComponent();
		teller.setName("Teller");
		ComponentReference ref = f.createComponentReference();
		ref.setName("accounts");
		EJBSessionBeanBinding binding = EJBBindingFactory.eINSTANCE.createEJBSessionBeanBinding();
		binding.setURI("corbaname:iiop:bank#ejb/Accounts");
		// EJB3 is set explicitly so the version attribute is written; ejbLinkName stays null and
		// is not checked after the reload.
		binding.setEjbVersion(VersionValue.EJB3);
		binding.setHomeInterface("bank.AccountsHome");
		ref.getBindings().add(binding);
		teller.getReferences().add(ref);
		composite.getComponents().add(teller);
		DocumentRoot root = f.createDocumentRoot();
		root.setComposite(composite);
		Resource out = new ScaResourceFactoryImpl().createResource(URI.createURI("bank.composite"));
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		String xml = bytes.toString("UTF-8");
		// The XML text is the assertion message, so a failure shows the whole saved document.
		assertTrue(xml, xml.contains("ejb-version=\"EJB3\""));
		assertTrue(xml, xml.contains(EJBBindingPackage.eNS_URI));

		// Follows the structure built above: document root, composite, first component, first
		// reference, first binding.
		Composite read = ((DocumentRoot) load(bytes.toByteArray()).getContents().get(0)).getComposite();
		EJBSessionBeanBinding back = (EJBSessionBeanBinding) read.getComponents().get(0).getReferences().get(0).getBindings().get(0);
		assertEquals("corbaname:iiop:bank#ejb/Accounts", back.getURI());
		assertEquals(VersionValue.EJB3, back.getEjbVersion());
		assertEquals("bank.AccountsHome", back.getHomeInterface());
	}

	/** The binding.ejb element stands in for a binding by substitution; an absent version reads as unset EJB2. */
	@Test
	public void bindingElementByItsOwnName() throws Exception {
		// No component here: the reference sits directly under the composite, which is why the
		// lookup below uses read.getReferences().
		String xml = "<sca:composite xmlns:sca=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" xmlns:ejb=\"" + EJBBindingPackage.eNS_URI
				+ "\" name=\"Bank\"><sca:reference name=\"accounts\"><ejb:binding.ejb ejb-link-name=\"bank.jar#Accounts\"/></sca:reference></sca:composite>";
		Composite read = ((DocumentRoot) load(xml.getBytes("UTF-8")).getContents().get(0)).getComposite();
		EJBSessionBeanBinding back = (EJBSessionBeanBinding) read.getReferences().get(0).getBindings().get(0);
		assertEquals("bank.jar#Accounts", back.getEjbLinkName());
		// The XML has no version attribute, so the flag stays clear while the getter still returns
		// the EJB2 default.
		assertFalse(back.isSetEjbVersion());
		assertEquals(VersionValue.EJB2, back.getEjbVersion());
	}
}
